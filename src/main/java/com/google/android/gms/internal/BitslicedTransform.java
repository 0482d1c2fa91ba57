/*
 * Rewrites a large set of integral fields of one CipherState through a single fixed, branch-free
 * network of bitwise steps, each of which reads fields and writes one field back. The constructor
 * stores the state reference, and transform runs the whole network top to bottom on every call.
 * Since only &, |, ^ and ~ are used, with no shifts or arithmetic, each bit position of the fields
 * is computed independently, so one pass evaluates the same boolean function on every bit lane at
 * once. Many fields act both as inputs and as scratch slots that are overwritten and reused, so
 * statement order decides the result: a step may see a field's entry value or a value written
 * earlier in the same call.
 */
package com.google.android.gms.internal;

/**
 * Applies a fixed sequence of boolean operations to the fields of a shared {@link CipherState}.
 */
final class BitslicedTransform implements Transform {
    /**
     * Holds the reference given to the constructor; transform writes straight into that object, so
     * any other holder of the same CipherState sees every field change once a call returns, and a
     * second call starts from the values the first left.
     */
    @SuppressWarnings("CanBeFinal")
    private CipherState state;

    /**
     * Stores stateIn without copying or checking it; a null argument is accepted here and only
     * fails, with a NullPointerException, at the first field access in transform.
     */
    BitslicedTransform(CipherState stateIn) {
        state = stateIn;
    }

    /**
     * Updates the state fields in place with a fixed series of AND, OR, XOR and AND-NOT steps.
     * The byte array arguments are not read or written.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The first two steps fold w2 into w3 through w1, so w3 ends as the XOR of the entry w1,
        // w2 and w3: w1=1100, w2=1010, w3=0011 gives w1=0110, then w3=0101; w1 is overwritten on
        // the next step.
        state.w1 = state.w2 ^ state.w1;
        state.w3 = state.w1 ^ state.w3;
        // w1 and w5 get the same w3 & w4, and w6 and w7 the same w3 & ~w4; each copy later absorbs
        // different terms, so each needs its own slot. The two halves share no set bit and OR back
        // to w3: w3=0101, w4=0011 gives 0001 and 0100.
        state.w1 = state.w3 & state.w4;
        state.w5 = state.w3 & state.w4;
        state.w6 = state.w3 & ~state.w4;
        state.w7 = state.w3 & ~state.w4;
        // w8 starts from the entry w9 and w10; w9 keeps its entry value until its single rewrite
        // near the end, and w10 is rewritten only after the w65 update.
        state.w8 = state.w9 & state.w10;
        // Each step of this chain combines the running w11 with one more field; w2 is read at the
        // end, before it is reused as scratch for w17 ^ w18.
        state.w11 = state.w8 & state.w12;
        state.w11 = state.w13 ^ state.w11;
        state.w11 = state.w11 & ~state.w14;
        state.w11 = state.w15 ^ state.w11;
        state.w11 = state.w16 | state.w11;
        state.w11 = state.w2 ^ state.w11;
        // w17 is not reassigned after this step, so every later read of w17 sees this value.
        state.w17 = state.w11 ^ state.w17;
        // These steps derive the AND, XOR, OR and both AND-NOT masks of w17 and w18, plus ORs with
        // w19. Some coincide: w21 = w18 | (w17 & ~w18) equals w13, and w24 = w18 & ~(w18 & ~w17)
        // equals w11; w17=1100, w18=1010 gives w11=w24=1000 and w13=w21=1110.
        state.w11 = state.w17 & state.w18;
        state.w2 = state.w17 ^ state.w18;
        state.w15 = state.w19 | state.w2;
        state.w13 = state.w18 | state.w17;
        state.w20 = state.w17 & ~state.w18;
        state.w21 = state.w18 | state.w20;
        state.w22 = state.w18 & ~state.w17;
        state.w23 = state.w19 | state.w22;
        state.w24 = state.w18 & ~state.w22;
        state.w25 = state.w19 | state.w24;
        // XOR cascade: each field takes the previous one's new value, so w28 ends as w8 XOR the
        // entry w26, w27 and w28.
        state.w26 = state.w8 ^ state.w26;
        state.w27 = state.w26 ^ state.w27;
        state.w28 = state.w27 ^ state.w28;
        // w8 is reused: the w9 & w10 product is masked by the entry w29, rewritten only much
        // later, then mixed with w30 before w30 is itself overwritten on the next step.
        state.w8 = state.w8 & ~state.w29;
        state.w8 = state.w30 ^ state.w8;
        state.w30 = state.w12 & ~state.w8;
        state.w30 = state.w31 ^ state.w30;
        // Another cascade: w34 accumulates w30 together with the entry w32, w33 and w34.
        state.w32 = state.w30 ^ state.w32;
        state.w33 = state.w32 ^ state.w33;
        state.w34 = state.w33 ^ state.w34;
        // w16 keeps its entry value through these chains; it is rewritten only from the w55
        // cascade, and the w152 step near the end reads the new value.
        state.w35 = state.w8 ^ state.w35;
        state.w35 = state.w16 | state.w35;
        state.w35 = state.w28 ^ state.w35;
        state.w36 = state.w35 ^ state.w36;
        // Same split as for w3 and w4: w35 and w28 both hold w37 & w36, w8 and w33 both hold w37 &
        // ~w36, and each copy is later extended differently.
        state.w35 = state.w37 & state.w36;
        state.w28 = state.w37 & state.w36;
        state.w8 = state.w37 & ~state.w36;
        state.w33 = state.w37 & ~state.w36;
        state.w38 = state.w39 ^ state.w38;
        state.w40 = state.w38 ^ state.w40;
        // The OR then XOR leave w41 & ~w42: w41=1100, w42=1010 gives 1110, then 0100. The identity
        // (a | b) ^ b = a & ~b recurs throughout.
        state.w41 = state.w41 | state.w42;
        state.w41 = state.w42 ^ state.w41;
        state.w43 = state.w41 ^ state.w43;
        state.w44 = state.w43 ^ state.w44;
        // w45 is read here with its entry value; it is replaced only once w112 is final, and every
        // later read sees that replacement.
        state.w44 = state.w44 & ~state.w45;
        state.w44 = state.w40 ^ state.w44;
        // w46 is set here and read by many steps below; it is rewritten only near the end.
        state.w46 = state.w44 ^ state.w46;
        state.w44 = state.w46 & state.w47;
        state.w44 = state.w48 ^ state.w44;
        // (w46 & w49) ^ w49 reduces to w49 & ~w46: w46=1100, w49=1010 gives 1000, then 0010. The
        // same shape yields w54 & ~w46 a few steps later.
        state.w40 = state.w46 & state.w49;
        state.w40 = state.w49 ^ state.w40;
        // w51 is read with its entry value up to its rewrite from the w25 chain much later; only
        // reads after that rewrite see the new value.
        state.w40 = state.w40 & ~state.w51;
        state.w40 = state.w50 ^ state.w40;
        state.w40 = state.w52 | state.w40;
        state.w43 = state.w46 & state.w50;
        state.w43 = state.w53 ^ state.w43;
        state.w38 = state.w46 & state.w54;
        state.w38 = state.w54 ^ state.w38;
        state.w38 = state.w38 ^ state.w51;
        state.w40 = state.w38 ^ state.w40;
        state.w38 = state.w46 & ~state.w50;
        state.w38 = state.w55 ^ state.w38;
        state.w38 = state.w38 ^ state.w51;
        state.w57 = state.w38 ^ state.w57;
        state.w38 = state.w46 & ~state.w48;
        state.w38 = state.w50 ^ state.w38;
        state.w39 = state.w46 & ~state.w49;
        state.w39 = state.w53 ^ state.w39;
        state.w32 = state.w46 & ~state.w55;
        state.w32 = state.w56 ^ state.w32;
        state.w32 = state.w51 & state.w32;
        state.w32 = state.w47 ^ state.w32;
        state.w63 = state.w32 ^ state.w63;
        // w64 still holds its entry value here and through the first part of the method; it is
        // replaced from the w141 cascade.
        state.w63 = state.w63 | state.w64;
        state.w32 = state.w46 & state.w49;
        state.w32 = state.w55 ^ state.w32;
        state.w32 = state.w32 & ~state.w51;
        state.w32 = state.w43 ^ state.w32;
        state.w65 = state.w32 ^ state.w65;
        state.w65 = state.w65 & ~state.w64;
        state.w65 = state.w57 ^ state.w65;
        // w59 is not written again, so every later read gets this value.
        state.w59 = state.w65 ^ state.w59;
        // From w58, w59 and w60 the following steps build the masks used below. Some repeat: w32
        // and w43 both get w58 & w57, and w75 and w76 both start as w58 & w72, diverging when one
        // is extended.
        state.w65 = state.w58 & ~state.w59;
        state.w57 = state.w60 & ~state.w59;
        state.w32 = state.w58 & state.w57;
        state.w43 = state.w58 & state.w57;
        state.w55 = state.w62 & ~state.w59;
        state.w47 = state.w59 & ~state.w60;
        state.w66 = state.w47 ^ state.w66;
        state.w47 = state.w58 & state.w47;
        state.w47 = state.w60 ^ state.w47;
        state.w56 = state.w59 & state.w61;
        // w31 becomes the three-way XOR w59 ^ w60 ^ w58, e.g. 1100 ^ 1010 ^ 0011 = 0101.
        state.w30 = state.w59 ^ state.w60;
        state.w31 = state.w30 ^ state.w58;
        state.w27 = state.w58 & state.w30;
        state.w27 = state.w59 ^ state.w27;
        state.w43 = state.w30 ^ state.w43;
        // (w58 & w30) ^ w30 reduces to w30 & ~w58, and w67 right after takes the complementary w58
        // & ~w30.
        state.w26 = state.w58 & state.w30;
        state.w26 = state.w30 ^ state.w26;
        state.w67 = state.w58 & ~state.w30;
        state.w68 = state.w58 & state.w59;
        state.w68 = state.w57 ^ state.w68;
        state.w57 = state.w58 & state.w59;
        state.w57 = state.w30 ^ state.w57;
        state.w69 = state.w60 | state.w59;
        state.w67 = state.w69 ^ state.w67;
        state.w32 = state.w69 ^ state.w32;
        // With w69 = w60 | w59, w69 & ~w60 equals w59 & ~w60, the value w47 had before it was
        // overwritten; w70 then keeps the w58 bits outside it and XORs in w30.
        state.w70 = state.w69 & ~state.w60;
        state.w70 = state.w58 & ~state.w70;
        state.w70 = state.w30 ^ state.w70;
        state.w30 = state.w59 & state.w62;
        state.w71 = state.w58 & state.w59;
        state.w72 = state.w59 & state.w60;
        // (w58 & ~w72) ^ w72 equals w58 | w72, since the two parts never overlap: w58=1100,
        // w72=1010 gives 0100 ^ 1010 = 1110.
        state.w73 = state.w58 & ~state.w72;
        state.w73 = state.w72 ^ state.w73;
        state.w74 = state.w60 & ~state.w72;
        state.w65 = state.w74 ^ state.w65;
        state.w75 = state.w58 & state.w72;
        state.w76 = state.w58 & state.w72;
        state.w76 = state.w59 ^ state.w76;
        state.w77 = state.w46 & ~state.w54;
        state.w77 = state.w50 ^ state.w77;
        state.w53 = state.w53 ^ state.w46;
        state.w78 = state.w53 | state.w51;
        state.w78 = state.w44 ^ state.w78;
        state.w44 = state.w53 | state.w51;
        state.w44 = state.w77 ^ state.w44;
        state.w44 = state.w52 | state.w44;
        state.w53 = state.w53 & ~state.w51;
        state.w53 = state.w39 ^ state.w53;
        state.w53 = state.w52 | state.w53;
        state.w53 = state.w78 ^ state.w53;
        state.w78 = state.w46 & ~state.w50;
        state.w78 = state.w54 ^ state.w78;
        state.w78 = state.w78 & ~state.w51;
        state.w78 = state.w38 ^ state.w78;
        state.w44 = state.w78 ^ state.w44;
        state.w44 = state.w44 & ~state.w64;
        state.w44 = state.w53 ^ state.w44;
        // w79 absorbs w44 and is not rewritten afterwards; w44 is then reused for w79 | w3, and
        // w53, already consumed by w44, is reused for w79 & ~w4.
        state.w79 = state.w44 ^ state.w79;
        state.w44 = state.w79 | state.w3;
        state.w53 = state.w79 & ~state.w4;
        state.w78 = state.w46 & ~state.w50;
        state.w78 = state.w78 & ~state.w51;
        state.w78 = state.w39 ^ state.w78;
        state.w80 = state.w78 ^ state.w80;
        state.w63 = state.w80 ^ state.w63;
        state.w81 = state.w63 ^ state.w81;
        // The w81 block combines w81, set only here, with the w17/w18/w19 masks from the top; w11,
        // w13, w20, w24 and w2 are read before their own reassignments further down, so moving one
        // of those up would change the results.
        state.w63 = state.w81 | state.w17;
        state.w63 = state.w21 ^ state.w63;
        // w80 must read w63 before the next step clears w19's bits from it; swapped, w80 would
        // equal w19, since the cleared w63 has no bit where w19 is set.
        state.w80 = state.w19 & ~state.w63;
        state.w63 = state.w63 & ~state.w19;
        state.w78 = state.w20 & ~state.w81;
        state.w78 = state.w11 ^ state.w78;
        state.w78 = state.w78 & ~state.w19;
        state.w78 = state.w81 ^ state.w78;
        state.w39 = state.w81 | state.w13;
        state.w39 = state.w24 ^ state.w39;
        state.w39 = state.w19 & state.w39;
        // XORing w18 & ~w81 back into w18 leaves w18 & w81; because that overwrote w38, w18 & ~w81
        // is computed again two steps later for w25 and w39.
        state.w38 = state.w18 & ~state.w81;
        state.w38 = state.w18 ^ state.w38;
        state.w15 = state.w38 ^ state.w15;
        state.w38 = state.w18 & ~state.w81;
        state.w38 = state.w2 ^ state.w38;
        state.w25 = state.w38 ^ state.w25;
        state.w39 = state.w38 ^ state.w39;
        state.w38 = state.w81 | state.w2;
        state.w38 = state.w13 ^ state.w38;
        state.w38 = state.w38 & ~state.w19;
        state.w54 = state.w81 | state.w24;
        state.w54 = state.w2 ^ state.w54;
        state.w77 = state.w81 | state.w20;
        state.w77 = state.w2 ^ state.w77;
        state.w82 = state.w20 & ~state.w81;
        state.w82 = state.w17 ^ state.w82;
        state.w82 = state.w82 & state.w19;
        state.w83 = state.w21 & ~state.w81;
        state.w83 = state.w11 ^ state.w83;
        state.w83 = state.w83 & ~state.w19;
        state.w24 = state.w81 | state.w24;
        state.w24 = state.w17 ^ state.w24;
        state.w80 = state.w24 ^ state.w80;
        state.w24 = state.w24 & ~state.w19;
        state.w24 = state.w81 ^ state.w24;
        // w84 must take w19 & w11 before w11 is widened to w19 | w11 on the next step.
        state.w11 = state.w81 | state.w20;
        state.w11 = state.w17 ^ state.w11;
        state.w84 = state.w19 & state.w11;
        state.w11 = state.w19 | state.w11;
        state.w11 = state.w54 ^ state.w11;
        state.w13 = state.w81 | state.w13;
        state.w13 = state.w20 ^ state.w13;
        state.w38 = state.w13 ^ state.w38;
        state.w84 = state.w13 ^ state.w84;
        // w20 is narrowed only after all reads of its earlier value above; the narrowed value
        // feeds w83 and w23.
        state.w20 = state.w20 & ~state.w81;
        state.w83 = state.w20 ^ state.w83;
        state.w23 = state.w20 ^ state.w23;
        state.w2 = state.w2 & ~state.w81;
        state.w2 = state.w21 ^ state.w2;
        state.w2 = state.w2 & ~state.w19;
        state.w2 = state.w22 ^ state.w2;
        state.w22 = state.w22 & ~state.w81;
        state.w63 = state.w22 ^ state.w63;
        // w50 is narrowed in place to w46 & w50 & ~w51; w85 gathers it with the entry w64, and
        // w86, which then absorbs w85, is not rewritten afterwards.
        state.w50 = state.w46 & state.w50;
        state.w50 = state.w50 & ~state.w51;
        state.w85 = state.w50 ^ state.w85;
        state.w85 = state.w64 | state.w85;
        state.w85 = state.w40 ^ state.w85;
        state.w86 = state.w85 ^ state.w86;
        // The w86 block builds masks of w86, w36, w37, w87, w88 and w89; w50 and the later w40 are
        // both w37 & w40 with w40 = w86 & ~w36, and w22 and w21 both start as w88 & w35.
        state.w85 = state.w87 & state.w86;
        state.w40 = state.w86 & ~state.w36;
        state.w50 = state.w37 & state.w40;
        state.w35 = state.w40 ^ state.w35;
        state.w22 = state.w88 & state.w35;
        state.w21 = state.w88 & state.w35;
        // (w88 & ~w35) ^ w35 equals w88 | w35: w88=1100, w35=1010 gives 0100 ^ 1010 = 1110.
        state.w20 = state.w88 & ~state.w35;
        state.w20 = state.w35 ^ state.w20;
        state.w40 = state.w37 & state.w40;
        state.w13 = state.w87 & ~state.w86;
        state.w13 = state.w13 & state.w89;
        state.w54 = state.w86 | state.w36;
        state.w8 = state.w54 ^ state.w8;
        // w90 and w91 read w8 before the step after them clears w88's bits from it.
        state.w90 = state.w88 & state.w8;
        state.w91 = state.w88 & ~state.w8;
        state.w91 = state.w35 ^ state.w91;
        state.w8 = state.w8 & ~state.w88;
        state.w35 = state.w88 & ~state.w54;
        state.w92 = state.w37 & state.w54;
        state.w35 = state.w92 ^ state.w35;
        state.w92 = state.w54 ^ state.w37;
        state.w92 = state.w92 & ~state.w88;
        state.w93 = state.w37 & ~state.w54;
        state.w93 = state.w36 ^ state.w93;
        state.w21 = state.w93 ^ state.w21;
        state.w93 = state.w54 & ~state.w36;
        state.w94 = state.w93 ^ state.w37;
        state.w95 = state.w88 & ~state.w94;
        state.w94 = state.w88 & state.w94;
        state.w50 = state.w93 ^ state.w50;
        state.w8 = state.w50 ^ state.w8;
        state.w96 = state.w50 ^ state.w96;
        // (w87 & ~w86) ^ w86 is w87 | w86, so w93 ends as w89 with those bits removed.
        state.w93 = state.w87 & ~state.w86;
        state.w93 = state.w86 ^ state.w93;
        state.w93 = state.w89 & ~state.w93;
        state.w97 = state.w87 & state.w86;
        state.w98 = state.w36 & state.w86;
        state.w98 = state.w37 & state.w98;
        // w99 is reused as w86 ^ w36; w100, w28 and w54 each take w37 & ~w99 separately and then
        // combine it with a different field.
        state.w99 = state.w86 ^ state.w36;
        state.w100 = state.w37 & ~state.w99;
        state.w33 = state.w99 ^ state.w33;
        state.w33 = state.w33 ^ state.w88;
        state.w28 = state.w99 ^ state.w28;
        state.w22 = state.w28 ^ state.w22;
        state.w28 = state.w37 & ~state.w99;
        state.w28 = state.w54 ^ state.w28;
        state.w28 = state.w88 & state.w28;
        state.w54 = state.w37 & ~state.w99;
        state.w54 = state.w99 ^ state.w54;
        state.w95 = state.w54 ^ state.w95;
        state.w54 = state.w36 & ~state.w86;
        state.w100 = state.w54 ^ state.w100;
        state.w28 = state.w100 ^ state.w28;
        state.w40 = state.w54 ^ state.w40;
        state.w92 = state.w40 ^ state.w92;
        state.w94 = state.w40 ^ state.w94;
        state.w90 = state.w40 ^ state.w90;
        state.w40 = state.w37 & ~state.w86;
        state.w40 = state.w88 & ~state.w40;
        state.w40 = state.w98 ^ state.w40;
        state.w98 = state.w89 & ~state.w86;
        // w54 reads the entry w101 before w101 is replaced by w41 & w101 on the following step.
        state.w54 = state.w101 & ~state.w41;
        state.w54 = state.w102 & ~state.w54;
        state.w101 = state.w41 & state.w101;
        state.w101 = state.w103 ^ state.w101;
        state.w54 = state.w101 ^ state.w54;
        // w104 and w105 are updated in cascade; w105 is not reassigned after this point, and the
        // steps below use it as a per-bit selector.
        state.w104 = state.w54 ^ state.w104;
        state.w105 = state.w104 ^ state.w105;
        // X = X & ~w105 followed by X = Y ^ X gives Y where w105 is 1 and X ^ Y where it is 0:
        // X=1100, Y=1010, w105=0110 gives 1000, then 0010. w116 and w124 use the same pair.
        state.w106 = state.w106 & ~state.w105;
        state.w106 = state.w107 ^ state.w106;
        state.w106 = state.w108 & ~state.w106;
        state.w107 = state.w109 & ~state.w105;
        state.w107 = state.w110 ^ state.w107;
        state.w107 = state.w107 & state.w108;
        // Up to their own rewrites, w12, w9 and w111 hold their entry values, so every product
        // with w111 or ~w9 in this stretch uses the inputs as given.
        state.w104 = state.w111 & state.w105;
        state.w104 = state.w104 & ~state.w9;
        state.w54 = state.w12 & state.w105;
        state.w101 = state.w111 & state.w54;
        state.w101 = state.w101 & ~state.w9;
        state.w54 = state.w111 & state.w54;
        // X = w105 | X followed by X = Y ^ X gives ~Y where w105 is 1 and X ^ Y where it is 0:
        // X=1100, Y=1010, w105=0110 gives 1110, then 0100. w114, w152 and w158 use the same shape.
        state.w112 = state.w105 | state.w112;
        state.w112 = state.w113 ^ state.w112;
        state.w114 = state.w105 | state.w114;
        state.w114 = state.w115 ^ state.w114;
        state.w116 = state.w116 & ~state.w105;
        state.w116 = state.w117 ^ state.w116;
        state.w116 = state.w108 & ~state.w116;
        state.w116 = state.w112 ^ state.w116;
        // w117 and w115 both take w111 & w112; w115 stays untouched until the w9 rewrite near the
        // end reads it, while w117 is extended at once.
        state.w112 = state.w12 & ~state.w105;
        state.w117 = state.w111 & state.w112;
        state.w115 = state.w111 & state.w112;
        state.w54 = state.w112 ^ state.w54;
        state.w54 = state.w54 & ~state.w9;
        // After w112 is widened to w105 | w112, w113 and w112 both take w111 & w112; w113 keeps it
        // while w112 gets w105 XORed in.
        state.w112 = state.w105 | state.w112;
        state.w113 = state.w111 & state.w112;
        state.w112 = state.w111 & state.w112;
        state.w112 = state.w105 ^ state.w112;
        state.w104 = state.w112 ^ state.w104;
        state.w112 = state.w105 & ~state.w12;
        state.w117 = state.w112 ^ state.w117;
        state.w117 = state.w9 & state.w117;
        state.w117 = state.w105 ^ state.w117;
        state.w117 = state.w118 & state.w117;
        // w103, w41 and w102 all read w112 = w105 & ~w12; w102 = w105 & ~w112 therefore equals
        // w105 & w12.
        state.w103 = state.w111 & ~state.w112;
        state.w41 = state.w112 & ~state.w9;
        state.w102 = state.w105 & ~state.w112;
        state.w100 = state.w111 & ~state.w102;
        state.w99 = state.w111 & ~state.w112;
        state.w99 = state.w112 ^ state.w99;
        state.w119 = state.w9 & ~state.w99;
        state.w119 = state.w99 ^ state.w119;
        state.w119 = state.w118 & state.w119;
        state.w41 = state.w99 ^ state.w41;
        state.w120 = state.w112 ^ state.w120;
        state.w120 = state.w118 & ~state.w120;
        state.w120 = state.w41 ^ state.w120;
        state.w120 = state.w121 & ~state.w120;
        // w112 reads w41 = w12 | w105 before w41 is narrowed on the next step.
        state.w41 = state.w12 | state.w105;
        state.w112 = state.w41 | state.w9;
        state.w41 = state.w111 & ~state.w41;
        state.w41 = state.w12 ^ state.w41;
        state.w99 = state.w41 & ~state.w9;
        state.w99 = state.w12 ^ state.w99;
        state.w99 = state.w118 & ~state.w99;
        // w122 and later w123 each recompute w111 & w105 because each is extended differently;
        // w102 must read w122 ^ w9 before w122 is widened with w9.
        state.w122 = state.w111 & state.w105;
        state.w122 = state.w102 ^ state.w122;
        state.w102 = state.w122 ^ state.w9;
        state.w122 = state.w122 | state.w9;
        state.w123 = state.w111 & state.w105;
        state.w123 = state.w12 ^ state.w123;
        state.w112 = state.w123 ^ state.w112;
        state.w112 = state.w118 & ~state.w112;
        state.w124 = state.w124 & ~state.w105;
        state.w124 = state.w125 ^ state.w124;
        // w125 = w12 ^ w105 is set after the entry w125 was consumed just above, and it is read
        // through the rest of this stretch, including by the w111 update.
        state.w125 = state.w12 ^ state.w105;
        state.w123 = state.w111 & ~state.w125;
        state.w123 = state.w9 & state.w123;
        state.w123 = state.w105 ^ state.w123;
        state.w123 = state.w118 & ~state.w123;
        state.w123 = state.w102 ^ state.w123;
        state.w102 = state.w125 & ~state.w9;
        state.w102 = state.w41 ^ state.w102;
        state.w102 = state.w118 & state.w102;
        state.w102 = state.w101 ^ state.w102;
        state.w102 = state.w121 & ~state.w102;
        state.w100 = state.w125 ^ state.w100;
        state.w122 = state.w100 ^ state.w122;
        state.w117 = state.w122 ^ state.w117;
        state.w103 = state.w125 ^ state.w103;
        state.w112 = state.w103 ^ state.w112;
        state.w112 = state.w112 & state.w121;
        state.w112 = state.w123 ^ state.w112;
        // w45 absorbs the final w112 and is not written again; below it acts as a selector like
        // w105, e.g. X = w45 | X then Z ^ X gives ~Z where w45 is 1.
        state.w45 = state.w112 ^ state.w45;
        state.w47 = state.w45 | state.w47;
        state.w47 = state.w66 ^ state.w47;
        state.w47 = state.w126 & state.w47;
        state.w75 = state.w45 | state.w75;
        state.w75 = state.w43 ^ state.w75;
        state.w43 = state.w45 | state.w31;
        state.w43 = state.w76 ^ state.w43;
        state.w43 = state.w126 & ~state.w43;
        state.w74 = state.w45 | state.w74;
        state.w74 = state.w65 ^ state.w74;
        state.w69 = state.w45 | state.w69;
        state.w69 = state.w66 ^ state.w69;
        state.w69 = state.w126 & ~state.w69;
        state.w69 = state.w74 ^ state.w69;
        state.w74 = state.w57 & ~state.w45;
        state.w74 = state.w70 ^ state.w74;
        state.w43 = state.w74 ^ state.w43;
        // w127 & ~w45 then w62 ^ gives w62 where w45 is 1 and w127 ^ w62 elsewhere; the OR with
        // w59 then sets those bits wherever w59 is set.
        state.w127 = state.w127 & ~state.w45;
        state.w127 = state.w62 ^ state.w127;
        state.w127 = state.w59 | state.w127;
        state.w74 = state.w45 | state.w62;
        state.w74 = state.w61 ^ state.w74;
        state.w74 = state.w59 & state.w74;
        state.w65 = state.w45 | state.w65;
        state.w65 = state.w73 ^ state.w65;
        state.w65 = state.w126 & state.w65;
        state.w73 = state.w128 & ~state.w45;
        state.w73 = state.w62 ^ state.w73;
        state.w26 = state.w45 | state.w26;
        state.w26 = state.w31 ^ state.w26;
        state.w129 = state.w45 | state.w129;
        state.w129 = state.w61 ^ state.w129;
        state.w30 = state.w129 ^ state.w30;
        state.w30 = state.w34 & ~state.w30;
        state.w31 = state.w45 | state.w130;
        state.w31 = state.w131 ^ state.w31;
        state.w55 = state.w31 ^ state.w55;
        state.w55 = state.w34 & ~state.w55;
        state.w56 = state.w31 ^ state.w56;
        // Per bit, w31 ends as w32 where w126 is 0 and as ~w45 where w126 is 1, since w32 ^ ~(w32
        // ^ w45) = ~w45.
        state.w31 = state.w32 ^ state.w45;
        state.w31 = state.w126 & ~state.w31;
        state.w31 = state.w32 ^ state.w31;
        state.w32 = state.w45 | state.w62;
        state.w32 = state.w18 ^ state.w32;
        state.w131 = state.w32 & ~state.w59;
        state.w131 = state.w18 ^ state.w131;
        state.w131 = state.w34 & state.w131;
        state.w127 = state.w32 ^ state.w127;
        state.w55 = state.w127 ^ state.w55;
        // w127 takes w55 & w132 before w55 is widened to w132 | w55; w128 and w30 follow the same
        // order with w132 below.
        state.w127 = state.w55 & state.w132;
        state.w55 = state.w132 | state.w55;
        state.w71 = state.w71 & state.w45;
        state.w71 = state.w126 & ~state.w71;
        state.w71 = state.w75 ^ state.w71;
        state.w128 = state.w128 & ~state.w45;
        state.w128 = state.w130 ^ state.w128;
        state.w128 = state.w59 | state.w128;
        state.w128 = state.w73 ^ state.w128;
        state.w30 = state.w128 ^ state.w30;
        state.w128 = state.w132 | state.w30;
        state.w30 = state.w30 & state.w132;
        // (w45 | w62) ^ w62 reduces to w45 & ~w62: w45=1100, w62=1010 gives 1110, then 0100; w62
        // is then reused for w73 | w59.
        state.w73 = state.w45 | state.w62;
        state.w73 = state.w62 ^ state.w73;
        state.w62 = state.w73 | state.w59;
        state.w62 = state.w129 ^ state.w62;
        state.w131 = state.w62 ^ state.w131;
        state.w127 = state.w131 ^ state.w127;
        state.w133 = state.w127 ^ state.w133;
        state.w55 = state.w131 ^ state.w55;
        state.w16 = state.w55 ^ state.w16;
        state.w74 = state.w73 ^ state.w74;
        state.w74 = state.w34 & ~state.w74;
        state.w74 = state.w56 ^ state.w74;
        state.w128 = state.w74 ^ state.w128;
        state.w134 = state.w128 ^ state.w134;
        state.w30 = state.w74 ^ state.w30;
        state.w30 = state.w30 ^ state.w111;
        state.w72 = state.w45 & ~state.w72;
        state.w72 = state.w57 ^ state.w72;
        state.w47 = state.w72 ^ state.w47;
        state.w68 = state.w68 & ~state.w45;
        state.w68 = state.w67 ^ state.w68;
        state.w68 = state.w126 & ~state.w68;
        state.w57 = state.w45 | state.w57;
        state.w57 = state.w58 ^ state.w57;
        state.w65 = state.w57 ^ state.w65;
        state.w27 = state.w27 & ~state.w45;
        state.w27 = state.w126 & ~state.w27;
        state.w27 = state.w26 ^ state.w27;
        // w113 still holds w111 & w112 from the w105 stretch; the cascade through w54, w99, w102
        // and w135 feeds w136.
        state.w113 = state.w125 ^ state.w113;
        state.w54 = state.w113 ^ state.w54;
        state.w99 = state.w54 ^ state.w99;
        state.w102 = state.w99 ^ state.w102;
        // w135 is set only here and, with w137 and w138, which this method never writes, drives
        // the next block of masks.
        state.w135 = state.w102 ^ state.w135;
        state.w136 = state.w135 ^ state.w136;
        state.w136 = state.w136 & ~state.w137;
        state.w102 = state.w138 & ~state.w135;
        state.w102 = state.w135 ^ state.w102;
        state.w102 = state.w17 & state.w102;
        state.w99 = state.w138 & ~state.w135;
        // w54 = w19 ^ w135 must stay in w54 until w131 reads it further down, since nothing in
        // between rebuilds it.
        state.w54 = state.w19 ^ state.w135;
        state.w113 = state.w138 & ~state.w54;
        state.w26 = state.w138 & state.w135;
        state.w57 = state.w17 & ~state.w135;
        state.w67 = state.w19 | state.w135;
        state.w136 = state.w67 ^ state.w136;
        state.w136 = state.w17 & state.w136;
        state.w72 = state.w67 & ~state.w137;
        state.w74 = state.w67 ^ state.w138;
        state.w128 = state.w138 & state.w67;
        state.w113 = state.w67 ^ state.w113;
        state.w113 = state.w137 & ~state.w113;
        state.w56 = state.w138 & state.w67;
        state.w56 = state.w135 ^ state.w56;
        state.w56 = state.w137 | state.w56;
        state.w56 = state.w74 ^ state.w56;
        state.w74 = state.w138 & ~state.w67;
        state.w74 = state.w74 & ~state.w137;
        state.w67 = state.w67 & ~state.w135;
        state.w99 = state.w67 ^ state.w99;
        state.w73 = state.w137 | state.w99;
        state.w139 = state.w99 ^ state.w139;
        state.w139 = state.w17 & state.w139;
        state.w99 = state.w135 & state.w19;
        state.w140 = state.w99 ^ state.w140;
        state.w140 = state.w140 & ~state.w137;
        state.w140 = state.w67 ^ state.w140;
        state.w128 = state.w99 ^ state.w128;
        state.w67 = state.w137 | state.w128;
        state.w141 = state.w99 ^ state.w141;
        state.w55 = state.w141 & ~state.w137;
        state.w131 = state.w137 | state.w141;
        state.w131 = state.w17 & ~state.w131;
        state.w131 = state.w140 ^ state.w131;
        state.w131 = state.w37 & ~state.w131;
        state.w140 = state.w141 & ~state.w137;
        state.w140 = state.w99 ^ state.w140;
        state.w141 = state.w141 & ~state.w137;
        state.w141 = state.w128 ^ state.w141;
        state.w141 = state.w17 & state.w141;
        state.w141 = state.w113 ^ state.w141;
        state.w141 = state.w37 & ~state.w141;
        state.w113 = state.w138 & state.w99;
        state.w113 = state.w99 ^ state.w113;
        state.w26 = state.w99 ^ state.w26;
        state.w73 = state.w26 ^ state.w73;
        state.w57 = state.w73 ^ state.w57;
        state.w141 = state.w57 ^ state.w141;
        // w64 gets its new value here; earlier reads saw the entry value, and the reads from the
        // w25 chain onward see this one.
        state.w64 = state.w141 ^ state.w64;
        state.w99 = state.w99 ^ state.w138;
        state.w55 = state.w99 ^ state.w55;
        state.w55 = state.w17 & ~state.w55;
        state.w55 = state.w56 ^ state.w55;
        state.w56 = state.w99 & ~state.w137;
        state.w56 = state.w113 ^ state.w56;
        state.w56 = state.w17 & state.w56;
        state.w56 = state.w140 ^ state.w56;
        state.w56 = state.w37 & ~state.w56;
        state.w56 = state.w55 ^ state.w56;
        // w12 is replaced here; the w105 stretch above used its entry value, while the w23/w71
        // block and the w10 masks below read this new one.
        state.w12 = state.w56 ^ state.w12;
        state.w72 = state.w99 ^ state.w72;
        state.w136 = state.w72 ^ state.w136;
        state.w131 = state.w136 ^ state.w131;
        state.w142 = state.w131 ^ state.w142;
        state.w131 = state.w135 & ~state.w19;
        state.w136 = state.w138 & state.w131;
        state.w136 = state.w19 ^ state.w136;
        state.w74 = state.w136 ^ state.w74;
        state.w139 = state.w74 ^ state.w139;
        state.w139 = state.w37 & state.w139;
        state.w131 = state.w138 & state.w131;
        state.w131 = state.w54 ^ state.w131;
        state.w67 = state.w131 ^ state.w67;
        state.w102 = state.w67 ^ state.w102;
        state.w139 = state.w102 ^ state.w139;
        state.w143 = state.w139 ^ state.w143;
        // w111 changes for the first time here, to the entry w111 XOR w12 ^ w105, and then XOR the
        // entry w9.
        state.w111 = state.w125 ^ state.w111;
        state.w111 = state.w111 ^ state.w9;
        state.w119 = state.w111 ^ state.w119;
        state.w120 = state.w119 ^ state.w120;
        // w144 is set here and, with w126, w58 and w159, shapes the w160 and w119 chains further
        // down.
        state.w144 = state.w120 ^ state.w144;
        state.w145 = state.w145 & ~state.w144;
        state.w145 = state.w58 ^ state.w145;
        state.w120 = state.w105 | state.w146;
        state.w120 = state.w147 ^ state.w120;
        state.w120 = state.w108 & ~state.w120;
        state.w120 = state.w114 ^ state.w120;
        state.w120 = state.w120 & ~state.w148;
        state.w146 = state.w105 & ~state.w146;
        state.w149 = state.w149 & ~state.w105;
        state.w149 = state.w108 & ~state.w149;
        state.w149 = state.w124 ^ state.w149;
        state.w124 = state.w105 & ~state.w150;
        state.w124 = state.w109 ^ state.w124;
        state.w124 = state.w108 & ~state.w124;
        state.w151 = state.w151 & ~state.w105;
        state.w106 = state.w151 ^ state.w106;
        state.w106 = state.w148 | state.w106;
        state.w152 = state.w105 | state.w152;
        state.w152 = state.w153 ^ state.w152;
        state.w154 = state.w152 ^ state.w154;
        state.w120 = state.w154 ^ state.w120;
        // w155 is set once here and masks results of the w81 block such as w25, w38, w2, w77, w15,
        // w82, w23 and w78.
        state.w155 = state.w120 ^ state.w155;
        state.w25 = state.w25 & ~state.w155;
        state.w25 = state.w63 ^ state.w25;
        state.w25 = state.w132 | state.w25;
        state.w38 = state.w38 & ~state.w155;
        state.w38 = state.w80 ^ state.w38;
        state.w2 = state.w155 | state.w2;
        state.w2 = state.w39 ^ state.w2;
        state.w25 = state.w2 ^ state.w25;
        // Once w51 is replaced, the next steps split it against w64, with repeats: w2 and w39 are
        // both w51 & ~w64, and w63 and w120 both w64 & ~w51. w51=1100, w64=1010 gives 0100, 0010,
        // w80=1000 and w154=0110.
        state.w51 = state.w25 ^ state.w51;
        state.w25 = state.w51 | state.w64;
        state.w2 = state.w25 & ~state.w64;
        state.w39 = state.w51 & ~state.w64;
        state.w80 = state.w51 & state.w64;
        state.w63 = state.w64 & ~state.w80;
        state.w120 = state.w64 & ~state.w51;
        state.w154 = state.w51 ^ state.w64;
        state.w152 = state.w155 | state.w77;
        state.w152 = state.w77 ^ state.w152;
        state.w152 = state.w132 | state.w152;
        state.w152 = state.w38 ^ state.w152;
        state.w156 = state.w152 ^ state.w156;
        state.w15 = state.w15 & ~state.w155;
        state.w15 = state.w24 ^ state.w15;
        state.w15 = state.w132 | state.w15;
        state.w82 = state.w155 | state.w82;
        state.w82 = state.w84 ^ state.w82;
        state.w23 = state.w155 | state.w23;
        state.w23 = state.w83 ^ state.w23;
        state.w23 = state.w23 & ~state.w132;
        state.w23 = state.w82 ^ state.w23;
        // w121 still holds its entry value here; it is rewritten only in the final steps.
        state.w23 = state.w23 ^ state.w121;
        state.w82 = state.w23 & state.w30;
        state.w83 = state.w30 ^ state.w23;
        state.w83 = state.w12 & ~state.w83;
        state.w78 = state.w78 & ~state.w155;
        state.w78 = state.w11 ^ state.w78;
        state.w15 = state.w78 ^ state.w15;
        state.w157 = state.w15 ^ state.w157;
        // w15 and the first step of w78 are both w157 & ~w64; XORing w64 turns the second into
        // w157 | w64, and w11 takes w157 & w64.
        state.w15 = state.w157 & ~state.w64;
        state.w78 = state.w157 & ~state.w64;
        state.w78 = state.w64 ^ state.w78;
        state.w11 = state.w157 & state.w64;
        state.w158 = state.w105 | state.w158;
        state.w158 = state.w150 ^ state.w158;
        state.w107 = state.w158 ^ state.w107;
        state.w106 = state.w107 ^ state.w106;
        // w159 is set once here and pairs with w3, w4, w79, w58, w126 and w144 in the long mask
        // block that follows.
        state.w159 = state.w106 ^ state.w159;
        // Because w79 is ORed in last, every bit set in w79 is set in w106.
        state.w106 = state.w3 & ~state.w159;
        state.w106 = state.w79 | state.w106;
        state.w107 = state.w3 & state.w159;
        state.w7 = state.w159 ^ state.w7;
        state.w7 = state.w79 & state.w7;
        state.w158 = state.w159 ^ state.w126;
        state.w158 = state.w158 ^ state.w144;
        state.w150 = state.w58 ^ state.w159;
        state.w84 = state.w126 & ~state.w150;
        state.w150 = state.w150 ^ state.w126;
        state.w24 = state.w126 & ~state.w159;
        state.w24 = state.w159 ^ state.w24;
        state.w152 = state.w144 & state.w159;
        // w38 = w4 | w159 is read by w77, w151, w114 and w139 before w38 is reused.
        state.w38 = state.w4 | state.w159;
        state.w77 = state.w3 & ~state.w38;
        state.w151 = state.w3 & ~state.w38;
        state.w109 = state.w126 & ~state.w159;
        state.w114 = state.w58 & ~state.w159;
        state.w147 = state.w126 & state.w114;
        state.w147 = state.w144 | state.w147;
        state.w119 = state.w126 & ~state.w114;
        state.w111 = state.w126 & state.w114;
        state.w111 = state.w114 ^ state.w111;
        state.w111 = state.w144 & state.w111;
        state.w111 = state.w3 | state.w111;
        state.w114 = state.w159 | state.w114;
        state.w125 = state.w114 ^ state.w126;
        state.w125 = state.w144 & state.w125;
        state.w84 = state.w114 ^ state.w84;
        state.w114 = state.w3 & state.w159;
        state.w114 = state.w38 ^ state.w114;
        state.w139 = state.w4 & state.w159;
        state.w139 = state.w3 & state.w139;
        state.w139 = state.w159 ^ state.w139;
        // w102 = w4 ^ w159 must be read by w67, w54 and w136 before it is reused for w5 & ~w79.
        state.w102 = state.w4 ^ state.w159;
        state.w67 = state.w3 & state.w102;
        state.w67 = state.w159 ^ state.w67;
        // w131 reads w67 before the next step widens w67 with w79.
        state.w131 = state.w79 & ~state.w67;
        state.w67 = state.w79 | state.w67;
        state.w54 = state.w3 & ~state.w102;
        // w74 and w54 both take w54 & ~w79; w74 keeps it while w54 XORs in w139.
        state.w74 = state.w54 & ~state.w79;
        state.w54 = state.w54 & ~state.w79;
        state.w54 = state.w139 ^ state.w54;
        state.w139 = state.w4 & ~state.w159;
        state.w136 = state.w159 | state.w139;
        state.w72 = state.w3 & state.w136;
        state.w6 = state.w136 ^ state.w6;
        state.w136 = state.w3 & ~state.w139;
        state.w136 = state.w102 ^ state.w136;
        state.w5 = state.w139 ^ state.w5;
        state.w102 = state.w5 & ~state.w79;
        state.w102 = state.w136 ^ state.w102;
        // w102 reads w5 before w5 is replaced by w5 ^ w79.
        state.w5 = state.w5 ^ state.w79;
        state.w151 = state.w139 ^ state.w151;
        state.w136 = state.w151 & ~state.w79;
        state.w136 = state.w114 ^ state.w136;
        state.w151 = state.w151 & ~state.w79;
        // w114 and w139 both take w3 & ~w139 from the old w139, which the second step overwrites;
        // done after it, w114 would get w3 & w139 instead.
        state.w114 = state.w3 & ~state.w139;
        state.w139 = state.w3 & ~state.w139;
        state.w139 = state.w38 ^ state.w139;
        state.w139 = state.w79 | state.w139;
        state.w139 = state.w6 ^ state.w139;
        // w99 = w159 & ~(w159 & ~w4) reduces to w159 & w4: w159=1100, w4=1010 gives w38=0100 and
        // w99=1000.
        state.w38 = state.w159 & ~state.w4;
        state.w99 = state.w159 & ~state.w38;
        // w1 changes for the first time since the opening steps, absorbing w99; its new value
        // flows into w44 and w106.
        state.w1 = state.w99 ^ state.w1;
        state.w44 = state.w1 ^ state.w44;
        state.w106 = state.w1 ^ state.w106;
        state.w67 = state.w99 ^ state.w67;
        state.w107 = state.w99 ^ state.w107;
        state.w131 = state.w107 ^ state.w131;
        state.w107 = state.w79 | state.w107;
        state.w72 = state.w38 ^ state.w72;
        state.w74 = state.w72 ^ state.w74;
        state.w72 = state.w3 & state.w38;
        state.w72 = state.w72 & ~state.w79;
        state.w72 = state.w77 ^ state.w72;
        state.w114 = state.w38 ^ state.w114;
        state.w151 = state.w114 ^ state.w151;
        state.w7 = state.w114 ^ state.w7;
        state.w114 = state.w3 & ~state.w159;
        state.w114 = state.w159 ^ state.w114;
        state.w114 = state.w79 & ~state.w114;
        state.w114 = state.w6 ^ state.w114;
        state.w6 = state.w58 & state.w159;
        state.w38 = state.w126 & state.w6;
        state.w160 = state.w6 ^ state.w160;
        state.w160 = state.w160 & ~state.w144;
        state.w160 = state.w84 ^ state.w160;
        state.w160 = state.w160 & ~state.w3;
        state.w119 = state.w6 ^ state.w119;
        state.w119 = state.w119 & ~state.w3;
        state.w6 = state.w159 | state.w58;
        state.w109 = state.w6 ^ state.w109;
        state.w109 = state.w109 | state.w144;
        state.w109 = state.w24 ^ state.w109;
        state.w84 = state.w6 | state.w3;
        state.w84 = state.w38 ^ state.w84;
        state.w84 = state.w84 & ~state.w161;
        state.w38 = state.w159 & ~state.w58;
        state.w77 = state.w126 & ~state.w38;
        state.w77 = state.w6 ^ state.w77;
        state.w119 = state.w77 ^ state.w119;
        state.w119 = state.w119 | state.w161;
        state.w125 = state.w77 ^ state.w125;
        state.w111 = state.w125 ^ state.w111;
        state.w125 = state.w126 & ~state.w38;
        state.w77 = state.w144 & ~state.w125;
        state.w77 = state.w24 ^ state.w77;
        state.w77 = state.w77 & ~state.w3;
        state.w125 = state.w125 & ~state.w144;
        state.w125 = state.w150 ^ state.w125;
        state.w77 = state.w125 ^ state.w77;
        state.w84 = state.w77 ^ state.w84;
        state.w162 = state.w84 ^ state.w162;
        state.w84 = state.w126 & state.w38;
        state.w84 = state.w3 | state.w84;
        state.w84 = state.w145 ^ state.w84;
        state.w84 = state.w161 | state.w84;
        state.w38 = state.w126 & state.w38;
        state.w38 = state.w58 ^ state.w38;
        state.w145 = state.w144 & ~state.w38;
        state.w145 = state.w58 ^ state.w145;
        state.w145 = state.w3 | state.w145;
        state.w145 = state.w158 ^ state.w145;
        state.w84 = state.w145 ^ state.w84;
        // w84 finishes with the entry w9, since w9 is rewritten only in the final steps.
        state.w84 = state.w84 ^ state.w9;
        state.w152 = state.w38 ^ state.w152;
        state.w152 = state.w152 & ~state.w3;
        state.w152 = state.w109 ^ state.w152;
        state.w152 = state.w161 | state.w152;
        state.w152 = state.w111 ^ state.w152;
        // w163 absorbs the w152 chain, and w152 is reused at once for w157 & ~w163 widened by the
        // w16 value from the w55 cascade.
        state.w163 = state.w152 ^ state.w163;
        state.w152 = state.w157 & ~state.w163;
        state.w152 = state.w16 | state.w152;
        state.w111 = state.w126 & ~state.w159;
        state.w111 = state.w58 ^ state.w111;
        state.w147 = state.w111 ^ state.w147;
        state.w160 = state.w147 ^ state.w160;
        state.w119 = state.w160 ^ state.w119;
        state.w164 = state.w119 ^ state.w164;
        // w119 becomes w143 | w164 only after w164 has absorbed the old w119 chain.
        state.w119 = state.w143 | state.w164;
        state.w153 = state.w105 & ~state.w153;
        state.w124 = state.w153 ^ state.w124;
        state.w124 = state.w148 | state.w124;
        state.w124 = state.w149 ^ state.w124;
        // w165 is set once and gates masks from the w86 block: w165 & Y keeps Y only where w165 is
        // 1, and w165 & ~Y only where Y is 0 and w165 is 1, before each result is XORed with a
        // partner.
        state.w165 = state.w124 ^ state.w165;
        state.w50 = state.w165 & ~state.w50;
        state.w50 = state.w94 ^ state.w50;
        state.w20 = state.w165 & state.w20;
        state.w20 = state.w33 ^ state.w20;
        state.w22 = state.w165 & ~state.w22;
        state.w22 = state.w40 ^ state.w22;
        state.w22 = state.w137 | state.w22;
        state.w22 = state.w20 ^ state.w22;
        // w29 is rewritten here; the w8 step near the top read its entry value, and w57 further
        // down reads this one.
        state.w29 = state.w22 ^ state.w29;
        state.w96 = state.w165 & state.w96;
        state.w96 = state.w21 ^ state.w96;
        state.w96 = state.w96 & ~state.w137;
        state.w28 = state.w165 & state.w28;
        state.w28 = state.w8 ^ state.w28;
        state.w28 = state.w137 | state.w28;
        state.w8 = state.w165 & ~state.w95;
        state.w8 = state.w95 ^ state.w8;
        state.w8 = state.w8 & ~state.w137;
        state.w8 = state.w50 ^ state.w8;
        // w52 absorbs w8 and is read at once by w8 and w50; its earlier reads in the w40, w44 and
        // w53 chains used the entry value.
        state.w52 = state.w8 ^ state.w52;
        state.w8 = state.w52 & ~state.w64;
        state.w50 = state.w154 ^ state.w52;
        state.w93 = state.w165 & state.w93;
        state.w90 = state.w165 & ~state.w90;
        state.w90 = state.w91 ^ state.w90;
        state.w28 = state.w90 ^ state.w28;
        state.w110 = state.w28 ^ state.w110;
        state.w35 = state.w165 & ~state.w35;
        state.w35 = state.w92 ^ state.w35;
        state.w96 = state.w35 ^ state.w96;
        // w166 is set here and the next steps build its masks with w162, w156 and w133. w35, w91
        // and w20 are all w156 | w166, and w94 = w166 | (w162 & ~w166) equals w40 = w162 | w166.
        state.w166 = state.w96 ^ state.w166;
        state.w96 = state.w162 ^ state.w166;
        state.w35 = state.w156 | state.w166;
        state.w92 = state.w166 & ~state.w156;
        state.w28 = state.w162 & state.w166;
        state.w90 = state.w133 & state.w28;
        state.w91 = state.w156 | state.w166;
        state.w95 = state.w166 & ~state.w162;
        state.w21 = state.w166 & ~state.w95;
        state.w22 = state.w133 & state.w166;
        state.w20 = state.w156 | state.w166;
        state.w40 = state.w162 | state.w166;
        state.w33 = state.w162 & ~state.w166;
        state.w94 = state.w166 | state.w33;
        // w167 is built with the w105 selector and w108, then w42 absorbs it; the w41 steps at the
        // top read w42's entry value.
        state.w167 = state.w105 & ~state.w167;
        state.w167 = state.w167 & state.w108;
        state.w167 = state.w146 ^ state.w167;
        state.w167 = state.w148 | state.w167;
        state.w167 = state.w116 ^ state.w167;
        state.w42 = state.w167 ^ state.w42;
        state.w68 = state.w42 & ~state.w68;
        state.w68 = state.w71 ^ state.w68;
        // w68 folds in w105 and is not written again, so the w23/w71/w30/w12/w84 block reads one
        // fixed value.
        state.w68 = state.w68 ^ state.w105;
        // w167, w116, w146, w124 and w149 read w71 = w68 | w30 before w71 is reused in this block
        // for w30 & ~w68.
        state.w71 = state.w68 | state.w30;
        state.w167 = state.w23 & ~state.w71;
        state.w116 = state.w71 & ~state.w12;
        state.w146 = state.w71 ^ state.w23;
        state.w146 = state.w146 & state.w12;
        state.w124 = state.w23 & state.w71;
        state.w124 = state.w12 & ~state.w124;
        state.w124 = state.w23 ^ state.w124;
        // Since w71 is w68 | w30, w149 = w71 & ~w30 equals w68 & ~w30; w153 and w160 both take w23
        // & ~w149 and then diverge.
        state.w149 = state.w71 & ~state.w30;
        state.w153 = state.w23 & ~state.w149;
        state.w153 = state.w68 ^ state.w153;
        state.w153 = state.w153 & state.w12;
        state.w160 = state.w23 & ~state.w149;
        state.w167 = state.w149 ^ state.w167;
        state.w167 = state.w12 & ~state.w167;
        state.w149 = state.w23 & ~state.w71;
        state.w147 = state.w23 & state.w68;
        state.w147 = state.w71 ^ state.w147;
        state.w71 = state.w30 & ~state.w68;
        state.w111 = state.w23 & ~state.w68;
        state.w111 = state.w30 ^ state.w111;
        state.w111 = state.w12 & ~state.w111;
        state.w109 = state.w68 & state.w12;
        // w38 = w68 & w30 and w158 = w30 & ~w38 = w30 & ~w68 split w30 into the bits that do and
        // do not meet w68.
        state.w38 = state.w68 & state.w30;
        state.w145 = state.w23 & state.w38;
        state.w145 = state.w12 & ~state.w145;
        state.w158 = state.w30 & ~state.w38;
        state.w77 = state.w12 & ~state.w158;
        state.w77 = state.w147 ^ state.w77;
        state.w77 = state.w84 & ~state.w77;
        state.w149 = state.w158 ^ state.w149;
        state.w149 = state.w12 | state.w149;
        state.w149 = state.w23 ^ state.w149;
        state.w77 = state.w149 ^ state.w77;
        state.w149 = state.w38 ^ state.w23;
        state.w158 = state.w149 & state.w12;
        state.w158 = state.w30 ^ state.w158;
        state.w158 = state.w84 & state.w158;
        state.w116 = state.w149 ^ state.w116;
        state.w160 = state.w38 ^ state.w160;
        state.w83 = state.w160 ^ state.w83;
        state.w160 = state.w23 & ~state.w68;
        state.w146 = state.w160 ^ state.w146;
        state.w146 = state.w84 & ~state.w146;
        state.w146 = state.w124 ^ state.w146;
        // w124 is rebuilt after its old value went into w146; the product w12 & w23 & w68 goes
        // into w158 before w124 takes w84 & ~w124.
        state.w124 = state.w23 & state.w68;
        state.w124 = state.w124 & state.w12;
        state.w158 = state.w124 ^ state.w158;
        state.w124 = state.w84 & ~state.w124;
        state.w160 = state.w68 & ~state.w30;
        state.w111 = state.w160 ^ state.w111;
        state.w111 = state.w84 & state.w111;
        state.w111 = state.w83 ^ state.w111;
        state.w160 = state.w23 & state.w160;
        state.w160 = state.w38 ^ state.w160;
        state.w83 = state.w12 | state.w160;
        state.w83 = state.w84 & ~state.w83;
        state.w83 = state.w116 ^ state.w83;
        state.w109 = state.w160 ^ state.w109;
        state.w109 = state.w84 & ~state.w109;
        // w160 = w68 ^ w30 is read by w82 and w145 before its last step keeps the bits outside w23
        // and XORs in w71.
        state.w160 = state.w68 ^ state.w30;
        state.w82 = state.w160 ^ state.w82;
        state.w145 = state.w82 ^ state.w145;
        state.w124 = state.w145 ^ state.w124;
        state.w145 = state.w23 & state.w160;
        state.w145 = state.w38 ^ state.w145;
        state.w153 = state.w145 ^ state.w153;
        state.w153 = state.w153 ^ state.w84;
        state.w160 = state.w23 & ~state.w160;
        state.w160 = state.w71 ^ state.w160;
        state.w167 = state.w160 ^ state.w167;
        state.w109 = state.w167 ^ state.w109;
        state.w69 = state.w69 & state.w42;
        state.w69 = state.w47 ^ state.w69;
        // w168 is set once, and the following steps form masks of w168, w164 and w143. For
        // instance w71 = (w143 | w167) ^ w167 is w143 & ~w167, and w38 becomes w167 & w143 after
        // w167 is reset to w164 & ~w168.
        state.w168 = state.w69 ^ state.w168;
        state.w69 = state.w168 & ~state.w143;
        state.w47 = state.w143 | state.w168;
        state.w167 = state.w168 ^ state.w164;
        state.w160 = state.w143 | state.w167;
        state.w71 = state.w143 | state.w167;
        state.w71 = state.w167 ^ state.w71;
        state.w145 = state.w167 ^ state.w143;
        state.w69 = state.w167 ^ state.w69;
        state.w167 = state.w164 & ~state.w168;
        state.w38 = state.w167 & ~state.w143;
        state.w38 = state.w167 ^ state.w38;
        state.w82 = state.w168 & ~state.w164;
        state.w116 = state.w82 & ~state.w143;
        // w147 = w164 & ~(w168 & w164) is w164 & ~w168, the same as w167 at this point.
        state.w149 = state.w168 & state.w164;
        state.w147 = state.w164 & ~state.w149;
        state.w125 = state.w143 | state.w147;
        state.w125 = state.w149 ^ state.w125;
        state.w150 = state.w143 | state.w147;
        state.w150 = state.w147 ^ state.w150;
        state.w24 = state.w143 | state.w147;
        state.w24 = state.w168 ^ state.w24;
        state.w6 = state.w149 ^ state.w143;
        state.w99 = state.w149 & ~state.w143;
        // w1 is reused as w164 | w168 and feeds w56, w147, w55, w119, w140 and w160 before it is
        // narrowed at the end of this block.
        state.w1 = state.w164 | state.w168;
        state.w56 = state.w1 & ~state.w143;
        state.w56 = state.w147 ^ state.w56;
        state.w147 = state.w143 | state.w1;
        state.w147 = state.w1 ^ state.w147;
        state.w55 = state.w1 & ~state.w143;
        state.w55 = state.w149 ^ state.w55;
        state.w119 = state.w1 ^ state.w119;
        // w140 = w1 & ~w164 is w168 & ~w164, the same as w82 at this point.
        state.w140 = state.w1 & ~state.w164;
        state.w113 = state.w143 | state.w140;
        state.w113 = state.w164 ^ state.w113;
        state.w140 = state.w143 | state.w140;
        state.w140 = state.w82 ^ state.w140;
        state.w160 = state.w1 ^ state.w160;
        state.w82 = state.w168 & ~state.w143;
        state.w82 = state.w1 ^ state.w82;
        state.w1 = state.w168 & ~state.w143;
        state.w1 = state.w167 ^ state.w1;
        state.w31 = state.w42 & state.w31;
        state.w31 = state.w27 ^ state.w31;
        state.w46 = state.w31 ^ state.w46;
        state.w65 = state.w42 & ~state.w65;
        state.w65 = state.w43 ^ state.w65;
        // w10 is replaced after its single early read and split against the new w12: w43 = w10 &
        // ~(w10 & ~w12) equals w31 = w10 & w12, and w167 = (w12 & ~w10) | w10 equals w141 = w12 |
        // w10.
        state.w10 = state.w65 ^ state.w10;
        state.w65 = state.w10 & ~state.w12;
        state.w43 = state.w10 & ~state.w65;
        state.w31 = state.w10 & state.w12;
        state.w27 = state.w12 & ~state.w10;
        state.w167 = state.w27 | state.w10;
        state.w141 = state.w12 | state.w10;
        state.w57 = state.w29 & state.w10;
        // w9 is rewritten only here, after every read of its entry value; w115, w104 and w117
        // still hold what the w105 stretch left in them, and w121 its entry value.
        state.w9 = state.w105 & ~state.w9;
        state.w9 = state.w115 ^ state.w9;
        state.w9 = state.w118 & ~state.w9;
        state.w9 = state.w104 ^ state.w9;
        state.w9 = state.w121 & state.w9;
        state.w9 = state.w117 ^ state.w9;
        // w169 absorbs w9, and each pair X = w169 | X followed by Y ^ X gives ~Y where w169 is 1
        // and X ^ Y where it is 0.
        state.w169 = state.w9 ^ state.w169;
        state.w136 = state.w169 | state.w136;
        state.w136 = state.w5 ^ state.w136;
        state.w72 = state.w169 | state.w72;
        state.w72 = state.w106 ^ state.w72;
        state.w74 = state.w74 & ~state.w169;
        state.w74 = state.w44 ^ state.w74;
        state.w74 = state.w74 & state.w170;
        state.w139 = state.w169 | state.w139;
        state.w139 = state.w151 ^ state.w139;
        state.w74 = state.w139 ^ state.w74;
        state.w171 = state.w74 ^ state.w171;
        // The last block crosses w169 with w86, w87, w89 and w165; w74 = w169 & ~w86 widened to
        // w86 | w74 gives w86 | w169 before w87 masks it.
        state.w74 = state.w169 & ~state.w86;
        state.w139 = state.w86 | state.w74;
        state.w139 = state.w87 & state.w139;
        state.w139 = state.w169 ^ state.w139;
        state.w13 = state.w139 ^ state.w13;
        state.w13 = state.w165 & state.w13;
        // w151 and w106 both start as w87 & w74; w106 then XORs in w74, leaving w74 & ~w87.
        state.w151 = state.w87 & state.w74;
        state.w44 = state.w89 & ~state.w74;
        state.w106 = state.w87 & state.w74;
        state.w106 = state.w74 ^ state.w106;
        state.w67 = state.w67 & ~state.w169;
        state.w67 = state.w53 ^ state.w67;
        state.w67 = state.w170 & ~state.w67;
        state.w53 = state.w169 | state.w86;
        state.w74 = state.w87 & ~state.w53;
        state.w98 = state.w74 ^ state.w98;
        state.w93 = state.w98 ^ state.w93;
        state.w93 = state.w170 & ~state.w93;
        state.w85 = state.w53 ^ state.w85;
        state.w85 = state.w89 & ~state.w85;
        state.w53 = state.w53 ^ state.w87;
        state.w53 = state.w89 & ~state.w53;
        // w5 = w86 & ~(w86 & ~w169) reduces to w86 & w169: w86=1100, w169=1010 gives w98=0100 and
        // w5=1000.
        state.w98 = state.w86 & ~state.w169;
        state.w5 = state.w86 & ~state.w98;
        state.w97 = state.w5 ^ state.w97;
        // w9 is reused as scratch once w169 has taken its final value, and w98 is read here before
        // it is XORed with w87.
        state.w9 = state.w87 & state.w98;
        state.w98 = state.w98 ^ state.w87;
        state.w117 = state.w98 & ~state.w89;
        state.w117 = state.w165 & ~state.w117;
        state.w44 = state.w98 ^ state.w44;
        state.w98 = state.w98 & ~state.w89;
        state.w98 = state.w74 ^ state.w98;
        state.w98 = state.w165 & state.w98;
        // (w87 & w169) ^ w169 is w169 & ~w87, and w115 ends as the three-way XOR of w169, w86 and
        // w87, masked by w89 and XORed with w139.
        state.w121 = state.w87 & state.w169;
        state.w121 = state.w169 ^ state.w121;
        state.w104 = state.w169 ^ state.w86;
        state.w115 = state.w104 ^ state.w87;
        state.w115 = state.w115 & state.w89;
        state.w115 = state.w139 ^ state.w115;
    }
}
