/*
 * Advances a mutable KeywordTokens state held by StateBlockTransform and, in one mode, serializes
 * 64 of its int fields into a 256-byte output block. transform dispatches on the mode fixed at
 * construction. Mode 0 runs mixAndWrite, a short update followed by a little-endian dump. Any
 * other value runs a much longer update that rewrites many state fields and produces no bytes.
 * Both updates use only &, |, ^ and ~ on 32-bit ints, so each bit position of every field evolves
 * independently of the other positions. Because fields are read and overwritten in place, each
 * result depends on every earlier call on the same state object.
 */
package unnamed;

public final class StateBlockTransform implements BlockTransform {

    /**
     * The one state object that every call reads and overwrites in place. The reference is final,
     * so a transform stays bound to this object, but its contents change on every transform call.
     * Because the field is public, anyone else holding the same object sees those changes.
     */
    public final KeywordTokens state;
    /**
     * Fixed at construction, so an instance always takes the same branch. Only the exact value 0
     * selects the short path; negative values run the full update as well.
     */
    public final int mode; // 0 runs mixAndWrite, any other value runs the full state update

    /**
     * Stores both arguments without checks. A null state is accepted here and only fails, with a
     * NullPointerException, on the first field access inside transform.
     */
    public StateBlockTransform(KeywordTokens state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    // Updates part of the state, then writes 64 state words little-endian into output[0..255].
    private final void mixAndWrite(byte[] input, byte[] output) {
        // The locals below snapshot field values, so later expressions keep using the incoming
        // values even after the same field is overwritten. Each read must therefore stay ahead of
        // the write it is paired with; reordering statements changes the results.
        var s = this.state;

        int fY0 = s.fY0;
        int fd0 = s.fd0;
        // t1 keeps the bits of fY0 where fd0 is clear, and t2 keeps the bits where both are set,
        // because ~t1 & fY0 reduces to fY0 & fd0. For fY0 = 0b1100 and fd0 = 0b1010, t1 = 0b0100
        // and t2 = 0b1000; these land in s.fx and s.fw1.
        int t1 = ~fd0 & fY0;
        s.fx = t1;
        int t2 = ~t1 & fY0;
        s.fw1 = t2;
        int fG0 = s.fG0;
        int fs0 = s.fs0;
        // s.fi1 is XORed with t1 and written back. The new value t4 feeds both the finalToken term
        // and the fO1 update that follow.
        int t4 = s.fi1 ^ t1;
        s.fi1 = t4;
        // Java binds & tighter than ^, and ^ tighter than |, so the inner value is ((fG0 | t2) &
        // ~fs0) ^ t4. That value is stored as s.finalToken and then XORed into the old s.fD1, and
        // t5 carries the new fD1 into the fq1 update.
        int t5 = s.fD1 = (s.finalToken = (fG0 | t2) & ~fs0 ^ t4) ^ s.fD1;
        int t6 = s.fO1 ^ t4;
        int fQ0 = s.fQ0;
        // s.ff0 is read here, before the next statement replaces it. fQ0 is never written by this
        // method, so the same snapshot is also what the dump later sends to bytes 28..31.
        int t8 = s.fO1 = t6 & fQ0 ^ s.ff0;
        // Reads the incoming s.fQ. The chained assignment at the end of the update replaces fQ, so
        // moving this statement below it would change t9 and the new ff0.
        int t9 = (t1 ^ fG0) & fs0 ^ s.fQ;
        s.ff0 = t9;
        int fA = s.fA;
        // By precedence, the parenthesised part is (t9 ^ (fQ0 & t9)) | fA, which equals (t9 &
        // ~fQ0) | fA. The old defaultToken is XORed in and the result is stored back; t11 also
        // becomes output word 22, bytes 88..91.
        int t11 = s.defaultToken = t8 ^ (t9 ^ fQ0 & t9 | fA) ^ s.defaultToken;
        int t12 = fG0 | t1;
        // Reads s.fH and s.fb0 while they still hold their incoming values. Both are overwritten
        // by the chained assignments that close the update.
        int t13 = ~(fY0 ^ t12 ^ s.fH) & fQ0 ^ s.fb0;
        int t14 = ~fG0;
        int t15 = fs0 & ~(fd0 ^ t1 & t14);
        int t16 = ~(s.volatileToken ^ t12) & fs0;
        // abstractToken becomes (old abstractToken & ~fY0) ^ fF. The old implementsToken and old
        // fU0 are then folded into t17. implementsToken is rewritten just below and fU0 a few
        // statements later, so this read order decides which values enter.
        int t17 = (s.abstractToken = s.abstractToken & ~fY0 ^ s.fF) ^ s.implementsToken ^ s.fU0;
        int fI0 = s.fI0;
        int fj1 = s.fj1;
        // t19 is the new implementsToken, fj1 ^ (fI0 | t17). It is then XORed into s.fz, and t20
        // also becomes output word 62, bytes 248..251.
        int t19 = s.implementsToken = fj1 ^ (fI0 | t17);
        int t20 = s.fz ^ t19;
        s.fz = t20;
        // The new s.fp is (t17 & fI0) ^ fj1 ^ old fp. t21 is also written as output word 52, bytes
        // 208..211.
        int t21 = t17 & fI0 ^ fj1 ^ s.fp;
        s.fp = t21;
        // s.fY0 becomes fY0 ^ fd0 only after t1 and t2 were taken from the old fY0. With the
        // earlier 0b1100 and 0b1010 example, it becomes 0b0110.
        int t22 = fY0 ^ fd0;
        s.fY0 = t22;
        // s.fU0 is overwritten inside this expression with (fG0 | t22) ^ t22, which equals fG0 &
        // ~t22. That new value is XORed with t16 and masked by fQ0 to give t23.
        int t23 = (t16 ^ (s.fU0 = (fG0 | t22) ^ t22)) & fQ0;
        // The new fq1 is t5 ^ ((t2 ^ ((old fq1 ^ t22) & fs0 & fQ0)) | fA). That result is XORed
        // with the old elseToken to form the new elseToken, which is output word 4, bytes 16..19.
        int t24 = (s.fq1 = t5 ^ (t2 ^ (s.fq1 ^ t22) & fs0 & fQ0 | fA)) ^ s.elseToken;
        s.elseToken = t24;
        // fG0 now becomes fG0 ^ t22. t12 and t14 were computed from the old fG0 earlier, so they
        // are unaffected.
        int t25 = fG0 ^ t22;
        s.fG0 = t25;
        // whileToken is XORed with t25 first. s.fb0 then gets (~(t1 ^ (t22 & t14) ^ t15) & fQ0) ^
        // the new whileToken. s.fQ1 gets that new fb0 ^ old fQ1. t26 is the complement of new fQ1
        // ^ old fB0; it is stored in fB0 and sent to bytes 8..11.
        int t26 = ~((s.fQ1 = (s.fb0 = ~(t1 ^ t22 & t14 ^ t15) & fQ0 ^ (s.whileToken ^= t25)) ^ s.fQ1) ^ s.fB0);
        s.fB0 = t26;
        // Assigned inside out: s.fB = ((t22 ^ old fB) & fs0) ^ t25, then s.fQ = t23 ^ new fB, then
        // s.fH = new fQ ^ (t13 & ~fA). t27 = new fH ^ old fz0 is stored in fz0 and written to
        // bytes 64..67.
        int t27 = (s.fH = (s.fQ = t23 ^ (s.fB = (t22 ^ s.fB) & fs0 ^ t25)) ^ t13 & ~fA) ^ s.fz0;
        s.fz0 = t27;

        // From here, every write is a 32-bit word in little-endian order, four bytes per word,
        // with 64 words filling output[0] through output[255]. output must hold at least 256
        // bytes. A shorter array throws ArrayIndexOutOfBoundsException after the state has already
        // changed and some bytes have been written.
        int word = s.fZ;
        // For word = 0x11223344 the four bytes are 0x44, 0x33, 0x22, 0x11. The top byte uses a
        // signed shift, but the cast to byte keeps only the low eight bits, so 0x80000001 still
        // yields 0x80 in that position.
        output[0] = (byte) (word & 0xFF);
        output[1] = (byte) ((word >>> 8) & 0xFF);
        output[2] = (byte) ((word >>> 16) & 0xFF);
        output[3] = (byte) (word >> 24);
        // Every field read directly from s in this dump is one the update above leaves alone, so
        // those words carry the values left by earlier calls. The six freshly computed words come
        // from t26, t24, t27, t11, t21 and t20. The fQ0, fd0 and fs0 words come from snapshots of
        // fields this method never writes.
        word = s.fs1;
        output[4] = (byte) (word & 0xFF);
        output[5] = (byte) ((word >>> 8) & 0xFF);
        output[6] = (byte) ((word >>> 16) & 0xFF);
        output[7] = (byte) (word >> 24);
        // Fields updated above are written from the locals that hold their new values, here t26,
        // which is the new fB0, rather than by rereading the field; both give the same bits.
        output[8] = (byte) (t26 & 0xFF);
        output[9] = (byte) ((t26 >>> 8) & 0xFF);
        output[10] = (byte) ((t26 >>> 16) & 0xFF);
        output[11] = (byte) (t26 >> 24);
        word = s.fr0;
        output[12] = (byte) (word & 0xFF);
        output[13] = (byte) ((word >>> 8) & 0xFF);
        output[14] = (byte) ((word >>> 16) & 0xFF);
        output[15] = (byte) (word >> 24);
        output[16] = (byte) (t24 & 0xFF);
        output[17] = (byte) ((t24 >>> 8) & 0xFF);
        output[18] = (byte) ((t24 >>> 16) & 0xFF);
        output[19] = (byte) (t24 >> 24);
        word = s.caseToken;
        output[20] = (byte) (word & 0xFF);
        output[21] = (byte) ((word >>> 8) & 0xFF);
        output[22] = (byte) ((word >>> 16) & 0xFF);
        output[23] = (byte) (word >> 24);
        word = s.thisToken;
        output[24] = (byte) (word & 0xFF);
        output[25] = (byte) ((word >>> 8) & 0xFF);
        output[26] = (byte) ((word >>> 16) & 0xFF);
        output[27] = (byte) (word >> 24);
        output[28] = (byte) (fQ0 & 0xFF);
        output[29] = (byte) ((fQ0 >>> 8) & 0xFF);
        output[30] = (byte) ((fQ0 >>> 16) & 0xFF);
        output[31] = (byte) (fQ0 >> 24);
        word = s.catchToken;
        output[32] = (byte) (word & 0xFF);
        output[33] = (byte) ((word >>> 8) & 0xFF);
        output[34] = (byte) ((word >>> 16) & 0xFF);
        output[35] = (byte) (word >> 24);
        word = s.fK1;
        output[36] = (byte) (word & 0xFF);
        output[37] = (byte) ((word >>> 8) & 0xFF);
        output[38] = (byte) ((word >>> 16) & 0xFF);
        output[39] = (byte) (word >> 24);
        word = s.fN0;
        output[40] = (byte) (word & 0xFF);
        output[41] = (byte) ((word >>> 8) & 0xFF);
        output[42] = (byte) ((word >>> 16) & 0xFF);
        output[43] = (byte) (word >> 24);
        word = s.classToken;
        output[44] = (byte) (word & 0xFF);
        output[45] = (byte) ((word >>> 8) & 0xFF);
        output[46] = (byte) ((word >>> 16) & 0xFF);
        output[47] = (byte) (word >> 24);
        word = s.fU;
        output[48] = (byte) (word & 0xFF);
        output[49] = (byte) ((word >>> 8) & 0xFF);
        output[50] = (byte) ((word >>> 16) & 0xFF);
        output[51] = (byte) (word >> 24);
        word = s.fR0;
        output[52] = (byte) (word & 0xFF);
        output[53] = (byte) ((word >>> 8) & 0xFF);
        output[54] = (byte) ((word >>> 16) & 0xFF);
        output[55] = (byte) (word >> 24);
        word = s.fl0;
        output[56] = (byte) (word & 0xFF);
        output[57] = (byte) ((word >>> 8) & 0xFF);
        output[58] = (byte) ((word >>> 16) & 0xFF);
        output[59] = (byte) (word >> 24);
        word = s.throwToken;
        output[60] = (byte) (word & 0xFF);
        output[61] = (byte) ((word >>> 8) & 0xFF);
        output[62] = (byte) ((word >>> 16) & 0xFF);
        output[63] = (byte) (word >> 24);
        output[64] = (byte) (t27 & 0xFF);
        output[65] = (byte) ((t27 >>> 8) & 0xFF);
        output[66] = (byte) ((t27 >>> 16) & 0xFF);
        output[67] = (byte) (t27 >> 24);
        word = s.fq0;
        output[68] = (byte) (word & 0xFF);
        output[69] = (byte) ((word >>> 8) & 0xFF);
        output[70] = (byte) ((word >>> 16) & 0xFF);
        output[71] = (byte) (word >> 24);
        word = s.fD;
        output[72] = (byte) (word & 0xFF);
        output[73] = (byte) ((word >>> 8) & 0xFF);
        output[74] = (byte) ((word >>> 16) & 0xFF);
        output[75] = (byte) (word >> 24);
        word = s.fp0;
        output[76] = (byte) (word & 0xFF);
        output[77] = (byte) ((word >>> 8) & 0xFF);
        output[78] = (byte) ((word >>> 16) & 0xFF);
        output[79] = (byte) (word >> 24);
        word = s.switchToken;
        output[80] = (byte) (word & 0xFF);
        output[81] = (byte) ((word >>> 8) & 0xFF);
        output[82] = (byte) ((word >>> 16) & 0xFF);
        output[83] = (byte) (word >> 24);
        word = s.staticToken;
        output[84] = (byte) (word & 0xFF);
        output[85] = (byte) ((word >>> 8) & 0xFF);
        output[86] = (byte) ((word >>> 16) & 0xFF);
        output[87] = (byte) (word >> 24);
        output[88] = (byte) (t11 & 0xFF);
        output[89] = (byte) ((t11 >>> 8) & 0xFF);
        output[90] = (byte) ((t11 >>> 16) & 0xFF);
        output[91] = (byte) (t11 >> 24);
        word = s.throwsToken;
        output[92] = (byte) (word & 0xFF);
        output[93] = (byte) ((word >>> 8) & 0xFF);
        output[94] = (byte) ((word >>> 16) & 0xFF);
        output[95] = (byte) (word >> 24);
        word = s.fS0;
        output[96] = (byte) (word & 0xFF);
        output[97] = (byte) ((word >>> 8) & 0xFF);
        output[98] = (byte) ((word >>> 16) & 0xFF);
        output[99] = (byte) (word >> 24);
        word = s.fb1;
        output[100] = (byte) (word & 0xFF);
        output[101] = (byte) ((word >>> 8) & 0xFF);
        output[102] = (byte) ((word >>> 16) & 0xFF);
        output[103] = (byte) (word >> 24);
        word = s.fT;
        output[104] = (byte) (word & 0xFF);
        output[105] = (byte) ((word >>> 8) & 0xFF);
        output[106] = (byte) ((word >>> 16) & 0xFF);
        output[107] = (byte) (word >> 24);
        word = s.packageToken;
        output[108] = (byte) (word & 0xFF);
        output[109] = (byte) ((word >>> 8) & 0xFF);
        output[110] = (byte) ((word >>> 16) & 0xFF);
        output[111] = (byte) (word >> 24);
        word = s.continueToken;
        output[112] = (byte) (word & 0xFF);
        output[113] = (byte) ((word >>> 8) & 0xFF);
        output[114] = (byte) ((word >>> 16) & 0xFF);
        output[115] = (byte) (word >> 24);
        word = s.fi;
        output[116] = (byte) (word & 0xFF);
        output[117] = (byte) ((word >>> 8) & 0xFF);
        output[118] = (byte) ((word >>> 16) & 0xFF);
        output[119] = (byte) (word >> 24);
        word = s.fV0;
        output[120] = (byte) (word & 0xFF);
        output[121] = (byte) ((word >>> 8) & 0xFF);
        output[122] = (byte) ((word >>> 16) & 0xFF);
        output[123] = (byte) (word >> 24);
        word = s.fv0;
        output[124] = (byte) (word & 0xFF);
        output[125] = (byte) ((word >>> 8) & 0xFF);
        output[126] = (byte) ((word >>> 16) & 0xFF);
        output[127] = (byte) (word >> 24);
        word = s.fw0;
        output[128] = (byte) (word & 0xFF);
        output[129] = (byte) ((word >>> 8) & 0xFF);
        output[130] = (byte) ((word >>> 16) & 0xFF);
        output[131] = (byte) (word >> 24);
        word = s.interfaceToken;
        output[132] = (byte) (word & 0xFF);
        output[133] = (byte) ((word >>> 8) & 0xFF);
        output[134] = (byte) ((word >>> 16) & 0xFF);
        output[135] = (byte) (word >> 24);
        word = s.fh0;
        output[136] = (byte) (word & 0xFF);
        output[137] = (byte) ((word >>> 8) & 0xFF);
        output[138] = (byte) ((word >>> 16) & 0xFF);
        output[139] = (byte) (word >> 24);
        word = s.fA1;
        output[140] = (byte) (word & 0xFF);
        output[141] = (byte) ((word >>> 8) & 0xFF);
        output[142] = (byte) ((word >>> 16) & 0xFF);
        output[143] = (byte) (word >> 24);
        word = s.synchronizedToken;
        output[144] = (byte) (word & 0xFF);
        output[145] = (byte) ((word >>> 8) & 0xFF);
        output[146] = (byte) ((word >>> 16) & 0xFF);
        output[147] = (byte) (word >> 24);
        word = s.fz1;
        output[148] = (byte) (word & 0xFF);
        output[149] = (byte) ((word >>> 8) & 0xFF);
        output[150] = (byte) ((word >>> 16) & 0xFF);
        output[151] = (byte) (word >> 24);
        word = s.ff1;
        output[152] = (byte) (word & 0xFF);
        output[153] = (byte) ((word >>> 8) & 0xFF);
        output[154] = (byte) ((word >>> 16) & 0xFF);
        output[155] = (byte) (word >> 24);
        word = s.fl;
        output[156] = (byte) (word & 0xFF);
        output[157] = (byte) ((word >>> 8) & 0xFF);
        output[158] = (byte) ((word >>> 16) & 0xFF);
        output[159] = (byte) (word >> 24);
        word = s.fd;
        output[160] = (byte) (word & 0xFF);
        output[161] = (byte) ((word >>> 8) & 0xFF);
        output[162] = (byte) ((word >>> 16) & 0xFF);
        output[163] = (byte) (word >> 24);
        word = s.breakToken;
        output[164] = (byte) (word & 0xFF);
        output[165] = (byte) ((word >>> 8) & 0xFF);
        output[166] = (byte) ((word >>> 16) & 0xFF);
        output[167] = (byte) (word >> 24);
        word = s.fs;
        output[168] = (byte) (word & 0xFF);
        output[169] = (byte) ((word >>> 8) & 0xFF);
        output[170] = (byte) ((word >>> 16) & 0xFF);
        output[171] = (byte) (word >> 24);
        word = s.fo;
        output[172] = (byte) (word & 0xFF);
        output[173] = (byte) ((word >>> 8) & 0xFF);
        output[174] = (byte) ((word >>> 16) & 0xFF);
        output[175] = (byte) (word >> 24);
        word = s.fh;
        output[176] = (byte) (word & 0xFF);
        output[177] = (byte) ((word >>> 8) & 0xFF);
        output[178] = (byte) ((word >>> 16) & 0xFF);
        output[179] = (byte) (word >> 24);
        // fd0 is taken from the snapshot made at the start. This method never writes s.fd0, so the
        // value equals the current field.
        output[180] = (byte) (fd0 & 0xFF);
        output[181] = (byte) ((fd0 >>> 8) & 0xFF);
        output[182] = (byte) ((fd0 >>> 16) & 0xFF);
        output[183] = (byte) (fd0 >> 24);
        word = s.fj;
        output[184] = (byte) (word & 0xFF);
        output[185] = (byte) ((word >>> 8) & 0xFF);
        output[186] = (byte) ((word >>> 16) & 0xFF);
        output[187] = (byte) (word >> 24);
        word = s.fG;
        output[188] = (byte) (word & 0xFF);
        output[189] = (byte) ((word >>> 8) & 0xFF);
        output[190] = (byte) ((word >>> 16) & 0xFF);
        output[191] = (byte) (word >> 24);
        word = s.constToken;
        output[192] = (byte) (word & 0xFF);
        output[193] = (byte) ((word >>> 8) & 0xFF);
        output[194] = (byte) ((word >>> 16) & 0xFF);
        output[195] = (byte) (word >> 24);
        word = s.fX;
        output[196] = (byte) (word & 0xFF);
        output[197] = (byte) ((word >>> 8) & 0xFF);
        output[198] = (byte) ((word >>> 16) & 0xFF);
        output[199] = (byte) (word >> 24);
        word = s.fn;
        output[200] = (byte) (word & 0xFF);
        output[201] = (byte) ((word >>> 8) & 0xFF);
        output[202] = (byte) ((word >>> 16) & 0xFF);
        output[203] = (byte) (word >> 24);
        word = s.fR;
        output[204] = (byte) (word & 0xFF);
        output[205] = (byte) ((word >>> 8) & 0xFF);
        output[206] = (byte) ((word >>> 16) & 0xFF);
        output[207] = (byte) (word >> 24);
        output[208] = (byte) (t21 & 0xFF);
        output[209] = (byte) ((t21 >>> 8) & 0xFF);
        output[210] = (byte) ((t21 >>> 16) & 0xFF);
        output[211] = (byte) (t21 >> 24);
        // fs0 also comes from its snapshot, which is unchanged by this method, and fills output
        // word 53.
        output[212] = (byte) (fs0 & 0xFF);
        output[213] = (byte) ((fs0 >>> 8) & 0xFF);
        output[214] = (byte) ((fs0 >>> 16) & 0xFF);
        output[215] = (byte) (fs0 >> 24);
        word = s.fr;
        output[216] = (byte) (word & 0xFF);
        output[217] = (byte) ((word >>> 8) & 0xFF);
        output[218] = (byte) ((word >>> 16) & 0xFF);
        output[219] = (byte) (word >> 24);
        word = s.fg;
        output[220] = (byte) (word & 0xFF);
        output[221] = (byte) ((word >>> 8) & 0xFF);
        output[222] = (byte) ((word >>> 16) & 0xFF);
        output[223] = (byte) (word >> 24);
        word = s.ft1;
        output[224] = (byte) (word & 0xFF);
        output[225] = (byte) ((word >>> 8) & 0xFF);
        output[226] = (byte) ((word >>> 16) & 0xFF);
        output[227] = (byte) (word >> 24);
        word = s.fT0;
        output[228] = (byte) (word & 0xFF);
        output[229] = (byte) ((word >>> 8) & 0xFF);
        output[230] = (byte) ((word >>> 16) & 0xFF);
        output[231] = (byte) (word >> 24);
        word = s.fF0;
        output[232] = (byte) (word & 0xFF);
        output[233] = (byte) ((word >>> 8) & 0xFF);
        output[234] = (byte) ((word >>> 16) & 0xFF);
        output[235] = (byte) (word >> 24);
        word = s.fG1;
        output[236] = (byte) (word & 0xFF);
        output[237] = (byte) ((word >>> 8) & 0xFF);
        output[238] = (byte) ((word >>> 16) & 0xFF);
        output[239] = (byte) (word >> 24);
        word = s.fp1;
        output[240] = (byte) (word & 0xFF);
        output[241] = (byte) ((word >>> 8) & 0xFF);
        output[242] = (byte) ((word >>> 16) & 0xFF);
        output[243] = (byte) (word >> 24);
        word = s.fS;
        output[244] = (byte) (word & 0xFF);
        output[245] = (byte) ((word >>> 8) & 0xFF);
        output[246] = (byte) ((word >>> 16) & 0xFF);
        output[247] = (byte) (word >> 24);
        output[248] = (byte) (t20 & 0xFF);
        output[249] = (byte) ((t20 >>> 8) & 0xFF);
        output[250] = (byte) ((t20 >>> 16) & 0xFF);
        output[251] = (byte) (t20 >> 24);
        word = s.fY;
        output[252] = (byte) (word & 0xFF);
        output[253] = (byte) ((word >>> 8) & 0xFF);
        output[254] = (byte) ((word >>> 16) & 0xFF);
        output[255] = (byte) (word >> 24);
    }

    /**
     * Runs one step on the shared state according to mode. Only mode 0 writes to output, through
     * mixAndWrite; every other mode rewrites state fields in place and leaves output as it was.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The switch compares the int exactly, so 1, -1 and every other nonzero value all take the
        // default branch.
        switch (this.mode) {
        case 0 -> {
            this.mixAndWrite(input, output);
        }
        default -> {
            // Like mixAndWrite, this branch snapshots fields into locals before overwriting them,
            // so many later expressions use the incoming values. For example, the returnToken,
            // newToken and forToken locals keep the old values that the rewritten fields are built
            // from.
            var s = this.state;

            // t0 combines the old fj1, fu and fy0, all of which are overwritten later in this
            // branch. It reaches the state only through t1, which joins the extendsToken update.
            int t0 = s.fj1 ^ s.fu ^ s.fy0;
            int constToken = s.constToken;
            int t1 = t0 | constToken;
            int implementsToken = s.implementsToken;
            // t2 mixes implementsToken with the old fX0, fH, fM and fi. It drives the chain from
            // t3 to t45 and is XORed back into the new s.fi at the end of the branch.
            int t2 = (s.fX0 | implementsToken) ^ s.fH ^ s.fM ^ s.fi;
            int ifToken = s.ifToken;
            int t3 = ifToken & t2;
            int fq = s.fq;
            int t4 = t3 ^ fq;
            int t5 = t2 ^ ifToken;
            int t6 = t5 ^ fq;
            int strictfpToken = s.strictfpToken;
            int t7 = ~strictfpToken;
            int t8 = ~(fq & t5) & strictfpToken;
            int t9 = s.fC ^ (t2 | ifToken) ^ s.fL0;
            int t10 = s.fj0 ^ t2;
            int t11 = strictfpToken & ~t10;
            // t12 = ifToken & ~t2, and t16 = ifToken & ~t12 reduces to ifToken & t2, so t16 equals
            // t3. For ifToken = 0b1100 and t2 = 0b1010, t12 = 0b0100 and t16 = 0b1000.
            int t12 = ifToken & ~t2;
            int t13 = t12 ^ s.fn1;
            int t14 = t13 & strictfpToken;
            int t15 = ~t12;
            int t16 = ifToken & t15;
            int t17 = fq & ~t16;
            int t18 = t16 ^ s.fq0 ^ s.fk0;
            int t19 = fq & t15;
            int t20 = (t12 ^ t19) & strictfpToken;
            int t21 = fq & t12;
            int t22 = ~(t19 ^ t2) & strictfpToken;
            int t23 = ~ifToken;
            int t24 = t2 & t23;
            int t25 = strictfpToken & (t5 ^ fq & (t24 | ifToken));
            int t26 = fq & t24;
            int t27 = t2 ^ t26;
            int t28 = strictfpToken & ~t27;
            int t29 = t26 & strictfpToken;
            int t30 = t24 ^ s.fv1;
            int t31 = strictfpToken | t30;
            int t32 = strictfpToken | t12 ^ t26;
            int t33 = strictfpToken & (t24 ^ fq & ~t24);
            int t34 = strictfpToken | ifToken ^ t26;
            int t35 = fq & t2;
            int returnToken = s.returnToken;
            int t36 = returnToken & implementsToken;
            int t37 = t36 ^ s.fw1;
            int ft = s.ft;
            int t38 = t37 & ft ^ s.fd0 ^ s.fR0;
            int privateToken = s.privateToken;
            int fr0 = s.fr0;
            int t39 = t36 & ~privateToken;
            int fw0 = s.fw0;
            int t40 = t3 ^ t17 ^ t22;
            int t41 = t27 ^ t8;
            int t42 = t6 ^ t28;
            int t43 = t13 ^ t31;
            int t44 = t2 ^ t33;
            int t45 = t16 ^ t35 ^ t29;
            int tryToken = s.tryToken;
            // t46 is the first pivot of this branch. By precedence it is ((((~(fr0 ^ t39)) & ft) ^
            // fw0) | tryToken) ^ fi1 ^ fs1 ^ old fa, and it is stored back in s.fa. Its complement
            // t51 masks many of the terms that follow.
            int t46 = (~(fr0 ^ t39) & ft ^ fw0 | tryToken) ^ s.fi1 ^ s.fs1 ^ s.fa;
            s.fa = t46;
            int fy = s.fy;
            int t47 = (t27 ^ t32 ^ ~t18 & t46) & fy;
            int t48 = ~(t21 ^ t11);
            int forToken = s.forToken;
            int t49 = s.fC0;
            int throwToken = s.throwToken;
            int t50 = throwToken | t49 ^ (forToken | t46);
            int fw = s.fw;
            int fd1 = s.fd1;
            int t51 = ~t46;
            int t52 = s.fN;
            int t53 = t52 ^ fd1 & t51;
            int t54 = forToken ^ t46 & fw | throwToken;
            int gotoToken = s.gotoToken;
            int t55 = ~gotoToken;
            int t56 = s.fm0 | t46;
            int fk = s.fk;
            int t57 = s.fe0 & t51 ^ t52 ^ s.fK;
            int t58 = s.fA0 & t51 ^ strictfpToken;
            int t59 = ~throwToken;
            int t60 = t56 ^ fk | throwToken;
            int t61 = s.fD & t51 | throwToken;
            // t62 becomes the new fx. Its complement t71 later splits t159, t69 and other values
            // into fn0, fI, fV0 and related fields.
            int t62 = ~(~t9 & t46 ^ t45) & fy ^ (t41 ^ t46 & t48) ^ s.fx;
            s.fx = t62;
            int t63 = s.fR ^ t46 ^ s.fc1;
            // catchToken is updated in place through a chained assignment. t64 and its complement
            // t122 later mask fh0, fj1, fq0 and fA.
            int t64 = s.catchToken = t47 ^ (~t44 & t46 ^ t42) ^ s.catchToken;
            // t65 becomes the new fg0, and s.fB is then set to the old fS0 OR t65. t65, t117 and
            // t388 together decide the group of fields written at the very end of the branch.
            int t65 = (t49 ^ s.fD0 & t51 ^ t50) & t55 ^ t63 ^ s.fg0;
            s.fg0 = t65;
            int t66 = s.fS0;
            s.fB = t66 | t65;
            int t67 = throwToken | s.fE & t46;
            // s.fF0 is read on the right and overwritten in the same statement. Java reads the old
            // value before assigning, so t68 depends on the previous fF0.
            int t68 = s.fF0 = t43 ^ t46 & t40 ^ (~(t10 ^ t30 & t7) & t46 ^ (t4 ^ t25)) & fy ^ s.fF0;
            s.fN0 = ~(t46 & (t6 ^ t14) ^ (t6 ^ t20)) & fy ^ (t6 ^ t5 & t7 ^ ~(t13 ^ t34) & t46) ^ constToken;
            // t69 becomes the new continueToken. Together with t62 and t124, it drives the t125 to
            // t142 combinations used in the importToken, throwsToken and caseToken updates.
            int t69 = t57 ^ (gotoToken | s.fQ0 & t51 ^ strictfpToken ^ t58 & t59) ^ s.continueToken;
            s.continueToken = t69;
            int t70 = t62 | t69;
            int t71 = ~t62;
            int t72 = fd1 ^ (s.fO | t46) ^ t60;
            // t73 becomes the new fr. Together with fb and t159, it builds the t160 to t186 masks.
            int t73 = s.fr = (gotoToken | t67 ^ (s.fs | t46)) ^ t72 ^ s.fr;
            int fb = s.fb;
            int t74 = ~fb;
            int t75 = fk ^ (t46 | s.fu0) ^ t61 ^ (t53 ^ t54) & t55 ^ s.fn;
            s.fn = t75;
            int t76 = ~t75;
            // Reads s.fh0 before the later statement that sets it to (t117 | t65) & ~t64. t77
            // becomes the new extendsToken and feeds the newToken, interfaceToken and importToken
            // terms.
            int t77 = (tryToken | ft & t39 ^ (s.fh0 ^ t39)) ^ s.fu1 ^ t1 ^ s.extendsToken;
            s.extendsToken = t77;
            int t78 = s.fT0;
            int t79 = t78 | t77;
            int newToken = s.newToken;
            int t80 = newToken | t77;
            int fh1 = s.fh1;
            int t81 = ~fh1;
            int t82 = ~newToken;
            int t83 = fh1 | t80;
            int t84 = t77 ^ newToken;
            int t85 = fh1 | t84;
            int t86 = ~t78;
            int t87 = t84 ^ s.fx0;
            int interfaceToken = s.interfaceToken;
            int t88 = interfaceToken | t84 ^ t85 ^ (t78 | t80);
            int fc = s.fc;
            int t89 = ~fc;
            int t90 = t84 ^ fh1;
            int importToken = s.importToken;
            int t91 = importToken & t77;
            int t92 = t77 ^ interfaceToken;
            // s.fW becomes t77 ^ interfaceToken ^ importToken. The same value t93 also enters fO
            // and t158.
            int t93 = s.fW = t92 ^ importToken;
            int t94 = importToken & ~(interfaceToken | t77);
            int t95 = t94 ^ s.fm1;
            int breakToken = s.breakToken;
            int t96 = t80 & t82;
            int t97 = t77 & t82;
            int t98 = t97 & t81;
            int t99 = ~t95 & breakToken;
            int t100 = t84 ^ t98 ^ s.fl0;
            int t101 = ~interfaceToken;
            int t102 = t77 ^ t98 ^ (t78 | t96 ^ t98) ^ t100 & t101 | fc;
            int t103 = t77 & newToken;
            int t104 = newToken & ~t103;
            int t105 = fh1 | t104;
            int t106 = t104 ^ t83;
            int t107 = t80 & t81;
            int t108 = t103 & t81;
            // The new returnToken t109 folds in the old value held in the returnToken local. t109
            // later combines with t239 and t261 to fill the fields written after the ft update.
            int t109 = s.returnToken = t103 ^ t107 ^ t78 ^ (t77 ^ t108 ^ (t103 ^ t108) & t86) & t101
                    ^ (fc | t77 ^ t106 & t86 ^ (t106 ^ t84 & t86) & t101) ^ returnToken;
            int t110 = t90 ^ (t78 | t105);
            int t111 = t105 ^ t79;
            int t112 = (t96 ^ t105) & t86;
            int t113 = (t77 ^ t85 ^ t87 & t86 ^ t88) & t89;
            int t114 = ~t77;
            int t115 = newToken & t114;
            int t116 = t115 ^ s.fo0;
            // t117 becomes s.fZ, the word mode 0 writes to bytes 0..3. t117 also combines with t65
            // and t388 in the final group of writes.
            int t117 = t80 ^ (fh1 | t103) ^ (t97 ^ t107) & t86 ^ (s.fJ0 ^ t116 | interfaceToken) ^ t102 ^ s.fZ;
            s.fZ = t117;
            int t118 = t117 | t65;
            int t119 = ~t117;
            int t120 = t65 & t119;
            int t121 = t64 | t120 ^ t66 & t118;
            int t122 = ~t64;
            s.fh0 = t118 & t122;
            int t123 = t65 ^ t118;
            int t124 = s.synchronizedToken ^ (t116 ^ t112 ^ interfaceToken ^ t113);
            s.synchronizedToken = t124;
            int t125 = t124 ^ t69;
            int t126 = t125 & t71;
            // t125 to t142 are all combinations of t62, t69 and t124. For example, t130 = t69 &
            // ~t124, and t131 = t69 & ~t130 reduces to t69 & t124. For t69 = 0b1100 and t124 =
            // 0b1010, these give 0b0100 and 0b1000.
            int t127 = t125 ^ t62;
            int t128 = t124 & t69 ^ t70;
            int t129 = ~t124;
            int t130 = t69 & t129;
            int t131 = t69 & ~t130;
            int t132 = t130 & t71;
            int t133 = t69 ^ t132;
            int t134 = t130 ^ t62;
            int t135 = ~t69;
            int t136 = t124 & t135;
            int t137 = t62 | t136;
            int t138 = t136 & t71;
            int t139 = (t69 | t136) & t71;
            int t140 = t69 | t124;
            // t139 reduces to (t69 | t124) & ~t62, so fC = t140 ^ t139 equals (t69 | t124) & t62.
            // With t69 = 0b1100, t124 = 0b1010 and t62 = 0b0110, t140 = 0b1110 and fC = 0b0110.
            int t141 = s.fC = t140 ^ t139;
            int t142 = t62 | t140;
            int t143 = t115 & t86;
            // The compound assignment reads the current whileToken, XORs in the new terms and
            // stores the result, which t144 also keeps. Its complement t286 masks fV0 and fc1.
            int t144 = s.whileToken ^= t110 ^ (interfaceToken | t143) ^ (fc | t143 ^ t111 & t101);
            int t145 = t77 & interfaceToken;
            int t146 = importToken & t145;
            int t147 = interfaceToken & t114;
            int t148 = breakToken & ~(t145 ^ t91 ^ (t147 | ifToken));
            int t149 = interfaceToken & ~t147;
            int t150 = importToken & t147;
            int t151 = t147 ^ s.fn0 | ifToken;
            int t152 = t77 & t101;
            int t153 = t147 ^ importToken & t152 | ifToken;
            int t154 = s.fF ^ t153;
            int t155 = ~fy;
            int t156 = t152 ^ t94;
            // Reads the old s.fJ. fJ is rewritten only near the end, inside the fz0 expression.
            s.fd = (fy | s.fJ ^ breakToken & t156)
                    ^ (t77 ^ importToken & ~t149 ^ t151 ^ breakToken & ~(t156 ^ t149 & t23)) ^ s.fd;
            int t157 = interfaceToken | t152;
            int volatileToken = s.volatileToken;
            int t158 = t93 ^ (ifToken | t156) ^ breakToken & ~(t77 ^ (ifToken | t149));
            int t159 = fy & ~(~(t157 & t23 ^ (t152 ^ t150)) & breakToken ^ t154) ^ t158 ^ volatileToken;
            // t159 becomes the new volatileToken and is the third pivot. Together with t73 and fb,
            // it produces the fi1, fc0, fw0 and abstractToken writes.
            s.volatileToken = t159;
            int t160 = t73 & t159;
            int t161 = t159 ^ fb;
            int t162 = t73 & ~t161;
            int t163 = ~t159;
            int t164 = t73 & t163;
            // fn0 = t159 & ~t62, and fw1 = t159 & ~fn0 reduces to t159 & t62, so fw1 and fy0 end
            // with the same value. For t159 = 0b1100 and t62 = 0b1010, fn0 = 0b0100 and fw1 = fy0
            // = 0b1000.
            int t165 = t159 & t71;
            s.fn0 = t165;
            s.fw1 = t159 & ~t165;
            int t166 = s.fy0 = t62 & t159;
            int t167 = t159 & t74;
            s.fF = t167;
            int t168 = t73 & t167;
            int t169 = t73 & (t167 | fb);
            int t170 = fb & t159;
            int t171 = s.fi1 = t170 ^ t168;
            int t172 = t73 & t170;
            int t173 = t161 ^ t164;
            s.fc0 = t173;
            int t174 = t73 & t74;
            // s.fI = t62 & ~t159, so abstractToken = fI | t159 reduces to t62 | t159.
            int t175 = s.abstractToken = (s.fI = t62 & t163) | t159;
            int t176 = fb & t163;
            int t177 = t73 & t176;
            int t178 = fb & ~t176;
            int t179 = ~t178;
            int t180 = fb ^ t73 & t179;
            int t181 = fb ^ t177;
            s.ft0 = t62 ^ t159;
            int t182 = t159 | fb;
            int t183 = t73 & ~t182;
            // s.fw0 is overwritten here; the fw0 local read for t46 keeps the old value.
            int t184 = s.fw0 = t182 ^ t168;
            int t185 = fb ^ t164;
            int t186 = importToken & t157;
            // s.fO is assigned first as t93 ^ (ifToken & t186). The new fU is then (the masked
            // term & ~fy) ^ (new fO ^ old fW0) ^ old fU. fW0 is replaced only later, by t188 &
            // ~t271.
            int t187 = s.fU = (t147 ^ t146 ^ t153 ^ t148) & t155 ^ ((s.fO = t93 ^ ifToken & t186) ^ s.fW0)
                    ^ s.fU;
            // t188 becomes the new fm1; the old fm1 had already been consumed in t95. t188 and its
            // complement t325 shape many of the t316 to t387 terms.
            int t188 = s.fm1 = (fy | t150 ^ (t92 ^ t186 | ifToken) ^ t99) ^ t158 ^ privateToken;
            // t189 combines the old fV, fU0, ff, fL and staticToken. Each of these fields is
            // rewritten further down, so this read has to come first. t189 also enters the new
            // staticToken directly.
            int t189 = ~(s.fV & ~implementsToken ^ s.fU0) & s.ff ^ s.fL ^ s.staticToken;
            int caseToken = s.caseToken;
            int t190 = t189 & caseToken;
            int t191 = ~t190;
            int instanceofToken = s.instanceofToken;
            int t192 = instanceofToken & t190;
            int t193 = instanceofToken & t191;
            int finalToken = s.finalToken;
            int t194 = t159 ^ t164;
            int t195 = t182 ^ t164;
            int t196 = t161 ^ t183;
            int t197 = finalToken & (t190 ^ t193);
            int t198 = finalToken & ~(caseToken & t191 ^ t193);
            int t199 = t189 ^ caseToken;
            // forToken becomes t189 ^ caseToken. The forToken local read earlier keeps the old
            // value used in t50 and t54.
            s.forToken = t199;
            int t200 = finalToken & ~t199;
            int t201 = s.fG0;
            int t202 = instanceofToken & t199;
            int t203 = caseToken ^ t202;
            int t204 = t189 ^ t202;
            int t205 = finalToken & ~t204;
            int t206 = ~t201;
            int t207 = t189 | caseToken;
            int t208 = s.fI0;
            int t209 = t204 ^ (finalToken | caseToken ^ instanceofToken & t207) ^ (t190 ^ t192 ^ t200 | t201);
            int t210 = t208 & t209;
            int t211 = t209 | t208;
            int fz = s.fz;
            int t212 = t182 ^ t177;
            int t213 = t178 ^ t174;
            int t214 = t170 ^ t164;
            int t215 = t160 ^ t161;
            int t216 = t199 ^ t192 ^ t197 ^ (t201 | t193 ^ t205);
            int t217 = t203 ^ t198 ^ (t199 ^ instanceofToken & ~t207 ^ t200) & t206;
            // t218 becomes the new fz and is the fourth pivot. It masks t219 to t235, which reach
            // fs, breakToken, fI0 and classToken through t291. s.fp below mirrors this update,
            // using t217 & ~t208 here versus ~t217 & t208 there.
            int t218 = t216 ^ t217 & ~t208 ^ fz;
            s.fz = t218;
            int t219 = t162 ^ t159 ^ t218 & ~t173 | t117;
            int t220 = s.fa0 = t169 ^ t218 & t179;
            int t221 = t178 ^ t172;
            int t222 = t161 ^ t177;
            // The new fd0 is t180 ^ ((t167 ^ t169) | t218).
            int t223 = s.fd0 = t180 ^ (t167 ^ t169 | t218);
            int t224 = t218 & t184;
            int t225 = t117 | t196 ^ t218 & t185;
            int t226 = ~t218;
            int t227 = s.fv1 = t171 ^ fb & t226;
            int t228 = t117 | t171 ^ t218 & t171;
            int t229 = (t159 ^ ~t212 & t218) & t119;
            int t230 = (t180 ^ t218 & t214) & t119;
            int t231 = (t184 ^ (t195 | t218)) & t119;
            int t232 = (t173 ^ t218 & ~t184) & t119;
            int t233 = s.fN = t194 ^ t218 & ~t195;
            int t234 = s.fM = ~t215 & t218 ^ t167;
            int t235 = t213 ^ t181 & t226 | t117;
            int t236 = ~t221;
            int t237 = s.fp ^= t216 ^ ~t217 & t208;
            int t238 = s.fb0 ^ (t207 ^ t193) ^ (t189 ^ t205) & t206;
            s.fl = t211 ^ t238 ^ s.fl;
            int t239 = t238 ^ t210 ^ implementsToken;
            s.fL = t239;
            int t240 = t109 & t239;
            s.fu0 = t239 ^ t240;
            int t241 = ~t239;
            int t242 = t109 & t241;
            int t243 = implementsToken ^ (privateToken | implementsToken);
            int t244 = t243 ^ s.fO0;
            int t245 = ~tryToken;
            // t246 becomes the new fe. Its complement t247 and the fH0, fV0 and fZ0 terms built
            // from it feed the new ft.
            int t246 = t38 ^ (t244 & t245 ^ s.fr1) & ~constToken ^ s.fe;
            s.fe = t246;
            int nativeToken = s.nativeToken;
            int t247 = ~t246;
            int t248 = ~(nativeToken & t247) & t208;
            int t249 = s.fH0;
            int t250 = s.fP ^ t246 & t249;
            int t251 = s.fV0 & t246;
            int fv0 = s.fv0;
            int finallyToken = s.finallyToken;
            int t252 = ~(s.fA ^ t246 & ~finallyToken) & t208;
            int fm = s.fm;
            int t253 = t69 & t71;
            int t254 = s.fM0;
            int t255 = t254 ^ t246 & ~fm;
            int t256 = (t251 ^ fv0) & t208;
            // The new ff0 is (~old ff0 & t246) ^ old fa1. fa1 is replaced a few statements later,
            // so this order fixes which fa1 is used.
            int t257 = s.ff0 = ~s.ff0 & t246 ^ s.fa1;
            int t258 = ~s.fZ0;
            int t259 = ~(s.ff1 ^ t258 & t246) & t208;
            int transientToken = s.transientToken;
            int t260 = ~transientToken;
            // t261 becomes the new ft. The ft local, still the old value, was already used in t38
            // and t46.
            int t261 = ((t249 | t246) ^ fm ^ t252) & t260 ^ (t250 ^ t248) ^ ft;
            s.ft = t261;
            // These writes split bits by t109, t239 and t261. For example, fV = t261 & t239, fP =
            // t261 | t239, ff1 = t239 & ~t261 and fo1 = t261 ^ t239. For t261 = 0b1100 and t239 =
            // 0b1010, these are 0b1000, 0b1110, 0b0010 and 0b0110.
            int t262 = s.fO0 = t109 & t261;
            int t263 = t261 & t241;
            s.fH0 = t263 ^ t109;
            s.nativeToken = t109 & t263;
            int t264 = ~t261 & t239;
            s.ff1 = t264;
            s.fb0 = t264 ^ t242;
            s.fa1 = t109 & t264 ^ t264;
            s.fd1 = t240 ^ t261;
            int t265 = t261 | t239;
            s.fP = t265;
            int t266 = t218 & t236;
            // s.fR0 is assigned inside this expression as t261 & ~t239, and fr1 then becomes t109
            // & ~fR0.
            s.fr1 = t109 & ~(s.fR0 = t241 & t265);
            s.implementsToken = t109 & ~t265 ^ t265;
            int t267 = t261 & t239;
            s.fV = t267;
            int t268 = ~t267;
            int t269 = t109 & t267;
            s.fs1 = t267 ^ t269;
            int t270 = t239 & t268;
            s.fU0 = t270 ^ t109 & t268;
            int t271 = t109 & ~t270;
            s.fv = t264 ^ t271;
            s.fS = t265 ^ t271;
            s.fW0 = t188 & ~t271;
            s.fE = t265 ^ t269;
            s.fo1 = t261 ^ t239;
            s.fx1 = t264 ^ t262;
            int fb1 = s.fb1;
            // The new finallyToken is (old finallyToken | t246) ^ fb1. The old value held in the
            // local had already shaped t252.
            int t272 = s.finallyToken = (finallyToken | t246) ^ fb1;
            int t273 = s.fG;
            int t274 = t131 ^ t139;
            int t275 = t136 ^ t137;
            int t276 = t136 ^ t253;
            int t277 = t124 ^ t132;
            int t278 = t124 ^ t126;
            int t279 = t125 ^ t253;
            int t280 = ~(t273 & t247) & t208;
            // s.fX becomes fM0 ^ (old fX | t246), and t281 XORs that with t256.
            int t281 = (s.fX = t254 ^ (s.fX | t246)) ^ t256;
            int thisToken = s.thisToken;
            int t282 = t222 ^ t266;
            int t283 = t125 ^ t142;
            // t284 becomes the new thisToken. Its complement t285, together with t286, masks fV0,
            // fZ0, fc1 and the caseToken terms.
            int t284 = t281 & t260 ^ (t259 ^ t272) ^ thisToken;
            s.thisToken = t284;
            int t285 = ~t284;
            int t286 = ~t144;
            s.fV0 = (t166 ^ t62 & t285) & t286;
            s.fZ0 = t144 | t175 & t285;
            s.fR = t144 | t175 ^ t284 & ~t175;
            int fh = s.fh;
            int t287 = t134 & t285;
            s.fX0 = t144 | t284 & t163;
            int t288 = s.fK = t274 ^ (t284 | t131) ^ t237 & ~(t141 ^ t287);
            s.fc1 = t165 & t285 & t286;
            // Assigned inside out: fe0 = t283 & t285, then fk0 = (~(fe0 ^ (t287 & t237)) & fh) ^
            // t288, then newToken = fk0 ^ old newToken.
            int t289 = s.newToken = (s.fk0 = ~((s.fe0 = t283 & t285) ^ t287 & t237) & fh ^ t288) ^ newToken;
            s.importToken = t125 ^ (t275 | t284) ^ t237 & (t69 ^ t70 ^ (t140 | t284))
                    ^ (t137 ^ t277 & t285 ^ t237 & ~(t124 ^ (t128 | t284))) & fh ^ importToken;
            s.throwsToken = t237 & ~(t124 ^ t284 & t278) ^ (t127 ^ t284 & t133)
                    ^ (t124 ^ ~t279 & t284 ^ t284 & t253 & t237) & fh ^ s.throwsToken;
            int t290 = fh & ~(t237 & ~(t130 ^ (t284 | t134)) ^ t276)
                    ^ (t127 ^ t284 ^ (t124 ^ t138 & t285) & t237) ^ caseToken;
            s.caseToken = t290;
            // t291 becomes the new fj and masks the fs, breakToken, fI0 and classToken updates
            // that follow.
            int t291 = t255 ^ t208 & (fm ^ s.publicToken & t246)
                    ^ (t208 & (~s.fY0 & t246 ^ s.fP0) ^ (fb1 ^ ~s.fq1 & t246) | transientToken) ^ s.fj;
            s.fj = t291;
            int t292 = t213 ^ t224 ^ t232 ^ (t234 ^ t219) & t291 ^ fw;
            s.fs = t292;
            s.breakToken = ~(t196 ^ t218 & t194 ^ t225) & t291 ^ (t220 ^ t228) ^ breakToken;
            s.fI0 = t291 & (t233 ^ t230) ^ (t223 ^ t229) ^ t208;
            int t293 = s.classToken = t282 ^ t235 ^ ~(t227 ^ t231) & t291 ^ s.classToken;
            // t294 becomes the new switchToken. It and its complement t295 combine with t187 and
            // t316 in t296 onward.
            int t294 = (transientToken | fv0 ^ t246 & s.fE0) ^ (t257 ^ t280) ^ s.switchToken;
            s.switchToken = t294;
            int t295 = ~t294;
            int t296 = t187 & t295;
            int t297 = t69 | t187 & t294 ^ t294;
            int t298 = t243 ^ s.superToken;
            // t299 becomes the new fg and uses the old fs0, which is only rewritten later in the
            // branch.
            int t299 = (constToken | t298 ^ t298 & t245) ^ s.fs0 ^ s.fg;
            s.fg = t299;
            int t300 = t201 | t299;
            int t301 = t201 ^ t299;
            int t302 = gotoToken | t301;
            int fo = s.fo;
            int t303 = ~((t301 ^ t302) & ~fw) & fo;
            int t304 = t299 & t206;
            int t305 = t304 & t55;
            int t306 = t201 & ~t299;
            int t307 = t306 ^ gotoToken;
            int t308 = gotoToken | t306;
            int t309 = ~(t201 ^ t308 ^ s.fp1) & fo;
            int t310 = ~(t299 & t55 ^ fw & ~(t300 ^ t305)) & fo;
            s.fT = t304 ^ t308;
            int t311 = t299 | t306;
            int t312 = fw & ~(t299 ^ t311 & t55);
            int t313 = t311 ^ t302;
            int fi0 = s.fi0;
            int t314 = t68 & t76;
            // The | has the lowest precedence, so fi0 = instanceofToken | ((t304 ^ t305) & fw ^
            // ((t306 ^ (t306 & t55) ^ old fi0) & fo)).
            s.fi0 = instanceofToken | (t304 ^ t305) & fw ^ (t306 ^ t306 & t55 ^ fi0) & fo;
            s.privateToken = (gotoToken ^ (fw | t308)) & fo;
            int ft1 = s.ft1;
            int t315 = t300 ^ t308;
            // t316 becomes the new elseToken. Together with t75, t68, t188 and t239, it shapes
            // t317 to t387.
            int t316 = (ft1 ^ t315 ^ t309) & ~instanceofToken ^ (t307 ^ (fw | t313) ^ t303) ^ s.elseToken;
            s.elseToken = t316;
            int t317 = t316 ^ t294;
            int t318 = t187 & ~t317;
            int t319 = t69 | t318;
            int t320 = t187 & t317;
            int t321 = ~t316;
            int t322 = t187 & t321;
            int t323 = t188 | t316 ^ t68;
            int t324 = t75 ^ t316;
            int t325 = ~t188;
            int t326 = t324 ^ t68;
            int t327 = t187 & (t316 & t295);
            int t328 = t75 & t316;
            int t329 = t68 & t328;
            int t330 = t188 | t328 ^ t329;
            int t331 = ~t328;
            int t332 = t316 & t331;
            int t333 = s.fC0 = t324 ^ t68 & ~t332;
            int t334 = t332 ^ t68;
            int t335 = t188 & ~t334;
            int t336 = t334 ^ t188;
            int t337 = t328 ^ t68;
            int t338 = t68 & t331;
            int t339 = t68 & t321;
            int t340 = (t324 ^ t339) & t188;
            int t341 = t316 & t294;
            int t342 = t69 | t341 ^ t318;
            int t343 = t341 ^ t320;
            int t344 = t341 ^ t187 & ~t341;
            int t345 = t69 & t343;
            int t346 = t341 & t135;
            int t347 = t317 ^ t187 & t316 ^ (t341 ^ t322) & t135 ^ (t344 ^ t69 & ~t343) & t129;
            s.fK0 = t347;
            int t348 = t316 & t76;
            int t349 = t348 & t188;
            int t350 = t68 & t348;
            int t351 = (t348 ^ t324 & t325) & t239;
            int t352 = (t348 ^ t338) & t188;
            int t353 = t68 & t316;
            int t354 = t239 & ~(t328 ^ t353 ^ t340);
            int t355 = t316 | t294;
            int t356 = t187 & ~(t355 & t295);
            int t357 = (t344 ^ (t69 | t355)) & t129;
            int t358 = t187 & t355;
            int t359 = t358 ^ t345 | t124;
            int t360 = ~t68;
            int t361 = t355 ^ t327 ^ t319 ^ (t358 ^ t346) & t129;
            int t362 = t68 & ~t361;
            int t363 = t75 | t316;
            int t364 = t363 & t321;
            int t365 = t239 & ~(t332 ^ t353 ^ t188 & ~(t364 ^ t314));
            int t366 = ~t364;
            int t367 = t188 & ~(t328 ^ t68 & t366);
            int t368 = t188 & t366;
            int t369 = t68 & t363;
            int t370 = t316 ^ t369;
            s.fB0 = t370;
            int t371 = t326 ^ t349;
            int t372 = t329 & t325;
            int protectedToken = s.protectedToken;
            int t373 = t336 ^ t239 & t366 ^ protectedToken & ~(t370 ^ t352 ^ t351) ^ t189;
            s.staticToken = t373;
            // fY0 reduces to t373 & ~t290, which equals fx0. fD0 reduces to t290 & ~t373, which
            // equals fL0. For t290 = 0b1100 and t373 = 0b1010, fY0 = 0b0010, fn1 = 0b1110, fD0 =
            // 0b0100 and publicToken = 0b0110.
            s.fY0 = t373 & ~(t290 & t373);
            int t374 = s.fn1 = t290 | t373;
            int t375 = ~t373;
            s.fD0 = t374 & t375;
            int t376 = t363 ^ t350 ^ t368;
            int t377 = t361 & t360;
            s.publicToken = t290 ^ t373;
            s.fx0 = ~t290 & t373;
            s.fL0 = t290 & t375;
            int t378 = ~(t370 ^ t323 ^ t354) & protectedToken ^ (t364 ^ t369 ^ t367 ^ t365) ^ gotoToken;
            // t378 becomes the new fQ0. fj0 and fr0 split it by t292 into the bits where t292 is
            // clear and where it is set.
            s.fQ0 = t378;
            s.fj0 = ~t292 & t378;
            s.fr0 = t378 & t292;
            int t379 = t75 ^ t369;
            int t380 = t239 & ~(t379 ^ t372);
            int t381 = t239 & (t188 & (t68 & (t75 & t321) ^ t316) ^ t333);
            int t382 = t294 & t321;
            int t383 = t296 ^ t382 ^ t342 ^ t357;
            // s.fs0 is set to ((t383 | t68) ^ t347) ^ fo, then fE0 = t292 & ~fs0. The next
            // statement sets fu = (t68 & t383) ^ t347 and fy = fu ^ old fy.
            s.fE0 = t292 & ~(s.fs0 = (t383 | t68) ^ t347 ^ fo);
            s.fy = (s.fu = t68 & t383 ^ t347) ^ fy;
            int t384 = t382 ^ t356 ^ t297 ^ t359;
            s.ft1 = t384;
            int t385 = t384 ^ t362 ^ transientToken;
            s.transientToken = t385;
            // fq1 and fH both receive t386 = t293 & ~t385, while fG receives t293 & t385, so fG
            // and t386 never share a set bit. The old fG was read into t273 earlier.
            int t386 = t293 & ~t385;
            s.ff = t386 & t289;
            s.fG = t293 & t385;
            s.fq1 = t386;
            s.fH = t386;
            int t387 = s.fh1 = t384 ^ t377 ^ fh1;
            // s.fT0 is assigned inside the expression, and superToken becomes that new fT0 OR
            // t387. The old fT0 had already been read into t78.
            s.superToken = (s.fT0 = t371 ^ t380 ^ (t330 ^ t239 & ~(t337 ^ t188 & ~(t328 ^ t339))) & protectedToken
                    ^ t78) | t387;
            s.fi = ~(t379 ^ t239 & ~(t332 ^ t339 ^ t335)) & protectedToken ^ (t376 ^ t381) ^ t2;
            // s.fJ is assigned inside as t301 ^ t308. t388 becomes the new fz0 and, with t65 and
            // t117, drives the final group.
            int t388 = t307 ^ t312 ^ t310 ^ (fo & t315 ^ (t313 ^ fw & (s.fJ = t301 ^ t308)) | instanceofToken)
                    ^ s.fz0;
            s.fz0 = t388;
            int t389 = ~t65 & t388;
            s.fe1 = t117 | t389;
            // constToken = t388 & ~t389 reduces to t388 & t65, because t389 = t388 & ~t65. For
            // t388 = 0b1100 and t65 = 0b1010, t389 = 0b0100 and constToken = 0b1000.
            int t390 = t117 | (s.constToken = ~t389 & t388);
            int t391 = t389 ^ t390;
            s.fo0 = t391;
            int t392 = t389 ^ t118;
            s.fl0 = t392;
            s.fg1 = t392 & t66;
            s.fp1 = t65 ^ t388 & t119;
            int t393 = t65 ^ t388;
            int t394 = t393 ^ t118;
            s.fQ = t394;
            int t395 = ~t66;
            // s.fm0 is assigned inside as t117 | t393, and fA0 becomes (t66 & ~t391) ^ fm0.
            s.fA0 = t66 & ~t391 ^ (s.fm0 = t117 | t393);
            int t396 = s.fJ0 = t388 | t65;
            int t397 = t65 & ~t388;
            s.fj1 = (t65 ^ t397 & t66) & t122;
            // s.fb1 is assigned inside, and fk becomes that new fb1 ^ t121.
            s.fk = (s.fb1 = t394 ^ t66 & ~(t397 & t119)) ^ t121;
            s.fq0 = (t123 ^ t66 & ~(t397 ^ t118)) & t122;
            int t398 = s.fv0 = t390 ^ t397;
            int t399 = t117 | t397;
            // The new fA is masked by t226, the complement of t218, so it keeps no bit that is set
            // in the new fz.
            s.fA = (t391 ^ (t396 ^ t399) & t66 ^ (t120 ^ t394 & t395) & t122) & t226;
            int t400 = s.fD = t398 ^ t66 & ~t399;
            // s.fP0 is assigned inside as t388 | t397. fu1 is masked by t218, so it keeps only
            // bits that are set in the new fz.
            s.fu1 = t218 & ((((s.fP0 = t388 | t397) ^ t120) & t395 ^ t392) & t122 ^ t400);
        }
        }
    }
}
