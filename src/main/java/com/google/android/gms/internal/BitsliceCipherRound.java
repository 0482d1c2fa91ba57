/*
 * Rewrites many of the numbered words of a CipherState in place through one fixed, straight-line
 * sequence of AND, OR, XOR and NOT. There are no branches, loops, shifts or arithmetic, so each
 * bit position of every result depends only on the same bit position of the words it reads. The
 * method therefore acts as many independent copies of one boolean circuit, one per bit. The state
 * object is shared by reference from the constructor. Statement order defines which value each
 * word holds when read: most words serve first as inputs, then as scratch, and are overwritten
 * several times. transform leaves both block arrays untouched and keeps no reset between calls, so
 * each call works on whatever the state holds at that moment.
 */
package com.google.android.gms.internal;

final class BitsliceCipherRound implements Transform {
    /** Cipher state. */
    private CipherState state;

    /**
     * Internal constructor.
     *
     * @param state the cipher state to round
     */
    BitsliceCipherRound(CipherState state) {
        // Keeps the caller's state by reference, so any other holder of the same CipherState sees
        // every update made by transform. A null state is not rejected here; transform would
        // then throw NullPointerException on its first field access.
        this.state = state;
    }

    /** Runs one bitsliced mixing round over the shared state words; the block arguments are not read. */
    @Override
    public final void transform(byte[] inputBlock, byte[] outputBlock) {
        // The first two statements read w0 before overwriting it, so the incoming w0 enters the
        // result once and is then gone. After that, w0 serves as scratch until w15 is folded back
        // into it near the end.
        this.state.w0 = this.state.w1 ^ this.state.w0;
        // Each "x ^ -1" flips every bit of x, since -1 has all bits set, so this is w2 AND NOT w0.
        // For four low bits, w2 = 1100 and w0 = 1010 give 1100 & 0101 = 0100. The same AND-NOT
        // idiom recurs throughout the method.
        this.state.w0 = this.state.w2 & (this.state.w0 ^ -1);
        this.state.w0 = this.state.w3 ^ this.state.w0;
        // w4 now depends on w0 through w3, and the opening block is built from w4 together with
        // w5, w6 and w7. transform only reads those three words and never assigns them, so they
        // hold the same value at every statement.
        this.state.w4 = this.state.w0 ^ this.state.w4;
        // This value, w5 OR w4, stays in w0 through the whole middle of the method and is read
        // again only when w15 is XORed into it near the end. No statement in between may reuse w0
        // as scratch without changing that result.
        this.state.w0 = this.state.w5 | this.state.w4;
        // w3 and w1 were inputs to the first statements and are free to reuse now. w3 takes w6 OR
        // w4 and w1 takes w6 AND w4, and both are read by later steps before being overwritten
        // again.
        this.state.w3 = this.state.w6 | this.state.w4;
        this.state.w1 = this.state.w4 & this.state.w6;
        this.state.w8 = this.state.w7 & this.state.w1;
        // w9 holds w6 XOR w4, and the next statements split it by w7: AND-NOT with w7 for w10 and
        // w12, AND for w11, and XOR for w13. With w7 = 1100 and w9 = 1010, w7 AND NOT w9 is 0100
        // and w7 AND w9 is 1000.
        this.state.w9 = this.state.w6 ^ this.state.w4;
        this.state.w10 = this.state.w7 & (this.state.w9 ^ -1);
        this.state.w10 = this.state.w3 ^ this.state.w10;
        this.state.w11 = this.state.w7 & this.state.w9;
        this.state.w11 = this.state.w9 ^ this.state.w11;
        this.state.w12 = this.state.w7 & (this.state.w9 ^ -1);
        this.state.w13 = this.state.w9 ^ this.state.w7;
        this.state.w14 = this.state.w7 & (this.state.w4 ^ -1);
        this.state.w15 = this.state.w7 & this.state.w4;
        // w15 must be formed before the next statement replaces w3, because it needs w3 as w6 OR
        // w4. Swapping the two statements would feed the new w3 into w15.
        this.state.w15 = this.state.w3 ^ this.state.w15;
        // w7 AND w4 is computed again rather than taken from w15, since w15 already has w3 folded
        // in. The result is then XORed with w1 while w1 still holds w4 AND w6.
        this.state.w3 = this.state.w7 & this.state.w4;
        this.state.w3 = this.state.w1 ^ this.state.w3;
        // w1 is overwritten here, after its last read as w4 AND w6. It keeps w4 AND w5 until it is
        // masked by w120 further down.
        this.state.w1 = this.state.w4 & this.state.w5;
        this.state.w16 = this.state.w6 & (this.state.w4 ^ -1);
        this.state.w17 = this.state.w7 & (this.state.w16 ^ -1);
        this.state.w18 = this.state.w16 | this.state.w4;
        this.state.w19 = this.state.w7 & this.state.w18;
        this.state.w19 = this.state.w16 ^ this.state.w19;
        // This XOR reads the incoming w20, so w20 becomes w18 XOR the old w20 and carries state
        // from before the call. w18 is overwritten right after with w7 AND w18, so these two
        // statements cannot be swapped.
        this.state.w20 = this.state.w18 ^ this.state.w20;
        this.state.w18 = this.state.w7 & this.state.w18;
        this.state.w18 = this.state.w9 ^ this.state.w18;
        this.state.w16 = this.state.w7 & (this.state.w16 ^ -1);
        this.state.w9 = this.state.w7 & this.state.w4;
        this.state.w9 = this.state.w6 ^ this.state.w9;
        this.state.w21 = this.state.w7 & (this.state.w4 ^ -1);
        this.state.w22 = this.state.w4 & (this.state.w6 ^ -1);
        // w22 is w4 AND NOT w6, so w4 AND NOT w22 equals w4 AND w6. With w4 = 1100 and w6 = 1010,
        // w22 is 0100 and w23 becomes 1000.
        this.state.w23 = this.state.w4 & (this.state.w22 ^ -1);
        this.state.w17 = this.state.w23 ^ this.state.w17;
        // w80 accumulates from its incoming value here. It is later replaced by w65 AND NOT
        // itself, then XORed with w16, and that value is what finally enters w3.
        this.state.w80 = this.state.w23 ^ this.state.w80;
        this.state.w23 = this.state.w7 & (this.state.w22 ^ -1);
        this.state.w23 = this.state.w22 ^ this.state.w23;
        this.state.w21 = this.state.w22 ^ this.state.w21;
        this.state.w24 = this.state.w7 & (this.state.w22 ^ -1);
        this.state.w24 = this.state.w4 ^ this.state.w24;
        this.state.w25 = this.state.w22 ^ this.state.w7;
        // A second chain starts here from w28 and w26 and the words w29 to w39. None of the values
        // computed above are read by it, and its result w35 is folded into w95.
        this.state.w26 = this.state.w28 ^ this.state.w26;
        // With w31 as the mask, w27 becomes w31 AND NOT (w30 XOR (w26 AND w29)). The w32 XOR that
        // follows decides the bits where w31 is 0, since the AND leaves zero there and w32 passes
        // through unchanged.
        this.state.w27 = this.state.w26 & this.state.w29;
        this.state.w27 = this.state.w30 ^ this.state.w27;
        this.state.w27 = this.state.w31 & (this.state.w27 ^ -1);
        this.state.w27 = this.state.w32 ^ this.state.w27;
        this.state.w33 = this.state.w27 ^ this.state.w33;
        // w34 is updated here and is read much later as the partner of w120 when w48, w57, w60,
        // w61 and w62 are formed.
        this.state.w34 = this.state.w33 ^ this.state.w34;
        this.state.w35 = this.state.w26 ^ this.state.w35;
        this.state.w35 = this.state.w31 & (this.state.w35 ^ -1);
        this.state.w35 = this.state.w36 ^ this.state.w35;
        this.state.w35 = this.state.w35 & (this.state.w37 ^ -1);
        this.state.w38 = this.state.w26 ^ this.state.w38;
        this.state.w39 = this.state.w38 ^ this.state.w39;
        this.state.w35 = this.state.w39 ^ this.state.w35;
        // w95 takes the chain's result by XOR. Every later read of w95 is as the left operand of
        // an AND, so each of those results is zero in every bit where w95 is zero.
        this.state.w95 = this.state.w35 ^ this.state.w95;
        // w40 is cleared wherever the incoming w41 has a 1 bit. This reads w41 before w41 is
        // updated with w93, and w40 becomes scratch after its last early reads.
        this.state.w40 = this.state.w40 & (this.state.w41 ^ -1);
        this.state.w42 = this.state.w40 ^ this.state.w42;
        this.state.w43 = this.state.w42 ^ this.state.w43;
        this.state.w43 = this.state.w44 & (this.state.w43 ^ -1);
        this.state.w43 = this.state.w45 ^ this.state.w43;
        // w140 becomes the selector for the next stretch. Each word there is either w140 AND it or
        // w140 AND NOT it, then XORed with a partner word. Where a bit of w140 is 0 the AND gives
        // 0, so the partner passes through; where it is 1 the two are combined.
        this.state.w140 = this.state.w43 ^ this.state.w140;
        // w43 is replaced after its value was XORed into w140. So the w43 read when w69 is built
        // further down is w46 XOR w140, not the result of the w44/w45 chain.
        this.state.w43 = this.state.w46 ^ this.state.w140;
        this.state.w47 = this.state.w140 & (this.state.w47 ^ -1);
        this.state.w48 = this.state.w140 & this.state.w48;
        this.state.w48 = this.state.w49 ^ this.state.w48;
        // w50 masks the term built from w140 and w48: with w50 = 0110 and w48 = 0011, w50 AND NOT
        // w48 is 0100. Here w50 still holds its incoming value; it is replaced by XOR with w113
        // only near the end.
        this.state.w48 = this.state.w50 & (this.state.w48 ^ -1);
        this.state.w49 = this.state.w140 & (this.state.w51 ^ -1);
        this.state.w49 = this.state.w52 ^ this.state.w49;
        this.state.w49 = this.state.w50 & this.state.w49;
        this.state.w52 = this.state.w140 & this.state.w53;
        this.state.w52 = this.state.w54 ^ this.state.w52;
        this.state.w55 = this.state.w140 & this.state.w55;
        this.state.w55 = this.state.w50 & this.state.w55;
        this.state.w55 = this.state.w47 ^ this.state.w55;
        // Where w56 has a 1 bit, the OR forces w55 to 1 and discards the computed term. w56 is
        // read with its incoming value, since it is updated with w21 only after this stretch.
        this.state.w55 = this.state.w56 | this.state.w55;
        this.state.w57 = this.state.w140 & this.state.w57;
        this.state.w57 = this.state.w58 ^ this.state.w57;
        this.state.w59 = this.state.w140 & this.state.w59;
        this.state.w59 = this.state.w50 & (this.state.w59 ^ -1);
        this.state.w60 = this.state.w140 & (this.state.w60 ^ -1);
        this.state.w60 = this.state.w46 ^ this.state.w60;
        this.state.w60 = this.state.w50 & (this.state.w60 ^ -1);
        this.state.w60 = this.state.w57 ^ this.state.w60;
        this.state.w60 = this.state.w56 | this.state.w60;
        this.state.w61 = this.state.w140 & (this.state.w61 ^ -1);
        this.state.w61 = this.state.w62 ^ this.state.w61;
        // w48 must be updated before w60 reads it. w120 then receives the XOR of w61, the
        // w50-masked w48 term and the w56-ORed w60 term.
        this.state.w48 = this.state.w61 ^ this.state.w48;
        this.state.w60 = this.state.w48 ^ this.state.w60;
        this.state.w120 = this.state.w60 ^ this.state.w120;
        // w1 still holds w4 AND w5, so w1 becomes 1 only where w120 is 1 and both w4 and w5 are
        // not. This value survives until it is XORed with w0 near the end.
        this.state.w1 = this.state.w120 & (this.state.w1 ^ -1);
        // The earlier w60, w48, w61, w62 and w57 are reused as functions of w120 and w34. With w34
        // = 1100 and w120 = 1010: w60 is 0010, w48 is 1110, w61 is 1110 AND NOT 1100 = 0010 (the
        // same as w60), w62 is 1000 and w57 is 0100.
        this.state.w60 = this.state.w120 & (this.state.w34 ^ -1);
        this.state.w48 = this.state.w34 | this.state.w120;
        this.state.w61 = this.state.w48 & (this.state.w34 ^ -1);
        this.state.w62 = this.state.w120 & this.state.w34;
        this.state.w57 = this.state.w34 & (this.state.w120 ^ -1);
        // w158 and w157 follow the same select-then-combine pattern on w140, and w50 masks the
        // w157 term before it is merged. w49 is ORed with w56 before the merge, so its bits are 1
        // wherever w56 is.
        this.state.w158 = this.state.w140 & this.state.w158;
        this.state.w158 = this.state.w63 ^ this.state.w158;
        this.state.w49 = this.state.w158 ^ this.state.w49;
        this.state.w49 = this.state.w56 | this.state.w49;
        this.state.w157 = this.state.w140 & (this.state.w157 ^ -1);
        this.state.w157 = this.state.w64 ^ this.state.w157;
        this.state.w157 = this.state.w50 & this.state.w157;
        this.state.w157 = this.state.w52 ^ this.state.w157;
        this.state.w49 = this.state.w157 ^ this.state.w49;
        // w65 takes this result by XOR, and the next statement replaces w80 with w65 AND NOT w80.
        // That reads w80 as accumulated near the start.
        this.state.w65 = this.state.w49 ^ this.state.w65;
        this.state.w80 = this.state.w65 & (this.state.w80 ^ -1);
        this.state.w69 = this.state.w140 & this.state.w69;
        this.state.w69 = this.state.w68 ^ this.state.w69;
        this.state.w69 = this.state.w50 & this.state.w69;
        this.state.w69 = this.state.w43 ^ this.state.w69;
        this.state.w71 = this.state.w140 & (this.state.w71 ^ -1);
        this.state.w71 = this.state.w72 ^ this.state.w71;
        this.state.w73 = this.state.w140 & (this.state.w73 ^ -1);
        this.state.w73 = this.state.w74 ^ this.state.w73;
        this.state.w73 = this.state.w50 & (this.state.w73 ^ -1);
        this.state.w73 = this.state.w71 ^ this.state.w73;
        this.state.w73 = this.state.w73 & (this.state.w56 ^ -1);
        this.state.w73 = this.state.w69 ^ this.state.w73;
        // w75 accumulates the w73 chain. w73 is then reused as w75 OR w76 and read once more as an
        // XOR term when w73 is rebuilt from w20 further down.
        this.state.w75 = this.state.w73 ^ this.state.w75;
        this.state.w73 = this.state.w75 | this.state.w76;
        // The mask order is reversed here: w77 AND NOT w140 keeps w77 bits where w140 is 0. This
        // is the opposite of the w140 AND x steps above.
        this.state.w77 = this.state.w77 & (this.state.w140 ^ -1);
        this.state.w77 = this.state.w58 ^ this.state.w77;
        this.state.w59 = this.state.w77 ^ this.state.w59;
        this.state.w55 = this.state.w59 ^ this.state.w55;
        this.state.w78 = this.state.w55 ^ this.state.w78;
        // w79 reads the w40 already cleared by w41 above, so that update has to come first.
        this.state.w79 = this.state.w79 & (this.state.w40 ^ -1);
        this.state.w79 = this.state.w66 & (this.state.w79 ^ -1);
        this.state.w79 = this.state.w81 ^ this.state.w79;
        this.state.w82 = this.state.w79 ^ this.state.w82;
        // w83 becomes the main selector for the long stretch that follows. Most words there are
        // w83 AND, w83 OR or w83 AND NOT a partner, then XORed with another word. w85, w86, w99,
        // w105 and w107 supply masks, each with the value it holds at this point.
        this.state.w83 = this.state.w82 ^ this.state.w83;
        // The AND-NOT that forms w79 must read w82 before the OR that follows replaces it. w79
        // becomes w82 AND NOT w86 and w82 becomes w86 OR w82.
        this.state.w82 = this.state.w83 & (this.state.w117 ^ -1);
        this.state.w82 = this.state.w84 ^ this.state.w82;
        this.state.w79 = this.state.w82 & (this.state.w86 ^ -1);
        this.state.w82 = this.state.w86 | this.state.w82;
        this.state.w81 = this.state.w87 ^ this.state.w83;
        this.state.w55 = this.state.w81 & (this.state.w86 ^ -1);
        this.state.w88 = this.state.w81 ^ this.state.w88;
        this.state.w59 = this.state.w114 ^ this.state.w83;
        this.state.w59 = this.state.w59 & (this.state.w86 ^ -1);
        // w2 is only read by transform, and w83 keeps this value until it is XORed with w172 far
        // below. So each w83 AND w2 here and below yields the same value.
        this.state.w77 = this.state.w83 & this.state.w2;
        this.state.w77 = this.state.w84 ^ this.state.w77;
        this.state.w89 = this.state.w89 | this.state.w83;
        this.state.w89 = this.state.w90 ^ this.state.w89;
        this.state.w91 = this.state.w83 | this.state.w91;
        this.state.w91 = this.state.w92 ^ this.state.w91;
        this.state.w91 = this.state.w85 | this.state.w91;
        this.state.w92 = this.state.w93 ^ this.state.w83;
        this.state.w94 = this.state.w92 ^ this.state.w94;
        this.state.w92 = this.state.w83 & (this.state.w2 ^ -1);
        this.state.w92 = this.state.w87 ^ this.state.w92;
        this.state.w67 = this.state.w67 | this.state.w83;
        this.state.w67 = this.state.w96 ^ this.state.w67;
        this.state.w90 = this.state.w97 | this.state.w83;
        this.state.w90 = this.state.w85 | this.state.w90;
        this.state.w58 = this.state.w83 & this.state.w84;
        this.state.w69 = this.state.w58 & (this.state.w86 ^ -1);
        this.state.w71 = this.state.w83 & this.state.w98;
        this.state.w71 = this.state.w98 ^ this.state.w71;
        this.state.w55 = this.state.w71 ^ this.state.w55;
        this.state.w71 = this.state.w83 & (this.state.w70 ^ -1);
        this.state.w71 = this.state.w84 ^ this.state.w71;
        this.state.w79 = this.state.w71 ^ this.state.w79;
        this.state.w79 = this.state.w99 | this.state.w79;
        this.state.w100 = this.state.w83 & this.state.w100;
        this.state.w100 = this.state.w101 ^ this.state.w100;
        this.state.w71 = this.state.w102 & (this.state.w83 ^ -1);
        this.state.w71 = this.state.w103 ^ this.state.w71;
        this.state.w71 = this.state.w71 & (this.state.w85 ^ -1);
        this.state.w71 = this.state.w104 ^ this.state.w71;
        this.state.w71 = this.state.w105 & (this.state.w71 ^ -1);
        this.state.w71 = this.state.w94 ^ this.state.w71;
        // w106 accumulates the w71 chain. Afterwards it is read only as a mask (AND, AND-NOT or
        // OR) on terms built from the w66, w180 and w50 selections.
        this.state.w106 = this.state.w71 ^ this.state.w106;
        // w71 is reused right after its value went into w106. The new w71 is w83 AND w98 with the
        // w86 bits cleared, and it later takes w77 by XOR.
        this.state.w71 = this.state.w83 & this.state.w98;
        this.state.w71 = this.state.w71 & (this.state.w86 ^ -1);
        this.state.w94 = this.state.w83 & (this.state.w98 ^ -1);
        this.state.w94 = this.state.w84 ^ this.state.w94;
        this.state.w94 = this.state.w94 & (this.state.w86 ^ -1);
        this.state.w94 = this.state.w92 ^ this.state.w94;
        this.state.w94 = this.state.w94 & (this.state.w99 ^ -1);
        this.state.w94 = this.state.w77 ^ this.state.w94;
        // w107 masks several finished terms: ORed here and into w59 and w70, and cleared by
        // AND-NOT in w93. In each bit where w107 is 1, those terms become 1, or 0 for w93,
        // whatever was computed.
        this.state.w94 = this.state.w107 | this.state.w94;
        this.state.w77 = this.state.w83 & this.state.w101;
        this.state.w90 = this.state.w77 ^ this.state.w90;
        this.state.w90 = this.state.w105 & this.state.w90;
        this.state.w77 = this.state.w83 & (this.state.w2 ^ -1);
        this.state.w77 = this.state.w108 ^ this.state.w77;
        this.state.w92 = this.state.w86 | this.state.w77;
        this.state.w71 = this.state.w77 ^ this.state.w71;
        this.state.w109 = this.state.w109 | this.state.w83;
        this.state.w109 = this.state.w110 ^ this.state.w109;
        this.state.w109 = this.state.w109 & (this.state.w85 ^ -1);
        this.state.w109 = this.state.w89 ^ this.state.w109;
        this.state.w89 = this.state.w83 & this.state.w2;
        this.state.w89 = this.state.w108 ^ this.state.w89;
        this.state.w59 = this.state.w89 ^ this.state.w59;
        this.state.w59 = this.state.w99 | this.state.w59;
        this.state.w59 = this.state.w55 ^ this.state.w59;
        this.state.w59 = this.state.w59 | this.state.w107;
        this.state.w55 = this.state.w83 & this.state.w87;
        this.state.w55 = this.state.w108 ^ this.state.w55;
        this.state.w111 = this.state.w83 & this.state.w111;
        this.state.w111 = this.state.w112 ^ this.state.w111;
        this.state.w91 = this.state.w111 ^ this.state.w91;
        // w111 is updated only after its earlier value was XORed into w91. So w91 keeps the
        // w112-based term, while w111 now holds w87 XOR (w83 AND NOT w108).
        this.state.w111 = this.state.w83 & (this.state.w108 ^ -1);
        this.state.w111 = this.state.w87 ^ this.state.w111;
        this.state.w113 = this.state.w111 ^ this.state.w113;
        this.state.w69 = this.state.w111 ^ this.state.w69;
        this.state.w69 = this.state.w69 & (this.state.w99 ^ -1);
        this.state.w93 = this.state.w93 | this.state.w83;
        this.state.w93 = this.state.w112 ^ this.state.w93;
        this.state.w93 = this.state.w85 | this.state.w93;
        this.state.w93 = this.state.w67 ^ this.state.w93;
        this.state.w93 = this.state.w105 & this.state.w93;
        this.state.w93 = this.state.w91 ^ this.state.w93;
        this.state.w115 = this.state.w93 ^ this.state.w115;
        // w93 is rebuilt from w70 here, and the next statement reads this new w93 while
        // overwriting w70. w70 is thus an input to w93 and then scratch itself.
        this.state.w93 = this.state.w83 & this.state.w98;
        this.state.w93 = this.state.w70 ^ this.state.w93;
        this.state.w70 = this.state.w86 & (this.state.w93 ^ -1);
        this.state.w70 = this.state.w111 ^ this.state.w70;
        this.state.w70 = this.state.w70 & (this.state.w99 ^ -1);
        this.state.w70 = this.state.w71 ^ this.state.w70;
        this.state.w70 = this.state.w107 | this.state.w70;
        this.state.w93 = this.state.w86 | this.state.w93;
        this.state.w93 = this.state.w58 ^ this.state.w93;
        this.state.w93 = this.state.w99 | this.state.w93;
        this.state.w93 = this.state.w113 ^ this.state.w93;
        this.state.w93 = this.state.w93 & (this.state.w107 ^ -1);
        this.state.w113 = this.state.w83 & (this.state.w117 ^ -1);
        this.state.w113 = this.state.w86 | this.state.w113;
        this.state.w113 = this.state.w55 ^ this.state.w113;
        this.state.w79 = this.state.w113 ^ this.state.w79;
        this.state.w94 = this.state.w79 ^ this.state.w94;
        // w116 accumulates this chain. It then forms, with w76 and w6, a set of helper words that
        // are combined again once w180 is available.
        this.state.w116 = this.state.w94 ^ this.state.w116;
        this.state.w94 = this.state.w116 ^ this.state.w76;
        // Each helper is a fixed boolean function of w116, w76 and w6. With w116 = 1100 and w76 =
        // 1010: w94 = w116 XOR w76 is 0110, w113 and w58 are both w76 AND NOT w116 = 0010, and w71
        // = (w76 AND w116) XOR w116 = 0100.
        this.state.w79 = this.state.w94 & (this.state.w6 ^ -1);
        this.state.w113 = this.state.w76 & (this.state.w116 ^ -1);
        this.state.w55 = this.state.w113 & this.state.w6;
        this.state.w58 = this.state.w76 & (this.state.w116 ^ -1);
        this.state.w71 = this.state.w76 & this.state.w116;
        this.state.w71 = this.state.w116 ^ this.state.w71;
        this.state.w79 = this.state.w71 ^ this.state.w79;
        this.state.w79 = this.state.w95 & (this.state.w79 ^ -1);
        // w102 was read earlier as the partner in w102 AND NOT w83. Here it is replaced by w83 AND
        // NOT w102, so that earlier read must come first.
        this.state.w102 = this.state.w83 & (this.state.w102 ^ -1);
        this.state.w102 = this.state.w101 ^ this.state.w102;
        this.state.w102 = this.state.w85 | this.state.w102;
        this.state.w102 = this.state.w100 ^ this.state.w102;
        this.state.w102 = this.state.w105 & (this.state.w102 ^ -1);
        this.state.w102 = this.state.w109 ^ this.state.w102;
        // w118 now selects among the words built at the start from w4, w6 and w7, such as w3, w10,
        // w16, w17, w20 and w22. This is where the opening block, untouched since, feeds into the
        // rest.
        this.state.w118 = this.state.w102 ^ this.state.w118;
        this.state.w3 = this.state.w3 & this.state.w118;
        this.state.w3 = this.state.w10 ^ this.state.w3;
        this.state.w3 = this.state.w65 & (this.state.w3 ^ -1);
        this.state.w16 = this.state.w118 | this.state.w16;
        this.state.w16 = this.state.w10 ^ this.state.w16;
        this.state.w80 = this.state.w16 ^ this.state.w80;
        this.state.w14 = this.state.w14 & (this.state.w118 ^ -1);
        this.state.w14 = this.state.w20 ^ this.state.w14;
        this.state.w14 = this.state.w65 & this.state.w14;
        this.state.w16 = this.state.w17 & this.state.w118;
        this.state.w16 = this.state.w12 ^ this.state.w16;
        this.state.w3 = this.state.w16 ^ this.state.w3;
        // w65 masks the earlier terms and w95 masks this combination. So in every bit where w95 is
        // 0, the w3 that follows comes from w80 alone.
        this.state.w3 = this.state.w95 & (this.state.w3 ^ -1);
        this.state.w3 = this.state.w80 ^ this.state.w3;
        // w119 accumulates this result. It is read afterwards only as a mask on terms built from
        // w28.
        this.state.w119 = this.state.w3 ^ this.state.w119;
        this.state.w3 = this.state.w118 & this.state.w20;
        this.state.w3 = this.state.w6 ^ this.state.w3;
        this.state.w25 = this.state.w118 & (this.state.w25 ^ -1);
        this.state.w25 = this.state.w121 ^ this.state.w25;
        this.state.w25 = this.state.w65 & (this.state.w25 ^ -1);
        this.state.w22 = this.state.w22 & this.state.w118;
        this.state.w22 = this.state.w19 ^ this.state.w22;
        this.state.w22 = this.state.w65 & (this.state.w22 ^ -1);
        this.state.w22 = this.state.w3 ^ this.state.w22;
        this.state.w3 = this.state.w21 & this.state.w118;
        this.state.w3 = this.state.w23 ^ this.state.w3;
        this.state.w3 = this.state.w65 & this.state.w3;
        this.state.w23 = this.state.w118 | this.state.w6;
        this.state.w23 = this.state.w13 ^ this.state.w23;
        this.state.w19 = this.state.w118 & (this.state.w13 ^ -1);
        this.state.w19 = this.state.w9 ^ this.state.w19;
        this.state.w19 = this.state.w65 & this.state.w19;
        this.state.w19 = this.state.w23 ^ this.state.w19;
        this.state.w24 = this.state.w24 & (this.state.w118 ^ -1);
        this.state.w24 = this.state.w20 ^ this.state.w24;
        this.state.w17 = this.state.w118 & (this.state.w17 ^ -1);
        this.state.w17 = this.state.w6 ^ this.state.w17;
        this.state.w25 = this.state.w17 ^ this.state.w25;
        this.state.w25 = this.state.w95 & (this.state.w25 ^ -1);
        this.state.w25 = this.state.w19 ^ this.state.w25;
        // w25 is not XORed into its previous value here but with w105 as it stands now. w25 and
        // w134 later define several words that w166 selects among.
        this.state.w25 = this.state.w25 ^ this.state.w105;
        this.state.w15 = this.state.w118 & (this.state.w15 ^ -1);
        this.state.w15 = this.state.w13 ^ this.state.w15;
        this.state.w14 = this.state.w15 ^ this.state.w14;
        this.state.w8 = this.state.w8 & this.state.w118;
        this.state.w8 = this.state.w11 ^ this.state.w8;
        this.state.w3 = this.state.w8 ^ this.state.w3;
        this.state.w3 = this.state.w95 & (this.state.w3 ^ -1);
        this.state.w3 = this.state.w22 ^ this.state.w3;
        this.state.w122 = this.state.w3 ^ this.state.w122;
        this.state.w21 = this.state.w21 & this.state.w118;
        this.state.w21 = this.state.w18 ^ this.state.w21;
        this.state.w21 = this.state.w65 & (this.state.w21 ^ -1);
        this.state.w21 = this.state.w24 ^ this.state.w21;
        this.state.w21 = this.state.w95 & this.state.w21;
        this.state.w21 = this.state.w14 ^ this.state.w21;
        // w56 takes this result by XOR. From here on, reads of w56 see the updated value, while
        // the OR masks with w56 earlier in the method saw the incoming one.
        this.state.w56 = this.state.w21 ^ this.state.w56;
        // w96 and w97 are rebuilt from w83 here, after their earlier values were read when w67 and
        // w90 were formed.
        this.state.w96 = this.state.w83 & (this.state.w96 ^ -1);
        this.state.w96 = this.state.w97 ^ this.state.w96;
        this.state.w96 = this.state.w96 & (this.state.w85 ^ -1);
        this.state.w97 = this.state.w83 & (this.state.w98 ^ -1);
        this.state.w97 = this.state.w108 ^ this.state.w97;
        this.state.w97 = this.state.w97 & this.state.w86;
        this.state.w97 = this.state.w81 ^ this.state.w97;
        this.state.w81 = this.state.w83 & (this.state.w2 ^ -1);
        this.state.w81 = this.state.w114 ^ this.state.w81;
        this.state.w92 = this.state.w81 ^ this.state.w92;
        this.state.w69 = this.state.w92 ^ this.state.w69;
        this.state.w93 = this.state.w69 ^ this.state.w93;
        // w41 accumulates here. Its earlier read, when w40 was cleared, used the incoming value;
        // the later masks on terms built from w66 use this one.
        this.state.w41 = this.state.w93 ^ this.state.w41;
        // w114 is replaced by w83 AND w114 only after its last read as the XOR partner of w83 AND
        // NOT w2.
        this.state.w114 = this.state.w83 & this.state.w114;
        this.state.w114 = this.state.w98 ^ this.state.w114;
        this.state.w114 = this.state.w86 | this.state.w114;
        this.state.w114 = this.state.w77 ^ this.state.w114;
        this.state.w114 = this.state.w114 & (this.state.w99 ^ -1);
        this.state.w114 = this.state.w97 ^ this.state.w114;
        this.state.w70 = this.state.w114 ^ this.state.w70;
        this.state.w123 = this.state.w70 ^ this.state.w123;
        this.state.w70 = this.state.w123 | this.state.w124;
        this.state.w114 = this.state.w125 & (this.state.w123 ^ -1);
        this.state.w117 = this.state.w83 & (this.state.w117 ^ -1);
        this.state.w117 = this.state.w126 ^ this.state.w117;
        this.state.w82 = this.state.w117 ^ this.state.w82;
        this.state.w82 = this.state.w99 | this.state.w82;
        this.state.w82 = this.state.w88 ^ this.state.w82;
        this.state.w59 = this.state.w82 ^ this.state.w59;
        // w127 now acts with w120, w34, w4 and w5 to define a family of words reused under old
        // names, from w59 to w23. These are read below when w128 and w151 select among them.
        this.state.w127 = this.state.w59 ^ this.state.w127;
        this.state.w59 = this.state.w127 & (this.state.w120 ^ -1);
        this.state.w82 = this.state.w127 & this.state.w120;
        this.state.w82 = this.state.w34 ^ this.state.w82;
        this.state.w88 = this.state.w127 & this.state.w62;
        // w117 repeats w127 AND w120 rather than reading w82, because w82 has already been XORed
        // with w34.
        this.state.w117 = this.state.w127 & this.state.w120;
        this.state.w117 = this.state.w48 ^ this.state.w117;
        this.state.w126 = this.state.w4 & (this.state.w127 ^ -1);
        this.state.w97 = this.state.w127 & (this.state.w5 ^ -1);
        this.state.w77 = this.state.w127 & this.state.w57;
        this.state.w77 = this.state.w62 ^ this.state.w77;
        this.state.w93 = this.state.w127 & (this.state.w120 ^ -1);
        this.state.w93 = this.state.w62 ^ this.state.w93;
        this.state.w69 = this.state.w127 & (this.state.w34 ^ -1);
        this.state.w69 = this.state.w48 ^ this.state.w69;
        this.state.w92 = this.state.w61 ^ this.state.w127;
        // With w127 = 1100 and w4 = 1010: w81 = 1110, w108 = w81 AND NOT w4 = 0100, w24 = 1000,
        // w18 = w4 AND NOT w24 = 0010, and w15 = 0110.
        this.state.w81 = this.state.w127 | this.state.w4;
        this.state.w108 = this.state.w81 & (this.state.w4 ^ -1);
        this.state.w21 = this.state.w5 | this.state.w81;
        this.state.w14 = this.state.w81 & (this.state.w5 ^ -1);
        this.state.w24 = this.state.w127 & this.state.w4;
        this.state.w18 = this.state.w4 & (this.state.w24 ^ -1);
        this.state.w3 = this.state.w18 & (this.state.w5 ^ -1);
        this.state.w22 = this.state.w5 | this.state.w18;
        this.state.w8 = this.state.w48 ^ this.state.w127;
        this.state.w11 = this.state.w127 & this.state.w120;
        this.state.w15 = this.state.w127 ^ this.state.w4;
        this.state.w13 = this.state.w127 & (this.state.w62 ^ -1);
        this.state.w13 = this.state.w120 ^ this.state.w13;
        this.state.w61 = this.state.w127 & (this.state.w61 ^ -1);
        this.state.w61 = this.state.w34 ^ this.state.w61;
        this.state.w19 = this.state.w127 & this.state.w57;
        this.state.w19 = this.state.w120 ^ this.state.w19;
        this.state.w17 = this.state.w127 & (this.state.w4 ^ -1);
        this.state.w17 = this.state.w17 & (this.state.w5 ^ -1);
        this.state.w20 = this.state.w127 & this.state.w60;
        this.state.w20 = this.state.w62 ^ this.state.w20;
        this.state.w23 = this.state.w127 & this.state.w120;
        this.state.w23 = this.state.w62 ^ this.state.w23;
        // w62 is reused after its last read as w127-based partner above. The new w62 feeds w96,
        // then w90 and w128.
        this.state.w62 = this.state.w83 & (this.state.w98 ^ -1);
        this.state.w62 = this.state.w104 ^ this.state.w62;
        this.state.w96 = this.state.w62 ^ this.state.w96;
        this.state.w90 = this.state.w96 ^ this.state.w90;
        this.state.w128 = this.state.w90 ^ this.state.w128;
        this.state.w90 = this.state.w128 & (this.state.w120 ^ -1);
        this.state.w90 = this.state.w82 ^ this.state.w90;
        // w128 selects, with w129 and w130 as masks. Where w128 is 0, terms such as w19 AND NOT
        // w128 keep w19; where it is 1, they clear it.
        this.state.w19 = this.state.w19 & (this.state.w128 ^ -1);
        this.state.w19 = this.state.w8 ^ this.state.w19;
        this.state.w8 = this.state.w88 & (this.state.w128 ^ -1);
        this.state.w8 = this.state.w34 ^ this.state.w8;
        this.state.w8 = this.state.w8 & (this.state.w129 ^ -1);
        this.state.w20 = this.state.w20 & (this.state.w128 ^ -1);
        this.state.w20 = this.state.w11 ^ this.state.w20;
        this.state.w48 = this.state.w48 | this.state.w128;
        this.state.w48 = this.state.w117 ^ this.state.w48;
        this.state.w48 = this.state.w48 & (this.state.w129 ^ -1);
        this.state.w117 = this.state.w23 & (this.state.w128 ^ -1);
        this.state.w117 = this.state.w57 ^ this.state.w117;
        this.state.w117 = this.state.w117 & (this.state.w129 ^ -1);
        this.state.w57 = this.state.w60 & (this.state.w128 ^ -1);
        this.state.w57 = this.state.w23 ^ this.state.w57;
        this.state.w57 = this.state.w57 & (this.state.w129 ^ -1);
        this.state.w57 = this.state.w20 ^ this.state.w57;
        this.state.w57 = this.state.w130 & (this.state.w57 ^ -1);
        this.state.w20 = this.state.w128 & (this.state.w120 ^ -1);
        this.state.w20 = this.state.w60 ^ this.state.w20;
        this.state.w60 = this.state.w77 & (this.state.w128 ^ -1);
        this.state.w60 = this.state.w61 ^ this.state.w60;
        this.state.w117 = this.state.w60 ^ this.state.w117;
        this.state.w117 = this.state.w130 & (this.state.w117 ^ -1);
        this.state.w60 = this.state.w78 & (this.state.w128 ^ -1);
        this.state.w61 = this.state.w128 | this.state.w92;
        this.state.w61 = this.state.w61 & (this.state.w129 ^ -1);
        this.state.w69 = this.state.w69 | this.state.w128;
        this.state.w69 = this.state.w93 ^ this.state.w69;
        this.state.w69 = this.state.w129 | this.state.w69;
        this.state.w69 = this.state.w90 ^ this.state.w69;
        this.state.w57 = this.state.w69 ^ this.state.w57;
        // w131, w132, w133 and w134 accumulate four results built from the same w128 selections.
        // Each reads several words written just before it, so the statements between them depend
        // on their order.
        this.state.w131 = this.state.w57 ^ this.state.w131;
        this.state.w57 = this.state.w128 & this.state.w59;
        this.state.w57 = this.state.w57 & (this.state.w129 ^ -1);
        this.state.w57 = this.state.w20 ^ this.state.w57;
        this.state.w57 = this.state.w130 & (this.state.w57 ^ -1);
        this.state.w20 = this.state.w13 & (this.state.w128 ^ -1);
        this.state.w20 = this.state.w82 ^ this.state.w20;
        this.state.w61 = this.state.w20 ^ this.state.w61;
        this.state.w117 = this.state.w61 ^ this.state.w117;
        this.state.w132 = this.state.w117 ^ this.state.w132;
        this.state.w88 = this.state.w128 & (this.state.w88 ^ -1);
        this.state.w88 = this.state.w13 ^ this.state.w88;
        this.state.w8 = this.state.w88 ^ this.state.w8;
        this.state.w92 = this.state.w128 & (this.state.w92 ^ -1);
        this.state.w92 = this.state.w82 ^ this.state.w92;
        this.state.w48 = this.state.w92 ^ this.state.w48;
        this.state.w48 = this.state.w130 & (this.state.w48 ^ -1);
        this.state.w48 = this.state.w8 ^ this.state.w48;
        this.state.w133 = this.state.w48 ^ this.state.w133;
        this.state.w59 = this.state.w128 & this.state.w59;
        this.state.w59 = this.state.w77 ^ this.state.w59;
        this.state.w59 = this.state.w129 | this.state.w59;
        this.state.w59 = this.state.w19 ^ this.state.w59;
        this.state.w57 = this.state.w59 ^ this.state.w57;
        this.state.w134 = this.state.w57 ^ this.state.w134;
        // These words relate w25 and w134: w57 is OR, w59 is XOR, w19 is w25 AND NOT w134, w48 is
        // w134 AND NOT w25, and w92 is AND. With w25 = 1100 and w134 = 1010 they are 1110, 0110,
        // 0100, 0010 and 1000. w77 = w19 OR w134 equals w57, and w8 = w134 AND NOT w48 equals w92.
        this.state.w57 = this.state.w25 | this.state.w134;
        this.state.w59 = this.state.w25 ^ this.state.w134;
        this.state.w19 = this.state.w25 & (this.state.w134 ^ -1);
        this.state.w77 = this.state.w19 | this.state.w134;
        this.state.w48 = this.state.w134 & (this.state.w25 ^ -1);
        this.state.w8 = this.state.w134 & (this.state.w48 ^ -1);
        this.state.w92 = this.state.w134 & this.state.w25;
        // A further chain begins from w135 and w40. Here w40 holds the value cleared by w41
        // earlier, and w66 is read before its own update further down.
        this.state.w135 = this.state.w40 ^ this.state.w135;
        this.state.w136 = this.state.w135 ^ this.state.w136;
        this.state.w136 = this.state.w66 & (this.state.w136 ^ -1);
        this.state.w136 = this.state.w137 ^ this.state.w136;
        this.state.w138 = this.state.w136 ^ this.state.w138;
        // w139 accumulates, and together with w85, w141, w105, w143 and w145 it drives the next
        // stretch. Each of those five masks is read here before any later update to it.
        this.state.w139 = this.state.w138 ^ this.state.w139;
        this.state.w138 = this.state.w139 & (this.state.w85 ^ -1);
        // w136 and w138 both take w138 AND NOT w141. w138 is then XORed with w137, while w136
        // keeps the unmodified value for its own XOR further on.
        this.state.w136 = this.state.w138 & (this.state.w141 ^ -1);
        this.state.w138 = this.state.w138 & (this.state.w141 ^ -1);
        this.state.w137 = this.state.w85 | this.state.w139;
        this.state.w135 = this.state.w141 | this.state.w137;
        // w135 is (w141 OR w137) XOR w137, which equals w141 AND NOT w137. With w141 = 1100 and
        // w137 = 1010, the OR is 1110 and the XOR leaves 0100.
        this.state.w135 = this.state.w137 ^ this.state.w135;
        this.state.w142 = this.state.w135 ^ this.state.w142;
        this.state.w142 = this.state.w143 | this.state.w142;
        this.state.w135 = this.state.w137 & (this.state.w85 ^ -1);
        this.state.w135 = this.state.w141 | this.state.w135;
        this.state.w138 = this.state.w137 ^ this.state.w138;
        this.state.w138 = this.state.w105 & (this.state.w138 ^ -1);
        this.state.w138 = this.state.w85 ^ this.state.w138;
        this.state.w144 = this.state.w138 ^ this.state.w144;
        this.state.w144 = this.state.w145 | this.state.w144;
        this.state.w138 = this.state.w85 & (this.state.w139 ^ -1);
        this.state.w146 = this.state.w138 ^ this.state.w146;
        this.state.w146 = this.state.w105 & this.state.w146;
        this.state.w142 = this.state.w146 ^ this.state.w142;
        this.state.w142 = this.state.w142 & (this.state.w145 ^ -1);
        this.state.w146 = this.state.w138 & (this.state.w141 ^ -1);
        this.state.w146 = this.state.w146 & (this.state.w105 ^ -1);
        this.state.w146 = this.state.w143 | this.state.w146;
        this.state.w138 = this.state.w138 & (this.state.w141 ^ -1);
        this.state.w138 = this.state.w137 ^ this.state.w138;
        this.state.w147 = this.state.w138 ^ this.state.w147;
        this.state.w147 = this.state.w143 | this.state.w147;
        // w138 now holds w139 XOR w85, replacing the value already folded into w147. w40, w136 and
        // w61 are built from this new value.
        this.state.w138 = this.state.w139 ^ this.state.w85;
        this.state.w40 = this.state.w141 | this.state.w138;
        this.state.w40 = this.state.w137 ^ this.state.w40;
        this.state.w82 = this.state.w105 & (this.state.w40 ^ -1);
        this.state.w136 = this.state.w138 ^ this.state.w136;
        this.state.w136 = this.state.w105 | this.state.w136;
        this.state.w88 = this.state.w139 & this.state.w85;
        this.state.w148 = this.state.w88 ^ this.state.w148;
        this.state.w148 = this.state.w143 | this.state.w148;
        this.state.w13 = this.state.w88 & (this.state.w141 ^ -1);
        this.state.w13 = this.state.w137 ^ this.state.w13;
        this.state.w13 = this.state.w143 | this.state.w13;
        this.state.w117 = this.state.w141 | this.state.w88;
        this.state.w117 = this.state.w88 ^ this.state.w117;
        this.state.w149 = this.state.w117 ^ this.state.w149;
        this.state.w149 = this.state.w143 | this.state.w149;
        this.state.w117 = this.state.w88 & this.state.w105;
        this.state.w61 = this.state.w141 | this.state.w88;
        this.state.w61 = this.state.w138 ^ this.state.w61;
        this.state.w117 = this.state.w61 ^ this.state.w117;
        this.state.w146 = this.state.w117 ^ this.state.w146;
        this.state.w117 = this.state.w85 & (this.state.w88 ^ -1);
        this.state.w61 = this.state.w141 | this.state.w117;
        this.state.w61 = this.state.w105 & (this.state.w61 ^ -1);
        this.state.w20 = this.state.w141 | this.state.w117;
        this.state.w20 = this.state.w137 ^ this.state.w20;
        this.state.w61 = this.state.w20 ^ this.state.w61;
        this.state.w13 = this.state.w61 ^ this.state.w13;
        this.state.w13 = this.state.w13 & (this.state.w145 ^ -1);
        this.state.w135 = this.state.w117 ^ this.state.w135;
        this.state.w150 = this.state.w135 ^ this.state.w150;
        this.state.w148 = this.state.w150 ^ this.state.w148;
        this.state.w144 = this.state.w148 ^ this.state.w144;
        // w151 accumulates this chain, then selects among the w127 family with w5, w120 and w7 as
        // masks. Its results are folded into w37, w53 and w86.
        this.state.w151 = this.state.w144 ^ this.state.w151;
        this.state.w144 = this.state.w108 ^ this.state.w151;
        this.state.w148 = this.state.w5 | this.state.w144;
        // w150 is (w144 AND w5) XOR w144, which is w144 AND NOT w5: with w144 = 1100 and w5 = 1010
        // that is 0100. w120 then keeps its bits only where that is 0.
        this.state.w150 = this.state.w144 & this.state.w5;
        this.state.w150 = this.state.w144 ^ this.state.w150;
        this.state.w150 = this.state.w120 & (this.state.w150 ^ -1);
        this.state.w144 = this.state.w151 & (this.state.w24 ^ -1);
        this.state.w144 = this.state.w81 ^ this.state.w144;
        this.state.w97 = this.state.w144 ^ this.state.w97;
        this.state.w97 = this.state.w120 & (this.state.w97 ^ -1);
        this.state.w117 = this.state.w151 & this.state.w15;
        this.state.w117 = this.state.w81 ^ this.state.w117;
        this.state.w117 = this.state.w5 | this.state.w117;
        this.state.w61 = this.state.w151 & (this.state.w81 ^ -1);
        this.state.w61 = this.state.w126 ^ this.state.w61;
        this.state.w148 = this.state.w61 ^ this.state.w148;
        this.state.w148 = this.state.w120 & (this.state.w148 ^ -1);
        this.state.w61 = this.state.w151 & this.state.w127;
        this.state.w117 = this.state.w61 ^ this.state.w117;
        this.state.w148 = this.state.w117 ^ this.state.w148;
        this.state.w148 = this.state.w7 & this.state.w148;
        this.state.w117 = this.state.w151 & (this.state.w24 ^ -1);
        this.state.w117 = this.state.w126 ^ this.state.w117;
        this.state.w17 = this.state.w117 ^ this.state.w17;
        this.state.w97 = this.state.w17 ^ this.state.w97;
        this.state.w97 = this.state.w7 & this.state.w97;
        this.state.w17 = this.state.w151 & this.state.w127;
        this.state.w17 = this.state.w4 ^ this.state.w17;
        this.state.w3 = this.state.w17 ^ this.state.w3;
        this.state.w3 = this.state.w120 & this.state.w3;
        this.state.w17 = this.state.w151 & (this.state.w81 ^ -1);
        this.state.w17 = this.state.w108 ^ this.state.w17;
        this.state.w3 = this.state.w17 ^ this.state.w3;
        this.state.w3 = this.state.w7 & (this.state.w3 ^ -1);
        this.state.w15 = this.state.w151 & (this.state.w15 ^ -1);
        this.state.w15 = this.state.w24 ^ this.state.w15;
        this.state.w14 = this.state.w15 ^ this.state.w14;
        this.state.w15 = this.state.w151 & this.state.w81;
        this.state.w15 = this.state.w18 ^ this.state.w15;
        this.state.w22 = this.state.w15 ^ this.state.w22;
        this.state.w22 = this.state.w120 & this.state.w22;
        // w0 still holds w5 OR w4 from the opening statements, since nothing in between writes it.
        // w1 still holds w120 AND NOT (w4 AND w5). Both are folded into w3 here, before w141 is
        // mixed in with its incoming value.
        this.state.w0 = this.state.w15 ^ this.state.w0;
        this.state.w1 = this.state.w0 ^ this.state.w1;
        this.state.w3 = this.state.w1 ^ this.state.w3;
        this.state.w3 = this.state.w3 ^ this.state.w141;
        this.state.w1 = this.state.w151 & this.state.w127;
        this.state.w1 = this.state.w127 ^ this.state.w1;
        this.state.w1 = this.state.w1 & this.state.w5;
        this.state.w1 = this.state.w120 & (this.state.w1 ^ -1);
        this.state.w1 = this.state.w14 ^ this.state.w1;
        this.state.w14 = this.state.w151 & (this.state.w81 ^ -1);
        this.state.w14 = this.state.w81 ^ this.state.w14;
        this.state.w21 = this.state.w14 ^ this.state.w21;
        this.state.w21 = this.state.w120 & this.state.w21;
        this.state.w21 = this.state.w7 & (this.state.w21 ^ -1);
        this.state.w21 = this.state.w1 ^ this.state.w21;
        this.state.w37 = this.state.w21 ^ this.state.w37;
        // w21, w1 and w14 all become w37 AND NOT w132, three copies because each is combined
        // differently below: w21 with w168, w1 with w28, w14 with w171. w81 = (w132 OR w37) XOR
        // w37 is w132 AND NOT w37: with w132 = 1100 and w37 = 1010 that is 0100.
        this.state.w21 = this.state.w37 & (this.state.w132 ^ -1);
        this.state.w1 = this.state.w37 & (this.state.w132 ^ -1);
        this.state.w14 = this.state.w37 & (this.state.w132 ^ -1);
        this.state.w81 = this.state.w132 | this.state.w37;
        this.state.w81 = this.state.w37 ^ this.state.w81;
        this.state.w0 = this.state.w132 | this.state.w37;
        this.state.w15 = this.state.w151 & (this.state.w127 ^ -1);
        this.state.w15 = this.state.w108 ^ this.state.w15;
        this.state.w108 = this.state.w15 ^ this.state.w5;
        this.state.w22 = this.state.w108 ^ this.state.w22;
        this.state.w97 = this.state.w22 ^ this.state.w97;
        // w53 accumulates and is paired with w133 in words that w50 and w140 later select from.
        // They are w97 (OR), w22 (AND), w108 (XOR), w18 (w133 AND NOT w53), w17 (w53 AND NOT
        // w133), and w24 = w133 AND NOT w18, which equals w133 AND w53.
        this.state.w53 = this.state.w97 ^ this.state.w53;
        this.state.w97 = this.state.w133 | this.state.w53;
        this.state.w22 = this.state.w53 & this.state.w133;
        this.state.w108 = this.state.w53 ^ this.state.w133;
        this.state.w18 = this.state.w133 & (this.state.w53 ^ -1);
        this.state.w24 = this.state.w133 & (this.state.w18 ^ -1);
        this.state.w17 = this.state.w53 & (this.state.w133 ^ -1);
        this.state.w117 = this.state.w133 | this.state.w17;
        this.state.w15 = this.state.w5 | this.state.w15;
        this.state.w15 = this.state.w144 ^ this.state.w15;
        this.state.w150 = this.state.w15 ^ this.state.w150;
        this.state.w148 = this.state.w150 ^ this.state.w148;
        // w86 is updated only after its many uses as a mask in the w83 stretch, all of which saw
        // the incoming value.
        this.state.w86 = this.state.w148 ^ this.state.w86;
        this.state.w135 = this.state.w105 | this.state.w135;
        this.state.w135 = this.state.w40 ^ this.state.w135;
        this.state.w135 = this.state.w135 & (this.state.w143 ^ -1);
        this.state.w88 = this.state.w105 | this.state.w88;
        this.state.w149 = this.state.w88 ^ this.state.w149;
        this.state.w149 = this.state.w145 | this.state.w149;
        this.state.w149 = this.state.w146 ^ this.state.w149;
        // w66 accumulates here and becomes the selector for the following stretch, together with
        // w75, w76, w152 and w153. Its earlier reads, when w79 and w136 were built, used the
        // incoming value.
        this.state.w66 = this.state.w149 ^ this.state.w66;
        this.state.w149 = this.state.w66 & (this.state.w76 ^ -1);
        this.state.w146 = this.state.w149 & (this.state.w152 ^ -1);
        this.state.w146 = this.state.w66 ^ this.state.w146;
        this.state.w88 = this.state.w75 | this.state.w146;
        this.state.w88 = this.state.w66 ^ this.state.w88;
        this.state.w88 = this.state.w153 | this.state.w88;
        // w105 and w40 both take w149 AND NOT w75, so w105 is reused after its last use as a mask
        // above. The two copies are later combined differently: w105 with w19, w40 with w61.
        this.state.w105 = this.state.w149 & (this.state.w75 ^ -1);
        this.state.w40 = this.state.w149 & (this.state.w75 ^ -1);
        this.state.w154 = this.state.w66 & (this.state.w154 ^ -1);
        this.state.w154 = this.state.w155 ^ this.state.w154;
        this.state.w155 = this.state.w41 & this.state.w154;
        this.state.w148 = this.state.w66 | this.state.w156;
        this.state.w148 = this.state.w148 & (this.state.w41 ^ -1);
        this.state.w148 = this.state.w154 ^ this.state.w148;
        this.state.w154 = this.state.w76 & (this.state.w66 ^ -1);
        this.state.w150 = this.state.w154 & (this.state.w152 ^ -1);
        this.state.w15 = this.state.w150 & (this.state.w75 ^ -1);
        this.state.w150 = this.state.w75 | this.state.w150;
        this.state.w159 = this.state.w66 | this.state.w159;
        this.state.w159 = this.state.w160 ^ this.state.w159;
        this.state.w155 = this.state.w159 ^ this.state.w155;
        this.state.w159 = this.state.w76 | this.state.w66;
        this.state.w144 = this.state.w152 | this.state.w159;
        this.state.w126 = this.state.w75 | this.state.w159;
        this.state.w126 = this.state.w159 ^ this.state.w126;
        this.state.w61 = this.state.w159 & (this.state.w152 ^ -1);
        this.state.w61 = this.state.w76 ^ this.state.w61;
        this.state.w40 = this.state.w61 ^ this.state.w40;
        this.state.w40 = this.state.w153 | this.state.w40;
        // w61, w20 and w90 are three copies of w159 AND NOT w152, each taking a different later
        // XOR or OR. With w159 = 1110 and w152 = 0110, each is 1000.
        this.state.w61 = this.state.w159 & (this.state.w152 ^ -1);
        this.state.w20 = this.state.w159 & (this.state.w152 ^ -1);
        this.state.w137 = this.state.w159 & (this.state.w66 ^ -1);
        this.state.w69 = this.state.w152 | this.state.w137;
        this.state.w69 = this.state.w149 ^ this.state.w69;
        this.state.w90 = this.state.w159 & (this.state.w152 ^ -1);
        this.state.w90 = this.state.w75 | this.state.w90;
        this.state.w161 = this.state.w66 & this.state.w161;
        this.state.w161 = this.state.w41 & (this.state.w161 ^ -1);
        this.state.w93 = this.state.w76 & this.state.w66;
        this.state.w23 = this.state.w93 & (this.state.w152 ^ -1);
        this.state.w23 = this.state.w66 ^ this.state.w23;
        this.state.w11 = this.state.w75 | this.state.w23;
        this.state.w23 = this.state.w23 & this.state.w75;
        this.state.w23 = this.state.w66 ^ this.state.w23;
        this.state.w23 = this.state.w153 | this.state.w23;
        this.state.w96 = this.state.w66 & (this.state.w93 ^ -1);
        this.state.w62 = this.state.w152 | this.state.w96;
        this.state.w62 = this.state.w159 ^ this.state.w62;
        this.state.w150 = this.state.w62 ^ this.state.w150;
        this.state.w88 = this.state.w150 ^ this.state.w88;
        this.state.w20 = this.state.w96 ^ this.state.w20;
        this.state.w73 = this.state.w20 ^ this.state.w73;
        this.state.w73 = this.state.w73 & (this.state.w153 ^ -1);
        this.state.w73 = this.state.w126 ^ this.state.w73;
        this.state.w73 = this.state.w106 & (this.state.w73 ^ -1);
        this.state.w15 = this.state.w93 ^ this.state.w15;
        this.state.w126 = this.state.w93 & (this.state.w152 ^ -1);
        this.state.w126 = this.state.w154 ^ this.state.w126;
        this.state.w154 = this.state.w152 | this.state.w66;
        this.state.w154 = this.state.w159 ^ this.state.w154;
        this.state.w154 = this.state.w75 & (this.state.w154 ^ -1);
        this.state.w154 = this.state.w66 ^ this.state.w154;
        this.state.w154 = this.state.w154 & (this.state.w153 ^ -1);
        this.state.w162 = this.state.w162 & (this.state.w66 ^ -1);
        this.state.w163 = this.state.w66 & this.state.w163;
        this.state.w163 = this.state.w164 ^ this.state.w163;
        this.state.w163 = this.state.w41 & this.state.w163;
        this.state.w163 = this.state.w165 ^ this.state.w163;
        this.state.w163 = this.state.w75 | this.state.w163;
        this.state.w163 = this.state.w155 ^ this.state.w163;
        // w140 is updated a second time. Statements after this read the new value, while the
        // selections after its first update used the older one, so moving a statement across this
        // point changes its result.
        this.state.w140 = this.state.w163 ^ this.state.w140;
        this.state.w163 = this.state.w140 & (this.state.w24 ^ -1);
        this.state.w163 = this.state.w53 ^ this.state.w163;
        this.state.w163 = this.state.w56 | this.state.w163;
        // w155 is reused as w140 AND NOT w17 after its value went into w163. It is merged back
        // into w163 by the last statement of the method.
        this.state.w155 = this.state.w140 & (this.state.w17 ^ -1);
        this.state.w165 = this.state.w76 ^ this.state.w66;
        this.state.w164 = this.state.w165 & (this.state.w152 ^ -1);
        this.state.w164 = this.state.w93 ^ this.state.w164;
        this.state.w11 = this.state.w164 ^ this.state.w11;
        this.state.w23 = this.state.w11 ^ this.state.w23;
        this.state.w144 = this.state.w165 ^ this.state.w144;
        this.state.w90 = this.state.w144 ^ this.state.w90;
        this.state.w40 = this.state.w90 ^ this.state.w40;
        this.state.w73 = this.state.w40 ^ this.state.w73;
        // w166 accumulates, then selects among the w25/w134 words from above. With w25 = 1100 and
        // w166 = 1010, w166 AND w25 is 1000 and the XOR with w25 gives 0100, which is w25 AND NOT
        // w166.
        this.state.w166 = this.state.w73 ^ this.state.w166;
        this.state.w73 = this.state.w166 & this.state.w25;
        this.state.w73 = this.state.w25 ^ this.state.w73;
        this.state.w40 = this.state.w57 ^ this.state.w166;
        this.state.w90 = this.state.w166 & this.state.w25;
        this.state.w90 = this.state.w134 ^ this.state.w90;
        this.state.w144 = this.state.w166 & this.state.w48;
        this.state.w11 = this.state.w166 & (this.state.w25 ^ -1);
        this.state.w11 = this.state.w25 ^ this.state.w11;
        this.state.w164 = this.state.w166 & this.state.w134;
        this.state.w164 = this.state.w48 ^ this.state.w164;
        this.state.w93 = this.state.w166 & this.state.w19;
        this.state.w93 = this.state.w77 ^ this.state.w93;
        this.state.w77 = this.state.w166 & this.state.w77;
        this.state.w77 = this.state.w92 ^ this.state.w77;
        this.state.w159 = this.state.w166 & (this.state.w59 ^ -1);
        this.state.w159 = this.state.w48 ^ this.state.w159;
        this.state.w20 = this.state.w166 & (this.state.w25 ^ -1);
        this.state.w20 = this.state.w134 ^ this.state.w20;
        this.state.w96 = this.state.w166 & (this.state.w25 ^ -1);
        this.state.w96 = this.state.w19 ^ this.state.w96;
        this.state.w150 = this.state.w166 & this.state.w59;
        this.state.w150 = this.state.w59 ^ this.state.w150;
        this.state.w62 = this.state.w166 & (this.state.w57 ^ -1);
        this.state.w62 = this.state.w92 ^ this.state.w62;
        this.state.w92 = this.state.w166 & this.state.w25;
        this.state.w92 = this.state.w19 ^ this.state.w92;
        this.state.w19 = this.state.w165 & (this.state.w152 ^ -1);
        this.state.w19 = this.state.w149 ^ this.state.w19;
        this.state.w105 = this.state.w19 ^ this.state.w105;
        this.state.w105 = this.state.w105 & (this.state.w153 ^ -1);
        this.state.w105 = this.state.w106 & (this.state.w105 ^ -1);
        this.state.w19 = this.state.w75 | this.state.w165;
        this.state.w19 = this.state.w146 ^ this.state.w19;
        this.state.w19 = this.state.w19 & (this.state.w153 ^ -1);
        this.state.w19 = this.state.w15 ^ this.state.w19;
        this.state.w19 = this.state.w106 & this.state.w19;
        this.state.w19 = this.state.w88 ^ this.state.w19;
        // w167 and, shortly after, w143 accumulate results built from the w66 selections. w143's
        // update comes after all its uses as an OR mask.
        this.state.w167 = this.state.w19 ^ this.state.w167;
        this.state.w61 = this.state.w165 ^ this.state.w61;
        this.state.w61 = this.state.w75 | this.state.w61;
        this.state.w61 = this.state.w69 ^ this.state.w61;
        this.state.w154 = this.state.w61 ^ this.state.w154;
        this.state.w105 = this.state.w154 ^ this.state.w105;
        this.state.w143 = this.state.w105 ^ this.state.w143;
        // w168, w169, w170, w172, w174, w176 and w177 repeat the pattern used for w163: AND or
        // AND-NOT with w66, an XOR partner, a w41 mask and often an OR with w75.
        this.state.w168 = this.state.w168 & (this.state.w66 ^ -1);
        this.state.w169 = this.state.w66 & this.state.w169;
        this.state.w169 = this.state.w41 & this.state.w169;
        this.state.w170 = this.state.w66 & (this.state.w170 ^ -1);
        this.state.w170 = this.state.w171 ^ this.state.w170;
        this.state.w170 = this.state.w41 & this.state.w170;
        this.state.w170 = this.state.w162 ^ this.state.w170;
        this.state.w170 = this.state.w75 | this.state.w170;
        this.state.w172 = this.state.w66 & this.state.w172;
        this.state.w172 = this.state.w173 ^ this.state.w172;
        this.state.w172 = this.state.w41 & this.state.w172;
        this.state.w172 = this.state.w168 ^ this.state.w172;
        this.state.w172 = this.state.w75 | this.state.w172;
        this.state.w172 = this.state.w148 ^ this.state.w172;
        // w83 is updated a second time, well after its use as the main selector. Those earlier
        // selections all saw its first updated value.
        this.state.w83 = this.state.w172 ^ this.state.w83;
        this.state.w172 = this.state.w75 | this.state.w66;
        this.state.w172 = this.state.w126 ^ this.state.w172;
        this.state.w172 = this.state.w153 | this.state.w172;
        this.state.w174 = this.state.w66 & (this.state.w174 ^ -1);
        this.state.w174 = this.state.w175 ^ this.state.w174;
        this.state.w175 = this.state.w152 | this.state.w66;
        this.state.w175 = this.state.w75 | this.state.w175;
        this.state.w175 = this.state.w137 ^ this.state.w175;
        this.state.w172 = this.state.w175 ^ this.state.w172;
        this.state.w172 = this.state.w106 & (this.state.w172 ^ -1);
        this.state.w172 = this.state.w23 ^ this.state.w172;
        // w99 accumulates, and its earlier reads as a mask in the w83 stretch used the incoming
        // value. From here it pairs with w37 and w132 to define words that w28 and w119 select
        // from.
        this.state.w99 = this.state.w172 ^ this.state.w99;
        this.state.w172 = this.state.w37 | this.state.w99;
        // w23 and w172 both take w132 OR w172, where w172 is w37 OR w99. w23 keeps that value,
        // while w172 is then XORed with w99. For w132 = 1100, w37 = 1010 and w99 = 0001, the pair
        // ends up as 1111 and 1110.
        this.state.w23 = this.state.w132 | this.state.w172;
        this.state.w172 = this.state.w132 | this.state.w172;
        this.state.w172 = this.state.w99 ^ this.state.w172;
        this.state.w175 = this.state.w99 ^ this.state.w37;
        this.state.w137 = this.state.w132 | this.state.w175;
        this.state.w126 = this.state.w175 & (this.state.w132 ^ -1);
        this.state.w148 = this.state.w175 ^ this.state.w132;
        this.state.w168 = this.state.w37 & (this.state.w99 ^ -1);
        this.state.w173 = this.state.w37 & (this.state.w168 ^ -1);
        this.state.w173 = this.state.w132 | this.state.w173;
        this.state.w173 = this.state.w168 ^ this.state.w173;
        this.state.w21 = this.state.w168 ^ this.state.w21;
        this.state.w126 = this.state.w168 ^ this.state.w126;
        this.state.w162 = this.state.w99 & this.state.w37;
        this.state.w162 = this.state.w162 ^ this.state.w132;
        this.state.w171 = this.state.w99 & (this.state.w37 ^ -1);
        this.state.w105 = this.state.w37 | this.state.w171;
        this.state.w137 = this.state.w105 ^ this.state.w137;
        this.state.w105 = this.state.w105 & (this.state.w132 ^ -1);
        this.state.w105 = this.state.w99 ^ this.state.w105;
        this.state.w154 = this.state.w132 | this.state.w171;
        this.state.w154 = this.state.w175 ^ this.state.w154;
        this.state.w175 = this.state.w171 & (this.state.w132 ^ -1);
        this.state.w14 = this.state.w171 ^ this.state.w14;
        this.state.w176 = this.state.w66 & (this.state.w176 ^ -1);
        this.state.w176 = this.state.w125 ^ this.state.w176;
        this.state.w176 = this.state.w41 & (this.state.w176 ^ -1);
        this.state.w176 = this.state.w174 ^ this.state.w176;
        this.state.w170 = this.state.w176 ^ this.state.w170;
        // w28 accumulates; its only earlier read, at the start of the second chain, saw the
        // incoming value. From here w28 selects and w119 masks each term before it is merged.
        this.state.w28 = this.state.w170 ^ this.state.w28;
        this.state.w172 = this.state.w172 & (this.state.w28 ^ -1);
        this.state.w172 = this.state.w148 ^ this.state.w172;
        this.state.w170 = this.state.w81 & this.state.w28;
        this.state.w170 = this.state.w0 ^ this.state.w170;
        this.state.w170 = this.state.w119 & (this.state.w170 ^ -1);
        this.state.w105 = this.state.w28 | this.state.w105;
        this.state.w1 = this.state.w28 & (this.state.w1 ^ -1);
        this.state.w1 = this.state.w137 ^ this.state.w1;
        this.state.w81 = this.state.w81 & this.state.w28;
        this.state.w81 = this.state.w23 ^ this.state.w81;
        this.state.w170 = this.state.w81 ^ this.state.w170;
        this.state.w81 = this.state.w168 & (this.state.w28 ^ -1);
        this.state.w81 = this.state.w168 ^ this.state.w81;
        this.state.w81 = this.state.w119 & (this.state.w81 ^ -1);
        this.state.w81 = this.state.w1 ^ this.state.w81;
        this.state.w154 = this.state.w28 & (this.state.w154 ^ -1);
        this.state.w154 = this.state.w148 ^ this.state.w154;
        this.state.w0 = this.state.w28 & (this.state.w0 ^ -1);
        this.state.w0 = this.state.w126 ^ this.state.w0;
        this.state.w0 = this.state.w119 & (this.state.w0 ^ -1);
        this.state.w0 = this.state.w105 ^ this.state.w0;
        this.state.w168 = this.state.w28 & (this.state.w168 ^ -1);
        this.state.w168 = this.state.w99 ^ this.state.w168;
        this.state.w168 = this.state.w119 & (this.state.w168 ^ -1);
        this.state.w168 = this.state.w172 ^ this.state.w168;
        this.state.w173 = this.state.w173 ^ this.state.w28;
        this.state.w172 = this.state.w28 & (this.state.w162 ^ -1);
        this.state.w172 = this.state.w99 ^ this.state.w172;
        this.state.w172 = this.state.w172 & this.state.w119;
        this.state.w172 = this.state.w173 ^ this.state.w172;
        this.state.w162 = this.state.w28 | this.state.w162;
        this.state.w162 = this.state.w148 ^ this.state.w162;
        this.state.w162 = this.state.w119 & (this.state.w162 ^ -1);
        this.state.w148 = this.state.w37 | this.state.w28;
        this.state.w14 = this.state.w14 & this.state.w28;
        this.state.w14 = this.state.w21 ^ this.state.w14;
        this.state.w14 = this.state.w119 & (this.state.w14 ^ -1);
        this.state.w14 = this.state.w154 ^ this.state.w14;
        this.state.w154 = this.state.w28 & (this.state.w37 ^ -1);
        this.state.w175 = this.state.w175 & this.state.w28;
        this.state.w175 = this.state.w37 ^ this.state.w175;
        this.state.w162 = this.state.w175 ^ this.state.w162;
        this.state.w175 = this.state.w28 & (this.state.w37 ^ -1);
        this.state.w177 = this.state.w66 & this.state.w177;
        this.state.w177 = this.state.w178 ^ this.state.w177;
        this.state.w169 = this.state.w177 ^ this.state.w169;
        this.state.w169 = this.state.w169 & (this.state.w75 ^ -1);
        this.state.w160 = this.state.w66 & (this.state.w160 ^ -1);
        this.state.w160 = this.state.w179 ^ this.state.w160;
        this.state.w161 = this.state.w160 ^ this.state.w161;
        this.state.w169 = this.state.w161 ^ this.state.w169;
        this.state.w169 = this.state.w169 ^ this.state.w139;
        // w141 is updated only here, after every use of it as a mask in the w139 stretch. w136,
        // w135 and w13 then chain into w180.
        this.state.w141 = this.state.w139 & (this.state.w141 ^ -1);
        this.state.w141 = this.state.w138 ^ this.state.w141;
        this.state.w136 = this.state.w141 ^ this.state.w136;
        this.state.w135 = this.state.w136 ^ this.state.w135;
        this.state.w13 = this.state.w135 ^ this.state.w13;
        // w180 accumulates and pairs with w116, w76 and w6. With w180 = 1100 and w116 = 1010, w13
        // = w116 AND NOT w180 is 0010 and w136 = w180 AND w116 is 1000.
        this.state.w180 = this.state.w13 ^ this.state.w180;
        this.state.w13 = this.state.w116 & (this.state.w180 ^ -1);
        this.state.w135 = this.state.w76 & this.state.w13;
        this.state.w136 = this.state.w180 & this.state.w116;
        this.state.w138 = this.state.w76 & this.state.w136;
        this.state.w138 = this.state.w13 ^ this.state.w138;
        this.state.w138 = this.state.w6 | this.state.w138;
        this.state.w13 = this.state.w116 | this.state.w180;
        this.state.w13 = this.state.w76 & (this.state.w13 ^ -1);
        this.state.w13 = this.state.w13 & this.state.w6;
        this.state.w13 = this.state.w94 ^ this.state.w13;
        this.state.w94 = this.state.w180 & (this.state.w116 ^ -1);
        this.state.w139 = this.state.w76 & this.state.w94;
        this.state.w139 = this.state.w94 ^ this.state.w139;
        this.state.w139 = this.state.w139 & this.state.w6;
        this.state.w135 = this.state.w94 ^ this.state.w135;
        this.state.w161 = this.state.w6 | this.state.w135;
        this.state.w135 = this.state.w135 & this.state.w6;
        this.state.w94 = this.state.w116 | this.state.w94;
        this.state.w160 = this.state.w76 & this.state.w94;
        this.state.w160 = this.state.w136 ^ this.state.w160;
        this.state.w135 = this.state.w160 ^ this.state.w135;
        this.state.w94 = this.state.w94 ^ this.state.w76;
        this.state.w94 = this.state.w6 & this.state.w94;
        this.state.w94 = this.state.w71 ^ this.state.w94;
        this.state.w94 = this.state.w95 & (this.state.w94 ^ -1);
        // w71 is reused after its last read in building w94. w113 here still holds w76 AND NOT
        // w116 from the w116 helpers.
        this.state.w71 = this.state.w180 & (this.state.w6 ^ -1);
        this.state.w71 = this.state.w113 ^ this.state.w71;
        this.state.w71 = this.state.w95 & (this.state.w71 ^ -1);
        this.state.w71 = this.state.w135 ^ this.state.w71;
        this.state.w71 = this.state.w71 & (this.state.w106 ^ -1);
        this.state.w135 = this.state.w180 ^ this.state.w116;
        this.state.w55 = this.state.w135 ^ this.state.w55;
        this.state.w55 = this.state.w95 & this.state.w55;
        this.state.w55 = this.state.w13 ^ this.state.w55;
        this.state.w13 = this.state.w76 & (this.state.w135 ^ -1);
        this.state.w13 = this.state.w116 ^ this.state.w13;
        // w113 and w13 both take w6 OR w13. w113 keeps the value for a later XOR with w58, while
        // w13 is XORed with w160 a few statements down.
        this.state.w113 = this.state.w6 | this.state.w13;
        this.state.w13 = this.state.w6 | this.state.w13;
        this.state.w160 = this.state.w76 & (this.state.w135 ^ -1);
        this.state.w160 = this.state.w180 ^ this.state.w160;
        this.state.w13 = this.state.w160 ^ this.state.w13;
        this.state.w13 = this.state.w95 & (this.state.w13 ^ -1);
        this.state.w13 = this.state.w161 ^ this.state.w13;
        this.state.w13 = this.state.w13 & (this.state.w106 ^ -1);
        this.state.w161 = this.state.w76 & (this.state.w135 ^ -1);
        this.state.w161 = this.state.w6 | this.state.w161;
        this.state.w136 = this.state.w76 & (this.state.w180 ^ -1);
        this.state.w136 = this.state.w135 ^ this.state.w136;
        this.state.w136 = this.state.w136 ^ this.state.w6;
        this.state.w58 = this.state.w180 ^ this.state.w58;
        this.state.w138 = this.state.w58 ^ this.state.w138;
        this.state.w79 = this.state.w138 ^ this.state.w79;
        this.state.w13 = this.state.w79 ^ this.state.w13;
        // w98 accumulates. Its reads in the w83 stretch used the incoming value, while the w90
        // update right after reads this one.
        this.state.w98 = this.state.w13 ^ this.state.w98;
        this.state.w90 = this.state.w90 & (this.state.w98 ^ -1);
        this.state.w13 = this.state.w95 & this.state.w58;
        this.state.w13 = this.state.w136 ^ this.state.w13;
        this.state.w71 = this.state.w13 ^ this.state.w71;
        // w31 accumulates; the second chain near the start read its incoming value. From here w31,
        // w28 and w37 define words such as w136 = w31 AND NOT w28 and w105 = w28 AND NOT w31. With
        // w31 = 1100 and w28 = 1010 these are 0100 and 0010, and w71 = w31 XOR w28 is 0110.
        this.state.w31 = this.state.w71 ^ this.state.w31;
        this.state.w71 = this.state.w31 ^ this.state.w28;
        this.state.w13 = this.state.w37 | this.state.w31;
        this.state.w13 = this.state.w71 ^ this.state.w13;
        this.state.w136 = this.state.w31 & (this.state.w28 ^ -1);
        // w79 and w138 both take w136 AND NOT w37. w138 is XORed with w105 a few statements below.
        this.state.w79 = this.state.w136 & (this.state.w37 ^ -1);
        this.state.w138 = this.state.w136 & (this.state.w37 ^ -1);
        this.state.w179 = this.state.w28 | this.state.w136;
        this.state.w177 = this.state.w179 & (this.state.w37 ^ -1);
        this.state.w178 = this.state.w179 & (this.state.w37 ^ -1);
        this.state.w178 = this.state.w28 ^ this.state.w178;
        this.state.w175 = this.state.w136 ^ this.state.w175;
        this.state.w21 = this.state.w136 & (this.state.w37 ^ -1);
        this.state.w21 = this.state.w28 ^ this.state.w21;
        this.state.w173 = this.state.w31 | this.state.w28;
        this.state.w148 = this.state.w173 ^ this.state.w148;
        this.state.w173 = this.state.w31 & (this.state.w37 ^ -1);
        this.state.w105 = this.state.w28 & (this.state.w31 ^ -1);
        this.state.w138 = this.state.w105 ^ this.state.w138;
        this.state.w126 = this.state.w28 & (this.state.w105 ^ -1);
        this.state.w177 = this.state.w126 ^ this.state.w177;
        this.state.w1 = this.state.w37 | this.state.w126;
        this.state.w1 = this.state.w105 ^ this.state.w1;
        this.state.w23 = this.state.w105 & (this.state.w37 ^ -1);
        this.state.w23 = this.state.w179 ^ this.state.w23;
        this.state.w179 = this.state.w105 ^ this.state.w37;
        this.state.w137 = this.state.w31 & (this.state.w37 ^ -1);
        this.state.w137 = this.state.w31 ^ this.state.w137;
        this.state.w176 = this.state.w31 & this.state.w28;
        this.state.w176 = this.state.w176 & (this.state.w37 ^ -1);
        this.state.w176 = this.state.w126 ^ this.state.w176;
        this.state.w113 = this.state.w58 ^ this.state.w113;
        this.state.w113 = this.state.w95 & this.state.w113;
        this.state.w161 = this.state.w58 ^ this.state.w161;
        this.state.w113 = this.state.w161 ^ this.state.w113;
        this.state.w113 = this.state.w113 | this.state.w106;
        this.state.w113 = this.state.w55 ^ this.state.w113;
        // w181 accumulates the result formed from the w180 helpers, masked by w95 and w106.
        this.state.w181 = this.state.w113 ^ this.state.w181;
        this.state.w113 = this.state.w76 & this.state.w180;
        this.state.w113 = this.state.w135 ^ this.state.w113;
        this.state.w135 = this.state.w6 & this.state.w113;
        this.state.w135 = this.state.w58 ^ this.state.w135;
        this.state.w94 = this.state.w135 ^ this.state.w94;
        this.state.w113 = this.state.w6 & (this.state.w113 ^ -1);
        this.state.w113 = this.state.w160 ^ this.state.w113;
        this.state.w113 = this.state.w95 & this.state.w113;
        this.state.w113 = this.state.w139 ^ this.state.w113;
        this.state.w113 = this.state.w106 | this.state.w113;
        this.state.w113 = this.state.w94 ^ this.state.w113;
        // w50 accumulates; its reads as a mask in the first w140 stretch used the incoming value.
        // From here w50 pairs with w133, w53, w17, w18 and w24, and the updated w140 and w56 mask
        // the results.
        this.state.w50 = this.state.w113 ^ this.state.w50;
        // w50 AND w133 XOR w133 is w133 AND NOT w50: with w133 = 1100 and w50 = 1010 that is 0100.
        // w113 then keeps the bits of w140 only where that is 0.
        this.state.w113 = this.state.w50 & this.state.w133;
        this.state.w113 = this.state.w133 ^ this.state.w113;
        this.state.w113 = this.state.w140 & (this.state.w113 ^ -1);
        this.state.w94 = this.state.w50 & this.state.w17;
        this.state.w94 = this.state.w133 ^ this.state.w94;
        this.state.w139 = this.state.w140 & (this.state.w94 ^ -1);
        this.state.w94 = this.state.w140 & (this.state.w94 ^ -1);
        this.state.w160 = this.state.w133 ^ this.state.w50;
        this.state.w160 = this.state.w140 & (this.state.w160 ^ -1);
        this.state.w135 = this.state.w50 & this.state.w108;
        this.state.w135 = this.state.w108 ^ this.state.w135;
        this.state.w58 = this.state.w140 & (this.state.w50 ^ -1);
        this.state.w55 = this.state.w50 & this.state.w133;
        this.state.w55 = this.state.w24 ^ this.state.w55;
        this.state.w55 = this.state.w140 & (this.state.w55 ^ -1);
        this.state.w161 = this.state.w50 & (this.state.w17 ^ -1);
        this.state.w161 = this.state.w18 ^ this.state.w161;
        this.state.w58 = this.state.w161 ^ this.state.w58;
        this.state.w113 = this.state.w161 ^ this.state.w113;
        this.state.w113 = this.state.w113 & (this.state.w56 ^ -1);
        this.state.w161 = this.state.w50 & (this.state.w133 ^ -1);
        this.state.w161 = this.state.w18 ^ this.state.w161;
        this.state.w161 = this.state.w140 & this.state.w161;
        this.state.w126 = this.state.w50 & this.state.w18;
        this.state.w126 = this.state.w18 ^ this.state.w126;
        this.state.w174 = this.state.w50 & (this.state.w18 ^ -1);
        this.state.w174 = this.state.w53 ^ this.state.w174;
        this.state.w160 = this.state.w174 ^ this.state.w160;
        this.state.w160 = this.state.w160 & (this.state.w56 ^ -1);
        // w97 still holds w133 OR w53 from above, so this clears w50 wherever either is 1, then
        // clears the bits set in w140. ORing with w56 sets bits wherever w56 is 1 before w58 is
        // merged.
        this.state.w97 = this.state.w50 & (this.state.w97 ^ -1);
        this.state.w97 = this.state.w97 & (this.state.w140 ^ -1);
        this.state.w97 = this.state.w56 | this.state.w97;
        this.state.w97 = this.state.w58 ^ this.state.w97;
        this.state.w58 = this.state.w50 & this.state.w53;
        this.state.w58 = this.state.w24 ^ this.state.w58;
        this.state.w58 = this.state.w140 & (this.state.w58 ^ -1);
        this.state.w174 = this.state.w50 & this.state.w133;
        this.state.w174 = this.state.w140 & (this.state.w174 ^ -1);
        this.state.w174 = this.state.w135 ^ this.state.w174;
        this.state.w174 = this.state.w174 & (this.state.w56 ^ -1);
        // w171 is reused after its use in building w105, w154, w175 and w14. w155, which holds
        // w140 AND NOT w17, takes this XOR, and the final statement merges it into w163.
        this.state.w171 = this.state.w50 & (this.state.w18 ^ -1);
        this.state.w171 = this.state.w133 ^ this.state.w171;
        this.state.w155 = this.state.w171 ^ this.state.w155;
        // Here w163 holds (w53 XOR (w140 AND NOT w24)) ORed with w56. This XOR ends the method and
        // leaves every written word in the shared state for whatever reads it next.
        this.state.w163 = this.state.w155 ^ this.state.w163;
    }
}
