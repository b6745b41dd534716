/*
 * Advances a bitsliced state held entirely in the int fields of one shared CipherState. Each call
 * to process runs a single pass of Boolean logic over those fields. The constructor binds the
 * state and a variant number, and process sends variant 0 through permute and every other variant
 * through the inline circuit in its default branch. Each step uses only AND, OR, XOR and NOT, with
 * no shifts or arithmetic, so each of the 32 bit positions of every int evolves independently and
 * nothing can overflow. The two circuits pass values to each other through the state: permute
 * writes laneU1 and laneE1, which the other circuit reads, and the other circuit writes
 * laneU0Upper, which permute reads. The contents of a state therefore depend on the sequence of
 * variants run over it.
 */
package unnamed;

/**
 * Bitsliced round over the words of a {@link CipherState}; every step mixes
 * the state words in place with AND, OR, XOR and NOT.
 */
public final class RoundFunction implements BlockTransform {
	/**
	 * Chosen once at construction and final, so an instance always runs the same circuit; 0
	 * selects permute, and every other value, negative ones included, selects the default branch.
	 */
	public final int variant;
	/**
	 * Holds the very object passed to the constructor rather than a copy, so every update made
	 * here is visible to any other holder of that CipherState.
	 */
	public final CipherState state;

	/**
	 * Neither argument is checked; with a null state, process throws NullPointerException at its
	 * first field read, whatever the variant.
	 */
	public RoundFunction(CipherState roundState, int variant) {
		this.variant = variant;
		this.state = roundState;
	}

	/**
	 * Follows a fixed pattern: it loads fields into locals, combines them, then stores results
	 * back. Many results are XOR-accumulated (new value = expression ^ old value, as for laneN,
	 * laneO and elseToken); others are overwritten outright, like laneBUpper and the block from
	 * laneC1 to laneP0Upper. A field read here and overwritten later in the same pass must keep
	 * its read ahead of its write. For example, laneBUpper feeds t8 before it is replaced, so
	 * reordering those statements would change laneN and everything built on it.
	 */
	private final void permute(byte data[], byte keys[]) {
		CipherState ring = this.state;
		int laneL = ring.laneL;
		int protectedToken = ring.protectedToken;
		// The expression ~(protectedToken & ~laneL) & protectedToken reduces to laneL &
		// protectedToken, so t3 always equals t0. In the low four bits, laneL = 1100 and
		// protectedToken = 1010 give t0 = t3 = 1000, t2 = 0010 and t4 = 1110.
		int t0 = laneL & protectedToken;
		int t1 = ~laneL;
		int t2 = protectedToken & t1;
		int t3 = ~t2 & protectedToken;
		int t4 = laneL | protectedToken;
		int laneL0 = ring.laneL0;
		int throwToken = ring.throwToken;
		// Java binds & tighter than ^, and ^ tighter than |. So a & b ^ c means (a & b) ^ c, and
		// in the next lines t8 is ((t6 & t7) ^ laneBUpper) ^ laneN.
		int t5 = laneL0 ^ throwToken;
		int t6 = ring.laneD0 ^ t5 ^ ring.laneLUpper;
		int gotoToken = ring.gotoToken;
		int t7 = ~gotoToken;
		int t8 = t6 & t7 ^ ring.laneBUpper ^ ring.laneN;
		// laneN is XOR-accumulated. If the old laneN is 0110 and t6 & t7 ^ laneBUpper is 0011, the
		// stored value is 0101. Later uses of t8 (t57, t58, t62) see this new value, not the old
		// field.
		ring.laneN = t8;
		int t9 = t5 ^ ring.laneXUpper ^ ring.laneT0Upper ^ ring.laneKUpper ^ ring.continueToken;
		// continueToken accumulates the same way, and t9 is reused below as a mask when
		// laneBUpper, laneKUpper and the switchToken block are built.
		ring.continueToken = t9;
		int laneP = ring.laneP;
		int superToken = ring.superToken;
		int t10 = ~ring.laneOUpper & superToken;
		int t11 = ring.laneC0 ^ t10;
		int t12 = ring.laneW0Upper;
		int t13 = ~laneP;
		int t14 = ring.laneRUpper;
		int synchronizedToken = ring.synchronizedToken;
		// synchronizedToken acts as a per-lane gate here and in t18 and t27: wherever one of its
		// bits is 0, the bracketed term contributes 0 to that lane.
		int t15 = (~superToken & t12 ^ t14) & synchronizedToken;
		int t16 = ~ring.laneM0Upper & superToken;
		int t17 = ring.laneR0Upper ^ t16;
		int t18 = (superToken & t14 ^ ring.laneNUpper) & synchronizedToken;
		int t19 = ring.laneN0Upper & superToken;
		int t20 = ring.laneTUpper ^ t19;
		int laneV = ring.laneV;
		int t21 = t20 ^ t18;
		int t22 = laneV | t21;
		int t23 = ~ring.laneY0Upper & superToken;
		int t24 = t21 & laneV;
		int t25 = ring.laneX0Upper ^ t23;
		int t26 = ring.laneU0Upper;
		int t27 = ~(ring.laneL0Upper ^ superToken & ~t26) & synchronizedToken;
		int t28 = t25 ^ t15;
		int t29 = t11 ^ t27;
		int t30 = t29 & ~laneV ^ t28 ^ ring.laneO;
		// The new laneO (t30) feeds the whole block built from gotoToken, laneG, abstractToken and
		// laneW that ends in elseToken, nativeToken, tryToken and defaultToken.
		ring.laneO = t30;
		int t31 = t30 ^ gotoToken ^ ring.laneYUpper;
		int t32 = t30 | gotoToken;
		int laneG = ring.laneG;
		int abstractToken = ring.abstractToken;
		int t33 = ring.laneGUpper;
		int t34 = t30 ^ laneG;
		int t35 = gotoToken & ~t30;
		int t36 = ~abstractToken;
		int laneW = ring.laneW;
		int t37 = laneW & (t35 & t36);
		int t38 = t35 ^ ring.laneIUpper;
		int t39 = laneG & t35;
		int t40 = t33 ^ abstractToken & ~(laneG & ~t32) ^ ~(laneG & ~t35 ^ ring.laneD0Upper) & laneW;
		int t41 = t30 & gotoToken;
		int t42 = (t41 ^ t39) & t36;
		int t43 = laneG & t41;
		int t44 = t33 ^ (t32 ^ t43 | abstractToken);
		int t45 = ~((t30 ^ t43 | abstractToken) ^ ring.laneS0Upper) & laneW;
		int t46 = ring.laneS0 ^ t30;
		int t47 = t46 & t36;
		int t48 = laneW & t47;
		int t49 = t30 & t7;
		int t50 = gotoToken | t49;
		int t51 = laneW & (t50 ^ t39 ^ t47);
		int t52 = t34 ^ t50 & t36;
		int t53 = ~(ring.lanePUpper ^ t50) & laneW;
		int instanceofToken = ring.instanceofToken;
		int t54 = ~(t38 ^ t53) & instanceofToken;
		int t55 = t40 ^ (t34 ^ laneG & t50 & abstractToken ^ t37) & instanceofToken ^ ring.elseToken;
		// t55 is the new elseToken. It and its complement t56 are then used to derive t57 to t62
		// and the laneC1 to laneP0Upper block further down.
		ring.elseToken = t55;
		int t56 = ~t55;
		int t57 = t55 | t8;
		int t58 = t8 ^ t55;
		int t59 = ~(t8 & t55);
		int t60 = t9 & t56;
		int t61 = t55 | t9;
		// laneBUpper is overwritten with t9 & ~t55, not accumulated. Its old value was already
		// consumed into t8 above, so moving this store earlier would change laneN.
		ring.laneBUpper = t60;
		int t62 = t8 & t56;
		int t63 = ~(laneG & ~t49 ^ t42 ^ ring.laneE0) & instanceofToken;
		// Compound XOR assignment: nativeToken is updated in place, and t64 receives the updated
		// value, which later gates t140, t145 and the catchToken-based lanes.
		int t64 = ring.nativeToken ^= t63 ^ (t52 ^ t45);
		int t65 = t44 ^ t51 ^ ~((t49 ^ t39) & abstractToken ^ t46 ^ t48) & instanceofToken ^ ring.tryToken;
		ring.tryToken = t65;
		int implementsToken = ring.implementsToken;
		int t66 = ~implementsToken;
		int t67 = t65 & implementsToken;
		// Chained assignment: defaultToken takes the XOR-accumulated result and t68 holds the same
		// new value, which later masks many of the t200 to t211 terms.
		int t68 = ring.defaultToken = t54 ^ (laneW & ~((t49 ^ laneG & t49) & abstractToken) ^ t31) ^ ring.defaultToken;
		int laneY = ring.laneY;
		int t69 = t55 & t59;
		int t70 = t28 ^ laneV & ~t29 ^ laneY;
		// laneY is accumulated from t28, the old laneV and the ~t29 mask; its new value t70 and
		// complement t72 drive the laneQ and laneA block that follows.
		ring.laneY = t70;
		int laneA = ring.laneA;
		int t71 = laneA & t70;
		int laneQ = ring.laneQ;
		int t72 = ~t70;
		int t73 = laneQ & t72;
		int t74 = laneA & t73;
		int strictfpToken = ring.strictfpToken;
		int t75 = ~strictfpToken;
		int t76 = ring.laneV0Upper & t72;
		int t77 = ring.laneQUpper;
		int t78 = t76 ^ t77;
		int t79 = ring.laneG0Upper & t70 ^ t77;
		int t80 = laneQ ^ t70;
		int t81 = ring.laneP0 ^ t80;
		int t82 = strictfpToken & ~t81;
		int t83 = laneA & t80;
		int t84 = ring.laneI0 ^ (t73 ^ t83) & strictfpToken;
		int ifToken = ring.ifToken;
		int t85 = ~t84 & ifToken;
		int t86 = ~t80 & laneA ^ laneQ;
		int t87 = laneA & t72;
		int t88 = ~ring.laneUUpper & t70 ^ ring.laneVUpper;
		int t89 = ~ring.laneF0;
		int t90 = ring.laneZUpper;
		// volatileToken is accumulated in the same statement that produces t91, which later gates
		// t370, t373 and the interfaceToken update.
		int t91 = ring.volatileToken = t79 ^ (t89 & t70 ^ t90) & ifToken ^ ring.volatileToken;
		int t92 = (t90 ^ ring.laneU0 & t72) & ifToken ^ t78 ^ ring.privateToken;
		ring.privateToken = t92;
		int t93 = t70 | laneQ;
		int t94 = ring.laneN0 ^ t93;
		int t95 = ring.laneWUpper ^ t94;
		int t96 = (t94 ^ t74 & t75) & ifToken;
		int t97 = t73 ^ laneA & t93;
		int t98 = t97 & strictfpToken;
		int t99 = t92 | implementsToken;
		int t100 = ring.laneI;
		int t101 = ~t100;
		int t102 = t93 & t72;
		int t103 = laneA & ~t102;
		int t104 = strictfpToken & ~t103;
		int t105 = ifToken & ~(t97 ^ (t73 ^ t103) & t75);
		int t106 = t102 ^ ring.laneHUpper | strictfpToken;
		int t107 = laneA & (t70 & ~laneQ);
		// Uses the laneV local cached before any write, so the old laneV is both an input to t22
		// and t24 above and the final XOR term of this new laneV.
		int t108 = ring.laneV = t81 ^ t106 ^ ifToken & (t86 ^ strictfpToken & ~(t102 ^ t107))
				^ (t86 ^ t82 ^ ifToken & ~(t86 ^ strictfpToken & ~(t93 ^ t83))) & t101 ^ laneV;
		int t109 = t70 ^ t87;
		int t110 = ~ring.laneO0Upper & t70;
		// Overwritten rather than accumulated. superToken here is the value cached at the start,
		// because the field itself is only replaced near the end of this method.
		ring.laneO0Upper = t88 ^ ~(ring.laneT0 ^ t110) & ifToken ^ superToken;
		int t111 = ~(ring.laneFUpper & t70 ^ ring.laneCUpper) & ifToken ^ (~ring.laneA0Upper & t70 ^ ring.laneY0) ^ ring.laneD;
		ring.laneD = t111;
		int t112 = ring.laneMUpper;
		int t113 = laneL ^ (t111 | t112);
		int t114 = ring.laneQ0Upper;
		int t115 = t114 ^ (t111 | t4);
		int t116 = ~t111;
		int t117 = protectedToken & t116;
		int t118 = t0 ^ t117;
		int t119 = t114 ^ (t111 | t2);
		int t120 = t3 ^ t114 & t116;
		int t121 = laneL ^ (t111 | laneL);
		int t122 = t112 & t116;
		int t123 = t114 ^ t111;
		int t124 = laneL & t116;
		int t125 = t0 ^ t124;
		int t126 = t2 & t116;
		int t127 = t111 | t114;
		int t128 = laneL ^ t124;
		int t129 = t114 ^ t122;
		int t130 = laneL ^ t117;
		int t131 = t111 | protectedToken;
		int t132 = laneQ & t70;
		int t133 = t70 & ~t132;
		int t134 = (t71 ^ ~(ring.laneK0Upper ^ t133) & strictfpToken) & ifToken;
		int t135 = t132 ^ laneA;
		int t136 = (t95 ^ ifToken & (t83 ^ t132 & strictfpToken) | t100) ^ (t135 ^ strictfpToken ^ t96) ^ ring.laneX;
		ring.laneX = t136;
		int t137 = t93 ^ laneA & t132;
		// constToken is accumulated through a chained assignment. t138 then acts as a selector in
		// t255 and in the laneE and laneA updates, via ~t138.
		int t138 = ring.constToken = t132 & t75 ^ t137 ^ t105 ^ (t135 ^ (strictfpToken | t132 ^ t71) ^ t85 | t100) ^ ring.constToken;
		int t139 = ~(t133 ^ t107 ^ t104) & ifToken ^ (t137 ^ t98) ^ (t134 ^ (strictfpToken & t72 ^ t109)) & t101 ^ ring.catchToken;
		ring.catchToken = t139;
		int t140 = t64 | t139;
		int t141 = t17 ^ synchronizedToken & ~(t26 ^ superToken & t12);
		int t142 = t141 ^ t24 ^ ring.transientToken;
		ring.transientToken = t142;
		int classToken = ring.classToken;
		int t143 = t142 ^ classToken;
		int laneS = ring.laneS;
		int t144 = laneS & t143;
		int t145 = ~t64;
		int newToken = ring.newToken;
		int t146 = t143 | newToken;
		int t147 = laneS & ~t143;
		int t148 = ~newToken;
		int packageToken = ring.packageToken;
		int t149 = (classToken ^ t144) & packageToken;
		int t150 = t143 ^ laneS;
		int t151 = ~t142;
		int t152 = classToken & t151;
		int t153 = laneS & t152;
		int t154 = newToken | classToken ^ t153;
		int t155 = ~classToken;
		int t156 = laneS & (t142 & t155);
		int t157 = packageToken & ~(t156 ^ newToken & t156);
		int t158 = (t156 ^ t153 & t148) & packageToken;
		int t159 = laneS & t151;
		int t160 = t142 | classToken;
		int t161 = laneS & t160;
		int t162 = laneS & ~t160;
		int t163 = newToken | t162;
		int t164 = t160 & t155;
		int t165 = packageToken & ~(t164 ^ t156 ^ (t152 ^ t144) & t148);
		int t166 = newToken & ~(t164 ^ t159);
		// laneC1 and laneA1 are read here, before the block below overwrites both. Keeping this
		// order means switchToken accumulates their previous values, not the ones computed from
		// t168 in this pass.
		int t167 = ring.laneC1 & t142;
		int t168 = ring.laneA1 ^ t167 ^ ring.switchToken;
		ring.switchToken = t168;
		int t169 = ~t9 & t168;
		ring.laneC1 = t169 ^ t55;
		int t170 = t9 & t168;
		ring.laneR0Upper = t168 & ~t170 ^ t60;
		ring.lanePUpper = t170 ^ t55;
		// Because x ^ (x & y) equals x & ~y, laneY0Upper becomes t170 & t55, that is t9 & t168 &
		// t55; the laneC0Upper store reduces the same way to t168 & t55.
		ring.laneY0Upper = t170 ^ t170 & t56;
		int t171 = t55 | t168;
		ring.laneE0 = t9 ^ t171;
		ring.laneA1 = t9 & ~t168 ^ t169 & t56;
		ring.laneC0Upper = t168 & t56 ^ t168;
		int t172 = t9 ^ t168;
		int t173 = t168 | t9;
		ring.laneLUpper = t173 ^ t61;
		ring.laneB0Upper = t173 & t56 ^ t168;
		ring.laneZ0 = t173 ^ t172 & t56;
		ring.laneX0 = t171;
		ring.laneP0Upper = t172 ^ t171;
		int t174 = t142 ^ t159;
		int publicToken = ring.publicToken;
		int finallyToken = ring.finallyToken;
		int t175 = (t143 ^ t147) & t148;
		int t176 = t150 ^ t163 ^ t158;
		int t177 = t174 ^ newToken & t174;
		int t178 = t161 ^ t154 ^ t165 ^ (t174 ^ t166 ^ ~(t162 ^ (t174 | newToken)) & packageToken) & publicToken ^ finallyToken;
		ring.finallyToken = t178;
		int t179 = ~ring.laneDUpper & t142;
		int t180 = t178 | t140;
		int t181 = ring.laneJ0Upper ^ t179 ^ ring.thisToken;
		ring.thisToken = t181;
		int t182 = t9 & t181;
		// By the same identity, laneJ0Upper is t182 & laneP, since t13 is ~laneP.
		ring.laneJ0Upper = t182 ^ t182 & t13;
		int t183 = laneP | t181;
		int t184 = ~t181;
		int t185 = t136 & t181;
		ring.laneR0 = t9 & t184 ^ t183;
		int t186 = ~(t177 ^ packageToken & (t142 ^ newToken & ~t159)) & publicToken;
		int t187 = ring.laneB ^ (t176 ^ (t175 ^ packageToken & ~(t156 ^ t159 & t148)) & publicToken);
		ring.laneB = t187;
		int laneR = ring.laneR;
		int t188 = t181 & t13;
		// laneZ0Upper is overwritten with laneR ^ t187 using the laneR cached just above; t189
		// keeps that value for t386.
		int t189 = ring.laneZ0Upper = laneR ^ t187;
		int laneZ = ring.laneZ;
		int t190 = ~laneZ;
		int t191 = t136 & t187;
		int t192 = t181 ^ t187;
		int t193 = t192 ^ t136;
		int t194 = t136 & ~t192;
		int t195 = t187 | laneR;
		int t196 = laneZ | t187;
		int t197 = t187 & t184;
		int t198 = t136 & t197;
		int t199 = ~t197;
		int t200 = t68 & (t181 ^ t136 & t199);
		int t201 = t136 & (t181 & t187);
		int t202 = ~t187;
		int t203 = t181 & t202;
		int t204 = ~t203;
		int t205 = t136 & t204;
		int t206 = t136 & (t187 | t203);
		int t207 = t68 & (t197 ^ t206);
		int t208 = t136 & t203;
		int t209 = t68 & ~t208;
		int t210 = t68 & ~(t203 ^ t208);
		int t211 = t68 & (t187 ^ t191);
		int t212 = t181 | t187;
		int t213 = t136 & ~t212;
		int t214 = ring.laneJUpper & t142 ^ ring.laneG0 ^ ring.laneT;
		ring.laneT = t214;
		int t215 = (t214 | t127) ^ t129;
		int t216 = t214 & t66;
		int t217 = ~t92;
		// t216 ^ t216 & t217 reduces to t216 & t92, because t217 is ~t92.
		int t218 = t216 ^ t216 & t217;
		int t219 = t218 | t65;
		int t220 = t65 & ~(t214 ^ (t92 | t216));
		int t221 = t129 ^ t214 & ~t121;
		int t222 = t119 ^ t214 & t1 ^ t65;
		int t223 = ~t214;
		int t224 = ~t65;
		int t225 = t214 | t65;
		// instanceofToken is accumulated from the t214-driven terms, and t178 (the new
		// finallyToken) gates one group through | t178. t226 then serves as a mask for the laneH1
		// to laneI0 stores near the end.
		int t226 = t221 ^ t65 & (t113 ^ t214 & ~t124) ^ (t131 & t214 ^ t122 ^ (t65 | t130 & t214) | t178) ^ instanceofToken;
		ring.instanceofToken = t226;
		int t227 = (t126 ^ t214 & t123) & t224;
		int t228 = t123 ^ t131 & t223 ^ (t65 | t2 ^ t118 & t214);
		int t229 = t65 & t66;
		int t230 = implementsToken & t214;
		int t231 = t230 & t217;
		int t232 = t218 ^ t231 & t224;
		int t233 = t214 ^ implementsToken;
		int t234 = t65 & (t233 ^ t231);
		int t235 = t233 & t217;
		int t236 = t233 ^ t92 ^ t220;
		int t237 = t128 & t214;
		int t238 = t122 ^ t237;
		int t239 = t115 ^ t237 | t65;
		int t240 = ~t178;
		int t241 = implementsToken & t223;
		int t242 = implementsToken & ~t241;
		int t243 = t242 ^ t99;
		int t244 = t242 ^ t231;
		int t245 = t65 & ~t244;
		int t246 = t92 | t242;
		int t247 = t65 & ~(implementsToken ^ t246);
		int t248 = t230 ^ t246;
		int t249 = t248 ^ t67;
		int t250 = implementsToken ^ t241 & t217;
		int t251 = implementsToken ^ (t65 | t250);
		int t252 = t65 & t250;
		int t253 = t241 ^ t92;
		int t254 = t233 ^ (t92 | t241);
		int t255 = t138 | t65 & t254;
		// The old ifToken, cached before this write, is the final XOR term. Terms computed earlier
		// from that local, such as t85, t96 and t105, keep seeing the old value.
		int t256 = ring.ifToken = t221 ^ (t119 ^ (t214 | t120)) & t224 ^ (t238 ^ t239) & t240 ^ ifToken;
		int t257 = t92 | t214;
		int t258 = t214 | implementsToken;
		int t259 = t258 ^ t219;
		int t260 = t65 & ~(t258 ^ t235);
		int t261 = t65 & ~t258;
		int t262 = ring.throwToken = t222 ^ (t117 & t214 ^ t227 | t178) ^ throwToken;
		// laneP0 was read into t81 earlier and is now overwritten, not accumulated. The
		// publicToken term is the cached local, because the publicToken field is only replaced a
		// few lines further down.
		ring.laneP0 = t228 ^ (t215 ^ (t129 ^ t125 & t223) & t224) & t240 ^ publicToken;
		int t263 = classToken & t142;
		int t264 = ~t263;
		int t265 = publicToken & ~((t263 ^ t156 | newToken) ^ t142 ^ t149);
		int t266 = laneS & t264;
		int t267 = t186 ^ (packageToken & ~(newToken & ~(t164 ^ laneS & ~(classToken & t264))) ^ (t150 ^ ~t266 & newToken)) ^ ring.laneH;
		ring.laneH = t267;
		int t268 = ~t267 & t181;
		int t269 = t9 & t268;
		int t270 = ~t268;
		int t271 = t9 & t270;
		int t272 = t271 & t13;
		ring.laneKUpper = t269 ^ t9 & t13;
		int t273 = t181 & t270;
		int t274 = t9 & ~t273;
		ring.laneOUpper = t273 ^ t188;
		// (laneP | t273) ^ t273 reduces to laneP & ~t273.
		ring.laneMUpper = (laneP | t273) ^ t273;
		int t275 = t268 ^ t182;
		int t276 = t275 & t13;
		int t277 = t267 ^ t181;
		ring.laneYUpper = t277 ^ t274 ^ t273 & t13;
		ring.laneSUpper = t277 ^ t9 & t267 ^ laneP;
		int t278 = t267 & t181;
		int t279 = t9 & t278;
		ring.laneD0 = t269 ^ (t278 ^ t274) & t13;
		int t280 = t181 | t267;
		ring.laneUUpper = t275 ^ laneP & ~(t280 ^ t279);
		int t281 = t267 & t184;
		int t282 = t9 & t281;
		ring.publicToken = t277 ^ t282 ^ t272;
		int t283 = t181 | t281;
		ring.laneHUpper = t283 ^ t9 & ~t277 ^ t276;
		int t284 = t283 ^ t9 & ~t280;
		ring.laneL0Upper = t280 ^ t269 ^ t284 & t13;
		ring.laneY0 = t284 ^ laneP & ~(t280 ^ t282);
		ring.laneFUpper = t279 ^ (t283 ^ t271) & t13;
		// Nested assignment: laneEUpper is stored first, then laneM0Upper becomes that value XOR
		// t183.
		ring.laneM0Upper = (ring.laneEUpper = t9 & ~t281 ^ t268) ^ t183;
		int t285 = t160 ^ t266 ^ t146 ^ t157 ^ t265 ^ ring.laneF;
		ring.laneF = t285;
		int t286 = t285 & t62;
		int t287 = t92 | t286;
		// laneU0Upper is overwritten here. The value read into t26 at the start of this method is
		// the previous one and is not affected.
		int t288 = ring.laneU0Upper = ~t57 & t285 & t217;
		int t289 = t285 & t55;
		int t290 = (t8 ^ t289) & t217;
		int t291 = t285 & t59;
		int t292 = t55 ^ t291;
		int t293 = t285 & t58;
		int t294 = t69 ^ t286 ^ t293 & t217 | implementsToken;
		int t295 = t92 & ~(t69 ^ t293);
		int t296 = t62 ^ t291;
		// laneG0 is overwritten with t285 & ~t58 after its previous value was already folded into
		// the laneT update above.
		int t297 = ring.laneG0 = t285 & ~t58;
		int t298 = t92 | t69;
		int t299 = (t8 ^ (t92 | t55 ^ t285 & ~(t57 & t56))) & t66;
		int t300 = t57 ^ t289;
		int t301 = t92 & ~t300;
		int t302 = t300 & t92;
		int t303 = t69 ^ t285;
		ring.laneXUpper = t303;
		int t304 = t303 & t217;
		int t305 = ring.laneS0 = (t92 | t303) ^ t292;
		int t306 = t285 & t57;
		int t307 = t306 & t217;
		int t308 = t62 ^ t306;
		ring.laneD0Upper = t308;
		// Nested assignment: laneNUpper is stored first, and laneCUpper takes it XOR (t8 ^ t307) &
		// t66; t309 keeps the laneCUpper value for laneWUpper.
		int t309 = ring.laneCUpper = (ring.laneNUpper = t303 ^ t308 & t217) ^ (t8 ^ t307) & t66;
		// staticToken is accumulated. t310 and its complement t311 then combine with t226 and t373
		// to build the laneN0, laneK1, laneU1 and laneQ1 group.
		int t310 = t294 ^ (t287 ^ t308) ^ (t108 | t297 ^ t307) ^ ring.staticToken;
		ring.staticToken = t310;
		int t311 = ~t310;
		int t312 = t226 & t310;
		int t313 = ring.laneRUpper = t55 ^ t285 & t8;
		int t314 = t226 & t311;
		int t315 = t58 ^ t285;
		ring.laneU0 = t315;
		ring.laneWUpper = t309 ^ (t288 ^ (t315 ^ t301) & t66 | t108) ^ laneS;
		int t316 = ((t315 ^ t290 | implementsToken) ^ t305) & ~t108 ^ (t302 ^ t303 ^ (implementsToken | t308 ^ t295)) ^ gotoToken;
		ring.gotoToken = t316;
		// Uses the laneI cached as t100, so the old laneI is the final XOR term even though ~t100
		// also gated earlier expressions.
		ring.laneI = ((t58 ^ t285 & t56 ^ t304 | implementsToken) ^ t296 | t108) ^ (t313 ^ t298 ^ t299) ^ t100;
		// Chained assignment: laneJ is accumulated, and t317 keeps the new value, whose complement
		// t409 later masks laneD1 and laneVUpper.
		int t317 = ring.laneJ = ~ring.laneF0Upper & t142 ^ ring.laneH0Upper ^ ring.laneJ;
		int t318 = t141 ^ t22 ^ ring.laneK;
		ring.laneK = t318;
		int laneC = ring.laneC;
		int t319 = laneC ^ t318;
		int interfaceToken = ring.interfaceToken;
		int t320 = interfaceToken & t319;
		int laneA0 = ring.laneA0;
		int t321 = newToken & t320 ^ laneA0;
		int t322 = t319 ^ interfaceToken;
		int t323 = ring.laneAUpper ^ t322;
		int laneH0 = ring.laneH0;
		int t324 = ~t322 & newToken ^ laneH0;
		int extendsToken = ring.extendsToken;
		int t325 = ~extendsToken;
		int t326 = ~laneS;
		int t327 = ring.laneI0Upper;
		int t328 = t241 ^ t257 ^ t261;
		int t329 = t248 ^ t260;
		int t330 = t258 ^ t231 ^ t245;
		int t331 = t254 ^ t252;
		int t332 = t253 ^ t229;
		int t333 = t243 ^ t247;
		int t334 = t233 ^ t246 ^ t234;
		int t335 = t244 ^ t229;
		int t336 = t218 ^ t225;
		int t337 = t327 ^ t318;
		// laneQUpper was read into t77 earlier, so overwriting it here with a term gated by
		// ~extendsToken does not affect t78 or t79.
		ring.laneQUpper = (laneA0 ^ newToken & ~t337) & t325;
		int t338 = ~t318;
		int t339 = laneC | t318;
		int t340 = interfaceToken & ~t339;
		int t341 = (t319 ^ t340) & t148;
		int t342 = t318 & ~laneC;
		int t343 = ~t342;
		int t344 = ring.laneX0Upper = t318 & t343;
		int t345 = interfaceToken & t343;
		int t346 = (t318 ^ t340 ^ newToken & ~(laneC ^ t345)) & t325;
		int t347 = t342 ^ interfaceToken & t342 ^ t337 & newToken | extendsToken;
		int t348 = ((t342 ^ ring.laneO0 ^ newToken & ~(t339 ^ interfaceToken & t338)) & t325 ^ t321) & t326;
		int t349 = t319 ^ t345;
		int t350 = ~(~t349 & newToken ^ laneH0) & extendsToken;
		int t351 = t349 & newToken;
		int t352 = t338 & laneC;
		ring.laneH0 = t352;
		int t353 = (newToken & t352 ^ t352) & t325;
		int t354 = t318 | t352;
		// laneO0 was read inside t348 just above, before being replaced by t318 | t352; laneH0 had
		// likewise been cached before its own overwrite.
		ring.laneO0 = t354;
		int t355 = interfaceToken & t354;
		int t356 = t348 ^ (((t352 ^ t355) & t148 | extendsToken) ^ t323) ^ ring.returnToken;
		ring.returnToken = t356;
		int t357 = ~t356;
		// laneG is accumulated through a chained assignment, and its complement t379 later masks
		// laneW0 and laneN0Upper.
		int t358 = ring.laneG = t236 ^ t333 & t357 ^ t255 ^ laneG;
		ring.extendsToken = t331 ^ (t356 | t251) ^ (t138 | t329 ^ t335 & t357) ^ extendsToken;
		int t359 = ~t138;
		ring.laneE = t332 ^ (t356 | t249) ^ (t259 ^ (t356 | t328)) & t359 ^ ring.laneE;
		int t360 = (t232 ^ (t356 | t336)) & t359 ^ (t330 ^ t334 & t357) ^ laneA;
		ring.laneA = t360;
		int t361 = t316 & t360;
		// laneV0 and laneC0 receive the same value t361. The old laneC0 had been consumed into t11
		// at the start of this method.
		ring.laneV0 = t361;
		ring.laneC0 = t361;
		ring.laneR1 = t361 ^ t360;
		ring.laneT1 = t262 | t360;
		ring.laneTUpper = t360 ^ t316 ^ t262;
		int t362 = t187 ^ t213;
		int t363 = t187 & t199 ^ t208;
		int t364 = t192 ^ t208;
		int t365 = t203 ^ t205;
		int t366 = laneC ^ t355;
		ring.laneI0Upper = t366 ^ t341 ^ t347;
		int t367 = t366 ^ t351;
		int t368 = (t324 & t325 ^ t318) & t326 ^ (t367 ^ t350) ^ ring.whileToken;
		ring.whileToken = t368;
		int t369 = t68 & ~(t197 ^ t368 & (t197 ^ t191));
		int t370 = t91 & (t68 & ~((t187 | t368) ^ t365) ^ ((t187 ^ t198 | t368) ^ t365));
		int t371 = t193 ^ ~t185 & t368;
		int t372 = t68 & (t136 ^ t368 & t185);
		int t373 = t363 & t368 ^ (t192 ^ t205) ^ t209 ^ t91 & (t206 ^ ~t363 & t368 ^ t211) ^ abstractToken;
		ring.abstractToken = t373;
		int t374 = t373 | t310;
		int t375 = t226 & ~t374;
		int t376 = t367 ^ t346;
		// laneN0 is overwritten, not accumulated; its earlier value was used only through t94.
		ring.laneN0 = t310 ^ t375;
		int t377 = ~t373;
		int t378 = t226 & t377;
		ring.laneH1 = t378;
		ring.laneM0 = t378;
		int t379 = ~t358;
		ring.laneW0 = t373 & t379;
		ring.laneK1 = t226 & t373;
		ring.laneU1 = t373 & t310 ^ t314;
		// Nested assignment: laneH0Upper becomes t373 ^ t378, and laneN0Upper is that value masked
		// with ~t358.
		ring.laneN0Upper = (ring.laneH0Upper = t373 ^ t378) & t379;
		int t380 = t377 & t310;
		int t381 = ~t380;
		ring.laneQ1 = t374 ^ t226 & t381;
		ring.laneE1 = t380 ^ t226;
		int t382 = t373 ^ t310;
		ring.laneK0 = t382 ^ t312;
		ring.laneA0Upper = t226 & ~(t310 & t381) ^ t382;
		ring.laneL0 = t226 & ~t382 ^ t310;
		int t383 = t373 & t311;
		int t384 = t226 & t383;
		ring.laneV0Upper = t373 ^ t384;
		ring.laneL1 = (t383 | t310) ^ t375;
		ring.laneS0Upper = t310 ^ t384;
		ring.laneI0 = t373 ^ t314;
		ring.interfaceToken = t91 & ~(~t365 & t368 ^ t210) ^ (t371 ^ t372) ^ interfaceToken;
		// laneQ is accumulated with the laneQ local cached near the top, and the result t385 is
		// masked by ~t256 to produce laneB1.
		int t385 = ring.laneQ = t368 & t204 ^ t364 ^ t369 ^ t370 ^ laneQ;
		int t386 = t189 & t190;
		int t387 = t139 & t145;
		ring.laneB1 = t385 & ~t256;
		ring.laneM = t91 & ~(t368 & (t181 ^ t194) ^ (t212 ^ t205) ^ t200) ^ (~t201 & t368 ^ t362 ^ t207) ^ ring.laneM;
		int t388 = t376 ^ (laneS | t344 ^ newToken & (t354 ^ t320) ^ t353) ^ ring.forToken;
		ring.forToken = t388;
		int t389 = ~t388;
		int t390 = laneR & t389;
		ring.laneZUpper = t390 ^ t187;
		int t391 = t390 & t202;
		int t392 = t139 ^ t388;
		ring.laneQ0 = t392;
		int t393 = t64 | t392;
		ring.laneK0Upper = t178 & (t392 ^ t140);
		// t392 & t145 ^ t392 reduces to t392 & t64, because t145 is ~t64.
		int t394 = t392 & t145 ^ t392;
		ring.laneF0 = laneZ & ~(t394 ^ t180);
		ring.laneI1 = t392 ^ t64;
		int t395 = t388 ^ t195;
		int t396 = t139 & t388;
		int t397 = laneZ & (t394 & t178 ^ t396);
		int t398 = t178 | t396 ^ t64;
		int t399 = t387 ^ t396;
		ring.laneG1 = t399 & t240 & laneZ;
		ring.laneG0Upper = t178 & ~t399;
		ring.laneO1 = ~t396 & t388;
		ring.laneF1 = t139 ^ t396 & t145;
		int t400 = t187 | t388;
		ring.laneP1 = laneZ & ~(t390 ^ t400);
		int t401 = t388 | laneR;
		ring.laneM1 = t401;
		int t402 = laneR ^ (t187 | t401);
		int t403 = t401 & t202;
		ring.laneN1 = t390 ^ t403;
		ring.laneW0Upper = t403;
		int t404 = ~laneR;
		int t405 = t401 & t404;
		ring.laneGUpper = laneZ | t405;
		int t406 = t388 & t202;
		ring.laneQ0Upper = t406;
		ring.laneT0 = laneZ & ~(t187 | t405) ^ t406;
		// Nested assignment: laneB0 stores t388 & ~laneR, and t407 masks that value further with
		// ~t187.
		int t407 = (ring.laneB0 = t388 & t404) & t202;
		int t408 = t405 ^ t407;
		ring.laneJUpper = laneZ | t408;
		int t409 = ~t317;
		ring.laneD1 = (t408 ^ t196) & t409;
		ring.laneT0Upper = t407;
		int t410 = t64 | t388;
		ring.laneAUpper = t317 | t400 & t190 ^ t406;
		ring.laneIUpper = (t317 | t401 ^ t391 ^ (laneZ | t400)) ^ (t395 ^ t386);
		int t411 = ~t139 & t388;
		int t412 = t388 & t145;
		int t413 = (t411 ^ t412) & t178 ^ t396;
		// protectedToken is the local cached at the start of the method, and it gates both laneJ0
		// and laneJ1.
		ring.laneJ0 = protectedToken & ~(t413 ^ t397);
		ring.laneVUpper = t409 & ((laneZ | t405 ^ t406) ^ t402);
		ring.laneDUpper = t410;
		int t414 = t392 ^ t410;
		ring.laneJ1 = protectedToken & ~(t413 ^ (t178 & ~(t411 ^ t393) ^ t414) & t190);
		// superToken is overwritten here as the last word of this pass; every earlier use of
		// superToken in this method read the cached old value.
		ring.superToken = t414 ^ t398 ^ laneZ;
		ring.laneS1 = t412;
		int t415 = t139 | t388;
		ring.laneF0Upper = t415;
		ring.laneA0 = laneZ & ~((t410 ^ t415) & t240 ^ t396);
		ring.laneE0Upper = t415 & t389;
	}

	/** Variant 0 runs {@link #permute}; any other variant runs the second round below. */
	@Override
	public final void process(byte data[], byte keys[]) {
		// Case 0 returns right after permute, so the default block runs only for a nonzero variant
		// and never after permute in the same call.
		switch (this.variant) {
			case 0:
				permute(data, keys);
				return;
			default:
				{
					// Follows the same load, combine and store pattern as permute, over a partly
					// different set of fields. It reads several lanes that permute leaves behind,
					// such as laneU1, laneE1, laneG1, laneQ0, laneP1 and laneJ1, so its result
					// depends on what permute last wrote to this state.
					CipherState ring = this.state;
					int laneK = ring.laneK;
					// strictfpToken is XOR-accumulated. t0 then serves as a mask throughout the
					// t273 to t336 group and in the laneT0 and laneO stores.
					int t0 = ring.laneU1 ^ laneK ^ ring.strictfpToken;
					ring.strictfpToken = t0;
					int t1 = ring.laneI;
					int t2 = t0 & t1;
					int t3 = ~t1;
					int laneG0 = ring.laneG0;
					int laneZ0 = ring.laneZ0;
					int t4 = laneG0 & laneZ0;
					int t5 = ring.laneS0Upper;
					int t6 = (t4 & t5 ^ ring.laneM0) & ~ring.catchToken ^ ring.laneA0Upper;
					int laneZ = ring.laneZ;
					// packageToken is accumulated. t7, paired with caseToken and transientToken,
					// then builds the lookup-style terms t8 to t17 that later combine with the new
					// laneM.
					int t7 = laneK ^ (t6 | laneZ) ^ ring.packageToken;
					ring.packageToken = t7;
					int caseToken = ring.caseToken;
					int t8 = t7 & caseToken;
					int t9 = t7 ^ caseToken;
					int transientToken = ring.transientToken;
					int t10 = transientToken | t9;
					int t11 = caseToken | t7;
					int t12 = t7 & ~caseToken;
					int t13 = caseToken | t12;
					int t14 = caseToken & ~t7;
					int t15 = transientToken | t14;
					int t16 = caseToken & ~t14;
					int t17 = transientToken | t16;
					int t18 = ring.laneE1 ^ t4 ^ ring.laneG1 ^ ring.laneQ0;
					int t19 = ring.laneZUpper;
					int t20 = ring.constToken ^ t4 & ~t19;
					// Chained assignment: finalToken is accumulated, and t21 gates the terms that
					// lead to publicToken, laneL0Upper, laneP and laneZ.
					int t21 = ring.finalToken = ring.laneP1 ^ ~t20 & t5 ^ ring.laneH0 ^ ring.laneAUpper ^ ring.finalToken;
					int t22 = t18 ^ (t20 ^ ring.laneJ1 | laneZ) ^ ring.laneC;
					ring.laneC = t22;
					int t23 = ring.laneT0Upper;
					int t24 = t23 & t22;
					int t25 = ~t22;
					int t26 = t23 & t25;
					int t27 = ring.laneJUpper ^ ring.laneL1 ^ ring.privateToken;
					int gotoToken = ring.gotoToken;
					int laneG = ring.laneG;
					int t28 = (gotoToken | laneG) ^ laneG;
					int t29 = ring.laneYUpper ^ t28 ^ ring.laneK1;
					int instanceofToken = ring.instanceofToken;
					int t30 = t27 ^ t29 & ~instanceofToken ^ ring.defaultToken;
					int laneY0 = ring.laneY0;
					int volatileToken = ring.volatileToken;
					int t31 = volatileToken ^ t30 & laneY0;
					int laneX = ring.laneX;
					int t32 = t30 & laneX;
					int thisToken = ring.thisToken;
					int t33 = ~thisToken;
					int laneN0 = ring.laneN0;
					int whileToken = ring.whileToken;
					int t34 = whileToken | laneN0 ^ (laneX ^ t32) & t33;
					int t35 = t30 & laneN0;
					int laneW1 = ring.laneW1;
					int laneT0 = ring.laneT0;
					int t36 = laneT0 ^ t30 & laneT0 ^ thisToken;
					int t37 = t30 & ~laneN0;
					int t38 = ring.laneIUpper;
					int t39 = t38 ^ t37 ^ thisToken ^ ring.laneX0Upper;
					int t40 = ~volatileToken & t30 ^ laneN0;
					int t41 = ~laneX & t30 ^ laneW1;
					int t42 = laneY0 ^ (ring.abstractToken ^ t30 & ~t38) & thisToken ^ ring.laneV0Upper;
					int laneB = ring.laneB;
					int t43 = ring.laneRUpper ^ (laneW1 ^ t35 ^ (t38 ^ t32) & t33);
					int t44 = ~laneB;
					int t45 = t43 & t44 ^ t39 ^ ring.laneG0Upper;
					ring.laneG0Upper = t45;
					int laneS = ring.laneS;
					int t46 = ~t45;
					int t47 = laneS & t46;
					int t48 = t42 | laneB;
					int laneS0 = ring.laneS0;
					int t49 = laneS0 & t46;
					int t50 = laneS & t49;
					int publicToken = ring.publicToken;
					int t51 = publicToken & t46;
					int t52 = ~laneS0;
					int t53 = ring.laneE0Upper;
					int t54 = t45 & t52;
					// laneE0Upper is XORed with t54 in place, and t55 keeps the new value for t186
					// and t188.
					int t55 = ring.laneE0Upper = t54 ^ t53;
					int t56 = laneS0 ^ laneS & t54;
					int staticToken = ring.staticToken;
					int t57 = t45 & staticToken;
					int t58 = t45 ^ laneS0;
					int t59 = t58 ^ laneS;
					int t60 = laneS & t58;
					int t61 = laneS & ~t58;
					int t62 = laneS & t45;
					int t63 = laneS0 | t45;
					int t64 = ring.laneKUpper = t58 ^ laneS & ~(t63 & t52);
					int t65 = t45 & publicToken;
					int t66 = t45 & laneS0;
					int t67 = ~t66;
					int t68 = laneS & t67;
					int t69 = laneS0 & t67;
					int t70 = laneS & t66;
					// finallyToken is overwritten. t45 ^ (laneS & t45 & laneS0) reduces to t45 &
					// ~(laneS & laneS0).
					int t71 = ring.finallyToken = t45 ^ t70;
					int t72 = laneW1 ^ t30;
					int t73 = t72 | thisToken;
					int t74 = ((laneN0 ^ t30 & ~laneT0 ^ t73 | whileToken) ^ (t40 ^ (laneT0 ^ t37) & t33)) & t44
							^ (t31 ^ t73 ^ (t72 & t33 ^ t41 | whileToken)) ^ ring.laneQ;
					// laneQ is accumulated, and t74 then serves as a selector in t290 to t334
					// through t74 itself and its complement t312.
					ring.laneQ = t74;
					int t75 = t36 ^ t34;
					int t76 = t74 | t0;
					int t77 = t74 & t3;
					int t78 = t41 ^ t37 & t33 ^ ring.laneZ0Upper ^ t48 ^ ring.laneM;
					// laneM is accumulated. t78 and its complement t82 fill out the caseToken and
					// transientToken table t79 to t105, whose pieces are recombined into t265 to
					// t272 before the laneE-dependent updates.
					ring.laneM = t78;
					int t79 = t13 ^ (t78 | t7);
					int t80 = transientToken & ~t79;
					int t81 = ~transientToken;
					int t82 = ~t78;
					int t83 = t12 & t82;
					int t84 = t8 ^ t83;
					int t85 = t78 | t11;
					int t86 = transientToken & (t16 ^ t85);
					int t87 = caseToken & t82;
					int t88 = caseToken ^ t87 ^ t10;
					int t89 = t9 ^ t87;
					int t90 = t89 ^ t17;
					int t91 = t11 ^ (t78 | t9);
					int t92 = t78 | t16;
					int t93 = t9 ^ t92;
					int t94 = t78 | t12;
					int t95 = t9 ^ t94;
					int t96 = (t7 ^ t83) & transientToken;
					int t97 = t8 ^ t13 & t82;
					int t98 = t7 ^ t92;
					int t99 = t7 ^ t94;
					int t100 = transientToken & t99;
					int t101 = transientToken | t99;
					int t102 = t12 ^ t85;
					int t103 = t83 ^ t15;
					int t104 = t14 ^ (t13 ^ t9 & t82) & t81;
					int t105 = t14 & t82;
					int t106 = t75 ^ (laneB | t35 & t33 ^ ring.laneC1) ^ ring.interfaceToken;
					ring.interfaceToken = t106;
					int importToken = ring.importToken;
					int t107 = t106 & t25;
					int t108 = t23 & t107;
					int t109 = t107 ^ t24;
					int t110 = importToken & t106;
					int laneH1 = ring.laneH1;
					int t111 = laneH1 & t109;
					int t112 = laneH1 & ~t109;
					int t113 = ~t106;
					int t114 = importToken & t113;
					int breakToken = ring.breakToken;
					int t115 = t114 & breakToken;
					int t116 = t106 | t22;
					int t117 = t116 ^ t26;
					int t118 = laneH1 & t117;
					int t119 = laneH1 & ~t117;
					int t120 = ~laneH1;
					int t121 = ~t116;
					int t122 = laneH1 & t121;
					int t123 = t23 & t116;
					int t124 = t116 ^ t23;
					int t125 = t22 ^ t23 & t121;
					int t126 = t116 & t25;
					int t127 = t126 ^ t23;
					int t128 = laneH1 & ~t127;
					int t129 = laneH1 & t127;
					int superToken = ring.superToken;
					int t130 = t126 ^ t108;
					int t131 = t130 ^ superToken;
					int t132 = breakToken & ~(t106 ^ t114);
					int t133 = t23 & (t22 & t106);
					int t134 = t106 ^ t22;
					int t135 = t23 & ~t134;
					int t136 = t134 ^ t26 ^ laneH1;
					int t137 = t134 ^ t24;
					int t138 = laneH1 & (t116 ^ t135);
					int t139 = t22 & t113;
					int t140 = breakToken & t113;
					int laneW = ring.laneW;
					int t141 = ring.laneO & ~(laneW & ~t28) ^ (ring.laneTUpper ^ t28 & laneW) ^ ring.laneI0 ^ ring.tryToken;
					ring.tryToken = t141;
					int laneF1 = ring.laneF1;
					int t142 = ~t141;
					int t143 = laneH1 & ~(t23 & t113);
					int t144 = laneF1 & t142 ^ ring.implementsToken;
					int laneM1 = ring.laneM1;
					int laneA1 = ring.laneA1;
					int returnToken = ring.returnToken;
					int t145 = (returnToken ^ laneA1 & t142) & laneM1;
					int laneL = ring.laneL;
					int t146 = laneL & t141;
					int t147 = ~laneG0;
					int t148 = laneL & (t5 & t141);
					int t149 = ~t144 & laneM1;
					// laneW is overwritten, but its previous value was already read into the
					// tryToken expression above.
					int t150 = ring.laneW = t148 & t147;
					// The old laneU0Upper is read here; it is only replaced further down inside
					// the instanceofToken statement, so this order must hold.
					int t151 = (ring.laneU0Upper | t141) ^ ring.laneH0Upper;
					int t152 = ring.nativeToken | t141;
					int t153 = ring.laneR0Upper ^ t152;
					int t154 = ring.laneSUpper & t142;
					int t155 = ~(ring.laneEUpper ^ t154) & laneM1;
					int t156 = t5 & t142;
					int t157 = laneL & t156;
					int t158 = laneL & (t141 | t156);
					int t159 = t141 & ~t5;
					int laneD = ring.laneD;
					int t160 = laneD & (t141 ^ laneG0 & (t159 ^ t157));
					int t161 = ~t159;
					int t162 = laneL & t161;
					int t163 = t141 & t161;
					int t164 = laneL & ~t163;
					int t165 = t159 ^ t162;
					int t166 = laneD & (t165 ^ laneG0 & ~t165);
					int t167 = ring.laneBUpper;
					int t168 = t69 ^ t47;
					int t169 = t66 ^ t68;
					int t170 = t58 ^ t62;
					int t171 = t58 ^ t60;
					int t172 = t58 ^ t50;
					int laneT = ring.laneT;
					int t173 = ~(t165 ^ t159 & t147 ^ ~(t159 ^ t167) & laneD) & laneT;
					int t174 = t5 | t141;
					int t175 = t5 ^ laneL & ~t174;
					// gotoToken is overwritten. The cached local gotoToken used in t28 keeps the
					// value from the start of the call.
					ring.gotoToken = t175;
					int t176 = laneD & ~(t5 ^ t175 & t147);
					int t177 = t163 ^ t146;
					int t178 = ring.laneV & t142;
					int t179 = ring.laneD1 ^ t178;
					int t180 = t5 ^ t141;
					int t181 = ring.laneD1Upper = t177 ^ laneG0 ^ laneD & ~(t141 ^ laneG0 & (laneL & ~t180));
					int t182 = ~((t175 ^ t180 & t147) & laneD ^ t150) & laneT;
					int t183 = (ring.laneC1Upper = (ring.laneA1Upper = t180 ^ t164) ^ (t177 | laneG0)) ^ t160;
					// Nested stores: laneTUpper, already read into tryToken above, is overwritten
					// first, then laneU0Upper. t184 is their combination XOR the old
					// instanceofToken, and it becomes the new instanceofToken.
					int t184 = (ring.laneU0Upper = ((ring.laneTUpper = t180 ^ t162) ^ laneD & ~(t5 ^ t146 ^ (t174 | laneG0))) & laneT ^ t181)
							^ instanceofToken;
					ring.instanceofToken = t184;
					int t185 = ring.laneQ0Upper;
					int t186 = (t55 ^ (t184 | t56)) & t185;
					int t187 = ring.laneF0 = t172 ^ (t184 | t70);
					int t188 = t185 & ~(t55 ^ (t184 | t63));
					int t189 = ~t184;
					int t190 = ~(t71 ^ (t184 | t59)) & t185;
					int t191 = ring.laneL0Upper & t189 ^ publicToken | t45;
					int t192 = t184 | publicToken;
					int t193 = t45 & (staticToken ^ t192);
					int t194 = t185 & (t169 ^ (t184 | t168));
					int t195 = t64 ^ t170 & t189;
					int t196 = ring.laneX0 & t189;
					int t197 = publicToken ^ t196;
					int t198 = t59 ^ (t184 | t171);
					int t199 = t69 | t184;
					int t200 = staticToken ^ (ring.laneD0Upper | t184);
					// This is not plain XOR accumulation: the old laneD0Upper enters through |
					// t184 before being XORed with staticToken.
					ring.laneD0Upper = t200;
					int t201 = t21 & ~(t200 ^ t65);
					int t202 = ring.laneY0Upper;
					int laneN1 = ring.laneN1;
					int t203 = (t156 ^ t148) & t147;
					int t204 = t63 ^ t50;
					int t205 = t63 ^ t61;
					int t206 = t49 ^ t62;
					int t207 = t45 ^ t60;
					int t208 = laneN1 ^ (t184 | t202);
					int t209 = t208 ^ t57;
					int t210 = t185 & ~(t204 ^ t184);
					int t211 = caseToken ^ t192;
					// laneH0 is overwritten; its previous value was already folded into finalToken
					// at the start of this method.
					ring.laneH0 = t211;
					int t212 = ring.laneI0Upper;
					int t213 = t211 ^ t191 ^ t21 & ~(t208 ^ t51);
					int t214 = t185 & ~(t62 & t184);
					int t215 = t197 ^ (t202 ^ t196 | t45) ^ t201;
					int t216 = publicToken ^ t192;
					// Nested assignment: publicToken is replaced, while every earlier term in this
					// method used the publicToken local cached before this write.
					int t217 = (ring.publicToken = (t45 | t216) ^ t200) ^ t21 & (caseToken ^ t211 & t46);
					// laneL0Upper, read into t191 above, is overwritten first; the same value is
					// then XORed into laneP, and t218 keeps the new laneP for laneD0 and
					// laneQUpper.
					int t218 = ring.laneP = (ring.laneL0Upper = t217 ^ t213 & t212) ^ ring.laneP;
					int t219 = ring.laneZ = t217 ^ (t213 | t212) ^ laneZ;
					int t220 = ring.laneLUpper;
					int t221 = t209 ^ t21 & ~(t216 ^ t193);
					ring.laneLUpper = t221 ^ (t212 | t215) ^ t220;
					int t222 = t215 & t212 ^ t221 ^ laneL;
					// constToken is overwritten here; its previous value was only consumed in t20.
					ring.constToken = t222;
					int t223 = t170 ^ t184 & t67 ^ t186;
					int t224 = ~(t205 ^ t206 & t189) & t185;
					int t225 = t198 ^ ~(t207 & t189) & t185;
					int t226 = t180 ^ t158 ^ t203 ^ t176 ^ t182 ^ ring.laneP0;
					ring.laneP0 = t226;
					int t227 = ring.laneHUpper ^ t226;
					int newToken = ring.newToken;
					int t228 = ~newToken;
					int t229 = laneS ^ (t184 | t170) ^ t194;
					int classToken = ring.classToken;
					int t230 = ~t226;
					int t231 = classToken & t230;
					int t232 = t7 & (t226 ^ t231);
					int t233 = transientToken ^ t226;
					int t234 = classToken & t226;
					int t235 = t7 & t230;
					int t236 = transientToken | t226;
					int t237 = t7 & (t236 ^ t227 & t228);
					int t238 = t236 ^ classToken;
					int t239 = classToken & t236;
					int t240 = newToken | t226 ^ t239;
					int t241 = classToken & ~t236;
					int t242 = t236 & t230;
					int t243 = t242 ^ t231;
					int t244 = t7 & (t243 ^ ring.laneF);
					int t245 = t226 & transientToken;
					int t246 = t245 ^ ring.laneQ1;
					int t247 = t245 ^ t239;
					// laneX0 is overwritten after its previous value fed t196.
					ring.laneX0 = t247;
					int t248 = t245 ^ ring.laneGUpper;
					int t249 = t248 & t228;
					int t250 = t23 & ~(newToken & ~(t236 ^ classToken & ~t233) ^ t7 & (t247 ^ t249))
							^ ((ring.laneXUpper = (ring.laneE1 = t245 ^ t234) ^ (newToken | t243)) ^ t235) ^ laneB;
					ring.laneB = t250;
					int t251 = t245 ^ classToken;
					int t252 = t238 ^ t240 ^ t7 & ~(t251 ^ t249)
							^ t23 & ~(t245 ^ t249 ^ t7 & (t245 ^ classToken & t245 ^ t251 & t228)) ^ t5;
					ring.laneS0Upper = t252;
					ring.laneH = t23 & ~(t242 ^ t246 & t228 ^ t7 & ~(newToken | t248)) ^ (t237 ^ (t251 ^ t236 & t228)) ^ ring.laneH;
					int t253 = t226 & t81 & classToken;
					// protectedToken is accumulated; its complement t403 gates laneL1, laneSUpper
					// and laneZ1 further down.
					int t254 = ring.protectedToken = t233 ^ t253 ^ (newToken | t247) ^ t232
							^ t23 & (transientToken ^ t253 ^ t241 & t228 ^ t244) ^ ring.protectedToken;
					int t255 = t180 ^ laneL ^ laneG0 ^ t166 ^ t173 ^ ring.throwToken;
					ring.throwToken = t255;
					int laneR0 = ring.laneR0;
					int t256 = ~t255;
					int t257 = laneS ^ laneR0 & t256;
					int t258 = ring.lanePUpper;
					int t259 = t153 ^ laneM1 & ~((t141 | t258) ^ ring.laneO0Upper);
					int t260 = ring.laneN0Upper;
					int t261 = ~t260;
					int t262 = t141 & ~t258;
					int t263 = t179 ^ laneM1 & ~(ring.laneS1 & t142);
					int laneO1 = ring.laneO1;
					int t264 = laneM1 & ~(laneA1 ^ t141 & ~laneO1);
					int laneX1 = ring.laneX1;
					int t265 = t105 ^ t79 & t81;
					int t266 = t83 ^ t97 & t81;
					int t267 = t102 ^ t100;
					int t268 = t102 ^ t91 & t81;
					int t269 = t93 ^ t101;
					int t270 = t78 ^ t98 & t81;
					int t271 = t98 ^ t80;
					int t272 = t78 ^ t84 & t81;
					int t273 = t0 & t3;
					int t274 = laneX1 & t142 ^ t149 | t260;
					int t275 = t141 | ring.laneU0;
					int laneB0 = ring.laneB0;
					int t276 = ring.laneW0Upper ^ (t275 ^ laneB0) ^ t259 & t261 ^ ring.laneE;
					ring.laneE = t276;
					int t277 = ~t276;
					int t278 = (t265 ^ t90 & t277 | t212) ^ (t89 ^ t86 ^ (t276 | t104)) ^ thisToken;
					// thisToken is accumulated. Combined with t250, the new laneB, it yields OR,
					// AND and XOR splits, and laneK = (t278 | t250) & ~t250 reduces to t278 &
					// ~t250, the same value stored in laneJUpper.
					ring.thisToken = t278;
					int t279 = ring.laneK0Upper = t278 | t250;
					int t280 = ~t250;
					ring.laneK = t279 & t280;
					ring.laneJUpper = t278 & t280;
					// ~(t278 & t250) & t250 reduces to t250 & ~t278, so laneV0Upper ends equal to
					// laneBUpper.
					ring.laneV0Upper = ~(ring.laneZ0Upper = t278 & t250) & t250;
					ring.laneBUpper = ~t278 & t250;
					int t281 = ring.laneW0Upper = t278 ^ t250;
					int t282 = ring.switchToken ^ (t271 ^ t268 & t277 ^ (t95 ^ (t276 | t95) | t212));
					ring.switchToken = t282;
					int t283 = t267 ^ (t276 | t96) ^ ~t212 & (t266 ^ (t276 | t103)) ^ laneT;
					ring.laneT1 = t283;
					int t284 = t252 & ~(t222 ^ t283);
					int t285 = t283 & t222;
					int t286 = ring.laneJ ^ (t269 ^ t272 & t277 ^ (t270 ^ t88 & t277 | t212));
					ring.laneJ = t286;
					ring.laneFUpper = (ring.laneA0Upper = t286 & t280) ^ t250;
					ring.laneO0 = t250 & t286;
					int t287 = (t141 | ring.laneR1) ^ laneO1 ^ t145 ^ t274 ^ ring.laneA;
					ring.laneA = t287;
					int t288 = ~t287;
					int t289 = t0 & t288;
					int t290 = t74 | t289;
					int t291 = t0 & t287;
					int t292 = t74 & (t287 ^ t273);
					int t293 = t287 ^ t185 ^ t255;
					int t294 = laneS ^ t287;
					int t295 = t185 & ~t294;
					int t296 = t294 ^ t185;
					int t297 = t185 & t288;
					int t298 = t255 & t287;
					int t299 = t1 | t287;
					int t300 = t0 & ~t299;
					int t301 = laneS & t288;
					int t302 = t185 & t301;
					int t303 = t255 | t302;
					int t304 = t185 & ~t301;
					int t305 = t0 | t255 & (t301 ^ t302);
					int t306 = t287 | t301;
					int t307 = t255 & (t306 ^ t185);
					int t308 = t1 ^ t287;
					int t309 = t287 ^ t0 & t308;
					int t310 = t74 & ~t309;
					int t311 = t74 | t309;
					int t312 = ~t74;
					int t313 = t0 & ~t308 & t312;
					// laneT0 is overwritten; its previous value was read into t36 and t74 at the
					// start.
					ring.laneT0 = t287 ^ t0 & (t1 & t287) ^ t313;
					int t314 = t139 ^ t108;
					int t315 = t124 & t120;
					int t316 = t299 ^ t291;
					int t317 = t306 ^ t295;
					int t318 = t287 ^ t297;
					int t319 = t1 & t288;
					int t320 = t287 | t319;
					int t321 = t0 & t320;
					int t322 = t320 ^ t273;
					int t323 = t0 & ~t319;
					int t324 = t319 ^ t2;
					// laneO is overwritten after its previous value fed the tryToken expression.
					ring.laneO = t308 ^ t323 ^ t324 & t312;
					int t325 = t324 ^ t74;
					int t326 = (t319 ^ t300) & t312;
					int t327 = t74 | t299 ^ t323;
					int t328 = t287 & t3;
					int t329 = t287 & ~t328;
					int t330 = t329 ^ t2;
					int t331 = t330 ^ t76;
					int t332 = t329 ^ t311;
					int t333 = t329 ^ t291;
					int t334 = t330 ^ t290;
					ring.laneN1 = t333 ^ t310;
					ring.implementsToken = t74 | t333;
					int t335 = t328 ^ t323;
					int t336 = t328 ^ t321 ^ t313;
					ring.laneP0Upper = t335 ^ t292;
					ring.nativeToken = t322 ^ t74 & ~(t289 ^ t287);
					int t337 = laneS & t287;
					int t338 = t300 ^ t0 & t328 & t312;
					int t339 = (ring.laneJ0 ^ t337) & t256;
					int t340 = ~t0;
					int t341 = t287 | laneS;
					int t342 = t341 ^ t297 | t255;
					int throwsToken = ring.throwsToken;
					int t343 = t287 & ~laneS;
					int t344 = t185 & ~t343;
					int t345 = t341 ^ t344;
					int t346 = t345 ^ (t337 ^ t304) & t340 | throwsToken;
					int t347 = t345 ^ t307 ^ t305;
					int t348 = t296 ^ t344 & t256 ^ (t318 ^ t255 & ~t344) & t340 ^ (t185 & t337 ^ (t341 | t0)) & ~throwsToken
							^ ring.continueToken;
					ring.continueToken = t348;
					int t349 = t343 & t185;
					int t350 = laneS ^ t349;
					int t351 = ((t0 | t349) ^ t257 | throwsToken) ^ (t293 ^ (t0 | laneS ^ t255 & ~t350)) ^ laneG0;
					ring.laneW0 = t351;
					int laneR = ring.laneR;
					int t352 = t151 ^ t155;
					int t353 = t133 ^ t143;
					int t354 = t139 ^ t135 ^ t138;
					int t355 = t130 ^ t117 & t120;
					int t356 = t125 ^ t111;
					int t357 = t123 ^ t122;
					int t358 = t109 ^ t119;
					// laneR is accumulated with the local cached just above. t359 is then
					// complemented and masked with the new laneJ to set laneU0.
					int t359 = ring.laneR = t347 ^ (throwsToken | (t350 ^ t298) & t340 ^ (t318 ^ t342)) ^ laneR;
					int t360 = t314 ^ t315;
					int t361 = t187 ^ t214;
					int t362 = t314 ^ t118;
					int t363 = t134 ^ t135 ^ t128;
					ring.laneU0 = t219 | ~t359 & t286;
					int t364 = laneS ^ t297 ^ t303 ^ (t317 ^ t339) & t340 ^ t346 ^ ring.laneN;
					ring.laneN = t364;
					int t365 = t254 | t364;
					int t366 = t263 ^ (t260 | t141 & ~laneB0 ^ t264) ^ ring.extendsToken;
					ring.extendsToken = t366;
					// laneZUpper is accumulated with t19, the value read near the start. Here
					// t366, the new extendsToken, acts as a selector between pairs of terms.
					int t367 = ring.laneZUpper = (newToken | t353 ^ t366 & ~(t137 ^ t111)) ^ (t136 ^ t366 & (t109 ^ t112)) ^ t19;
					int t368 = t314 ^ t129 ^ ~t130 & t366 ^ (t363 ^ ~t363 & t366) & t228 ^ whileToken;
					ring.whileToken = t368;
					ring.laneV0 = t368 & t280;
					ring.laneN0 = t281 ^ t368;
					int t369 = t366 & t132;
					ring.returnToken = (newToken | t354 & t366 ^ t355) ^ (t358 ^ ~t362 & t366) ^ returnToken;
					int t370 = t360 ^ ~t357 & t366 ^ (t356 ^ t366 & t131) & t228 ^ ring.synchronizedToken;
					ring.synchronizedToken = t370;
					ring.superToken = t348 ^ t370;
					int t371 = t282 | t370;
					// laneJ1, laneA0 and laneJ0Upper all receive t371, the OR of the new
					// switchToken and synchronizedToken.
					ring.laneJ1 = t371;
					ring.laneI1 = ~t282 & t370;
					ring.laneD0 = t218 & (ring.laneQ0 = t348 & t370);
					ring.laneA0 = t371;
					// ~(~t348 & t370) & t370 reduces to t348 & t370, so laneB1 ends equal to
					// laneQ0.
					ring.laneB1 = ~(ring.laneOUpper = ~t348 & t370) & t370;
					ring.laneQUpper = t218 & t370;
					ring.laneJ0Upper = t371;
					ring.privateToken = t348 | t370;
					// t370 | (~t370 & t348) reduces to t370 | t348, so forToken ends equal to
					// privateToken.
					ring.forToken = t370 | (ring.laneAUpper = ~t370 & t348);
					int t372 = (t260 | t262 ^ t141 & ~ring.laneVUpper & laneM1) ^ t352 ^ laneG;
					ring.laneG = t372;
					int t373 = t168 ^ t199 ^ t188;
					int t374 = t361 ^ ~t224 & t372 ^ t141;
					ring.laneB0Upper = t374;
					int t375 = t374 | t222;
					int t376 = t283 & ~t375;
					int t377 = ~t252;
					int t378 = (t375 ^ t283) & t252;
					int t379 = t283 ^ t252 & ~(t283 & t375);
					int t380 = ~t222;
					int t381 = t375 & t380;
					int t382 = t283 & ~t381;
					int t383 = (t374 ^ t382) & t252;
					int t384 = t252 & ~(t381 ^ t376);
					int t385 = t283 & t374;
					int t386 = ~t374;
					int t387 = t222 & t386;
					int t388 = t283 & t386;
					int t389 = t374 & t252;
					int t390 = t374 & t222;
					int t391 = t222 & ~t390;
					// t351, the new laneW0, works as a per-lane selector in this group. Each store
					// XORs a term built from t222, t252, t283 and t374 with another term gated by
					// t351.
					ring.laneMUpper = t283 ^ (t252 | t391 ^ t376) ^ t351 & ~(t375 ^ t385 ^ t252 & ~t391);
					int t392 = t390 ^ t283;
					ring.lanePUpper = ~(t388 ^ t378) & t351 ^ t379;
					int t393 = t385 & t252;
					ring.laneR1 = t393 ^ t351 & (t222 ^ t392 & t252);
					int t394 = t374 & t380;
					ring.laneL = t390 ^ t382 ^ t284 ^ t351 & (t394 ^ t252 & ~(t222 ^ t388));
					int t395 = t390 ^ t283 & t394;
					ring.laneV1 = t375 & t377 ^ t392 ^ ~(t252 | t395) & t351;
					int t396 = t222 ^ t374;
					ring.laneV = t396 ^ t285 ^ t252 & ~(t283 & t390) ^ ~t393 & t351;
					ring.laneB0 = t351 ^ (t390 ^ t283 & t396 ^ t383);
					ring.laneA1 = t387 ^ t283 & ~t396 ^ t384 ^ ~(t395 ^ t389) & t351;
					int t397 = t223 ^ t373 & t372 ^ ring.elseToken;
					ring.elseToken = t397;
					int t398 = t141 ^ t158;
					int t399 = t146 & t147;
					int t400 = t316 ^ t326;
					int t401 = t204 ^ t210;
					int t402 = t195 ^ t190;
					int t403 = ~t254;
					// These stores split t254, t397 and t364 into combinations that overwrite a
					// block of fields.
					ring.laneY0 = t254 | t397;
					int t404 = t397 ^ t364;
					int t405 = t254 | t404;
					ring.laneE0 = t404 ^ t405;
					ring.laneR0 = t404 ^ t254;
					int t406 = t397 & t403;
					ring.laneK0 = t404 ^ t406;
					int t407 = ~t397 & t364;
					// t407 ^ t407 & t403 reduces to t407 & t254.
					ring.laneL1 = t407 ^ t407 & t403;
					int t408 = ~t364;
					int t409 = t397 & t408;
					ring.laneSUpper = t409 & t403;
					int t410 = t397 & t364;
					ring.laneS1 = t410;
					int t411 = t364 & ~t410;
					int t412 = t254 | t411;
					ring.laneD1 = t410 ^ t412;
					ring.laneO1 = t411 ^ t412;
					ring.laneU = t397 ^ t412;
					ring.laneL0 = t410 ^ t254;
					ring.laneZ1 = t410 & t403;
					int t413 = t397 | t364;
					int t414 = t413 & t403;
					ring.abstractToken = t411 ^ t414;
					// (t254 | t413) ^ t413 reduces to t254 & ~t413.
					ring.laneO0Upper = (t254 | t413) ^ t413;
					ring.laneIUpper = t410 ^ t414;
					ring.laneB1Upper = t365 ^ t413;
					int t415 = t254 | t413 & t408;
					ring.laneH0Upper = t364 ^ t415;
					ring.laneQ1 = t409 ^ t415;
					ring.laneJ0 = t413 ^ t405;
					ring.laneNUpper = t413 ^ t406;
					ring.laneU1 = t407 ^ t406;
					ring.defaultToken = t225 ^ t372 & t401 ^ t30;
					int t416 = ~t229 & t372 ^ t402 ^ laneZ0;
					ring.laneZ0 = t416;
					// ~(t416 & ~t252) & t416 reduces to t416 & t252, so laneYUpper ends equal to
					// laneP1.
					ring.laneYUpper = ~(ring.laneRUpper = t416 & t377) & t416;
					ring.laneP1 = t416 & t252;
					// (t252 & ~t416) | t416 reduces to t252 | t416, so laneVUpper ends equal to
					// laneGUpper.
					ring.laneVUpper = (ring.laneG1 = t252 & ~t416) | t416;
					ring.laneGUpper = t252 | t416;
					ring.laneX0Upper = t416 & t367;
					int t417 = t183 ^ laneT & (laneD & ~(t157 ^ t141 & t147) ^ (t398 ^ t399)) ^ ring.ifToken;
					// ifToken is accumulated, and t417 and its complement t418 then drive the
					// importToken and breakToken stores to the end of the method.
					ring.ifToken = t417;
					ring.laneHUpper = t325 ^ (t417 | t400);
					ring.laneCUpper = t334 ^ (t417 | t338);
					int t418 = ~t417;
					int laneY = ring.laneY;
					ring.laneF0Upper = (t331 ^ t336 & t418) & laneY ^ (t335 ^ t326 ^ (t322 ^ t327 | t417)) ^ ring.laneF0Upper;
					int t419 = t417 & t113;
					int t420 = importToken & (t106 | t419) ^ t417;
					ring.laneF = t420;
					ring.laneM0 = t366 & (t420 ^ t115);
					int t421 = ring.laneX1 = importToken & t419;
					int t422 = breakToken & ~t419;
					ring.laneF1 = t419 ^ t421;
					ring.laneC0Upper = ~(t77 ^ t332 & t418) & laneY;
					int t423 = t417 | t106;
					int t424 = importToken & ~t423;
					ring.laneM0Upper = t424;
					ring.laneC0 = laneY & ~(t424 ^ t140 ^ t369);
					ring.laneC1 = breakToken & ~(t423 ^ t110);
					ring.laneW1 = breakToken & ~(t423 ^ importToken);
					int t425 = t106 & t418;
					// t106 & ~(t106 & ~t417) reduces to t106 & t417 for laneDUpper, which
					// laneWUpper then XORs with t110.
					ring.laneWUpper = (ring.laneDUpper = t106 & ~t425) ^ t110;
					ring.laneG0 = importToken & t425;
					int t426 = t425 ^ importToken;
					int t427 = ~breakToken & t426;
					ring.laneEUpper = t366 & ~t427;
					ring.laneK1 = t426 ^ t422;
					ring.laneY1 = t366 & (t424 ^ t427);
					// importToken & t417 ^ t417 reduces to t417 & ~importToken.
					ring.laneT = importToken & t417 ^ t417;
					// Nested assignment: laneI0 becomes t417 ^ t106, and laneR0Upper is that value
					// XOR importToken, masked by breakToken, then XORed with t420.
					ring.laneR0Upper = ((ring.laneI0 = t417 ^ t106) ^ importToken) & breakToken ^ t420;
					return;
				}
		}
	}
}
