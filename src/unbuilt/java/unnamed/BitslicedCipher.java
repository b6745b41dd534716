/*
 * Applies one of three fixed networks of 32-bit bitwise operations to a mutable KeywordTokens
 * object, and the mode given at construction picks which one runs on every call. Mode 0 packs a
 * 256-byte block into 64 little-endian words. It stores thirty of them unchanged in state fields
 * and writes boolean combinations of the others into further fields, reading no field first, so
 * what it writes depends on the block alone. Mode 1 and every other mode read only fields and
 * rewrite them in place, many as a new term XORed with the field's old value. Each of those stages
 * consumes fields the other stages write, such as wordN0 and termS from mode 0, so a call's effect
 * depends on the calls made before it on the same state object. After packing, only &, |, ^ and ~
 * are used, so each of the 32 bit positions is computed independently of the others.
 */
package unnamed;

public final class BitslicedCipher implements BlockTransform {
    /**
     * Selects the stage in processBlock: 0 runs the block-loading network, 1 the second network,
     * and any other value, negative ones included, the third. Because the field is final, one
     * instance runs the same stage on every call.
     */
    public final int mode;
    /**
     * Carries every word between calls and between stages. The constructor keeps the given
     * reference, not a copy, so any other holder of the same object sees each write made here.
     */
    public final KeywordTokens state;

    /**
     * Performs no checks. A null state is only noticed when a stage first dereferences it, and an
     * unexpected mode simply selects the third stage.
     */
    public BitslicedCipher(KeywordTokens state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // Reads the 256-byte input as little-endian words and mixes them into the shared state.
    private final void runForwardRounds(byte[] input, byte[] output) {
        // Packs bytes 0..3 with byte 0 lowest, so bytes 0x01, 0x02, 0x03, 0x04 give 0x04030201.
        // Each & 0xFF stops sign extension: a byte of -1 would otherwise widen to 0xFFFFFFFF and
        // set every higher bit. A null input throws NullPointerException here, before any field
        // changes.
        int t0 = input[0] & 0xFF | (input[1] & 0xFF) << 8 | (input[2] & 0xFF) << 16 | (input[3] & 0xFF) << 24;
        // Word k always comes from bytes 4k..4k+3, so bit j of a word is bit j mod 8 of byte 4k +
        // j/8. For example, bit 13 of word 1 is bit 5 of input[5].
        int t1 = input[4] & 0xFF | (input[5] & 0xFF) << 8 | (input[6] & 0xFF) << 16 | (input[7] & 0xFF) << 24;
        // Aliases the shared state, so every assignment through round is immediately visible to
        // the other stages and to later calls. Nothing is rolled back if the method throws.
        KeywordTokens round = state;
        // Word 1 is both kept in forToken and used below as a mask, directly and through its
        // complement t432. An 8-byte input gets this far, writes forToken and then throws
        // ArrayIndexOutOfBoundsException on the next read, leaving the state partly updated.
        round.forToken = t1;
        int t2 = input[8] & 0xFF | (input[9] & 0xFF) << 8 | (input[10] & 0xFF) << 16 | (input[11] & 0xFF) << 24;
        // The chained assignment gives the local and tryToken the same word 3. The local is reused
        // below as a selector, mainly through its complement t423.
        int t3 = round.tryToken = input[12] & 0xFF | (input[13] & 0xFF) << 8 | (input[14] & 0xFF) << 16 | (input[15] & 0xFF) << 24;
        int t4 = input[16] & 0xFF | (input[17] & 0xFF) << 8 | (input[18] & 0xFF) << 16 | (input[19] & 0xFF) << 24;
        int t5 = round.elseToken = input[20] & 0xFF | (input[21] & 0xFF) << 8 | (input[22] & 0xFF) << 16 | (input[23] & 0xFF) << 24;
        int t6 = input[24] & 0xFF | (input[25] & 0xFF) << 8 | (input[26] & 0xFF) << 16 | (input[27] & 0xFF) << 24;
        // From word 7 on, each word is built in four separate temporaries and ORed at the end. The
        // four byte fields never overlap, so the OR order does not matter and the value equals the
        // one-line packing above.
        int t7 = input[28] & 0xFF;
        int t8 = (input[29] & 0xFF) << 8;
        int t9 = (input[30] & 0xFF) << 16;
        // Word 7 (bytes 28..31) goes into thisToken and stays in t10, which below masks many terms
        // built from word 61, such as t339 = t10 & t210.
        int t10 = round.thisToken = (input[31] & 0xFF) << 24 | (t7 | t8 | t9);
        int t11 = input[32] & 0xFF;
        int t12 = (input[33] & 0xFF) << 8;
        int t13 = (input[34] & 0xFF) << 16;
        int t14 = (input[35] & 0xFF) << 24 | (t11 | t12 | t13);
        int t15 = input[36] & 0xFF;
        int t16 = (input[37] & 0xFF) << 8;
        int t17 = (input[38] & 0xFF) << 16;
        int t18 = round.catchToken = (input[39] & 0xFF) << 24 | (t15 | t16 | t17);
        int t19 = input[40] & 0xFF;
        int t20 = (input[41] & 0xFF) << 8;
        int t21 = (input[42] & 0xFF) << 16;
        int t22 = (input[43] & 0xFF) << 24 | (t19 | t20 | t21);
        int t23 = input[44] & 0xFF;
        int t24 = (input[45] & 0xFF) << 8;
        int t25 = (input[46] & 0xFF) << 16;
        int t26 = round.constToken = (input[47] & 0xFF) << 24 | (t23 | t24 | t25);
        int t27 = input[48] & 0xFF;
        int t28 = (input[49] & 0xFF) << 8;
        int t29 = (input[50] & 0xFF) << 16;
        int t30 = (input[51] & 0xFF) << 24 | (t27 | t28 | t29);
        int t31 = input[52] & 0xFF;
        int t32 = (input[53] & 0xFF) << 8;
        int t33 = (input[54] & 0xFF) << 16;
        // Word 13 goes only into superToken with no local copy, as do words 34, 48, 52 and 62
        // further down. Those five words take no part in this method's network and act only in the
        // later stages.
        round.superToken = (input[55] & 0xFF) << 24 | (t31 | t32 | t33);
        int t34 = input[56] & 0xFF | (input[57] & 0xFF) << 8 | (input[58] & 0xFF) << 16 | (input[59] & 0xFF) << 24;
        int t35 = input[60] & 0xFF;
        int t36 = (input[61] & 0xFF) << 8;
        int t37 = (input[62] & 0xFF) << 16;
        int t38 = round.whileToken = (input[63] & 0xFF) << 24 | (t35 | t36 | t37);
        int t39 = input[64] & 0xFF;
        int t40 = (input[65] & 0xFF) << 8;
        int t41 = (input[66] & 0xFF) << 16;
        int t42 = (input[67] & 0xFF) << 24 | (t39 | t40 | t41);
        int t43 = input[68] & 0xFF;
        int t44 = (input[69] & 0xFF) << 8;
        int t45 = (input[70] & 0xFF) << 16;
        int t46 = round.nativeToken = (input[71] & 0xFF) << 24 | (t43 | t44 | t45);
        int t47 = input[72] & 0xFF;
        int t48 = (input[73] & 0xFF) << 8;
        int t49 = (input[74] & 0xFF) << 16;
        int t50 = (input[75] & 0xFF) << 24 | (t47 | t48 | t49);
        int t51 = input[76] & 0xFF;
        int t52 = (input[77] & 0xFF) << 8;
        int t53 = (input[78] & 0xFF) << 16;
        int t54 = round.returnToken = (input[79] & 0xFF) << 24 | (t51 | t52 | t53);
        int t55 = input[80] & 0xFF;
        int t56 = (input[81] & 0xFF) << 8;
        int t57 = (input[82] & 0xFF) << 16;
        int t58 = (input[83] & 0xFF) << 24 | (t55 | t56 | t57);
        int t59 = input[84] & 0xFF;
        int t60 = (input[85] & 0xFF) << 8;
        int t61 = (input[86] & 0xFF) << 16;
        int t62 = round.switchToken = (input[87] & 0xFF) << 24 | (t59 | t60 | t61);
        int t63 = input[88] & 0xFF;
        int t64 = (input[89] & 0xFF) << 8;
        int t65 = (input[90] & 0xFF) << 16;
        int t66 = (input[91] & 0xFF) << 24 | (t63 | t64 | t65);
        int t67 = input[92] & 0xFF;
        int t68 = (input[93] & 0xFF) << 8;
        int t69 = (input[94] & 0xFF) << 16;
        int t70 = round.defaultToken = (input[95] & 0xFF) << 24 | (t67 | t68 | t69);
        int t71 = input[96] & 0xFF;
        int t72 = (input[97] & 0xFF) << 8;
        int t73 = (input[98] & 0xFF) << 16;
        int t74 = (input[99] & 0xFF) << 24 | (t71 | t72 | t73);
        int t75 = input[100] & 0xFF;
        int t76 = (input[101] & 0xFF) << 8;
        int t77 = (input[102] & 0xFF) << 16;
        int t78 = round.finallyToken = (input[103] & 0xFF) << 24 | (t75 | t76 | t77);
        int t79 = input[104] & 0xFF;
        int t80 = (input[105] & 0xFF) << 8;
        int t81 = (input[106] & 0xFF) << 16;
        int t82 = (input[107] & 0xFF) << 24 | (t79 | t80 | t81);
        int t83 = input[108] & 0xFF;
        int t84 = (input[109] & 0xFF) << 8;
        int t85 = (input[110] & 0xFF) << 16;
        int t86 = round.privateToken = (input[111] & 0xFF) << 24 | (t83 | t84 | t85);
        int t87 = input[112] & 0xFF;
        int t88 = (input[113] & 0xFF) << 8;
        int t89 = (input[114] & 0xFF) << 16;
        int t90 = (input[115] & 0xFF) << 24 | (t87 | t88 | t89);
        int t91 = input[116] & 0xFF;
        int t92 = (input[117] & 0xFF) << 8;
        int t93 = (input[118] & 0xFF) << 16;
        int t94 = (input[119] & 0xFF) << 24 | (t91 | t92 | t93);
        // Word 29 is kept as t94. It takes part in the word-5/word-21 table that fills termX0,
        // termW0 and related fields, and in the combinations with words 37, 45 and 53.
        round.continueToken = t94;
        int t95 = input[120] & 0xFF;
        int t96 = (input[121] & 0xFF) << 8;
        int t97 = (input[122] & 0xFF) << 16;
        int t98 = (input[123] & 0xFF) << 24 | (t95 | t96 | t97);
        int t99 = input[124] & 0xFF;
        int t100 = (input[125] & 0xFF) << 8;
        int t101 = (input[126] & 0xFF) << 16;
        int t102 = (input[127] & 0xFF) << 24 | (t99 | t100 | t101);
        round.volatileToken = t102;
        int t103 = input[128] & 0xFF;
        int t104 = (input[129] & 0xFF) << 8;
        int t105 = (input[130] & 0xFF) << 16;
        int t106 = (input[131] & 0xFF) << 24 | (t103 | t104 | t105);
        int t107 = input[132] & 0xFF;
        int t108 = (input[133] & 0xFF) << 8;
        int t109 = (input[134] & 0xFF) << 16;
        int t110 = (input[135] & 0xFF) << 24 | (t107 | t108 | t109);
        int t111 = input[136] & 0xFF;
        int t112 = (input[137] & 0xFF) << 8;
        int t113 = (input[138] & 0xFF) << 16;
        round.transientToken = (input[139] & 0xFF) << 24 | (t111 | t112 | t113);
        int t114 = input[140] & 0xFF | (input[141] & 0xFF) << 8 | (input[142] & 0xFF) << 16 | (input[143] & 0xFF) << 24;
        int t115 = input[144] & 0xFF;
        int t116 = (input[145] & 0xFF) << 8;
        int t117 = (input[146] & 0xFF) << 16;
        int t118 = (input[147] & 0xFF) << 24 | (t115 | t116 | t117);
        int t119 = input[148] & 0xFF;
        int t120 = (input[149] & 0xFF) << 8;
        int t121 = (input[150] & 0xFF) << 16;
        int t122 = (input[151] & 0xFF) << 24 | (t119 | t120 | t121);
        round.synchronizedToken = t122;
        int t123 = input[152] & 0xFF;
        int t124 = (input[153] & 0xFF) << 8;
        int t125 = (input[154] & 0xFF) << 16;
        int t126 = (input[155] & 0xFF) << 24 | (t123 | t124 | t125);
        int t127 = input[156] & 0xFF;
        int t128 = (input[157] & 0xFF) << 8;
        int t129 = (input[158] & 0xFF) << 16;
        int t130 = (input[159] & 0xFF) << 24 | (t127 | t128 | t129);
        round.wordB = t130;
        int t131 = input[160] & 0xFF;
        int t132 = (input[161] & 0xFF) << 8;
        int t133 = (input[162] & 0xFF) << 16;
        int t134 = (input[163] & 0xFF) << 24 | (t131 | t132 | t133);
        int t135 = input[164] & 0xFF;
        int t136 = (input[165] & 0xFF) << 8;
        int t137 = (input[166] & 0xFF) << 16;
        int t138 = (input[167] & 0xFF) << 24 | (t135 | t136 | t137);
        round.wordD = t138;
        int t139 = input[168] & 0xFF;
        int t140 = (input[169] & 0xFF) << 8;
        int t141 = (input[170] & 0xFF) << 16;
        int t142 = (input[171] & 0xFF) << 24 | (t139 | t140 | t141);
        int t143 = input[172] & 0xFF;
        int t144 = (input[173] & 0xFF) << 8;
        int t145 = (input[174] & 0xFF) << 16;
        int t146 = round.wordF = (input[175] & 0xFF) << 24 | (t143 | t144 | t145);
        int t147 = input[176] & 0xFF;
        int t148 = (input[177] & 0xFF) << 8;
        int t149 = (input[178] & 0xFF) << 16;
        int t150 = (input[179] & 0xFF) << 24 | (t147 | t148 | t149);
        int t151 = input[180] & 0xFF;
        int t152 = (input[181] & 0xFF) << 8;
        int t153 = (input[182] & 0xFF) << 16;
        int t154 = (input[183] & 0xFF) << 24 | (t151 | t152 | t153);
        round.wordH = t154;
        int t155 = input[184] & 0xFF;
        int t156 = (input[185] & 0xFF) << 8;
        int t157 = (input[186] & 0xFF) << 16;
        int t158 = (input[187] & 0xFF) << 24 | (t155 | t156 | t157);
        int t159 = input[188] & 0xFF;
        int t160 = (input[189] & 0xFF) << 8;
        int t161 = (input[190] & 0xFF) << 16;
        int t162 = (input[191] & 0xFF) << 24 | (t159 | t160 | t161);
        round.wordJ = t162;
        int t163 = input[192] & 0xFF;
        int t164 = (input[193] & 0xFF) << 8;
        int t165 = (input[194] & 0xFF) << 16;
        round.wordK = (input[195] & 0xFF) << 24 | (t163 | t164 | t165);
        int t166 = input[196] & 0xFF | (input[197] & 0xFF) << 8 | (input[198] & 0xFF) << 16 | (input[199] & 0xFF) << 24;
        int t167 = input[200] & 0xFF;
        int t168 = (input[201] & 0xFF) << 8;
        int t169 = (input[202] & 0xFF) << 16;
        int t170 = (input[203] & 0xFF) << 24 | (t167 | t168 | t169);
        int t171 = input[204] & 0xFF;
        int t172 = (input[205] & 0xFF) << 8;
        int t173 = (input[206] & 0xFF) << 16;
        int t174 = round.wordN = (input[207] & 0xFF) << 24 | (t171 | t172 | t173);
        int t175 = input[208] & 0xFF;
        int t176 = (input[209] & 0xFF) << 8;
        int t177 = (input[210] & 0xFF) << 16;
        round.wordO = (input[211] & 0xFF) << 24 | (t175 | t176 | t177);
        int t178 = input[212] & 0xFF | (input[213] & 0xFF) << 8 | (input[214] & 0xFF) << 16 | (input[215] & 0xFF) << 24;
        int t179 = input[216] & 0xFF;
        int t180 = (input[217] & 0xFF) << 8;
        int t181 = (input[218] & 0xFF) << 16;
        int t182 = (input[219] & 0xFF) << 24 | (t179 | t180 | t181);
        int t183 = input[220] & 0xFF;
        int t184 = (input[221] & 0xFF) << 8;
        int t185 = (input[222] & 0xFF) << 16;
        int t186 = (input[223] & 0xFF) << 24 | (t183 | t184 | t185);
        int t187 = input[224] & 0xFF;
        int t188 = (input[225] & 0xFF) << 8;
        int t189 = (input[226] & 0xFF) << 16;
        int t190 = (input[227] & 0xFF) << 24 | (t187 | t188 | t189);
        int t191 = input[228] & 0xFF;
        int t192 = (input[229] & 0xFF) << 8;
        int t193 = (input[230] & 0xFF) << 16;
        int t194 = round.wordT = (input[231] & 0xFF) << 24 | (t191 | t192 | t193);
        int t195 = input[232] & 0xFF;
        int t196 = (input[233] & 0xFF) << 8;
        int t197 = (input[234] & 0xFF) << 16;
        int t198 = (input[235] & 0xFF) << 24 | (t195 | t196 | t197);
        int t199 = input[236] & 0xFF;
        int t200 = (input[237] & 0xFF) << 8;
        int t201 = (input[238] & 0xFF) << 16;
        int t202 = round.wordV = (input[239] & 0xFF) << 24 | (t199 | t200 | t201);
        int t203 = input[240] & 0xFF;
        int t204 = (input[241] & 0xFF) << 8;
        int t205 = (input[242] & 0xFF) << 16;
        int t206 = (input[243] & 0xFF) << 24 | (t203 | t204 | t205);
        int t207 = input[244] & 0xFF;
        int t208 = (input[245] & 0xFF) << 8;
        int t209 = (input[246] & 0xFF) << 16;
        int t210 = round.wordX = (input[247] & 0xFF) << 24 | (t207 | t208 | t209);
        int t211 = input[248] & 0xFF;
        int t212 = (input[249] & 0xFF) << 8;
        int t213 = (input[250] & 0xFF) << 16;
        round.wordY = (input[251] & 0xFF) << 24 | (t211 | t212 | t213);
        int t214 = input[252] & 0xFF;
        int t215 = (input[253] & 0xFF) << 8;
        int t216 = (input[254] & 0xFF) << 16;
        // Top byte of word 63. Its four parts are joined into t384 only further down, where the
        // word first serves as a mask.
        int t217 = (0xFF & input[255]) << 24;
        // The network starts here. In Java, & binds tighter than ^, which binds tighter than |, so
        // a ^ b & c | d means (a ^ (b & c)) | d; adding or dropping parentheses changes results.
        // t130 is word 39, t162 word 47, t138 word 41 and t110 word 33.
        int t218 = t162 & t130;
        // t130 ^ (t162 & t130) equals t130 & ~t162. With t130 = 1 and t162 = 1 the AND is 1 and 1
        // ^ 1 gives 0; with t162 = 0 the AND is 0 and t130 passes through.
        int t219 = t130 ^ t218;
        int t220 = ~t130;
        int t221 = t162 & t220;
        int t222 = t138 & t110;
        int t223 = t166 & t222;
        int t224 = ~t138;
        int t225 = t110 & t224;
        int t226 = t110 & ~t225;
        int t227 = t138 ^ t110;
        int t228 = ~t110;
        int t229 = t138 & t228;
        int t230 = t110 | t229;
        int t231 = ~t102;
        int t232 = t130 & t231;
        int t233 = t162 & t232;
        int t234 = t162 & t231;
        int t235 = t130 | t102;
        int t236 = t162 & ~t235;
        int t237 = t162 & t235;
        int t238 = t130 ^ t234;
        int t239 = t130 ^ t102;
        int t240 = t162 & t239;
        int t241 = t162 & ~t239;
        int t242 = t130 & t102;
        int t243 = t162 & ~(t102 & ~t242);
        int t244 = t102 ^ t243;
        int t245 = t102 & t220;
        int t246 = t162 & t245;
        int t247 = t130 ^ t246;
        // t248 is the complement of word 29 and t250, two lines down, that of word 45. Both serve
        // as masks in the word-37/word-53 block below.
        int t248 = ~t94;
        int t249 = t122 & t248;
        int t250 = ~t154;
        // Parsed as t94 ^ (t94 & ~t154), which equals t94 & t154. For t94 = 1 and t154 = 0 the
        // inner term is 1 and 1 ^ 1 gives 0; for t154 = 1 the inner term is 0 and t94 = 1 remains.
        int t251 = t94 ^ t94 & t250;
        int t252 = t94 ^ t249;
        int t253 = t122 & t94;
        int t254 = t210 & t220;
        int t255 = t102 & t254;
        int t256 = t130 ^ t210;
        int t257 = t130 | t210;
        int t258 = ~t210;
        int t259 = t130 & t258;
        int t260 = t130 & t210;
        int t261 = ~t260;
        int t262 = t210 & t261;
        // t194 is word 57, t166 word 49 and t114 word 35. This block combines them with words 33
        // and 41; t228 and t224 are the complements computed above.
        int t263 = t194 & ~t226;
        int t264 = t194 & t227;
        int t265 = ~t194;
        int t266 = t114 & t265;
        int t267 = t138 ^ t194;
        int t268 = t166 & ~(t110 ^ t194 & t228);
        int t269 = t194 & t114;
        int t270 = t114 & ~t269;
        int t271 = t194 & t229;
        int t272 = t230 ^ t263 ^ t166;
        int t273 = t226 ^ t194 & t224;
        int t274 = t166 & ~t273;
        int t275 = ~t166;
        int t276 = t166 | t273;
        int t277 = t194 & t222;
        int t278 = t194 & ~t227;
        int t279 = t166 & (t225 ^ t278);
        int t280 = t110 ^ t271;
        int t281 = t166 & t194;
        int t282 = t229 ^ t194;
        int t283 = t166 & t282;
        int t284 = t166 & ~t282;
        int t285 = t225 ^ t194;
        int t286 = ~t114;
        int t287 = t194 & t286;
        int t288 = t194 & t138;
        int t289 = t166 & ~(t229 ^ t288);
        int t290 = t110 ^ t166 & (t230 ^ t278);
        int t291 = t194 ^ t114;
        int t292 = t194 & ~t229;
        int t293 = t194 | t114;
        int t294 = ~(t226 ^ t288) & t166;
        int t295 = t239 ^ t240;
        // t186 is word 55. It masks the word-31/39/47 terms here, and t303 is its complement for
        // the opposite lanes.
        int t296 = t186 & t295;
        int t297 = t242 ^ t218;
        int t298 = t186 & ~t297;
        int t299 = t186 & (t232 ^ t234);
        int t300 = t186 & t233;
        int t301 = t245 ^ t234;
        int t302 = t186 & t301;
        int t303 = ~t186;
        int t304 = t186 & t102;
        int t305 = t162 & t303;
        int t306 = t186 & ~t247;
        int t307 = t186 & t235;
        int t308 = t186 & (t232 ^ t246);
        int t309 = t295 ^ t186;
        // Has the form a ^ s & (a ^ b), a bitwise multiplexer: where s = t154 (word 45) is 1 the
        // result is b = t249, elsewhere it is a = t178 (word 53). With t178 = 1, t249 = 0, t154 =
        // 1: a ^ b = 1, masked to 1, and 1 ^ 1 gives 0, the value of b.
        int t310 = t178 ^ t154 & (t178 ^ t249);
        int t311 = t178 & t250;
        int t312 = t178 ^ t122 & ~(t94 | t178);
        int t313 = t122 & t178;
        int t314 = t94 & t178;
        int t315 = t314 ^ t122;
        int t316 = t178 ^ t122 & t314;
        int t317 = t178 & t248;
        int t318 = t154 & (t317 ^ t253);
        int t319 = t122 & t317;
        int t320 = t178 & ~t317;
        int t321 = t154 | t320;
        int t322 = t94 ^ t178;
        int t323 = t122 & t322;
        int t324 = t122 & ~t322;
        int t325 = t178 ^ t324;
        int t326 = t322 ^ t122;
        int t327 = t326 ^ t154;
        int t328 = t154 & ~(t322 ^ t324);
        int t329 = t94 & ~t178;
        int t330 = t122 & ~t329;
        int t331 = t154 | t178 ^ t330;
        int t332 = t94 ^ t122 & t329;
        int t333 = t178 | t329;
        int t334 = t122 & t333;
        // t146 is word 43 and t174 word 51. Their AND starts the table with word 5 that later
        // feeds wordS, wordI and gotoToken.
        int t335 = t146 & t174;
        int t336 = t18 & t228;
        int t337 = t18 & t110;
        int t338 = t110 ^ t337;
        int t339 = t10 & t210;
        int t340 = t256 ^ t10;
        // Several t10 terms wrap the combinations of words 29, 37, 45 and 53 built above, so word
        // 7 masks those before they meet word 61 (t210). The precedence rule makes t316 & t250
        // bind before the two ^ operators inside the bracket.
        int t341 = t10 & ~(t320 ^ t313 ^ t316 & t250);
        int t342 = t10 & ~(t257 & t258);
        int t343 = t260 ^ t10;
        int t344 = t10 & t220;
        int t345 = t10 & t260;
        int t346 = t10 & t259;
        int t347 = t210 & ~(t251 ^ t10 & (t314 ^ t319 ^ t311));
        int t348 = t10 & t261;
        int t349 = t10 & (t252 ^ t315 & t250);
        int t350 = t130 ^ t10 & ~t257;
        int t351 = t10 & ~t256;
        int t352 = t322 ^ t323 ^ t329 & t250;
        int t353 = t210 & ~(t352 ^ t10 & t352);
        int t354 = t10 & ~t262;
        int t355 = t210 & (t333 ^ t249 ^ t252 & t250 ^ t10 & (t252 ^ t318));
        int t356 = t10 & ~(t325 ^ t331);
        int t357 = t102 & ~(t260 ^ t345);
        int t358 = t102 & (t210 ^ t10 & t257);
        int t359 = t210 ^ t10 & t258;
        int t360 = t10 & t254;
        int t361 = t130 ^ t345;
        int t362 = t10 & ~(t332 & t250);
        int t363 = t210 & ~(t312 ^ t10 & t310);
        // t364 is the complement of word 5. From here it masks word 43 (t146) and, through t372
        // and t415, word 51 (t174).
        int t364 = ~t5;
        int t365 = t146 & t364;
        int t366 = t174 ^ t365;
        int t367 = t174 ^ t5;
        int t368 = t146 & ~t367;
        int t369 = t367 ^ t146;
        int t370 = t146 & t367;
        int t371 = t5 ^ t335;
        int t372 = t5 & ~t174;
        int t373 = t146 & t372;
        // First derived value stored: word 29 with the lanes of word 5 cleared. The second stage
        // reads termM0 when it forms abstractToken.
        round.termM0 = t94 & t364;
        int t374 = t232 ^ t243;
        int t375 = ~t305;
        int t376 = ~(t374 ^ t238 & t303);
        int t377 = ~(t240 ^ t245 & t303);
        int t378 = ~(t219 ^ t302);
        int t379 = ~(t244 ^ t299);
        int t380 = t239 ^ t241;
        int t381 = t297 ^ t301 & t303;
        int t382 = t380 ^ t304;
        int t383 = t242 ^ t233 ^ t299;
        // Joins the four parts of word 63. The result masks many pairs below: for example, t395 =
        // t309 ^ (t384 & t376) takes t376 only in lanes where word 63 is 1.
        int t384 = t217 | (t214 | t215 | t216);
        int t385 = t374 ^ t306;
        int t386 = t240 ^ t308;
        int t387 = t380 ^ t307;
        int t388 = t232 ^ t221 ^ t306;
        int t389 = t236 ^ t300;
        int t390 = t242 ^ t237 ^ t296;
        int t391 = t273 & t275;
        int t392 = t372 ^ t365;
        int t393 = t327 ^ t362 ^ t363;
        int t394 = t322 ^ t334 ^ t330 & t250 ^ t341 ^ t347;
        int t395 = t309 ^ t384 & t376;
        int t396 = t298 ^ t378 & t384;
        int t397 = t267 ^ t294;
        int t398 = t227 ^ t292 ^ t279;
        int t399 = t225 ^ t277 ^ t289;
        int t400 = t285 ^ t276;
        int t401 = t285 ^ t284;
        int t402 = t229 ^ t264 ^ t283;
        int t403 = t271 ^ t281;
        int t404 = t280 ^ t268;
        int t405 = t273 ^ t391;
        int t406 = t225 ^ t274;
        int t407 = t263 ^ t223;
        int t408 = t174 & t5;
        int t409 = ~t408;
        int t410 = t146 & ~(t5 & t409);
        int t411 = t5 ^ t146 & t409;
        int t412 = t146 & t408;
        int t413 = t174 | t5;
        int t414 = t413 ^ t368;
        int t415 = t413 & t364;
        int t416 = t146 & ~t415;
        int t417 = t5 ^ t416;
        int t418 = t202 & (t408 ^ t416);
        int t419 = t413 ^ t146;
        int t420 = t146 & t5;
        int t421 = t367 ^ t420;
        // caseToken is t394 with word 4 XORed in, and word 4 appears nowhere else, so flipping a
        // bit of input word 4 flips just that bit of caseToken. Most named results below share
        // this shape, ending in ^ tN for one packed word.
        int t422 = t394 ^ t4;
        round.caseToken = t422;
        int t423 = ~t3;
        int t424 = t271 ^ t402 & t423;
        int t425 = t3 & ~t397;
        int t426 = t3 | t403;
        int t427 = t3 | t290;
        int t428 = t3 | t406;
        int t429 = t272 ^ t404 & t423;
        int t430 = t401 ^ t3;
        // newToken likewise ends in word 2, which appears nowhere else in this method. The local
        // keeps the value for termA further down.
        int t431 = round.newToken = t393 ^ t2;
        int t432 = ~t1;
        // Where word 1 is 0, the bracketed term t388 ^ (t384 & t383) is added in; where it is 1,
        // that term is dropped. Word 10 (t22) is XORed on last.
        round.classToken = t395 ^ (t388 ^ t384 & t383) & t432 ^ t22;
        int t433 = t390 ^ t384 & t375 ^ t396 & t432 ^ t206;
        round.wordW = t433;
        // Where word 1 is 1 the first bracket is 1, so wordU becomes the complement of t385 ^
        // (t384 & t382) ^ word 58. Elsewhere that bracket contributes (t384 & t379) ^ t386
        // instead.
        int t434 = (t1 | t384 & t379 ^ t386) ^ (t385 ^ t384 & t382) ^ t198;
        round.wordU = t434;
        // Same shape as wordU, with word 1 forcing the first bracket to 1 and word 8 (t14) XORed
        // last; the result goes into breakToken.
        int t435 = (t1 | t389 ^ t381 & t384) ^ (t387 ^ t384 & t377) ^ t14;
        round.breakToken = t435;
        // t86 is word 27 and t436 its complement. Together with t202 (word 59) and t114 (word 35),
        // they mask the word-5/43/51 table in the next few results.
        int t436 = ~t86;
        int t437 = t410 & t436;
        int t438 = t202 & (t369 ^ t366 & t436);
        int t439 = t202 & ~(t417 ^ t419 & t436);
        int t440 = t86 & t287;
        int t441 = t408 ^ t410;
        // Uses t436 and t202 as masks and t114 to gate the second half, then XORs in word 56
        // (t190).
        round.wordS = t419 ^ t441 & t436 ^ t202 & ~(t373 & t436) ^ t114 & (t174 ^ t437 ^ t202 & ~(t415 ^ t420 ^ t392 & t436))
                ^ t190;
        int t442 = t202 & ~(t370 ^ t437);
        // Same masks as wordS, ending in word 46 (t158). Precedence groups t371 ^ (t413 & t436) ^
        // t418 inside the second bracket.
        round.wordI = t114 & ~(t202 & ~(t421 ^ (t86 | t419)) ^ (t174 ^ t411 & t436)) ^ (t371 ^ t413 & t436 ^ t418) ^ t158;
        int t443 = t405 ^ t428;
        int t444 = t399 ^ t427;
        int t445 = t400 ^ t398 & t423;
        int t446 = t407 ^ t426;
        int t447 = t400 ^ t425;
        int t448 = t351 ^ t358;
        int t449 = t324 ^ t321 ^ t349 ^ t353;
        int t450 = t256 ^ t346 ^ t255;
        int t451 = t86 | t412;
        int t452 = t114 & (t413 ^ t412 ^ t368 & t436);
        int t453 = t291 ^ t86 & t293;
        int t454 = t26 & ~(t453 ^ t453 & t423);
        // gotoToken ends in word 6. Its complement t517 later masks termP, wordR and termS0.
        int t455 = t419 ^ t86 & ~t392 ^ t439 ^ t114 & ~(t441 ^ t86 & t414 ^ t438) ^ t6;
        round.gotoToken = t455;
        int t456 = t269 & t436;
        int t457 = t86 | t291;
        // t458 is the complement of word 25. It masks the word-9/17/33 terms that build wordC,
        // strictfpToken and packageToken.
        int t458 = ~t78;
        int t459 = t338 & t458;
        // instanceofToken ends in word 36. Where word 25 is 1, t446 is masked out and replaced by
        // its complement.
        int t460 = t447 ^ t78 & ~t446 ^ t118;
        round.instanceofToken = t460;
        int t461 = ~t422;
        int t462 = t422 | t460;
        int t463 = t78 | t18;
        int t464 = t429 ^ t78 & ~t444;
        int t465 = t430 ^ t78 & ~t424;
        // ifToken ends in word 0, which enters only here.
        round.ifToken = t445 ^ t78 & t443 ^ t0;
        int t466 = t442 ^ (t441 ^ t451);
        int t467 = t70 & ~t448;
        // throwsToken ends in word 22, and t467/t469 fold word 23 (t70) over the word-61 terms.
        int t468 = t449 ^ t66;
        round.throwsToken = t468;
        int t469 = t70 & ~t450;
        // Stores pair forms of wordW (t433) and throwsToken (t468): wordB0 is their XOR, wordZ0
        // reduces to t433 & ~t468, wordR0 is their AND, and termP0 and wordL0 reduce to t468 &
        // ~t433. Lane t433 = 1, t468 = 0 gives wordB0 1, wordZ0 1, wordR0 0, termP0 0 and wordL0
        // 0.
        int t470 = round.wordB0 = t433 ^ t468;
        int t471 = t468 | t433;
        int t472 = ~t468;
        int t473 = t471 & t472;
        round.wordZ0 = t473;
        int t474 = t433 & t472;
        int t475 = t433 & t468;
        round.wordR0 = t475;
        int t476 = round.termP0 = t468 & ~t475;
        int t477 = ~t433;
        int t478 = round.wordL0 = t468 & t477;
        // Builds a table over word 5 (t5), word 21 (t62) and word 29 (t94). In a lane with t5 = 1,
        // t62 = 0, t94 = 0: t479 = 1, termX0 = 1, t480 = 0 (it reduces to t5 & t62), termU0 = 0,
        // t482 = 1, termW0 = 1, termN0 = 1, termO = 0, termR0 = 1, termY0 = 1, termT = 1, termL0 =
        // 0, termR = 1, wordC0 = 0 and termN = 0.
        int t479 = t5 & ~t62;
        round.termX0 = t479 ^ t94;
        int t480 = t5 & ~t479;
        round.termU0 = t480;
        int t481 = t94 & ~t480;
        int t482 = t62 ^ t5;
        round.termW0 = t482 ^ t94 & t482;
        int t483 = ~t482 & t94;
        round.termN0 = t479 ^ t483;
        round.termO = t62 ^ t483;
        int t484 = t94 & t62;
        round.termR0 = t5 ^ t484;
        round.termY0 = t482 ^ t484;
        int t485 = t62 | t5;
        round.termT = t485 ^ t94;
        round.termL0 = ~t485 & t94 ^ t480;
        int t486 = t62 & t364;
        round.termR = t5 | t486;
        int t487 = t460 & t461;
        int t488 = t293 & t286;
        round.wordC0 = t486 ^ t481;
        round.termN = t62 & t5 & t94;
        // staticToken ends in word 20.
        int t489 = t466 ^ t452 ^ t58;
        round.staticToken = t489;
        int t490 = ~t489;
        // Table over staticToken (t489), instanceofToken (t460) and caseToken (t422) for the
        // abstractToken mix below. For example, t491 is 1 only where instanceofToken is 1 and the
        // other two are 0, and t498 reduces to t489 & ~t460.
        int t491 = t460 & t490 & t461;
        int t492 = t489 ^ t422;
        int t493 = t489 & ~t460;
        int t494 = t493 & t461;
        int t495 = t489 | t460;
        int t496 = t495 & t490 | t422;
        int t497 = t460 & t489;
        int t498 = t489 & ~t497;
        int t499 = t498 ^ t462;
        int t500 = t460 ^ (t422 | t498);
        int t501 = t422 | t497;
        int t502 = t497 ^ t462;
        // t54 is word 19. Here it masks the word-35/57 terms, with word 3 (through t423) and word
        // 11 (t26) as outer selectors.
        int t503 = t54 & t265;
        int t504 = t266 ^ t54;
        int t505 = t26 & (t270 ^ t503 & t436 ^ (t3 | t54 & t266 ^ t456));
        int t506 = t54 & t286;
        int t507 = t194 ^ t506;
        int t508 = t507 ^ t86;
        int t509 = t54 & t287;
        int t510 = t54 & ~t488;
        int t511 = t86 | t510;
        int t512 = (t266 ^ t509) & t436;
        int t513 = t54 & ~t293;
        int t514 = t86 | t293 ^ t513;
        // wordA ends in word 38. The t26 bracket applies only in lanes where word 11 is 1.
        int t515 = t291 ^ t54 & t436 ^ (t3 | t54 & ~t270 ^ (t287 ^ t509) & t436)
                ^ t26 & ~((t269 ^ t54 & t269) & t436 ^ (t503 ^ t440) & t423) ^ t126;
        round.wordA = t515;
        // wordG ends in word 44. t454, computed earlier, also depends on word 11.
        int t516 = t504 ^ (t269 ^ t513) & t436 ^ (t507 ^ t86 & ~(t269 ^ t510)) & t423 ^ t454 ^ t150;
        round.wordG = t516;
        int t517 = ~t455;
        // Pair forms of gotoToken (t455) and wordG (t516). termS0 reduces to t455 | t516, termI
        // and wordS0 hold their AND, and termG holds their XOR. With t455 = 0 and t516 = 1, these
        // are 1, 0, 0 and 1.
        int t518 = round.termS0 = t455 ^ t516 & t517;
        int t519 = t516 & t455;
        round.termI = t519;
        round.termG = t455 ^ t516;
        round.wordS0 = t519;
        int t520 = t488 ^ t54 & t114;
        // wordE ends in word 42. Its complement t590 masks the caseToken/wordM table below.
        int t521 = t520 ^ t511 ^ (t114 ^ t506) & t423 ^ t505 ^ t142;
        round.wordE = t521;
        // extendsToken ends in word 24.
        int t522 = t508 ^ (t3 | t287 ^ t510 ^ t514) ^ t26 & (t520 ^ t512 ^ (t520 ^ t457) & t423) ^ t74;
        round.extendsToken = t522;
        // Pair forms of breakToken (t435) and extendsToken (t522): t524 is their XOR, t525 their
        // AND, t527 reduces to t435 & ~t522, and t528 is their OR. The importToken and
        // interfaceToken mixes below reuse them.
        int t523 = ~t435;
        int t524 = t522 ^ t435;
        int t525 = t522 & t435;
        int t526 = ~t525;
        int t527 = t435 & t526;
        int t528 = t435 | t522;
        // publicToken is t464 with word 18 XORed in.
        round.publicToken = t464 ^ t50;
        // From here word 9 (t18), word 17 (t46), word 33 (t110) and word 25 (through t458) are
        // combined, with word 1 as the selector.
        int t529 = t18 & (t46 & t228) & t458;
        int t530 = t46 | t110;
        int t531 = t530 & t228;
        int t532 = t531 ^ t337;
        int t533 = ~t530;
        int t534 = t18 ^ (~t46 & t110 ^ t18 & t533) & t458;
        int t535 = t530 ^ t18;
        int t536 = t1 & ~(t535 ^ (t78 | t532));
        int t537 = t78 & t530;
        int t538 = t46 & t110;
        int t539 = ~t538;
        int t540 = t110 & t539;
        int t541 = t1 & ~(t540 ^ t336 ^ t459);
        // Where word 63 is 0 (the ~t384 mask), the bracketed term is included. The value ends in
        // word 40 (t134).
        int t542 = round.wordC = t18 ^ (t78 | t540) ^ t1 & (t46 ^ t337 ^ t459) ^ (t530 ^ t336 ^ t529 ^ t1 & t533) & ~t384
                ^ t134;
        int t543 = t522 & t523;
        int t544 = t46 ^ t110;
        int t545 = t544 ^ t18 ^ t463 ^ t1 & (t535 ^ t78 & t532);
        // (t384 | x) is 1 where word 63 is 1, so in those lanes strictfpToken is the complement of
        // t545 ^ word 30; elsewhere it is t545 ^ x ^ word 30.
        int t546 = t545 ^ (t384 | t532 ^ t18 & t539 & t458 ^ t1 & ~(t338 ^ t78 & ~(t531 ^ t336))) ^ t98;
        round.strictfpToken = t546;
        int t547 = ~t546;
        int t548 = t471 & t547;
        // wordA masked by strictfpToken | wordZ0. The second stage reads termT0 as t76 and does
        // not rewrite it.
        round.termT0 = t515 & (t546 | t473);
        int t549 = t18 & ~t544;
        int t550 = t538 ^ t549;
        // packageToken ends in word 26, with its middle bracket used only where word 63 is 1.
        int t551 = t545 ^ (t534 ^ t1 & ~(t550 ^ t537)) & t384 ^ t82;
        round.packageToken = t551;
        int t552 = t551 | t422;
        int t553 = ~t434;
        int t554 = t422 ^ t551;
        int t555 = t434 | t422 ^ t552;
        int t556 = t546 & t477;
        // finalToken ends in word 12. Its complement t616 later selects between the two halves of
        // t617 and t618.
        int t557 = round.finalToken = t535 ^ t78 & (t544 ^ t549) ^ t541 ^ (t384 | t540 ^ t549 ^ t550 & t458 ^ t536) ^ t30;
        int t558 = t528 & t523;
        int t559 = t254 ^ t348;
        int t560 = t260 ^ t354;
        int t561 = t260 ^ t348;
        int t562 = t262 ^ t345;
        int t563 = t262 ^ t344;
        int t564 = t257 ^ t339;
        // importToken ends in word 16.
        int t565 = t326 ^ t328 ^ t356 ^ t355 ^ t42;
        round.importToken = t565;
        int t566 = t528 ^ t565;
        int t567 = t565 & ~t528;
        int t568 = t528 ^ t567;
        int t569 = t522 & t565;
        int t570 = t435 ^ t569;
        int t571 = t527 ^ t565 & t526;
        int t572 = t435 ^ t565 & t525;
        int t573 = t525 ^ t567;
        int t574 = t524 ^ t565 & t523;
        int t575 = t528 ^ t569;
        int t576 = t565 & ~t522;
        int t577 = t528 ^ t576;
        // t579 is the complement of word 15 (t38). It and word 31 (t102) select among the
        // word-7/61 terms built earlier.
        int t578 = t361 ^ (t38 | t563);
        int t579 = ~t38;
        int t580 = t102 & ~(t563 ^ t561 & t579);
        int t581 = t70 & (t562 ^ t38 & ~t359 ^ t357);
        int t582 = t340 ^ t38 & t560;
        // wordM ends in word 50, and t467 folds word 23 over t448.
        int t583 = t559 ^ t342 & t579 ^ t102 & ~(t360 ^ t564 & t579) ^ t467 ^ t170;
        round.wordM = t583;
        // Combines wordM (t583), caseToken (t422), packageToken (t551), wordU (t434) and wordE
        // (through t590) into stored terms. For example, wordK0 = t422 | (t583 & ~t422) reduces to
        // caseToken | wordM, wordQ0 is caseToken & ~wordM, and termZ0 reduces to caseToken &
        // wordM.
        int t584 = t583 & t461;
        int t585 = t434 | t584;
        int t586 = t422 | t584;
        round.wordK0 = t586;
        int t587 = ~t551;
        int t588 = t584 ^ t586 & t587;
        int t589 = t434 | t588;
        int t590 = ~t521;
        // t586 ^ (t551 | t584). Where packageToken is 1 this is the complement of wordK0;
        // elsewhere it is wordK0 ^ t584.
        int t591 = round.wordW0 = t586 ^ (t551 | t584);
        int t592 = t552 ^ t434 & ~(t584 ^ t551);
        int t593 = t552 & t553;
        int t594 = t422 & ~t583;
        round.wordQ0 = t594;
        int t595 = t422 & ~t594;
        round.termZ0 = t595;
        round.termH0 = t588 ^ t595 & t434 ^ (t595 ^ t585) & t590;
        int t596 = t586 ^ t552 ^ (t584 ^ (t551 | t594)) & t553 | t521;
        int t597 = t594 & t587;
        int t598 = t594 ^ t597;
        round.wordJ0 = t598;
        int t599 = t521 | t551 ^ t598 & t553;
        int t600 = t583 & t587;
        int t601 = t583 ^ t422;
        round.wordB1 = t601;
        int t602 = t551 | t601;
        int t603 = round.wordM0 = t422 ^ t597 ^ (t434 | t601 ^ t597);
        int t604 = t583 & t422;
        int t605 = t604 & t587;
        int t606 = t594 ^ t605;
        round.termJ = t603 ^ (t606 ^ t593) & t590;
        int t607 = t489 ^ t501;
        int t608 = t498 ^ t487;
        int t609 = t495 ^ t496;
        int t610 = t493 ^ t491;
        // Java evaluates the inner assignment first, so wordD1 receives t601 ^ t605 ^ t434, and
        // wordG0 receives that value XORed with t599.
        round.wordG0 = (round.wordD1 = t601 ^ t605 ^ t434) ^ t599;
        round.wordA1 = t596 ^ (t604 ^ t551 ^ t434);
        // Same nesting: termE0 = (packageToken | wordM) ^ caseToken is stored first and then
        // reused inside termJ0.
        round.termJ0 = (round.termE0 = (t551 | t583) ^ t422) ^ t589 ^ t592 & t590;
        round.termD = (t422 ^ t600) & t553 ^ t598 ^ (t595 ^ t600 ^ t555) & t590;
        int t611 = t583 | t422;
        round.wordC1 = (t611 ^ t602) & t590 ^ t586;
        round.termF0 = ((t611 | t551) ^ t595) & t553 ^ t591 ^ (t606 ^ t554 & t553) & t590;
        int t612 = t70 & (t578 ^ t102 & ~(t562 ^ t130 & t579));
        // abstractToken ends in word 28. Its complement t614 masks the staticToken table next.
        int t613 = t343 ^ t38 ^ t580 ^ t469 ^ t90;
        round.abstractToken = t613;
        int t614 = ~t613;
        int t615 = t492 & t614;
        int t616 = ~t557;
        round.termP = t613 & t517;
        // t616 = ~finalToken selects: where finalToken is 0 both brackets count, and where it is 1
        // only the second bracket does.
        int t617 = (t500 ^ t613 & t492) & t616 ^ (t502 ^ ~t609 & t613);
        int t618 = (t422 ^ ~t502 & t613) & t616 ^ (t610 ^ t613 & t499);
        // implementsToken ends in word 35. The t617 term enters only in lanes where wordU (t434)
        // is 0.
        round.implementsToken = t617 & t553 ^ t618 ^ t114;
        int t619 = t565 & t543;
        int t620 = t543 ^ t576;
        // wordL uses the complement of t617, gated by wordU, and ends in word 49.
        int t621 = t618 ^ ~t617 & t434 ^ t166;
        round.wordL = t621;
        int t622 = round.termY = t518 & t614;
        round.termD0 = t516 & t614;
        round.wordE0 = t433 & (t519 ^ t622);
        int t623 = t607 ^ t613 & ~t494 ^ (t610 ^ t615) & t616;
        int t624 = t500 ^ t489 & t614 ^ (t557 | t499 ^ (t608 | t613));
        // wordZ and wordP share t623 and t624 but join wordU differently, by OR versus AND. In a
        // lane with t434 = 1 and t623 = 0, wordZ takes 1 ^ t624 ^ word 63, and wordP takes 0 ^
        // t624 ^ word 53.
        round.wordZ = (t434 | t623) ^ t624 ^ t384;
        round.wordP = t623 & t434 ^ t624 ^ t178;
        int t625 = t340 ^ (t38 | t354);
        // interfaceToken ends in word 32. t629 is its complement in the pair forms that follow.
        int t626 = t582 ^ t102 & ~(t38 & t562) ^ t581 ^ t106;
        round.interfaceToken = t626;
        int t627 = t558 ^ t565;
        // Pair forms with interfaceToken (t626): termI0, wordO0 and wordH0 all get t628 = ~wordC &
        // t626, and wordA0 = wordC ^ t628 reduces to wordC | interfaceToken. With wordC = 0 and
        // t626 = 1, both t628 and wordA0 are 1.
        round.termC = t565 ^ t626 & t528;
        round.wordU0 = t574 ^ (t570 | t626);
        round.termQ = t566 ^ t626;
        int t628 = ~t542 & t626;
        round.termI0 = t628;
        int t629 = ~t626;
        round.termU = t568 ^ t577 & t629;
        int t630 = t620 & t629;
        round.termO0 = t528 ^ t630;
        round.termF = t565 & t629;
        round.termZ = t525 ^ (t575 | t626);
        round.termV0 = t572 ^ t626 & t619;
        round.wordO0 = t628;
        round.termV = t573 ^ (t566 | t626);
        round.wordA0 = t542 ^ t628;
        round.wordH0 = t628;
        round.termA0 = t571 ^ t626 & t571;
        round.termA = t431 & ~(t626 & t542);
        round.wordT0 = t627 ^ t566 & t629;
        round.wordY0 = t524 ^ t626 & t569;
        round.termG0 = t572 ^ (t571 | t626);
        round.wordF0 = t524 ^ t630;
        // wordQ ends in word 54.
        int t631 = t612 ^ (t625 ^ t102 & (t562 ^ t350 & t579)) ^ t182;
        round.wordQ = t631;
        // Pair forms of wordA (t515) and wordQ (t631): wordI0 reduces to their OR, wordN0 and
        // termH hold their AND, and termK0 and wordP0 hold wordA & ~wordQ. With t515 = 1, t631 = 0
        // and strictfpToken = 1, these give wordI0 1, wordN0 0, termK0 1, and termW = 1 & ~1 = 0.
        int t632 = t515 & ~t631;
        round.wordI0 = t631 ^ t632;
        round.termW = t546 & ~(t631 ^ t515);
        int t633 = round.wordN0 = t515 & t631;
        round.termK0 = t632;
        round.wordP0 = t632;
        round.termH = t633;
        // throwToken ends in word 14. Its complement t636 and its pair forms with wordW and
        // throwsToken fill the fields up to termK.
        int t634 = t465 ^ t34;
        round.throwToken = t634;
        int t635 = t471 ^ (t634 | t471);
        int t636 = ~t634;
        int t637 = t470 & t636;
        int t638 = t637 & t546;
        int t639 = t634 | t433;
        int t640 = t475 ^ t639;
        round.wordV0 = t640;
        round.termL = t515 & ~(t640 ^ t548);
        int t641 = round.termS = (t634 | t470) ^ t546 & ~t639;
        int t642 = t474 ^ t634;
        round.termX = t546 & ~t642;
        int t643 = t433 & t636;
        int t644 = t474 ^ t643;
        round.wordD0 = t644 & t546;
        int t645 = round.termB0 = t470 ^ t474 & t636;
        int t646 = t471 ^ t639;
        // The inner assignment runs first, so wordX0 is stored and then reused as the right
        // operand of termE.
        int t647 = round.termE = t515 & ~(t476 ^ t471 & t636 ^ t638) ^ (round.wordX0 = t546 & ~t646 ^ t645);
        round.termB = t515 & ~(t473 ^ (t546 | t646)) ^ (t642 ^ t556);
        round.termK = t546 & t634 ^ t515 & (t478 ^ t546 & ~t643) | t455;
        // termC0 is assigned inside the bracket before being used. The whole bracket applies only
        // where gotoToken is 0 (t517), and the value ends in word 55.
        round.wordR = (t515 & ((round.termC0 = t475 ^ t637) ^ t546 & ~(t474 ^ t639)) ^ t641) & t517 ^ t647 ^ t186;
        // protectedToken ends in word 33, although t110 (word 33) is also used throughout the
        // network.
        int t648 = t546 & ~(t470 ^ t643) ^ t640 ^ t515 ^ (t455 | t635 ^ t515 & (t644 & t547)) ^ t110;
        round.protectedToken = t648;
        // Last writes: termM is wordL with protectedToken's bits cleared, and termQ0 is their XOR.
        // The second stage reads termQ0 when it forms t27.
        round.termM = ~t648 & t621;
        round.termQ0 = t648 ^ t621;
    }

    // Mixes the state words only; the block arguments are not read.
    private final void runInverseRounds(byte[] input, byte[] output) {
        // Every run reads values left by earlier calls of any stage and overwrites many of them. A
        // field read here before its own update below gives the previous value; a read after the
        // update gives this run's value. Reordering statements therefore changes results.
        KeywordTokens round = state;
        int continueToken = round.continueToken;
        int wordH = round.wordH;
        // wordH1 is rewritten further down this method and nowhere else in this class. So t0
        // carries the previous mode-1 run's value, or whatever the field held before the first
        // run.
        int t0 = ~wordH & continueToken ^ round.wordH1;
        int wordP = round.wordP;
        int wordN0 = round.wordN0;
        // wordN0 is read here and rewritten near the end of this method. The next run's t1
        // therefore sees this run's result.
        int t1 = (wordP | wordH) ^ wordN0;
        int t2 = wordH ^ continueToken;
        int t3 = t2 ^ wordP;
        int t4 = ~wordP;
        int t5 = wordH & continueToken;
        int t6 = wordP | t5;
        int t7 = wordN0 ^ t6;
        // Reduces to continueToken & ~wordH. With wordH = 1 and continueToken = 1, t5 = 1, and ~t5
        // masks the result to 0.
        int t8 = ~t5 & continueToken;
        int t9 = (wordP | t8) ^ wordN0;
        // t10 is 1 only where wordH and continueToken are 1 and wordP is 0.
        int t10 = t5 & t4;
        int t11 = continueToken ^ t10;
        int t12 = round.termS;
        int transientToken = round.transientToken;
        int t13 = ~transientToken;
        // Parsed as (termS & ~transientToken) ^ wordJ0. termS and wordJ0 are both rewritten later
        // in this method, so this uses their values from before the call.
        int t14 = t12 & t13 ^ round.wordJ0;
        int t15 = round.termI | transientToken;
        int t16 = wordH ^ t10;
        int t17 = t15 ^ round.wordK0;
        int wordM = round.wordM;
        // t18 folds in the old thisToken and serves as a mask in many terms below. The new
        // thisToken formed near the end XORs t18 back in.
        int t18 = t14 ^ ~t17 & wordM ^ round.thisToken;
        int packageToken = round.packageToken;
        int newToken = round.newToken;
        // Parsed as newToken ^ (packageToken & transientToken) ^ ..., using the values read on
        // entry. The result replaces finallyToken: lanes where the other terms XOR to 0 keep their
        // bit, and lanes where they XOR to 1 flip it.
        int t19 = newToken ^ packageToken & transientToken ^ round.termR0 ^ round.termJ ^ round.termV ^ round.finallyToken;
        round.finallyToken = t19;
        int nativeToken = round.nativeToken;
        int t20 = ~t19;
        int t21 = nativeToken & t20;
        int t22 = t19 | nativeToken;
        int protectedToken = round.protectedToken;
        int t23 = protectedToken & ~(nativeToken ^ t22);
        int catchToken = round.catchToken;
        int t24 = ~catchToken;
        int t25 = round.wordQ0 | t19;
        int t26 = round.termB0 & t13;
        // Uses termB0 (through t26) and termQ0 from before the call. Both are overwritten just
        // below, so moving those writes above this line would change t27 and everything derived
        // from it.
        int t27 = round.wordN1 ^ t26 ^ round.termQ0 ^ round.wordT;
        int wordD = round.wordD;
        int t28 = t27 & wordD;
        round.termQ0 = t28;
        int t29 = round.wordF1 ^ t28;
        int tryToken = round.tryToken;
        // The old wordF1 is read in t29 on the line above, then replaced by (t29 | tryToken) ^
        // t27.
        int t30 = round.wordF1 = (t29 | tryToken) ^ t27;
        int t31 = t28 ^ protectedToken & t28 ^ round.wordM0;
        int t32 = wordD & ~t28;
        // Reduces to wordD & ~t27, since t28 = t27 & wordD. With wordD = 1 it is 0 where t27 = 1
        // and 1 where t27 = 0.
        round.termB0 = t32;
        int t33 = protectedToken & ~t32;
        int t34 = tryToken & ~t33;
        int t35 = t32 ^ protectedToken;
        round.termS = t35;
        int t36 = ~t27;
        int t37 = protectedToken & (wordD & t36);
        round.wordK0 = t37;
        int t38 = tryToken & ~t37;
        // t39 uses termD0 from before the call. The next assignments overwrite termD0 with
        // protectedToken & t27.
        int t39 = round.termD0 ^ t27;
        int wordL = round.wordL;
        int t40 = protectedToken & t27;
        round.termD0 = t40;
        int t41 = ~tryToken;
        // Uses the local tryToken, the entry value. The field gets its new value only further
        // down.
        int t42 = round.wordS = t40 & t41;
        int t43 = t39 ^ (t19 | (t39 | tryToken)) | wordL;
        int t44 = t27 & ~wordD ^ round.wordM1;
        round.wordM1 = t44;
        int t45 = t27 | wordD;
        round.termW0 = t45;
        // The old termC is read here and replaced only on the line after. Swapping the two
        // statements would feed t47 into wordM0 instead of the previous termC.
        int t46 = round.wordM0 = round.termC ^ t45 ^ t34 ^ (t31 | t19);
        int t47 = t27 ^ wordD;
        round.termC = t47;
        int t48 = protectedToken & t47;
        // Innermost first: termR gets the bracketed term XOR t46, then wordP0 gets termR XOR its
        // old value, and t49 keeps that new wordP0.
        int t49 = round.wordP0 = (round.termR = (t42 ^ (~(t32 ^ t48) & tryToken ^ t40) & t20 | wordL) ^ t46) ^ round.wordP0;
        // XOR-update: wordB1 flips in the lanes where t47 ^ tryToken is 1.
        int t50 = round.wordB1 = round.wordB1 ^ t47 ^ tryToken;
        int t51 = round.wordQ0 = (t47 ^ t33) & t41 ^ t35 ^ t25;
        int t52 = round.wordJ0 = t35 ^ tryToken & t47 ^ (t45 ^ t38) & t20;
        // wordN1 is replaced inside the expression. The new ifToken is the outer bracket masked by
        // ~wordL, XOR t51, XOR the old ifToken.
        int t53 = ((round.wordN1 = (t28 ^ t48 | tryToken) ^ t44) ^ (t19 | tryToken & t44)) & ~wordL ^ t51 ^ round.ifToken;
        round.ifToken = t53;
        // Three writes in one expression, innermost first: termI0, then termK = termI0 ^ t43, then
        // throwToken = termK ^ old throwToken.
        round.throwToken = (round.termK = (round.termI0 = t50 ^ (t37 ^ (t45 ^ ~t47 & protectedToken | tryToken)) & t20) ^ t43)
                ^ round.throwToken;
        // wordC1 is XOR-updated with t47 inside the bracket. The new instanceofToken also XORs in
        // its previous value.
        int t54 = t52 ^ (t30 ^ (t19 | (round.wordC1 = t47 ^ round.wordC1) ^ tryToken & t36) | wordL) ^ round.instanceofToken;
        round.instanceofToken = t54;
        int gotoToken = round.gotoToken;
        int t55 = gotoToken | t54;
        // t59 = t56 ^ wordK becomes the mask for the next terms. termG, termH0, wordI1, termG0 and
        // termP0 are all read before this method rewrites them, so they come from earlier calls.
        int t56 = (round.termO0 | round.wordV) ^ round.publicToken;
        int wordK = round.wordK;
        int t57 = t5 ^ t10;
        int t58 = t2 & t4;
        int t59 = t56 ^ wordK;
        int t60 = round.termG & t59 ^ round.termH0;
        int t61 = ~round.wordI1 & t59 ^ round.termG0;
        int t62 = round.termW;
        int t63 = ~t62;
        int t64 = ~round.termP0;
        int t65 = round.wordL1 ^ t64 & t59;
        // t66 folds in the old synchronizedToken and masks many terms below, directly and as t72 =
        // ~t66. The new synchronizedToken set near the end XORs t66 back in.
        int t66 = (~round.wordD0 & t59 ^ round.wordY0 | t62) ^ t60 ^ round.synchronizedToken;
        int t67 = t66 | wordN0;
        int t68 = t18 & ~(round.wordP1 ^ t67);
        // wordE1 is copied to a local here. The field is later overwritten with caseToken ^
        // staticToken, but every use in this method goes through the local and sees the entry
        // value.
        int wordE1 = round.wordE1;
        int t69 = t57 ^ t66 & ~wordE1;
        int wordX = round.wordX;
        int t70 = wordX & ~(t69 ^ t69 & t18);
        int t71 = t18 & (t58 ^ (t66 | t6));
        int t72 = ~t66;
        int t73 = t18 & ~(round.termZ ^ t7 & t72);
        int t74 = wordE1 ^ t66 & ~t1;
        // newToken update: t66, t18 and wordX select among the wordH/continueToken/wordP terms
        // from the top, and the old newToken is XORed in last.
        int t75 = t3 ^ t66 ^ t18 & ~(t5 ^ t57 & t72) ^ (wordP ^ round.wordQ1 & t72 ^ t68) & wordX ^ newToken;
        round.newToken = t75;
        // termT0 comes from mode 0 and is not written in this method. Paired with the new newToken
        // (t75), it gives t77 (their OR), t79 (t76 & ~t75) and t80 = t76 ^ t77, which reduces to
        // t75 & ~t76. For example, t76 = 0 and t75 = 1 give t80 = 1.
        int t76 = round.termT0;
        int t77 = t76 | t75;
        int t78 = ~t75;
        int t79 = t76 & t78;
        int t80 = t76 ^ t77;
        int t81 = t0 ^ t67;
        int t82 = wordE1 ^ (t66 | t9);
        // t83 through t107 combine switchToken, elseToken and continueToken under t72 = ~t66.
        // switchToken and elseToken are rewritten only near the end of the method and
        // continueToken not at all here, so all three hold their entry values.
        int switchToken = round.switchToken;
        int t83 = switchToken & t72;
        int t84 = t16 ^ wordE1 & t72;
        int elseToken = round.elseToken;
        int t85 = t66 | elseToken;
        int t86 = switchToken & t85;
        int t87 = continueToken & ~(t85 & ~elseToken ^ t86);
        int t88 = elseToken & t72;
        int t89 = t88 ^ t86 ^ round.wordL0;
        int t90 = round.termU;
        int t91 = elseToken ^ switchToken & t88;
        int t92 = t66 & elseToken;
        // termE0 is read here and rewritten near the end of this method.
        int t93 = round.termE0 ^ continueToken & ~(switchToken & t92);
        int t94 = round.termF0;
        // t95 = (t89 & termU) ^ t93. t97 and t98 are its OR and AND with termF0, which select how
        // t113 enters wordO and wordY.
        int t95 = t89 & t90 ^ t93;
        int t96 = t82 ^ t71;
        int t97 = t95 | t94;
        int t98 = t95 & t94;
        int t99 = ~t92;
        int t100 = switchToken & t99;
        int t101 = continueToken & ~t100;
        int t102 = ~(t66 ^ t100 ^ round.wordG0) & t90;
        int t103 = continueToken & (t92 ^ t83);
        int t104 = elseToken & t99;
        int t105 = t66 ^ switchToken & ~t104;
        int t106 = t105 ^ t87 ^ t102;
        int t107 = t91 ^ continueToken & ~(t92 ^ switchToken & t66) ^ t90 & ~(t104 ^ t83 ^ t103);
        // wordH1 is written here and read at the top of the next mode-1 run as part of t0. t108
        // also masks later terms, through its complement t213.
        int t108 = round.wordH1 = t107 ^ (t106 | t94) ^ t59;
        int t109 = ~t77;
        // The new transientToken. Terms above used the local transientToken, which still holds the
        // entry value.
        int t110 = t107 ^ t106 & t94 ^ transientToken;
        round.transientToken = t110;
        int t111 = ~t110;
        int t112 = t80 & t111;
        int wordO = round.wordO;
        int t113 = t105 ^ t101 ^ t90 & ~(t91 ^ t103);
        int t114 = round.wordO = t113 ^ t98 ^ wordO;
        int t115 = t113 ^ t97 ^ round.wordY;
        round.wordY = t115;
        int t116 = ~t53;
        // Reduces to t53 | t115: where t53 = 0 the AND passes t115, and where t53 = 1 the AND is 0
        // and t53 remains. wordL1 was already read into t65 above, before this write.
        round.wordL1 = t53 ^ t115 & t116;
        round.termG0 = t115 & t53;
        // throwsToken update. Where t18 is 0 the first term drops out, leaving t84 ^ t70 ^ old
        // value.
        int t117 = round.throwsToken = t18 & ~(t11 ^ (t66 | t2)) ^ t84 ^ t70 ^ round.throwsToken;
        int t118 = ~(t8 ^ t18 & ~((round.wordI0 | t66) ^ t58)) & wordX ^ t96 ^ round.caseToken;
        round.caseToken = t118;
        int staticToken = round.staticToken;
        // Pair forms of the new caseToken (t118) and staticToken. For t118 = 1 and staticToken =
        // 0: wordI0 0, wordW0 = ~0 & 0 = 0, wordO0 1, termN = ~instanceofToken, termG 0, termY 0,
        // wordE1 1, termN0 1 and wordL0 1.
        round.wordW0 = ~(round.wordI0 = t118 & staticToken) & staticToken;
        int t119 = ~staticToken;
        int t120 = round.wordO0 = t118 & t119;
        int t121 = ~t54;
        round.termN = t120 & t121;
        int t122 = ~t118;
        round.termY = (round.termG = staticToken & t122) & t54;
        round.wordE1 = t118 ^ staticToken;
        round.wordL0 = (round.termN0 = staticToken | t118) & t119;
        // importToken update. t81 and the wordX0 term enter only where wordX is 1.
        int t123 = t74 ^ t73 ^ (t81 ^ ((t66 | t5) ^ round.wordX0) & t18) & wordX ^ round.importToken;
        round.importToken = t123;
        // Parsed as t62 | ((~wordR0 & t59) ^ superToken). wordR0 and superToken still hold entry
        // values here, and both are rewritten further down.
        int t124 = t62 | ~round.wordR0 & t59 ^ round.superToken;
        int t125 = round.wordV0 & t59;
        int t126 = round.wordU0 ^ t125 ^ t61 & t63 ^ round.whileToken;
        int wordB = round.wordB;
        // t126 includes the old whileToken, and t127 adds wordB. The new whileToken near the end
        // XORs t126 back in.
        int t127 = t126 ^ wordB;
        int volatileToken = round.volatileToken;
        int t128 = round.wordJ1 ^ t127 & volatileToken;
        int t129 = round.termH ^ t128;
        int t130 = ~wordX & t126;
        int t131 = ~wordB;
        int t132 = (t130 ^ t130 & t131) & volatileToken;
        int t133 = volatileToken & (t130 ^ wordB);
        int t134 = t130 | wordB;
        int t135 = t126 ^ wordX;
        int t136 = t135 ^ round.termU0;
        int t137 = round.termE;
        int t138 = t126 & t131;
        int t139 = t138 ^ t137;
        int defaultToken = round.defaultToken;
        int t140 = ~defaultToken;
        int t141 = defaultToken | (wordX | t130) & t131 ^ (t135 ^ t138) & volatileToken;
        int t142 = t126 | wordX;
        int t143 = round.termP ^ (t127 ^ volatileToken & ~t142);
        int t144 = wordB | t142;
        int t145 = wordX & ~t126;
        int t146 = t135 ^ volatileToken & (t145 ^ (wordB | wordX & ~t145)) ^ round.wordS1;
        int t147 = t18 & ~(t132 ^ (t145 ^ round.termM) & t140);
        // XOR-update of interfaceToken with t147 ^ t143.
        int t148 = round.interfaceToken ^ (t147 ^ t143);
        round.interfaceToken = t148;
        // Pair forms of the new importToken (t123), interfaceToken (t148) and ifToken (t53). For
        // example, t149 is interfaceToken & ~importToken and t153 is the AND of all three.
        int t149 = ~t123 & t148;
        int t150 = ~t149;
        int t151 = t53 | t148;
        int t152 = t148 & t123;
        int t153 = t152 & t53;
        int t154 = ~t148;
        int t155 = t123 ^ t148;
        int t156 = t53 | t155;
        // wordM update: t146 plus a term gated by t18, XORed with the old wordM read on entry.
        int t157 = round.wordM = t18 & ((wordB | t145) ^ t133 ^ round.wordA1) ^ t146 ^ wordM;
        int t158 = wordX & t126;
        // abstractToken update; termM0 and wordE0 are read before their rewrites further down.
        int t159 = t129 ^ ((t134 ^ t158 | volatileToken) ^ round.termM0 ^ round.wordE0) & t18 ^ round.abstractToken;
        round.abstractToken = t159;
        // Pair forms of the new abstractToken (t159), gotoToken and the new instanceofToken (t54).
        // For example, t165 is gotoToken with both of the others 0.
        int t160 = t159 | gotoToken;
        int t161 = ~t160 & t54;
        int t162 = t159 | t54;
        int t163 = ~t159;
        int t164 = gotoToken & t163;
        int t165 = t164 & t121;
        int t166 = t158 & t131;
        // wordQ is XOR-updated inside the brackets. termE then receives the new wordQ with the new
        // ifToken's lanes cleared (t116 = ~t53).
        round.termE = (round.wordQ = ~t166 & volatileToken ^ (t144 ^ t126) ^ t141 ^ t18 & ~(t136 ^ t166 & volatileToken ^ t139 & t140)
                ^ round.wordQ) & t116;
        // t167 folds in the old returnToken and serves as a mask through t168 = ~t167. The new
        // returnToken further down XORs t167 back in.
        int t167 = t59 & ~round.wordZ0 ^ round.wordF0 ^ t124 ^ round.returnToken;
        int t168 = ~t167;
        int t169 = tryToken & t168;
        int t170 = round.termS0;
        int t171 = t170 ^ t169;
        int constToken = round.constToken;
        int t172 = ~constToken;
        int t173 = round.wordU1 | t167;
        int wordB0 = round.wordB0;
        int t174 = t173 ^ wordB0 ^ constToken;
        int wordC0 = round.wordC0;
        int t175 = round.termA0;
        int t176 = t175 ^ wordC0 & t168;
        int t177 = t167 | wordB0;
        int t178 = tryToken ^ t177 ^ round.wordS0;
        int implementsToken = round.implementsToken;
        int t179 = t167 | implementsToken;
        int t180 = constToken | wordB0 ^ t179;
        int t181 = t169 | constToken;
        int t182 = t170 & t168;
        int t183 = t170 ^ t182;
        int t184 = t27 | round.termK0 ^ t183;
        int t185 = t27 | t183 ^ t171 & t172;
        int privateToken = round.privateToken;
        int t186 = t183 ^ round.wordT1;
        int t187 = t175 & t168;
        int t188 = round.termL;
        int t189 = t123 & t154;
        int t190 = t189 | t148;
        int t191 = t123 | t148;
        int t192 = t148 & t150;
        int t193 = (t188 ^ (wordC0 ^ t182)) & t36;
        int t194 = round.termJ0;
        int t195 = t187 ^ wordB0;
        // wordE update. privateToken gates the negated bracket, and the value read on entry is
        // XORed in last.
        int t196 = round.wordE = (t27 | implementsToken ^ (implementsToken ^ t187) & constToken) ^ (t176 ^ constToken & ~t195)
                ^ ~((constToken | t167) ^ (t27 | t179 ^ constToken & ~(t175 ^ t167))) & privateToken ^ round.wordE;
        // wordA update over constToken, privateToken and the ~t27 mask (t36). Precedence groups
        // each masked term before the XORs.
        int t197 = t195 ^ t181 ^ t185 ^ privateToken & ~(t167 ^ (t183 ^ (wordC0 ^ implementsToken & t168) & constToken) & t36)
                ^ round.wordA;
        round.wordA = t197;
        int t198 = (round.wordV1 | t167) ^ t194;
        // extendsToken update. wordV1 and termJ0 are read in t198 before their rewrites.
        int t199 = privateToken & ~(t186 ^ (t198 ^ t180) & t36) ^ (t184 ^ (t177 ^ (tryToken ^ t168 & t194) & constToken))
                ^ round.extendsToken;
        round.extendsToken = t199;
        // From here the new newToken (t75), extendsToken (t199), termT0 (t76), wordH1 (t108) and
        // interfaceToken (t148) are combined. For example, t212 = t75 & ~t199 and t218 = t75 &
        // t199, while t220 = t218 ^ (t218 & ~t76) reduces to t218 & t76.
        int t200 = t75 | t199;
        int t201 = t200 ^ t77;
        int t202 = ~(t201 ^ t108 & t109) & t148;
        int t203 = t199 & t190 ^ t148;
        int t204 = t76 | t199;
        int t205 = t75 ^ t199;
        int t206 = t108 | t205;
        int t207 = ~t76;
        int t208 = t205 & t207;
        int t209 = t75 ^ t208;
        int t210 = t205 ^ t76;
        int t211 = t53 | t199 & t148;
        int t212 = t75 & ~t199;
        int t213 = ~t108;
        int t214 = ~(t212 ^ (t108 | (t76 | t200))) & t148;
        int t215 = t212 | t199;
        int t216 = t215 ^ t76;
        int t217 = (t201 ^ t212 & t213) & t148;
        int t218 = t199 & t75;
        int t219 = t148 & ~(t209 ^ t218 & t213);
        int t220 = t218 ^ t218 & t207;
        int t221 = t148 & ~(t220 ^ t206);
        int t222 = t108 | t218;
        int t223 = t155 ^ t199;
        int t224 = t152 ^ t199 & ~t189;
        int t225 = t199 & t152;
        int t226 = t225 ^ t156;
        int t227 = t199 ^ t77;
        int t228 = t108 & ~t227;
        int t229 = t155 ^ t199 & ~t155;
        int t230 = ~t191;
        int t231 = t199 & t78;
        int t232 = t199 & ~t231;
        int t233 = t76 | t232;
        int t234 = t231 ^ t231 & t207;
        int t235 = t148 & ~t234;
        int t236 = t76 | t231;
        int t237 = t108 & ~(t231 ^ t236);
        int t238 = t148 & (t232 ^ t199 & t207 ^ (t108 | t231));
        int t239 = t232 ^ t208 ^ (t108 | t215 ^ t236) ^ t148;
        // These t53 terms set bits wherever the new ifToken is 1, since each has the form t53 | x.
        int t240 = t53 | t192 ^ t150 & t199;
        int t241 = t149 ^ t240;
        int t242 = t199 & t154;
        int t243 = t53 | t189 ^ t242;
        int t244 = t53 | t155 ^ t199 & ~t192;
        int t245 = t148 ^ t242;
        int t246 = t245 & t116;
        int t247 = t53 | t245;
        int t248 = t148 ^ t199 & t149;
        int t249 = t53 | t248;
        int t250 = t53 | t242;
        int t251 = t53 & (t123 ^ t225);
        int t252 = round.termX;
        int t253 = t23 & t24;
        // wordG update; termX is read in t252 before its rewrite below.
        int t254 = (t178 ^ (t27 | t198 ^ t252)) & privateToken ^ (t174 ^ t193) ^ round.wordG;
        round.wordG = t254;
        // Pair forms of gotoToken, the new wordG (t254), abstractToken (t159) and instanceofToken
        // (t121 = ~t54). For example, t256 is gotoToken & ~wordG and t257 also requires
        // abstractToken = 0.
        int t255 = ~gotoToken;
        int t256 = gotoToken & ~t254;
        int t257 = t256 & t163;
        int t258 = (t256 ^ t257) & t121;
        int t259 = t254 & t255;
        int t260 = (t259 ^ t257) & t121;
        int t261 = t254 ^ gotoToken;
        int t262 = t261 & t163;
        int t263 = t254 & gotoToken;
        // wordU1 holds wordG & gotoToken. Its old value was read earlier in this method (in t173),
        // and the third stage reads and rewrites it.
        round.wordU1 = t263;
        int t264 = gotoToken & ~t263;
        int t265 = t264 ^ t162;
        int t266 = t259 ^ (t159 | t264) ^ t54;
        int t267 = t264 ^ t160;
        int t268 = t267 & t121;
        int t269 = t263 ^ t164;
        int t270 = t269 ^ t165;
        int t271 = t263 & t163 & t121;
        int t272 = t159 | t263;
        int t273 = gotoToken | t254;
        int t274 = t273 & t163;
        int t275 = t159 | t273;
        int t276 = t273 ^ t275 ^ t54;
        int t277 = t259 ^ t275 ^ t55;
        int t278 = (t263 ^ t274) & t121;
        int t279 = t273 & t255;
        // termX reduces to wordG & ~gotoToken. With gotoToken = 0 and wordG = 1, t273 = 1 and
        // ~gotoToken keeps it, giving 1.
        round.termX = t279;
        int t280 = t279 ^ t262;
        int t281 = t280 ^ t165;
        int t282 = t54 & ~t280;
        int t283 = round.wordV0 = t263 ^ (t159 | t279);
        int t284 = t54 | t279 ^ t274;
        int t285 = round.termO & t59;
        // forToken update. termF and termO are read here before their rewrites below.
        int t286 = t65 ^ (round.termF ^ t285 | t62) ^ round.forToken;
        round.forToken = t286;
        int t287 = nativeToken & t286;
        int wordZ = round.wordZ;
        // wordZ | x forces a 1 wherever wordZ is 1, so x matters only in lanes where wordZ is 0.
        int t288 = wordZ | protectedToken & ~(t287 ^ t22) ^ t253;
        int t289 = t287 ^ t287 & t20;
        int t290 = protectedToken & t289;
        int t291 = protectedToken & ~t289;
        int t292 = t286 ^ nativeToken;
        int t293 = t19 | t292;
        int t294 = t292 ^ t21;
        int t295 = t292 ^ t292 & t20;
        // termO has the same wordZ | x shape, so it is 1 in every lane where wordZ is 1.
        round.termO = wordZ | t295 ^ protectedToken & (t19 | nativeToken & ~t287)
                ^ (catchToken | t294 ^ protectedToken & ~(t292 ^ t293));
        int t296 = ~protectedToken;
        int t297 = ~nativeToken;
        int t298 = t286 & t297 ^ t19;
        int t299 = t19 | t286;
        int t300 = t286 | nativeToken;
        // wordN0 is rewritten here; the next mode-1 run reads it into t1, t7 and t9.
        round.wordN0 = t298 ^ protectedToken & t300 ^ (t286 ^ t293 ^ protectedToken & ~t299) & t24;
        int t301 = t294 & t296;
        int t302 = t267 ^ t260;
        int t303 = t283 ^ t268;
        int t304 = t269 ^ t284;
        int t305 = round.termB | t286;
        int t306 = wordZ & (t295 ^ t290 ^ (catchToken | t300 & t297 ^ protectedToken & t294));
        // wordW update. wordH0 and termB are read before their rewrites below.
        int t307 = round.wordH0 ^ t305 ^ round.wordW;
        round.wordW = t307;
        // Pair forms of the new wordW (t307), throwsToken (t117) and wordA (t197). For t307 = 1
        // and t117 = 0: termB 1, wordS0 1, termL 1, wordV1 1, wordV 0, termK0 0, t310 all ones so
        // termH = wordA, and wordC0 0.
        round.termB = t197 | t307;
        round.termL = t117 | (round.wordS0 = t307 & ~t117);
        round.wordV1 = t117 | t307;
        // New tryToken. The local tryToken used above still holds the entry value.
        int t308 = round.tryToken = (t258 ^ t307 & t265 | t114) ^ (t266 ^ t307 & (t264 ^ t271)) ^ tryToken;
        // wordZ0 ends with the local nativeToken, the entry value, not with its own previous
        // value.
        int t309 = (t114 | t279 ^ t260 ^ t307 & ~t272) ^ (t267 ^ t282 ^ ~(t261 ^ t275 ^ t278) & t307) ^ nativeToken;
        round.wordZ0 = t309;
        round.wordV = t307 & t117;
        int t310 = ~(round.termK0 = t117 & ~t307);
        round.termH = t197 & t310;
        round.wordC0 = t117 & t310;
        int t311 = (t114 | t276 ^ t307 & t277) ^ (t303 ^ ~t161 & t307) ^ defaultToken;
        round.defaultToken = t311;
        int t312 = (t304 ^ t307 & t270) & ~t114 ^ (t302 ^ t307 & ~t281) ^ elseToken;
        round.elseToken = t312;
        round.wordS1 = t307 ^ t117;
        // Uses termL0 and termQ from before the call. termQ is rewritten right after this line and
        // termL0 further down.
        int t313 = round.classToken = (round.termL0 | t286) ^ round.termQ ^ round.classToken;
        int t314 = t286 & t20;
        int t315 = nativeToken ^ t314 ^ t291;
        int t316 = t286 ^ t299;
        round.termQ = catchToken | t293 ^ protectedToken & ~t316;
        int t317 = t205 ^ t237;
        int t318 = t227 ^ (t205 ^ t233) & t213;
        int t319 = t189 ^ t199 & t230;
        int t320 = t209 ^ t228;
        int t321 = t210 ^ t222;
        int t322 = t204 ^ t220 & t213;
        int t323 = t216 ^ t212 & t207 & t213;
        int t324 = t298 ^ t301;
        int t325 = t223 ^ t251;
        int t326 = t229 ^ t250;
        int t327 = t223 ^ t249;
        int t328 = t248 ^ t247;
        int t329 = t199 ^ t246;
        int t330 = t199 & t189 ^ t244;
        int t331 = t224 ^ t243;
        int t332 = t319 ^ t240;
        int t333 = t234 ^ t238;
        int t334 = t317 ^ t235;
        int t335 = t318 ^ t202;
        int t336 = t320 ^ t221;
        int t337 = t321 ^ t214;
        int t338 = t322 ^ t219;
        int t339 = t323 ^ t217;
        int t340 = round.termV0 | t286;
        // breakToken update. wordK1 and termV0 still hold entry values and are rewritten further
        // down.
        int t341 = round.wordK1 ^ t340 ^ round.breakToken;
        round.breakToken = t341;
        int t342 = ~t115;
        // wordD update. Where ifToken (t115) is 1, the bracketed term is forced to 1.
        int t343 = round.wordD = t331 ^ t341 & t328 ^ (t115 | t153 ^ t341 & t248) ^ wordD;
        int t344 = t327 ^ ~t329 & t341;
        int t345 = t344 ^ (t330 ^ t341 & t226 | t115) ^ privateToken;
        round.privateToken = t345;
        // Pair forms of the new elseToken (t312) and privateToken (t345): wordP1 reduces to their
        // AND, wordA1 is their OR, termM their XOR and wordT1 t312 & ~t345. For t312 = 1 and t345
        // = 0: wordP1 0, wordA1 1, termM 1, wordT1 1.
        int t346 = ~t345;
        int t347 = t312 & t346;
        round.wordP1 = t312 ^ t347;
        round.wordA1 = t345 | t312;
        round.termM = t312 ^ t345;
        round.wordT1 = t347;
        int t348 = t344 ^ t115 & (t241 ^ t341 & (t203 ^ t211)) ^ volatileToken;
        round.volatileToken = t348;
        // The new termU XORs in t90, the termU value read on entry.
        int t349 = (t341 & t326 ^ t332) & t342 ^ (t325 ^ t341 & t151) ^ t90;
        round.termU = t349;
        int t350 = ~t349;
        int t351 = t312 & t350;
        int t352 = round.termA & ~t286;
        int t353 = t312 | t349;
        // wordU update. wordD1 and termA are read before their rewrites further down.
        int t354 = round.wordD1 ^ t352 ^ round.wordU;
        round.wordU = t354;
        // Pair forms of the new wordE (t196), wordU (t354), transientToken (t110) and wordM
        // (t157). These feed thisToken, switchToken, wordT and wordJ.
        int t355 = t196 & t354;
        int t356 = t110 ^ t354;
        int t357 = t196 & t356;
        int t358 = ~t354;
        int t359 = t110 & t358;
        int t360 = t110 | t354;
        int t361 = t354 & t111;
        int t362 = ~t361;
        int t363 = t157 & t362;
        int t364 = t324 ^ (catchToken | t314 & t296) ^ t288 ^ round.wordC;
        round.wordC = t364;
        // The new whileToken. t126 already contains the old whileToken, so this is again an
        // XOR-update.
        int t365 = t334 ^ t364 & ~t333 ^ t126;
        round.whileToken = t365;
        // termY0 is whileToken & ~defaultToken, and termR0 is their AND.
        round.termY0 = t365 & ~t311;
        round.termR0 = t311 & t365;
        // termZ is assigned inside the bracket, and wordQ1 keeps only the lanes where the new
        // wordZ0 is 1.
        round.wordQ1 = (round.termZ = ~t339 & t364 ^ t335 ^ t286) & t309;
        int t366 = t239 ^ ~t336 & t364 ^ t66;
        round.synchronizedToken = t366;
        int t367 = ~t312;
        int t368 = t312 | t366;
        int t369 = t337 ^ t364 & t338 ^ t167;
        round.returnToken = t369;
        int t370 = t354 & t362;
        // wordD0 is returnToken & ~privateToken, and wordR1 is their OR.
        round.wordD0 = t369 & t346;
        round.wordR1 = t345 | t369;
        // termA0 is assigned inside; the new packageToken adds t306 and the entry packageToken.
        int t371 = (round.termA0 = t315 ^ (catchToken | t316 ^ protectedToken & t314)) ^ t306 ^ packageToken;
        round.packageToken = t371;
        int t372 = t196 & (~t360 & t371);
        int t373 = t196 | t371 & t358;
        int t374 = t360 ^ t371;
        int t375 = t196 & (t354 ^ t371 & t110);
        int t376 = t371 & t362;
        int t377 = t359 ^ t376;
        int t378 = t196 & t377;
        int t379 = (t354 | t359) & t371;
        int t380 = t157 & (t110 ^ t379 ^ t355);
        int t381 = t75 | (t76 | t371);
        int t382 = t371 & t111;
        int t383 = t356 ^ t382;
        int t384 = t196 & t383;
        int t385 = ~t196;
        int t386 = t354 ^ t371 & ~t370;
        int t387 = t371 & t76;
        // wordE0 is packageToken & termT0, and wordH0 below is their XOR.
        round.wordE0 = t387;
        int t388 = t80 ^ t387 & t111;
        int t389 = ~t49;
        int t390 = t387 & t78;
        int t391 = t377 ^ (t361 ^ t376) & t385 ^ t363;
        int t392 = t76 ^ t371;
        round.wordH0 = t392;
        int t393 = t392 ^ t381;
        int t394 = t49 | t110 & t393;
        int t395 = t110 & ~t393;
        int t396 = t75 | t392;
        int t397 = t313 & (t371 ^ t381 ^ (t396 | t110) ^ (t49 | t387 ^ (t387 ^ t75 | t110)));
        int t398 = t396 & t111;
        int t399 = t371 & t207;
        // wordG0 keeps only lanes where the new wordP0 (t49) is 0.
        round.wordG0 = (t399 ^ t112) & t389;
        // wordK1 = (packageToken & ~termT0) ^ newToken. The old wordK1 was already consumed by
        // breakToken.
        int t400 = round.wordK1 = t399 ^ t75;
        int t401 = t110 & ~(t387 ^ (t75 | t371 & ~t399));
        int t402 = t354 ^ t382;
        int t403 = t356 ^ t371 & ~t356;
        int t404 = t196 & ~t403;
        // The new thisToken XORs t18 back in; t118 | x forces 1 where caseToken is 1.
        int t405 = round.thisToken = t402 ^ (t196 | t356 ^ t371 & ~t359) ^ t157 & (t386 ^ t196 & ~t402)
                ^ (t118 | t370 ^ t378 ^ t157 & ~(t403 ^ t357)) ^ t18;
        int t406 = t374 ^ t196 & ~(t361 ^ t371 & t361) ^ t380;
        int t407 = t372 ^ t374;
        int t408 = t366 & t367;
        // thisToken masked by whileToken | volatileToken.
        round.termU0 = t405 & (t365 | t348);
        int t409 = t370 ^ t382;
        int t410 = t196 & ~t409;
        int t411 = t356 ^ t354 & t371;
        // The new switchToken XORs in the entry switchToken.
        int t412 = t373 ^ t411 ^ t157 & ~(t402 ^ t383 & t385) ^ (t118 | t375 ^ t157 & (t110 ^ t196 & t411)) ^ switchToken;
        round.switchToken = t412;
        // Pair forms of switchToken (t412), synchronizedToken (t366), elseToken (t312) and termU
        // (t349). For example, t413 is synchronizedToken & ~switchToken and t414 reduces to their
        // AND.
        int t413 = ~t412 & t366;
        int t414 = ~t413 & t366;
        round.wordR0 = t350 & (t368 ^ t413) ^ t412;
        int t415 = t312 | t413;
        int t416 = t412 & ~t366;
        int t417 = t312 | t416;
        int t418 = t366 | t416;
        round.termV = t412 ^ t418 & t367 ^ (t349 | t418 ^ t417);
        round.wordU0 = t416 & t367 ^ t413 ^ t351;
        int t419 = (t366 | t412) ^ t408;
        round.wordX0 = t349 & ~t419 ^ t412;
        round.termJ = t419 ^ (t349 | t366 ^ t415);
        int t420 = t412 ^ t312 | t349;
        round.wordD1 = t413 & t367 ^ t420;
        round.wordF0 = t420 ^ (t414 ^ t417);
        round.termE0 = t366 ^ t412 ^ t415 ^ t353;
        // The new wordT; t27 already holds the old wordT.
        int t421 = t391 ^ (t157 & (t379 ^ t404) ^ t407) & t122 ^ t27;
        round.wordT = t421;
        // termP and termI both get ~wordD & wordT, and termP0, wordI1 and termM0 get their AND.
        // For wordT = 1, wordD = 0 and tryToken = 1: termP = termI = 1, termP0 = 0, superToken = 1
        // and termL0 = 1.
        round.termP = round.termI = ~t343 & t421;
        int t422 = t421 & t343;
        round.termP0 = t422;
        round.wordI1 = t422;
        round.superToken = t421 & t308;
        round.termL0 = t308 & (t343 ^ t421);
        round.termM0 = t422;
        // wordJ update, with the t157 bracket used only where caseToken is 0.
        round.wordJ = (t157 & ~(t359 ^ t379 ^ t384) ^ (t409 ^ t410)) & t122 ^ t406 ^ round.wordJ;
        // wordY0 is termT0 & ~packageToken, and termX0 folds it with newToken.
        int t423 = t76 & ~t371;
        round.wordY0 = t423;
        int t424 = (t423 | t371) & t78;
        int t425 = t76 ^ t424;
        round.termX0 = t425;
        // termS0 ends with t19, the new finallyToken.
        int t426 = t425 ^ t398 ^ t394 ^ t397 ^ t19;
        round.termS0 = t426;
        // termV0 is wordZ0 | termS0 and termW is termS0 & ~wordZ0; wordW1 and wordJ1 copy them.
        int t427 = round.termV0 = t309 | t426;
        int t428 = round.termW = t426 & ~t309;
        round.wordW1 = t427;
        round.wordJ1 = t428;
        round.termF = t425 ^ t395;
        round.termA = t313 & ~(t390 ^ t424 & t111);
        int t429 = t75 | t423;
        int t430 = t76 ^ t429;
        round.termZ0 = (t49 | t75 ^ (t423 ^ t79 | t110)) ^ (t392 ^ t430 & t111);
        // wordB update, ending with the entry wordB.
        int t431 = t313 & ~(t80 ^ t110 & (t423 ^ t423 & t78) ^ t388 & t389)
                ^ (t392 ^ t401 ^ (t400 ^ t110 & t430) & t389) ^ wordB;
        round.wordB = t431;
        // Pair forms of the new volatileToken (t348) and wordB (t431). For t348 = 0 and t431 = 1:
        // termH0 and termJ0 are 1, wordB0 is 1, and wordK and termC0 are 0.
        int t432 = round.termH0 = ~t348 & t431;
        round.wordB0 = t348 ^ t431;
        round.termJ0 = t432;
        round.wordK = round.termC0 = t431 & t348;
        round.termD = t392 ^ t429;
    }

    /**
     * Dispatches on mode and runs exactly one stage per call. The third stage never touches input
     * or output, so in that branch either may be null.
     */
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // Each case returns right after its stage, so no stage falls through into another.
        switch (mode) {
            case 0:
                runForwardRounds(input, output);
                return;
            case 1:
                runInverseRounds(input, output);
                return;
            default: {
                // Any other mode runs the third stage, which also works on the state words only.
                KeywordTokens round = state;
                // termR and termT come from whichever stage last wrote them, and t0 is their XOR.
                int t0 = round.termR ^ round.termT;
                int wordW1 = round.wordW1;
                // Parsed as (~t0 & wordW1) ^ termY0 ^ volatileToken, so the new volatileToken is
                // an XOR-update of the old one.
                int t1 = ~t0 & wordW1 ^ round.termY0 ^ round.volatileToken;
                round.volatileToken = t1;
                int whileToken = round.whileToken;
                // From the new volatileToken (t1), wordZ, wordB and whileToken, a table of terms
                // is built. For wordZ = 1, t1 = 0 and wordB = 1: t6 = 1, t7 = 0, t3 = 1, so wordL1
                // = 1 and wordS1 = 0.
                int t2 = whileToken | t1;
                int wordZ = round.wordZ;
                int t3 = wordZ | t1;
                int t4 = t1 & wordZ;
                int wordB = round.wordB;
                int t5 = wordB & t4;
                int t6 = wordZ ^ t1;
                int t7 = ~t6 & wordB;
                int t8 = round.wordL1 = t3 ^ t7;
                int t9 = wordB & t6;
                round.wordS1 = t7;
                int t10 = t6 ^ wordB;
                int t11 = ~t1;
                int t12 = wordB & t11;
                int t13 = wordB & t1;
                int t14 = t1 & whileToken;
                int t15 = wordZ & t11;
                int t16 = wordB & ~t15;
                int t17 = t15 | t1;
                int t18 = wordB & t17;
                int t19 = t17 ^ round.wordF1;
                int t20 = round.wordN1 = wordZ ^ t13;
                int t21 = ~wordZ;
                int t22 = t1 & t21;
                int t23 = ~t22;
                int t24 = t1 & t23;
                int t25 = t24 ^ round.termV;
                int t26 = wordB & t23;
                int t27 = t22 ^ wordB;
                int extendsToken = round.extendsToken;
                // XOR-update of wordD1 with extendsToken. t28 then masks wordH1 and termE0.
                int t28 = round.wordD1 ^ extendsToken;
                round.wordD1 = t28;
                // wordH1 is written only by mode 1, so this uses the last mode-1 result.
                int t29 = round.wordH1 & t28;
                int t30 = round.wordY ^ t29;
                int wordC = round.wordC;
                // termC1 and the old wordR0 are both XORed in; synchronizedToken then absorbs the
                // new wordR0.
                int t31 = (round.wordR0 = ~t30 & wordC ^ round.termC1 ^ round.wordR0) ^ round.synchronizedToken;
                round.synchronizedToken = t31;
                // termE0 is read here before the next statement rewrites it, so t32 uses the
                // previous value.
                int t32 = ~(round.termE0 ^ t28) & wordC;
                int t33 = round.termN ^ t32;
                int interfaceToken = round.interfaceToken;
                // Innermost first: finallyToken ^= t28, then wordN0 ^= the new finallyToken, then
                // termE0 = (t33 & ~interfaceToken) ^ new wordN0, and finally termZ ^= the new
                // termE0, with t34 keeping the new termZ.
                int t34 = round.termZ = (round.termE0 = t33 & ~interfaceToken
                        ^ (round.wordN0 = (round.finallyToken = t28 ^ round.finallyToken) ^ round.wordN0)) ^ round.termZ;
                int ifToken = round.ifToken;
                int t35 = round.termN0;
                int t36 = ifToken & ~t35;
                // Compound assignment: the termB1 field is XORed with t36, and t37 receives the
                // updated value.
                int t37 = round.termB1 ^= t36;
                // t38 masks most terms in the next block. wordT0 is read for it before being
                // replaced right below with wordK1 ^ t38.
                int t38 = ~(round.wordT0 ^ t37) & round.termL ^ round.importToken ^ round.wordE;
                int wordK1 = round.wordK1;
                int t39 = round.wordT0 = wordK1 ^ t38;
                // Reads termQ before replacing it, so the new termQ is the old complement masked
                // by t38.
                int t40 = round.termQ = ~round.termQ & t38;
                int t41 = round.termZ0 & t38;
                int t42 = round.wordJ1 ^ t41;
                int packageToken = round.packageToken;
                // superToken is read here before its rewrite two lines down.
                int t43 = (~round.transientToken & t38 ^ round.superToken) & packageToken;
                int wordM = round.wordM;
                int t44 = round.superToken = round.wordV ^ t38 & wordM;
                int t45 = round.wordC1 & t38 & packageToken;
                int t46 = round.termI0;
                // Parsed as (t45 ^ t40) | t46, so lanes where termI0 is 1 give 1.
                int t47 = t45 ^ t40 | t46;
                int t48 = round.termO & t38;
                int t49 = round.termW0;
                int t50 = ~(round.privateToken & t38) & packageToken;
                int t51 = ~(~round.wordX1 & t38 ^ wordK1) & packageToken ^ (t48 ^ t49) | t46;
                int t52 = ~t42 & packageToken ^ (~round.wordO & t38 ^ round.termV0) ^ t51 ^ round.thisToken;
                round.thisToken = t52;
                int t53 = ~t31;
                int t54 = t31 | t52;
                int t55 = t52 & t31;
                int t56 = ~t52;
                int t57 = t31 & t56;
                int t58 = ~t14;
                int t59 = round.termP & t38;
                // Nested writes, innermost first: termP = wordQ0 ^ t59 (t59 used the old termP),
                // wordU0 from its own old complement, wordJ1 = ((termP ^ t43) | t46) ^ new wordU0,
                // and wordJ = new wordJ1 ^ old wordJ.
                int t60 = round.wordJ = (round.wordJ1 = ((round.termP = round.wordQ0 ^ t59) ^ t43 | t46)
                        ^ (round.wordU0 = (~round.wordU0 & t38 ^ round.termA0) & packageToken ^ t44)) ^ round.wordJ;
                int t61 = ~t25;
                int t62 = (round.wordY1 & t38 ^ round.implementsToken) & packageToken;
                int t63 = ~round.wordA1 & t38 ^ round.termC0;
                int t64 = ~round.termJ;
                // The new wordT1 XORs in its old value. Where termI0 (t46) is 1, the middle
                // bracket drops out.
                int t65 = t39 ^ t62 ^ (~(round.termF ^ t64 & t38) & packageToken ^ t63) & ~t46 ^ round.wordT1;
                round.wordT1 = t65;
                int t66 = round.termS0;
                int t67 = t65 | t66;
                // switchToken update, with tryToken entering only where t38 is 0.
                int t68 = round.switchToken = t47 ^ (t50 ^ (t49 ^ round.tryToken & ~t38)) ^ round.switchToken;
                int t69 = round.returnToken & ~t36;
                int t70 = round.termB0;
                // t71 combines termB0 gated by ~t69 with termP0, termM0 and wordA, and masks most
                // terms of the following block.
                int t71 = ~t69 & t70 ^ round.termP0 ^ round.termM0 ^ round.wordA;
                int t72 = ~round.termC;
                int wordF = round.wordF;
                int t73 = t72 & t71;
                int t74 = wordF ^ t73;
                int wordQ = round.wordQ;
                int t75 = ~wordQ;
                int t76 = wordQ | t74;
                int wordP1 = round.wordP1;
                int t77 = wordP1 ^ t71;
                int t78 = t77 ^ round.wordV0;
                int t79 = round.termJ0;
                int t80 = t79 ^ t71;
                int t81 = t71 & wordW1;
                int t82 = wordF ^ t81;
                int t83 = round.termY | t71;
                int t84 = round.nativeToken ^ t83;
                int t85 = (round.wordB1 | t71) ^ round.wordO0;
                int t86 = round.termQ0;
                int t87 = t85 | t86;
                int wordT = round.wordT;
                int t88 = wordT ^ t71 ^ round.wordK0;
                int t89 = t71 & ~wordW1;
                int t90 = wordP1 ^ t89;
                int t91 = round.wordA0 | t71;
                int wordG0 = round.wordG0;
                // Reads the old wordA0 inside t91, then stores t91 ^ wordG0.
                int t92 = round.wordA0 = t91 ^ wordG0;
                int t93 = round.termE;
                int t94 = t86 | (t93 | t71);
                int t95 = t71 & wordF;
                int strictfpToken = round.strictfpToken;
                int t96 = t71 & strictfpToken;
                int t97 = strictfpToken ^ t96;
                int wordB0 = round.wordB0;
                int t98 = round.termM;
                int t99 = wordF ^ t71 & ~wordB0 ^ t74 & t75 | t98;
                int t100 = round.wordE1 & t71;
                int t101 = round.termK0;
                // wordE1 is read in t100 and replaced by t100 ^ termK0.
                int t102 = round.wordE1 = t100 ^ t101;
                int t103 = round.termR0;
                int t104 = round.wordC0 ^ t103 & ~t71;
                int t105 = ~t86;
                int wordX0 = round.wordX0;
                int wordS = round.wordS;
                // wordW0 update; precedence groups (t104 & ~termQ0) before the ^ wordX0.
                int t106 = round.wordW0 = t88 ^ ~(t104 & t105 ^ wordX0) & wordS ^ round.wordW0;
                int t107 = t96 & t75;
                int t108 = t71 & ~strictfpToken;
                int t109 = ~t98;
                int t110 = round.wordI;
                int t111 = wordS & (t71 & t101 ^ t94);
                int t112 = round.termX0;
                int t113 = t112 ^ t89;
                int t114 = wordQ | t113;
                int t115 = round.wordI1 | t71;
                int t116 = t82 ^ (t90 ^ (wordF ^ t108) & t75) & t109 | t110;
                int t117 = round.wordI1 = t84 ^ (t115 ^ round.termX) & t105;
                // termY is assigned inside the bracket. The whole bracket is ORed with wordI
                // (t110), so lanes where wordI is 1 give 1.
                int t118 = t97 ^ t77 & t75 ^ ((round.termY = t112 ^ t81) ^ t80 & t75 | t98) | t110;
                int t119 = round.termB & t71;
                int t120 = round.termG;
                // wordB1 and termB are read in t85 and t119 before their rewrites.
                int t121 = round.wordB1 = t87 ^ (t119 ^ t120);
                int t122 = wordP1 ^ ~t112 & t71;
                round.termB = t122;
                int t123 = round.wordG1 ^ t122;
                round.wordN = t121 ^ (t92 ^ (t120 ^ (wordT | t71) | t86)) & wordS ^ round.wordN;
                int t124 = wordB0 ^ t96;
                int t125 = (~t124 & wordQ ^ t122) & t109 ^ (t113 ^ t107) | t110;
                int t126 = t95 ^ (t124 | wordQ) | t98;
                int t127 = ~t110;
                // The new catchToken XORs in its old value read on entry.
                int t128 = t71 & wordP1 ^ t112 ^ (wordQ | t73) ^ t99 ^ t116 ^ round.catchToken;
                round.catchToken = t128;
                // Pair forms of catchToken (t128) and termS0 (t66). For example, t133 = t128 ^
                // (t66 & t128) reduces to t128 & ~t66.
                int t129 = t128 ^ t66;
                int t130 = ~t128;
                int t131 = t66 & t130;
                int t132 = t131 & wordZ;
                int t133 = t128 ^ t66 & t128;
                int t134 = t34 & ~(t133 ^ t129 & t21);
                // termR0 was read as t103 above and is replaced here.
                int t135 = round.termR0 = t117 ^ wordS & ~(t102 ^ (t86 | t101 ^ t71 & ~t103));
                int t136 = t60 & t61;
                int t137 = t1 ^ t26;
                int t138 = t22 ^ t12;
                int t139 = t22 ^ t26;
                int t140 = t24 ^ t16;
                int t141 = t6 ^ t18;
                int t142 = t15 ^ t18;
                int t143 = t3 ^ t13;
                int t144 = t6 ^ t9;
                int wordR = round.wordR;
                int t145 = (t122 ^ t95 & t75) & t109;
                int t146 = (t126 ^ t123) & t127;
                // wordR update. Its complement t149 masks the classToken and termI0 terms.
                int t147 = t135 ^ wordR;
                round.wordR = t147;
                int t148 = round.termV = t8 ^ (t147 | t16) ^ t136;
                int t149 = ~t147;
                // termL1 is assigned inside. termW XORs in its old value, with the t34 bracket
                // applying only where the new termZ is 1.
                int t150 = round.termW = t34 & ~(t60 & ~(t8 ^ (t4 ^ t13) & t147) ^ (round.termL1 = t7 ^ t140 & t147)) ^ t148
                        ^ round.termW;
                int t151 = t60 & ~(round.breakToken ^ ~t27 & t147);
                int t152 = t138 & t147;
                int t153 = t10 ^ (t147 | wordZ) ^ t60 & (t20 ^ t147 & ~t10) ^ t34 & ~(wordZ ^ t147 & ~t140 ^ t151) ^ wordS;
                round.termT1 = t153;
                round.classToken = t34 & ~(t144 ^ t5 & t147 ^ t60 & (t139 ^ t152))
                        ^ (wordZ ^ t147 & t19 ^ t60 & ~(t142 ^ t22 & t147)) ^ round.classToken;
                int t154 = round.termI0 = t34 & (t60 & ~(t141 ^ t152) ^ (t19 ^ t137 & t149))
                        ^ (t10 ^ t147 & ~t143 ^ t60 & (t19 ^ t12 & t149)) ^ t46;
                int t155 = (t93 ^ ~wordG0 & t71) & t105;
                // The new termN0 XORs in t35, the termN0 read on entry.
                int t156 = round.termN0 = t146 ^ (t145 ^ (t79 ^ t89 ^ t114)) ^ t35;
                int t157 = t77 ^ (t112 ^ t108) & wordQ ^ (t113 ^ (strictfpToken ^ t71 & t79 | wordQ)) & t109 ^ t125 ^ round.termF0;
                round.termF0 = t157;
                int t158 = t54 & t53;
                int t159 = t52 & t53;
                // wordB0 = protectedToken | termF0, and termJ0 is wordM1 & ~termF0.
                round.wordB0 = round.protectedToken | t157;
                int wordM1 = round.wordM1;
                round.termJ0 = ~t157 & wordM1;
                int t160 = t78 ^ (round.termL0 ^ t73 ^ t76 | t98) ^ t118 ^ round.wordX;
                round.wordX = t160;
                // Pair forms of the new wordX (t160), thisToken (t52), synchronizedToken (t31),
                // volatileToken (t1) and whileToken. They build newToken, wordR1, caseToken and
                // throwsToken.
                int t161 = t160 & t56;
                int t162 = t160 & t52;
                int t163 = t31 ^ t162;
                int t164 = t160 & t55;
                int t165 = t54 ^ t162;
                int t166 = ~t160;
                int t167 = t1 & t166;
                int t168 = ~whileToken;
                int t169 = t160 & t57;
                int t170 = t55 ^ t169;
                int t171 = t55 ^ t161;
                int t172 = t54 ^ t160 & t53;
                int t173 = t160 | t1;
                int t174 = t173 & t11;
                int t175 = whileToken | t173;
                int t176 = t160 & t1;
                int t177 = ~t176;
                int t178 = t1 & t177;
                int t179 = whileToken | t178;
                int t180 = t54 ^ t160;
                int t181 = t160 ^ t1;
                int t182 = t52 ^ t160 & ~t55;
                int t183 = t31 ^ t160 & ~t158;
                int t184 = t52 ^ t169;
                int t185 = t160 & t11;
                int t186 = t55 ^ t162;
                int t187 = wordX0 ^ t108 ^ t155 ^ t111 ^ round.continueToken;
                round.continueToken = t187;
                int t188 = t187 & t56;
                int t189 = ~t187;
                int wordP = round.wordP;
                int t190 = ~wordP;
                int wordH = round.wordH;
                // wordX1 is switchToken & ~continueToken. Its old value was consumed at t51.
                round.wordX1 = t68 & t189;
                round.newToken = t163 ^ t188 ^ (t171 ^ (t172 | t187) | wordP)
                        ^ ~(t162 ^ (t55 ^ t160 & t159) & t189 ^ (t186 ^ t159 & t189) & t190) & wordH ^ round.newToken;
                int t191 = t187 & t161;
                int wordR1 = round.wordR1;
                int t192 = t158 ^ t160;
                int t193 = wordR1 ^ (t182 & t189 ^ t163 ^ (t187 | t192) & t190
                        ^ wordH & ~(t183 ^ t170 & t189 ^ (t57 ^ t186 & t189) & t190));
                round.wordR1 = t193;
                int t194 = wordH & ~(t187 & ~t192 ^ t163 ^ (t165 ^ (t54 | t187)) & t190)
                        ^ (t182 ^ t187 & ~t164 ^ (t31 ^ t164 & t189) & t190) ^ round.caseToken;
                round.caseToken = t194;
                int t195 = (t170 ^ t191 | wordP) ^ (t180 ^ t184 & t189) ^ ~(t159 ^ t188 ^ t191 & t190) & wordH
                        ^ round.throwsToken;
                round.throwsToken = t195;
                // Pair forms of t153 and the new throwsToken (t195): termO is their OR,
                // privateToken their XOR, termZ0 t195 & ~t153, and publicToken reduces to their
                // AND. For t153 = 0 and t195 = 1: termO 1, privateToken 1, termZ0 1, publicToken
                // 0.
                int t196 = round.termO = t153 | t195;
                int t197 = round.privateToken = t153 ^ t195;
                int t198 = ~t195 & t153;
                int t199 = ~t153;
                int t200 = t195 & t199;
                round.termZ0 = t200;
                round.publicToken = ~t200 & t195;
                int t201 = t70 & ~(t36 ^ round.termH ^ round.wordY0) ^ round.wordE0 ^ round.wordM0 ^ round.wordG;
                int t202 = round.termG0;
                int t203 = ~t202;
                int t204 = t86 | t201;
                int t205 = t195 & t153;
                int t206 = t204 ^ (t202 | t204) ^ round.termS;
                int instanceofToken = round.instanceofToken;
                int t207 = t202 | t204 & t105;
                int t208 = t201 & t105 & t203;
                int t209 = t86 ^ wordS & ~(t204 ^ t208) ^ round.wordU1;
                int wordS0 = round.wordS0;
                int t210 = t209 | wordS0;
                int t211 = t86 & ~t201;
                int t212 = wordS & (t211 ^ round.wordJ0);
                int t213 = ~wordS0;
                // termS was read into t206 above and is replaced here.
                round.termS = (t212 ^ (t206 | instanceofToken)) & t213;
                int t214 = t211 & t203;
                int t215 = ~wordS & t214 | instanceofToken;
                // Parsed as (old wordL0 ^ t204 ^ t214) | instanceofToken.
                round.wordL0 = round.wordL0 ^ (t204 ^ t214) | instanceofToken;
                int t216 = t201 ^ t86;
                int t217 = t204 ^ (t202 | t216);
                round.termM0 = wordS & ~t217;
                int t218 = t185 & t168;
                int t219 = t178 & t168;
                int t220 = t173 & t168;
                int t221 = t160 & t168;
                int t222 = t52 & t58;
                int t223 = t201 & t86;
                int t224 = wordS | t208 ^ t216;
                int t225 = t223 ^ round.termI | instanceofToken;
                int t226 = t202 | t223;
                int t227 = t223 ^ t226 ^ round.wordV1 | instanceofToken;
                int t228 = t216 ^ t226 ^ t223 & wordS ^ t215;
                int t229 = t86 & ~t223;
                int t230 = t202 | t229;
                int t231 = (t204 ^ t230 ^ wordS & ~t230 ^ (instanceofToken | t204 ^ t223 & t203)) & t213;
                int t232 = t229 ^ t207;
                // The new defaultToken reads wordO1 before its rewrite below.
                int t233 = round.wordO1 ^ t232 ^ t225 ^ t210 ^ round.defaultToken;
                round.defaultToken = t233;
                int t234 = t174 ^ t233;
                int t235 = t52 & ~(t234 ^ t234 & whileToken);
                int t236 = t233 & t177;
                int t237 = t173 ^ t236;
                int t238 = t233 & ~t173;
                int t239 = t233 & t160;
                int t240 = wordB & (t239 ^ (whileToken | t173 ^ t233 & t181) ^ t52 & ~(t167 ^ t238 ^ (whileToken | t234)));
                int t241 = t178 ^ t233 & t173;
                round.termY0 = t241 ^ t2 ^ t222 ^ wordB & ~(t174 ^ t238 ^ t52 & (t1 ^ t239 ^ t219)) ^ t202;
                int t242 = t176 ^ t233 & ~t181 ^ t220 ^ t52 & ~((t160 ^ t239) & whileToken)
                        ^ wordB & ~(t52 & (t173 ^ t238 ^ t175)) ^ interfaceToken;
                round.interfaceToken = t242;
                int t243 = ~t193;
                int t244 = t193 | t242;
                int t245 = t174 ^ t233 & t166;
                int t246 = t245 ^ whileToken ^ t52 & (t241 ^ t179) ^ wordB & (t167 ^ t236 ^ t218 ^ t52 & ~(t237 ^ t221)) ^ wordM;
                round.wordM = t246;
                // Pair forms of caseToken (t194) and the new wordM (t246). For t194 = 1 and t246 =
                // 0: termQ1 0, termX0 1, termN1 1, termS1 0, termM1 0 and termC 1.
                int t247 = t194 | t246;
                round.termQ1 = t246 & t194;
                int t248 = round.termX0 = t246 ^ t194;
                int t249 = t194 & ~t246;
                round.termN1 = t249;
                int t250 = ~t249;
                int t251 = t194 & t250;
                round.termS1 = t251;
                int t252 = ~t194;
                int t253 = t246 & t252;
                round.termM1 = t253;
                round.termC = t194 | t253;
                round.wordQ = t237 ^ (whileToken | t245) ^ t235 ^ t240 ^ wordQ;
                int t254 = (wordS | t232) ^ t217;
                int t255 = ~instanceofToken;
                // The new termB0. wordV1 = ~termS0 & termB0, and wordJ0 = (wordV1 & ~constToken) ^
                // termB0; for termS0 = 0, termB0 = 1 and constToken = 0, these are 1 and 0.
                int t256 = (wordS0 | (wordS | t223) ^ t227) ^ t228 ^ t70;
                round.termB0 = t256;
                int t257 = ~t66 & t256;
                round.wordV1 = t257;
                int constToken = round.constToken;
                int t258 = ~constToken;
                int t259 = t257 & t258 ^ t256;
                round.wordJ0 = t259;
                int wordD = round.wordD;
                int t260 = (t65 | t259) ^ t256 | wordD;
                int t261 = ~t65;
                int t262 = ~round.wordQ1;
                int t263 = round.forToken ^ t262 & t256;
                int t264 = t156 & t263;
                int t265 = round.termD | t256;
                int t266 = ~t156;
                int t267 = ~t256;
                int t268 = t66 & t267;
                int t269 = t268 & t258;
                int t270 = t65 | t269;
                int t271 = round.termO0 | t256;
                int t272 = round.termA;
                int t273 = t271 ^ t272;
                int t274 = t66 | t256;
                int t275 = constToken | t274;
                int t276 = t65 | t274;
                int t277 = t274 & t258;
                int t278 = t257 & t261;
                int t279 = wordD | t66 ^ t277 ^ t278;
                int t280 = t274 & t267;
                int t281 = round.wordY1 = t257 ^ (constToken | t280);
                int t282 = t65 | t277;
                int t283 = t156 & ~(round.termA1 & t256);
                int t284 = t66 & t256;
                int t285 = t284 & t258;
                int t286 = t256 ^ t285;
                int t287 = t65 | t286;
                int t288 = wordD | t256 ^ t286 & t65;
                int t289 = t256 & ~t284;
                int t290 = round.wordV0 = t274 ^ (constToken | t289) ^ t270 ^ t260;
                int t291 = ~wordD;
                int t292 = t106 & ~(t274 ^ t276 ^ (t289 ^ t277 ^ t67) & t291);
                int t293 = round.termK1 = t284 ^ t269 & t261;
                int t294 = t198 | t195;
                int t295 = constToken | t256;
                int t296 = round.gotoToken & t267;
                int t297 = round.termK;
                int t298 = (t256 ^ t65 & ~(t274 ^ t295)) & t291;
                // termI1 is read here before its rewrite to termS0 ^ termB0 two lines down.
                int t299 = t273 ^ t264 ^ (t65 | t156 & (t297 & t256 ^ round.wordI0) ^ round.termI1) ^ t38;
                round.wordE = t299;
                int t300 = t154 | ~t251 & t299 ^ t246;
                int t301 = t66 ^ t256;
                round.termI1 = t301;
                int t302 = t258 & t301;
                int t303 = t284 ^ t302 ^ t287 ^ t288;
                // throwToken update, with the old value XORed in last.
                int t304 = t301 ^ t275 ^ t282 ^ t279 ^ t292 ^ round.throwToken;
                round.throwToken = t304;
                // Pair forms with the new throwToken (t304). For t153 = 1, t195 = 0 and t304 = 1:
                // termJ 0, ifToken 0, wordU1 0 and wordK 1.
                int t305 = t304 & t153;
                int t306 = ~t253;
                round.termJ = t153 ^ t305;
                round.ifToken = t196 ^ t304;
                int t307 = t195 ^ t305;
                round.wordU1 = t304 & t200;
                int t308 = t304 & t199;
                round.wordK = t153 ^ t308;
                round.wordI0 = t200 ^ t304 & t195;
                round.wordT = t294 ^ t304 & t198;
                round.tryToken = t205 ^ t304 & t294;
                round.termO0 = t200 ^ ~t197 & t304;
                round.wordF1 = t195 ^ t308;
                round.wordG0 = t198 ^ t308;
                round.wordO1 = t197 ^ t304 & t197;
                round.termV0 = t205 ^ ~t196 & t304;
                round.wordO0 = t198 ^ t305;
                // termO1 is assigned inside, and wordP0 XORs it into its old value.
                round.wordP0 = (round.termO1 = t106 & (((t65 | t301) ^ t259) & t291 ^ t293) ^ t290) ^ round.wordP0;
                // wordO is assigned inside. instanceofToken XORs in its entry value.
                round.instanceofToken = t298 ^ (round.wordO = t281 ^ (t65 | t301 ^ t277))
                        ^ t106 & ~((t257 ^ t302 ^ t278) & t291) ^ instanceofToken;
                int t309 = round.termE1 & t267;
                int wordD0 = round.wordD0;
                int t310 = t242 ^ t244;
                int t311 = t242 & t243;
                int t312 = t156 & (wordD0 & t256);
                int t313 = t65 | t156 & (~round.termD0 & t256 ^ round.termJ1) ^ t296;
                // wordA uses termE1 and termF1 before their rewrites below.
                round.wordA = (t65 | t309 ^ t156 & (round.termF1 & t256 ^ round.wordH0)) ^ (t263 ^ t265 & t266) ^ t71;
                int t314 = ~round.termG1 & t256 ^ round.wordW;
                int t315 = t303 ^ t106 & ~((wordD | (t65 | t256) ^ (t268 ^ t285)) ^ (t280 ^ (t65 | t295))) ^ t98;
                round.termM = t315;
                int t316 = t193 | (t242 | t315);
                int t317 = t315 ^ t242;
                int t318 = t193 | t317;
                int t319 = t317 & t243;
                int t320 = t317 ^ t193;
                int t321 = t242 & ~t315;
                int t322 = ~t321;
                int t323 = t193 | t242 & t322;
                int t324 = t315 & t242 ^ t193;
                int t325 = ~t242;
                int t326 = t315 & t325;
                int t327 = t242 | t326;
                int t328 = t326 & t243;
                // The new extendsToken. termD1 is read here before its rewrite near the end.
                int t329 = t156 & ~(wordM1 ^ ~round.termD1 & t256) ^ t314 ^ t313 ^ extendsToken;
                round.extendsToken = t329;
                int t330 = ~t329;
                int t331 = t310 & t329;
                round.termD0 = t331 ^ t316 ^ t150 & ~(t244 ^ t331);
                round.termP0 = t150 & ~(t321 & t330 ^ t321) ^ (t327 ^ t318 ^ t329 & ~t311);
                round.termT = t150 & ~(~t244 & t329 ^ (t321 ^ t319)) ^ (t315 ^ t327 & t243 | t329);
                round.termE1 = (t316 ^ t315) & t330 ^ t320 ^ t150 & ~(t329 & t322 ^ t315);
                round.termF1 = (t315 ^ ~t324 & t329) & t150 ^ (t321 ^ t323 ^ t329);
                int t332 = t242 | t329;
                round.wordU = t329 & ~(t317 ^ (t193 | t326)) ^ t320 ^ t150 & ~(t311 ^ t321 ^ (t326 ^ t311) & t329);
                int t333 = round.wordQ1 = t329 & t325;
                round.gotoToken = t150 & ~((t329 | t324) ^ t320) ^ (t242 ^ t328 & t329);
                int t334 = (t312 ^ (round.termH1 & t256 ^ round.termU0)) & t261;
                round.wordD0 = t256 & ~t272 ^ round.wordZ1 ^ t283 ^ t334 ^ t201;
                // termG0 is assigned inside, and wordZ0 XORs in its old value.
                int t335 = (round.termG0 = t216 ^ t201 & t203) ^ t224 ^ t254 & t255 ^ t231 ^ round.wordZ0;
                round.wordZ0 = t335;
                int t336 = ~t335;
                int t337 = t128 & t336;
                int t338 = t335 & t128;
                int t339 = wordZ | t337 ^ t66 & t338;
                int t340 = t129 ^ t66 & ~(t128 | t335) & wordZ;
                int t341 = t335 & t130;
                int t342 = (t66 & t341 ^ t341) & wordZ;
                int t343 = t66 & t337 ^ t341;
                int t344 = t128 | t341;
                int t345 = t34 & ~(t133 ^ wordZ & (t344 ^ t66));
                int t346 = ~t106;
                int t347 = t335 ^ t128;
                int t348 = t66 & ~t347;
                int t349 = wordZ | t128 ^ t348;
                int t350 = t335 ^ t348;
                int t351 = wordZ | t348;
                int t352 = t335 ^ t131;
                // strictfpToken is XOR-updated inside. nativeToken then takes the complement of
                // the new strictfpToken, masked by t307 = t195 ^ (t304 & t153).
                round.nativeToken = ~(round.strictfpToken = t352 ^ t339 ^ t134 ^ ((wordZ | t343) ^ t34 & ~(t350 ^ t349)) & t346
                        ^ strictfpToken) & t307;
                int t353 = t347 ^ t66 & t336 ^ wordZ ^ t34 & t352
                        ^ (t338 ^ t66 & t344 ^ t343 & wordZ ^ t34 & ~(t131 ^ t335 & t21)) & t346 ^ wordC;
                round.wordC = t353;
                int t354 = t340 ^ t34 & (t347 ^ t132);
                // Pair forms of the new wordC (t353), extendsToken (t329) and interfaceToken
                // (t242). For t353 = 1, t329 = 0 and t242 = 0: wordA1 1, wordF0 0, wordY0 1,
                // returnToken 1.
                round.wordF0 = (round.wordA1 = t353 ^ t329) ^ (t242 | t353);
                int t355 = t330 & t353;
                round.wordY0 = t355;
                int t356 = t355 & t325;
                round.returnToken = t356;
                int t357 = t329 | t355;
                int t358 = t357 & t325;
                round.termU0 = t329 ^ t358;
                round.wordW = t333 ^ t355;
                round.termP1 = t329 ^ t356;
                round.termI = (t353 | t329) ^ t332;
                int t359 = round.wordH0 = t353 & t325;
                int t360 = ~t353 & t329;
                round.wordS = t360;
                round.wordM0 = t356 ^ t360;
                int t361 = ~t360 & t329;
                round.termH1 = t361 ^ t358;
                round.termR = (t242 | t361) ^ t360;
                round.termR1 = t357 ^ t360 & t325;
                round.wordZ1 = t360 ^ t242;
                round.wordE0 = t359 ^ t353;
                round.termD1 = t329 & t353 & t325 ^ t361;
                // finalToken update. Where t106 is 1, the bracket is 1.
                round.finalToken = (t34 & (t352 ^ t349) ^ (t352 ^ t351) | t106) ^ t354 ^ round.finalToken;
                int t362 = t347 ^ t66 & t335;
                // The new packageToken, XORed with the entry value.
                int t363 = (t106 | t34 & (t350 ^ wordZ & ~t362) ^ t342) ^ (t352 ^ wordZ & t362 ^ t345) ^ packageToken;
                round.packageToken = t363;
                // Pair forms of packageToken (t363), caseToken and wordM, gated by wordE (t299)
                // and ~termI0 (t367). For example, termH reduces to termX0 & ~packageToken.
                int t364 = t363 & t194;
                round.wordK0 = round.wordG = t299 & ~(t194 ^ t363 & t253);
                int t365 = round.termH = t248 ^ t363 & t248;
                round.wordC1 = t299 & ~(t251 ^ t364);
                int t366 = t249 ^ t363 & t306;
                int t367 = ~t154;
                round.wordG1 = (t299 & ~(t194 ^ t364) ^ t366) & t367;
                round.termA1 = t299 & (t249 ^ t363 & t252);
                round.termL0 = t249 ^ t363 & t249;
                int t368 = t363 & t250;
                round.termA = (t299 & ~(t194 ^ t363) ^ (t246 ^ t368)) & t367;
                round.termE = (t154 | ~t247 & t363 & ~t299) ^ (t299 & ~t363 ^ t366);
                round.termW0 = t299 & ~(t251 ^ t363 & t246);
                round.termG1 = (t299 & ~t364 ^ t365) & t367;
                // Innermost first: termJ1 = t194 ^ t368, then forToken = termJ1 ^ (t299 & ~t253),
                // then termK = forToken ^ t300. The old forToken was read earlier in this stage.
                round.termK = (round.forToken = (round.termJ1 = t194 ^ t368) ^ t299 & t306) ^ t300;
                return;
            }
        }
    }
}
