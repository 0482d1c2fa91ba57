/*
 * Applies one fixed, straight-line network of bitwise AND, AND-NOT, OR, XOR and complement steps
 * to the numbered words of a CipherState, rewriting many of them in place. The constructor stores
 * the state reference, and transform runs the whole network on it. Its byte-array parameters play
 * no part, so the words must already hold their inputs before the call, and results are read back
 * from the same object afterwards. No step shifts bits or does arithmetic, so each bit position
 * across the words is computed independently of every other position. Many words are both inputs
 * and reused scratch, so the order of the statements is part of the result, and a second call
 * starts from the rewritten words rather than the originals.
 */
package com.google.android.gms.internal;

final class Permutation
  implements Transform
{
  /**
   * Only a reference is kept, not a copy. Every write in transform lands in the object the caller
   * passed, and every other holder of that object sees it. Nothing here synchronizes access, so
   * two threads calling transform on the same state would interleave reads and writes.
   */
  private CipherState state;
  
  Permutation(CipherState state)
  {
    // A null state is not rejected here. It surfaces as a NullPointerException on the first field
    // access inside transform.
    this.state = state;
  }
  
  // Mixes the words of the shared state in place; neither byte array is read or written.
  @Override
  public final void transform(byte[] input, byte[] output)
  {
    // Each statement reads one or two words and overwrites exactly one. w0 is scratch for the next
    // eight statements: it starts as w1 & w2, takes in w3 and w4, drops the bits set in w5, and
    // finally absorbs w8, but only after w8 itself has been refreshed from w6. For example, the
    // AND-NOT step turns w0 = 0b1111 with w5 = 0b0101 into 0b1010.
    this.state.w0 = this.state.w1 & this.state.w2;
    this.state.w0 = this.state.w3 ^ this.state.w0;
    this.state.w0 = this.state.w0 | this.state.w4;
    this.state.w0 = this.state.w0 & ~this.state.w5;
    // w6 becomes w7 ^ (w1 & ~w13) and is then XOR-ed into w8, so the incoming w8 survives only
    // inside that XOR. The same w1 & ~w13 term is rebuilt a few statements down for w11, because
    // w6 no longer holds it by then.
    this.state.w6 = this.state.w1 & ~this.state.w13;
    this.state.w6 = this.state.w7 ^ this.state.w6;
    this.state.w8 = this.state.w6 ^ this.state.w8;
    this.state.w0 = this.state.w8 ^ this.state.w0;
    // w9 is rewritten from its own incoming value: w1 & ~w9 keeps the w1 bits where the old w9 was
    // clear. The result passes through w10 into w11 and w12, and w9 is later reused for unrelated
    // values, so the original w9 cannot be read after this point.
    this.state.w9 = this.state.w1 & ~this.state.w9;
    this.state.w9 = this.state.w10 ^ this.state.w9;
    this.state.w11 = this.state.w9 ^ this.state.w11;
    this.state.w12 = this.state.w11 ^ this.state.w12;
    // w11 was just folded into w12, so it is free again. Here it becomes w2 ^ (w1 & ~w13), the
    // same AND-NOT as in the w6 step but combined with w2 instead of w7, before it is folded into
    // w14 and on into w15.
    this.state.w11 = this.state.w1 & ~this.state.w13;
    this.state.w11 = this.state.w2 ^ this.state.w11;
    this.state.w14 = this.state.w11 ^ this.state.w14;
    this.state.w15 = this.state.w14 ^ this.state.w15;
    this.state.w14 = this.state.w1 & ~this.state.w7;
    this.state.w16 = this.state.w14 ^ this.state.w16;
    this.state.w17 = this.state.w16 ^ this.state.w17;
    // w3 is rewritten twice in a row. First it is masked by w1 and mixed with w18 to refresh w19,
    // then masked by w4 and mixed with w20. w18 and w20 are read here in their incoming form,
    // before both are reassigned further down, so moving these statements later would change w3.
    this.state.w3 = this.state.w1 & this.state.w3;
    this.state.w3 = this.state.w18 ^ this.state.w3;
    this.state.w19 = this.state.w3 ^ this.state.w19;
    this.state.w3 = this.state.w4 & this.state.w3;
    this.state.w3 = this.state.w20 ^ this.state.w3;
    // XOR then AND-NOT: w4 & ~(w21 ^ w1) keeps the w4 bits where the old w21 and w1 agree. With
    // w21 = 0b0110 and w1 = 0b0011 the XOR is 0b0101, and with w4 = 0b1111 the result is 0b1010.
    // OR-ing with w5 then sets every bit that is set in w5, and only after that is w19 folded in.
    this.state.w21 = this.state.w21 ^ this.state.w1;
    this.state.w21 = this.state.w4 & ~this.state.w21;
    this.state.w21 = this.state.w22 ^ this.state.w21;
    this.state.w21 = this.state.w5 | this.state.w21;
    this.state.w21 = this.state.w19 ^ this.state.w21;
    // A chain of in-place XORs carries w23 through w24, w25 and w26 into w27. Each link ends up
    // holding itself XOR-ed with every earlier link; for example, w25 becomes the old w23 ^ w24 ^
    // w25.
    this.state.w24 = this.state.w23 ^ this.state.w24;
    this.state.w25 = this.state.w24 ^ this.state.w25;
    this.state.w26 = this.state.w25 ^ this.state.w26;
    this.state.w27 = this.state.w26 ^ this.state.w27;
    // Because w26 is w28 | w27 here, the AND-NOT two statements down reduces to w27 & ~w28: a bit
    // survives only where w27 is set and w28 is clear. With w27 = 0b1100 and w28 = 0b1010 that
    // gives 0b0100.
    this.state.w26 = this.state.w28 | this.state.w27;
    this.state.w25 = this.state.w29 | this.state.w26;
    this.state.w24 = this.state.w26 & ~this.state.w28;
    this.state.w26 = this.state.w26 & ~this.state.w29;
    this.state.w26 = this.state.w27 ^ this.state.w26;
    this.state.w23 = this.state.w27 & this.state.w28;
    this.state.w19 = this.state.w29 | this.state.w23;
    this.state.w19 = this.state.w24 ^ this.state.w19;
    this.state.w30 = this.state.w19 ^ this.state.w30;
    // (w29 | w23) ^ w23 equals w29 & ~w23. With w29 = 0b1010 and w23 = 0b0110, the OR is 0b1110
    // and the XOR leaves 0b1000. The w19 computed just above used the same OR before this
    // overwrite.
    this.state.w24 = this.state.w29 | this.state.w23;
    this.state.w24 = this.state.w23 ^ this.state.w24;
    this.state.w22 = this.state.w23 & ~this.state.w29;
    this.state.w20 = this.state.w29 | this.state.w23;
    this.state.w20 = this.state.w31 & this.state.w20;
    // w23 ^ (w23 & ~w29) cancels the bits where w29 is clear, so w18 ends up as w23 & w29 before
    // w31 masks it.
    this.state.w18 = this.state.w23 & ~this.state.w29;
    this.state.w18 = this.state.w23 ^ this.state.w18;
    this.state.w18 = this.state.w31 & ~this.state.w18;
    // w23 takes a new meaning here, w32 & ~w27 using the refreshed w27. Its previous value, the
    // AND of w27 and w28, has already been consumed by w19, w24, w22, w20 and w18 above.
    this.state.w23 = this.state.w32 & ~this.state.w27;
    this.state.w33 = this.state.w23 ^ this.state.w33;
    this.state.w33 = this.state.w34 | this.state.w33;
    this.state.w16 = this.state.w35 & ~this.state.w23;
    this.state.w16 = this.state.w23 ^ this.state.w16;
    this.state.w16 = this.state.w16 & ~this.state.w34;
    this.state.w14 = this.state.w35 & ~this.state.w23;
    this.state.w14 = this.state.w27 ^ this.state.w14;
    this.state.w33 = this.state.w14 ^ this.state.w33;
    // w35 & ~w23 is computed again because the statement before last replaced w14 with w27 ^ w14,
    // and that value was then consumed by w33. Neither w35 nor w23 changed in between, so w14
    // returns to the plain AND-NOT.
    this.state.w14 = this.state.w35 & ~this.state.w23;
    // w11 = w27 | w23 is read by w2, w36 and w9 before w11 itself is narrowed to w35 & w11 and
    // mixed with w23. Those three reads must come first.
    this.state.w11 = this.state.w27 | this.state.w23;
    this.state.w2 = this.state.w11 & ~this.state.w34;
    this.state.w36 = this.state.w11 ^ this.state.w36;
    this.state.w9 = this.state.w11 ^ this.state.w35;
    this.state.w11 = this.state.w35 & this.state.w11;
    this.state.w11 = this.state.w23 ^ this.state.w11;
    this.state.w10 = this.state.w11 & ~this.state.w34;
    this.state.w8 = this.state.w35 & ~this.state.w27;
    this.state.w6 = this.state.w34 | this.state.w8;
    this.state.w6 = this.state.w9 ^ this.state.w6;
    this.state.w6 = this.state.w37 | this.state.w6;
    // w9 now holds w27 ^ w28 and is used as a mask for w40, w38, w25 and w24 below. Several of
    // these terms are rebuilt from w9 rather than reused, because the word that held the earlier
    // copy has been overwritten by then.
    this.state.w9 = this.state.w27 ^ this.state.w28;
    this.state.w40 = this.state.w9 & ~this.state.w29;
    this.state.w40 = this.state.w27 ^ this.state.w40;
    this.state.w38 = this.state.w31 & ~this.state.w9;
    this.state.w38 = this.state.w26 ^ this.state.w38;
    this.state.w38 = this.state.w39 & ~this.state.w38;
    this.state.w25 = this.state.w9 ^ this.state.w25;
    this.state.w25 = this.state.w31 & ~this.state.w25;
    this.state.w25 = this.state.w40 ^ this.state.w25;
    // This is the same w9 & ~w29 as a few statements up. It is repeated because w40 was
    // overwritten and consumed by w25 in between, and this copy is combined with w28 instead of
    // w27.
    this.state.w40 = this.state.w9 & ~this.state.w29;
    this.state.w40 = this.state.w28 ^ this.state.w40;
    this.state.w26 = this.state.w31 & ~this.state.w40;
    this.state.w26 = this.state.w27 ^ this.state.w26;
    this.state.w26 = this.state.w39 & this.state.w26;
    this.state.w26 = this.state.w30 ^ this.state.w26;
    this.state.w40 = this.state.w31 & ~this.state.w40;
    this.state.w40 = this.state.w24 ^ this.state.w40;
    this.state.w40 = this.state.w39 & ~this.state.w40;
    this.state.w24 = this.state.w31 & ~this.state.w9;
    this.state.w24 = this.state.w19 ^ this.state.w24;
    this.state.w24 = this.state.w39 & this.state.w24;
    this.state.w24 = this.state.w25 ^ this.state.w24;
    // w24 is split by w34: w25 receives w34 | w24, and w24 keeps w24 & w34. The OR must be taken
    // first, because the AND overwrites w24.
    this.state.w25 = this.state.w34 | this.state.w24;
    this.state.w24 = this.state.w24 & this.state.w34;
    this.state.w22 = this.state.w9 ^ this.state.w22;
    this.state.w18 = this.state.w22 ^ this.state.w18;
    this.state.w38 = this.state.w18 ^ this.state.w38;
    // w38 is split by w34 in the same way as w24 was: the OR goes to w18 and the AND stays in w38,
    // and each is then mixed with w26. w18 feeds w41 and is immediately reused as w42 ^ w41, while
    // w38 goes on to refresh w43.
    this.state.w18 = this.state.w34 | this.state.w38;
    this.state.w18 = this.state.w26 ^ this.state.w18;
    this.state.w41 = this.state.w18 ^ this.state.w41;
    this.state.w18 = this.state.w42 ^ this.state.w41;
    this.state.w38 = this.state.w34 & this.state.w38;
    this.state.w38 = this.state.w26 ^ this.state.w38;
    this.state.w43 = this.state.w38 ^ this.state.w43;
    // The refreshed w43 gates w44, which absorbs w45 and is folded into w46. Only after that are
    // w44 and w45 reused, as w43 ^ w47 and w47 & w43.
    this.state.w44 = this.state.w43 & this.state.w44;
    this.state.w44 = this.state.w45 ^ this.state.w44;
    this.state.w46 = this.state.w44 ^ this.state.w46;
    this.state.w44 = this.state.w43 ^ this.state.w47;
    this.state.w45 = this.state.w47 & this.state.w43;
    this.state.w48 = this.state.w43 & ~this.state.w48;
    this.state.w48 = this.state.w49 ^ this.state.w48;
    this.state.w39 = this.state.w48 ^ this.state.w39;
    // w48 and w49 both receive w47 & ~w43. Their incoming values were consumed just above when w39
    // was refreshed, so both words are free to be reused.
    this.state.w48 = this.state.w47 & ~this.state.w43;
    this.state.w49 = this.state.w47 & ~this.state.w43;
    this.state.w50 = this.state.w43 & ~this.state.w50;
    this.state.w50 = this.state.w51 ^ this.state.w50;
    this.state.w52 = this.state.w50 ^ this.state.w52;
    this.state.w50 = this.state.w47 & this.state.w43;
    // w53 is narrowed by w43 using its own old value, then mixed with w51 and with w32. w32 still
    // holds its incoming value here, since it is first reassigned much further down.
    this.state.w53 = this.state.w53 & ~this.state.w43;
    this.state.w53 = this.state.w51 ^ this.state.w53;
    this.state.w53 = this.state.w53 ^ this.state.w32;
    // A chain carries w20 through w40 and w25 into w54. The refreshed w54 then acts as a selector:
    // w15, w12 and w17 each take w54 & x or w54 & ~x and absorb a partner word before landing in
    // w56, w57 and w59.
    this.state.w20 = this.state.w22 ^ this.state.w20;
    this.state.w40 = this.state.w20 ^ this.state.w40;
    this.state.w25 = this.state.w40 ^ this.state.w25;
    this.state.w54 = this.state.w25 ^ this.state.w54;
    this.state.w15 = this.state.w54 & this.state.w15;
    this.state.w15 = this.state.w55 ^ this.state.w15;
    this.state.w56 = this.state.w15 ^ this.state.w56;
    this.state.w12 = this.state.w54 & this.state.w12;
    this.state.w12 = this.state.w21 ^ this.state.w12;
    this.state.w57 = this.state.w12 ^ this.state.w57;
    this.state.w17 = this.state.w54 & ~this.state.w17;
    this.state.w17 = this.state.w58 ^ this.state.w17;
    this.state.w59 = this.state.w17 ^ this.state.w59;
    // Four words receive the same product, w59 & w52. Each copy is later combined with a different
    // value: w91 into w21, w14 into w12, w74 into w58 and w99 into w17. One shared start therefore
    // yields four distinct results.
    this.state.w17 = this.state.w59 & this.state.w52;
    this.state.w58 = this.state.w59 & this.state.w52;
    this.state.w12 = this.state.w59 & this.state.w52;
    this.state.w21 = this.state.w59 & this.state.w52;
    // This w3 step reads the w0 built at the top, so w0 must not be reused before this point. The
    // result refreshes w28, and w3 is then reused as w39 | w28; that value is XOR-ed again much
    // later, once w61 is available.
    this.state.w3 = this.state.w54 & ~this.state.w3;
    this.state.w3 = this.state.w0 ^ this.state.w3;
    this.state.w28 = this.state.w3 ^ this.state.w28;
    this.state.w3 = this.state.w39 | this.state.w28;
    this.state.w24 = this.state.w40 ^ this.state.w24;
    // w60 is refreshed from w24 and selects a long run of terms. Most of them also take the w65
    // mask: AND-NOT with w65 clears the bits set in w65, and OR with w65 forces those bits to one.
    // For example, x = 0b0011 with w65 = 0b0101 gives 0b0010 under AND-NOT and 0b0111 under OR.
    this.state.w60 = this.state.w24 ^ this.state.w60;
    this.state.w61 = this.state.w61 & this.state.w60;
    this.state.w61 = this.state.w62 ^ this.state.w61;
    this.state.w63 = this.state.w63 & this.state.w60;
    this.state.w63 = this.state.w64 ^ this.state.w63;
    this.state.w63 = this.state.w63 & ~this.state.w65;
    this.state.w63 = this.state.w61 ^ this.state.w63;
    this.state.w61 = this.state.w60 & ~this.state.w66;
    this.state.w61 = this.state.w67 ^ this.state.w61;
    this.state.w61 = this.state.w61 | this.state.w65;
    this.state.w67 = this.state.w60 & ~this.state.w68;
    this.state.w67 = this.state.w69 ^ this.state.w67;
    this.state.w67 = this.state.w67 | this.state.w65;
    this.state.w70 = this.state.w60 & ~this.state.w70;
    this.state.w70 = this.state.w68 ^ this.state.w70;
    this.state.w70 = this.state.w65 & this.state.w70;
    this.state.w71 = this.state.w71 & this.state.w60;
    this.state.w71 = this.state.w72 ^ this.state.w71;
    // w62 was read by w61 above in its incoming form. Only now is it widened by w60 and mixed with
    // w66, and the result is then folded into both w61 and w70.
    this.state.w62 = this.state.w60 | this.state.w62;
    this.state.w62 = this.state.w66 ^ this.state.w62;
    this.state.w61 = this.state.w62 ^ this.state.w61;
    this.state.w70 = this.state.w62 ^ this.state.w70;
    this.state.w73 = this.state.w73 ^ this.state.w60;
    this.state.w67 = this.state.w73 ^ this.state.w67;
    this.state.w74 = this.state.w60 & this.state.w74;
    this.state.w74 = this.state.w64 ^ this.state.w74;
    this.state.w74 = this.state.w74 | this.state.w65;
    this.state.w74 = this.state.w71 ^ this.state.w74;
    // w69 is read here in its incoming form. It is XOR-ed with w60 only a few statements down, so
    // this read must stay before that update for w71 to use the original w69.
    this.state.w71 = this.state.w69 & ~this.state.w60;
    this.state.w71 = this.state.w65 | this.state.w71;
    this.state.w64 = this.state.w60 & ~this.state.w64;
    this.state.w64 = this.state.w75 ^ this.state.w64;
    this.state.w71 = this.state.w64 ^ this.state.w71;
    this.state.w64 = this.state.w60 & ~this.state.w76;
    this.state.w64 = this.state.w77 ^ this.state.w64;
    this.state.w64 = this.state.w64 & ~this.state.w65;
    this.state.w69 = this.state.w69 ^ this.state.w60;
    this.state.w64 = this.state.w69 ^ this.state.w64;
    this.state.w78 = this.state.w60 & ~this.state.w78;
    this.state.w78 = this.state.w79 ^ this.state.w78;
    this.state.w78 = this.state.w65 | this.state.w78;
    this.state.w80 = this.state.w60 & this.state.w80;
    this.state.w80 = this.state.w81 ^ this.state.w80;
    this.state.w78 = this.state.w80 ^ this.state.w78;
    // w80 and w81 both start from w35 & ~w27, using the w27 produced by the XOR chain above. w80
    // stays as it is for later use, while w81 goes on through w23 and w34.
    this.state.w80 = this.state.w35 & ~this.state.w27;
    this.state.w81 = this.state.w35 & ~this.state.w27;
    this.state.w81 = this.state.w23 ^ this.state.w81;
    this.state.w81 = this.state.w81 & ~this.state.w34;
    // w79 first holds w32 | w27. Three words take the same w35 & ~w79 from it before w79 is reused
    // for w32 & w27; w75 then takes w27 & ~w32, and the XOR of the pair goes to w82 further down.
    this.state.w79 = this.state.w32 | this.state.w27;
    this.state.w69 = this.state.w35 & ~this.state.w79;
    this.state.w77 = this.state.w35 & ~this.state.w79;
    this.state.w77 = this.state.w23 ^ this.state.w77;
    this.state.w23 = this.state.w35 & ~this.state.w79;
    this.state.w23 = this.state.w79 ^ this.state.w23;
    this.state.w79 = this.state.w32 & this.state.w27;
    this.state.w75 = this.state.w27 & ~this.state.w32;
    this.state.w81 = this.state.w75 ^ this.state.w81;
    this.state.w81 = this.state.w37 | this.state.w81;
    this.state.w81 = this.state.w33 ^ this.state.w81;
    // w75 ^ (w35 & ~w75) equals w75 | w35, so masking with w34 keeps the bits where w34 is set and
    // that OR is clear.
    this.state.w33 = this.state.w35 & ~this.state.w75;
    this.state.w33 = this.state.w75 ^ this.state.w33;
    this.state.w33 = this.state.w34 & ~this.state.w33;
    this.state.w33 = this.state.w8 ^ this.state.w33;
    this.state.w33 = this.state.w37 | this.state.w33;
    // Since w75 is w27 & ~w32, the term w27 & ~w75 reduces to w27 & w32. With w27 = 0b1100 and w32
    // = 0b1010, w75 is 0b0100 and w8 is 0b1000.
    this.state.w8 = this.state.w27 & ~this.state.w75;
    this.state.w73 = this.state.w34 | this.state.w8;
    this.state.w82 = this.state.w8 ^ this.state.w82;
    this.state.w6 = this.state.w82 ^ this.state.w6;
    // w75 ^ (w35 & w75) leaves w75 & ~w35. That value feeds w62, w2, w8 and w73, so it has to be
    // formed before any of them.
    this.state.w82 = this.state.w35 & this.state.w75;
    this.state.w82 = this.state.w75 ^ this.state.w82;
    this.state.w62 = this.state.w82 & this.state.w34;
    this.state.w62 = this.state.w8 ^ this.state.w62;
    this.state.w62 = this.state.w37 | this.state.w62;
    this.state.w2 = this.state.w82 ^ this.state.w2;
    this.state.w2 = this.state.w37 | this.state.w2;
    this.state.w8 = this.state.w34 | this.state.w82;
    this.state.w8 = this.state.w11 ^ this.state.w8;
    this.state.w62 = this.state.w8 ^ this.state.w62;
    this.state.w73 = this.state.w82 ^ this.state.w73;
    this.state.w73 = this.state.w73 & ~this.state.w37;
    this.state.w82 = this.state.w32 ^ this.state.w27;
    this.state.w14 = this.state.w82 ^ this.state.w14;
    this.state.w14 = this.state.w14 & ~this.state.w34;
    this.state.w14 = this.state.w23 ^ this.state.w14;
    this.state.w73 = this.state.w14 ^ this.state.w73;
    // w83 gates this term, w62 is mixed in, and the result is folded into w84. The refreshed w84
    // is then combined with w1, w86, w54 and w85 in almost every statement up to the point where
    // w91 is formed. Until then, w85 appears only through OR or AND-NOT, so it either forces or
    // clears bits of each term it touches.
    this.state.w73 = this.state.w83 & ~this.state.w73;
    this.state.w73 = this.state.w62 ^ this.state.w73;
    this.state.w84 = this.state.w73 ^ this.state.w84;
    this.state.w73 = this.state.w1 & this.state.w84;
    this.state.w73 = this.state.w73 & ~this.state.w54;
    this.state.w73 = this.state.w85 | this.state.w73;
    // w62 becomes w86 ^ w84, and w23 adds w1, so w23 holds the XOR of all three words.
    this.state.w62 = this.state.w86 ^ this.state.w84;
    this.state.w14 = this.state.w1 & this.state.w62;
    this.state.w23 = this.state.w62 ^ this.state.w1;
    this.state.w8 = this.state.w86 & ~this.state.w84;
    this.state.w11 = this.state.w1 & this.state.w8;
    this.state.w11 = this.state.w86 ^ this.state.w11;
    this.state.w66 = this.state.w11 | this.state.w54;
    this.state.w66 = this.state.w86 ^ this.state.w66;
    this.state.w66 = this.state.w85 | this.state.w66;
    // w1 & w8 is rebuilt because the copy made for w11 was overwritten when w11 absorbed w86. The
    // result is read by both w24 and w40 before w68 itself is narrowed.
    this.state.w68 = this.state.w1 & this.state.w8;
    this.state.w24 = this.state.w54 & ~this.state.w68;
    this.state.w24 = this.state.w86 ^ this.state.w24;
    this.state.w40 = this.state.w54 & ~this.state.w68;
    this.state.w40 = this.state.w62 ^ this.state.w40;
    this.state.w68 = this.state.w54 & this.state.w68;
    this.state.w68 = this.state.w1 ^ this.state.w68;
    this.state.w68 = this.state.w68 & ~this.state.w85;
    this.state.w68 = this.state.w40 ^ this.state.w68;
    this.state.w40 = this.state.w1 & ~this.state.w8;
    this.state.w40 = this.state.w84 ^ this.state.w40;
    // w84 ^ (w1 & ~w84) equals w84 | w1. This OR seeds w15 and then w0, which later absorbs w64 on
    // its way to w91.
    this.state.w0 = this.state.w1 & ~this.state.w84;
    this.state.w0 = this.state.w84 ^ this.state.w0;
    this.state.w15 = this.state.w0 & ~this.state.w54;
    this.state.w15 = this.state.w1 ^ this.state.w15;
    this.state.w15 = this.state.w85 | this.state.w15;
    this.state.w0 = this.state.w0 & ~this.state.w54;
    this.state.w67 = this.state.w84 & ~this.state.w67;
    this.state.w67 = this.state.w70 ^ this.state.w67;
    this.state.w29 = this.state.w67 ^ this.state.w29;
    // w29 has just been updated and is immediately split against w57 into six forms. Two of them
    // coincide: w29 & ~(w57 & w29) is simply w29 & ~w57, the same as w25, and w20 & ~w29 with w20
    // = w57 | w29 is w57 & ~w29, the same as w51. For example, w57 = 0b1100 and w29 = 0b1010 give
    // 0b0010 and 0b0100.
    this.state.w67 = this.state.w57 ^ this.state.w29;
    this.state.w70 = this.state.w57 & this.state.w29;
    this.state.w55 = this.state.w29 & ~this.state.w70;
    this.state.w25 = this.state.w29 & ~this.state.w57;
    this.state.w20 = this.state.w57 | this.state.w29;
    this.state.w22 = this.state.w20 & ~this.state.w29;
    this.state.w51 = this.state.w57 & ~this.state.w29;
    this.state.w74 = this.state.w84 & ~this.state.w74;
    this.state.w74 = this.state.w61 ^ this.state.w74;
    this.state.w87 = this.state.w74 ^ this.state.w87;
    this.state.w74 = this.state.w84 & this.state.w86;
    this.state.w74 = this.state.w1 & this.state.w74;
    this.state.w74 = this.state.w8 ^ this.state.w74;
    this.state.w74 = this.state.w54 & this.state.w74;
    this.state.w61 = this.state.w86 | this.state.w84;
    this.state.w38 = this.state.w1 & ~this.state.w61;
    this.state.w38 = this.state.w8 ^ this.state.w38;
    this.state.w38 = this.state.w38 & ~this.state.w54;
    this.state.w8 = this.state.w61 ^ this.state.w1;
    this.state.w74 = this.state.w8 ^ this.state.w74;
    this.state.w66 = this.state.w74 ^ this.state.w66;
    this.state.w14 = this.state.w61 ^ this.state.w14;
    this.state.w14 = this.state.w14 | this.state.w54;
    this.state.w14 = this.state.w11 ^ this.state.w14;
    this.state.w63 = this.state.w84 & ~this.state.w63;
    this.state.w63 = this.state.w78 ^ this.state.w63;
    this.state.w88 = this.state.w63 ^ this.state.w88;
    this.state.w63 = this.state.w1 & ~this.state.w84;
    this.state.w63 = this.state.w54 & ~this.state.w63;
    // This chain ends in w89. Along the way w85 clears bits, w14 is mixed in, w65 gates the term
    // by AND-NOT, and w66 is folded in last, so the w66 built from w74 above must be final before
    // this point.
    this.state.w78 = this.state.w1 & this.state.w84;
    this.state.w78 = this.state.w62 ^ this.state.w78;
    this.state.w78 = this.state.w78 | this.state.w54;
    this.state.w78 = this.state.w86 ^ this.state.w78;
    this.state.w78 = this.state.w78 & ~this.state.w85;
    this.state.w78 = this.state.w14 ^ this.state.w78;
    this.state.w78 = this.state.w65 & ~this.state.w78;
    this.state.w78 = this.state.w66 ^ this.state.w78;
    this.state.w89 = this.state.w78 ^ this.state.w89;
    this.state.w64 = this.state.w84 & ~this.state.w64;
    this.state.w64 = this.state.w71 ^ this.state.w64;
    this.state.w90 = this.state.w64 ^ this.state.w90;
    // w64 is reused as w84 & ~w86, and w84 & ~w64 then equals w84 & w86. With w84 = 0b1100 and w86
    // = 0b1010, w64 is 0b0100 and the inner term of w71 is 0b1000.
    this.state.w64 = this.state.w84 & ~this.state.w86;
    this.state.w71 = this.state.w84 & ~this.state.w64;
    this.state.w71 = this.state.w54 & ~this.state.w71;
    this.state.w71 = this.state.w85 | this.state.w71;
    this.state.w71 = this.state.w24 ^ this.state.w71;
    this.state.w71 = this.state.w65 & ~this.state.w71;
    this.state.w0 = this.state.w64 ^ this.state.w0;
    this.state.w0 = this.state.w85 | this.state.w0;
    this.state.w0 = this.state.w38 ^ this.state.w0;
    this.state.w0 = this.state.w65 & this.state.w0;
    this.state.w0 = this.state.w68 ^ this.state.w0;
    this.state.w91 = this.state.w0 ^ this.state.w91;
    // w91 is now final. w0 becomes w91 & w52, and both w68 and w38 take w59 & w0, which is the
    // three-way AND of w59, w91 and w52.
    this.state.w0 = this.state.w91 & this.state.w52;
    this.state.w68 = this.state.w59 & this.state.w0;
    this.state.w68 = this.state.w91 ^ this.state.w68;
    this.state.w68 = this.state.w87 & ~this.state.w68;
    this.state.w38 = this.state.w59 & this.state.w0;
    this.state.w24 = this.state.w59 & ~this.state.w91;
    this.state.w24 = this.state.w52 ^ this.state.w24;
    this.state.w24 = this.state.w24 | this.state.w87;
    this.state.w78 = this.state.w91 & this.state.w57;
    this.state.w66 = this.state.w57 & ~this.state.w78;
    this.state.w21 = this.state.w91 ^ this.state.w21;
    this.state.w14 = this.state.w59 & ~this.state.w91;
    this.state.w62 = this.state.w91 & ~this.state.w57;
    // w74 = w52 ^ w91 feeds two kinds of term: w59 & ~w74 into w8, w26 and w30, and w59 & w74 into
    // w9 and w19. Each pair is computed separately because the first copy is changed before the
    // second is needed.
    this.state.w74 = this.state.w52 ^ this.state.w91;
    this.state.w8 = this.state.w59 & ~this.state.w74;
    this.state.w8 = this.state.w52 ^ this.state.w8;
    this.state.w8 = this.state.w87 & this.state.w8;
    this.state.w8 = this.state.w91 ^ this.state.w8;
    this.state.w26 = this.state.w59 & ~this.state.w74;
    this.state.w26 = this.state.w0 ^ this.state.w26;
    this.state.w26 = this.state.w26 & ~this.state.w87;
    this.state.w9 = this.state.w59 & this.state.w74;
    this.state.w19 = this.state.w59 & this.state.w74;
    this.state.w58 = this.state.w74 ^ this.state.w58;
    this.state.w58 = this.state.w58 & ~this.state.w87;
    this.state.w30 = this.state.w59 & ~this.state.w74;
    this.state.w92 = this.state.w91 & this.state.w90;
    this.state.w93 = this.state.w52 | this.state.w91;
    this.state.w14 = this.state.w93 ^ this.state.w14;
    this.state.w94 = this.state.w14 | this.state.w87;
    this.state.w94 = this.state.w19 ^ this.state.w94;
    this.state.w68 = this.state.w14 ^ this.state.w68;
    // w93 was consumed as w52 | w91 by w14 just above. Now w59 & ~w93 keeps the w59 bits where
    // both w52 and w91 are clear.
    this.state.w93 = this.state.w59 & ~this.state.w93;
    this.state.w93 = this.state.w0 ^ this.state.w93;
    this.state.w58 = this.state.w93 ^ this.state.w58;
    this.state.w93 = this.state.w87 & this.state.w93;
    this.state.w0 = this.state.w57 & ~this.state.w91;
    this.state.w14 = this.state.w52 & ~this.state.w91;
    this.state.w9 = this.state.w14 ^ this.state.w9;
    this.state.w24 = this.state.w9 ^ this.state.w24;
    this.state.w9 = this.state.w14 | this.state.w87;
    this.state.w95 = this.state.w59 & ~this.state.w14;
    this.state.w12 = this.state.w14 ^ this.state.w12;
    this.state.w96 = this.state.w12 & ~this.state.w87;
    this.state.w96 = this.state.w21 ^ this.state.w96;
    this.state.w12 = this.state.w12 & ~this.state.w87;
    this.state.w12 = this.state.w52 ^ this.state.w12;
    // OR-ing w91 back into w14, which holds w52 & ~w91, gives w52 | w91. The next statements read
    // this wider value, not the AND-NOT used for w9, w95 and w12 above.
    this.state.w14 = this.state.w14 | this.state.w91;
    this.state.w97 = this.state.w59 & this.state.w14;
    this.state.w97 = this.state.w97 & ~this.state.w87;
    this.state.w30 = this.state.w14 ^ this.state.w30;
    this.state.w30 = this.state.w87 & this.state.w30;
    this.state.w30 = this.state.w19 ^ this.state.w30;
    this.state.w19 = this.state.w59 & this.state.w14;
    this.state.w19 = this.state.w14 ^ this.state.w19;
    this.state.w19 = this.state.w19 & ~this.state.w87;
    this.state.w19 = this.state.w21 ^ this.state.w19;
    // w21 = w91 | w57 makes w21 & ~w57 equal to w91 & ~w57. For example, w91 = 0b1010 and w57 =
    // 0b0110 give 0b1110 and then 0b1000.
    this.state.w21 = this.state.w91 | this.state.w57;
    this.state.w14 = this.state.w21 & ~this.state.w57;
    this.state.w98 = this.state.w90 | this.state.w14;
    this.state.w99 = this.state.w91 & ~this.state.w52;
    this.state.w38 = this.state.w99 ^ this.state.w38;
    this.state.w93 = this.state.w38 ^ this.state.w93;
    this.state.w38 = this.state.w38 & ~this.state.w87;
    this.state.w38 = this.state.w91 ^ this.state.w38;
    this.state.w95 = this.state.w99 ^ this.state.w95;
    this.state.w9 = this.state.w95 ^ this.state.w9;
    this.state.w95 = this.state.w59 & this.state.w99;
    this.state.w95 = this.state.w74 ^ this.state.w95;
    this.state.w97 = this.state.w95 ^ this.state.w97;
    this.state.w17 = this.state.w99 ^ this.state.w17;
    // w17 & ~w87 is taken twice: the first copy is mixed with w99 for w95, then the same term is
    // rebuilt in w17 and mixed with w59. w99 is reused as w91 ^ w57 only after both reads.
    this.state.w95 = this.state.w17 & ~this.state.w87;
    this.state.w95 = this.state.w99 ^ this.state.w95;
    this.state.w17 = this.state.w17 & ~this.state.w87;
    this.state.w17 = this.state.w59 ^ this.state.w17;
    this.state.w99 = this.state.w91 ^ this.state.w57;
    // w64 still holds w84 & ~w86 from above. This chain builds w63 and w74 from it, folds them
    // into w71, and finishes by XOR-ing in w35.
    this.state.w74 = this.state.w1 & this.state.w64;
    this.state.w63 = this.state.w74 ^ this.state.w63;
    this.state.w63 = this.state.w63 & ~this.state.w85;
    this.state.w74 = this.state.w54 & ~this.state.w64;
    this.state.w74 = this.state.w23 ^ this.state.w74;
    this.state.w63 = this.state.w74 ^ this.state.w63;
    this.state.w71 = this.state.w63 ^ this.state.w71;
    this.state.w71 = this.state.w71 ^ this.state.w35;
    this.state.w64 = this.state.w1 & ~this.state.w64;
    this.state.w64 = this.state.w61 ^ this.state.w64;
    this.state.w61 = this.state.w54 & ~this.state.w64;
    this.state.w61 = this.state.w40 ^ this.state.w61;
    this.state.w15 = this.state.w61 ^ this.state.w15;
    this.state.w15 = this.state.w65 & ~this.state.w15;
    this.state.w64 = this.state.w54 & this.state.w64;
    this.state.w64 = this.state.w11 ^ this.state.w64;
    this.state.w73 = this.state.w64 ^ this.state.w73;
    this.state.w15 = this.state.w73 ^ this.state.w15;
    // w100 is final here. w15 and w73 both receive w57 & w100, and w22, which holds w57 & ~w29, is
    // then used as a mask against w100.
    this.state.w100 = this.state.w15 ^ this.state.w100;
    this.state.w15 = this.state.w57 & this.state.w100;
    this.state.w73 = this.state.w57 & this.state.w100;
    this.state.w22 = this.state.w100 & ~this.state.w22;
    // The AND-NOT terms saved earlier in w69 and w80 are now XOR-ed with w82, which holds w32 ^
    // w27, and passed into w10 and w16. w16 then runs through w37 and w83 masks to refresh w101.
    this.state.w69 = this.state.w82 ^ this.state.w69;
    this.state.w10 = this.state.w69 ^ this.state.w10;
    this.state.w80 = this.state.w82 ^ this.state.w80;
    this.state.w16 = this.state.w80 ^ this.state.w16;
    this.state.w33 = this.state.w16 ^ this.state.w33;
    this.state.w16 = this.state.w35 & ~this.state.w82;
    this.state.w16 = this.state.w32 ^ this.state.w16;
    this.state.w16 = this.state.w16 & ~this.state.w37;
    this.state.w16 = this.state.w77 ^ this.state.w16;
    this.state.w16 = this.state.w83 & ~this.state.w16;
    this.state.w16 = this.state.w33 ^ this.state.w16;
    this.state.w101 = this.state.w16 ^ this.state.w101;
    // (w13 | w101) & ~w13 reduces to w101 & ~w13. With w13 = 0b0011 and w101 = 0b0110 the OR is
    // 0b0111, and the result is 0b0100.
    this.state.w16 = this.state.w13 | this.state.w101;
    this.state.w16 = this.state.w16 & ~this.state.w13;
    this.state.w33 = this.state.w102 | this.state.w16;
    this.state.w33 = this.state.w13 ^ this.state.w33;
    // Three words take the same w102 | w16, and each is then combined differently: w77 with w101 &
    // ~w13, w32 with w101 ^ w13, and w80 with a w103 & ~w33 term. w16 therefore has to keep its
    // value until all three are formed.
    this.state.w77 = this.state.w102 | this.state.w16;
    this.state.w32 = this.state.w102 | this.state.w16;
    this.state.w80 = this.state.w102 | this.state.w16;
    this.state.w69 = this.state.w13 & ~this.state.w101;
    this.state.w69 = this.state.w69 & ~this.state.w102;
    this.state.w69 = this.state.w16 ^ this.state.w69;
    this.state.w69 = this.state.w103 & ~this.state.w69;
    // With w16 = w101 & w13, the next AND-NOT gives w13 & ~w101. w101 & ~w13 is then rebuilt in
    // w16, because this statement overwrote the earlier copy.
    this.state.w16 = this.state.w101 & this.state.w13;
    this.state.w64 = this.state.w13 & ~this.state.w16;
    this.state.w11 = this.state.w102 | this.state.w64;
    this.state.w11 = this.state.w16 ^ this.state.w11;
    this.state.w16 = this.state.w101 & ~this.state.w13;
    this.state.w77 = this.state.w16 ^ this.state.w77;
    this.state.w77 = this.state.w103 & ~this.state.w77;
    this.state.w61 = this.state.w16 & ~this.state.w102;
    this.state.w61 = this.state.w103 & ~this.state.w61;
    this.state.w16 = this.state.w16 & ~this.state.w102;
    this.state.w16 = this.state.w64 ^ this.state.w16;
    this.state.w77 = this.state.w16 ^ this.state.w77;
    this.state.w61 = this.state.w16 ^ this.state.w61;
    this.state.w16 = this.state.w103 & this.state.w101;
    this.state.w64 = this.state.w101 ^ this.state.w13;
    this.state.w32 = this.state.w64 ^ this.state.w32;
    this.state.w16 = this.state.w32 ^ this.state.w16;
    this.state.w32 = this.state.w103 & this.state.w64;
    this.state.w32 = this.state.w33 ^ this.state.w32;
    this.state.w32 = this.state.w32 & this.state.w104;
    this.state.w33 = this.state.w102 | this.state.w64;
    this.state.w33 = this.state.w101 ^ this.state.w33;
    this.state.w69 = this.state.w33 ^ this.state.w69;
    this.state.w32 = this.state.w69 ^ this.state.w32;
    // w32 is split by w5: w5 & ~w32 goes to w69, and w32 & ~w5 stays in w32. The first read must
    // come before the second, which overwrites w32. The two halves, each combined with w40, then
    // refresh w105 and w106.
    this.state.w69 = this.state.w5 & ~this.state.w32;
    this.state.w32 = this.state.w32 & ~this.state.w5;
    this.state.w33 = this.state.w102 | this.state.w64;
    this.state.w33 = this.state.w13 ^ this.state.w33;
    this.state.w40 = this.state.w103 & ~this.state.w33;
    this.state.w40 = this.state.w80 ^ this.state.w40;
    this.state.w40 = this.state.w104 & this.state.w40;
    this.state.w40 = this.state.w77 ^ this.state.w40;
    this.state.w69 = this.state.w40 ^ this.state.w69;
    this.state.w105 = this.state.w69 ^ this.state.w105;
    // w105 now selects between partial results saved earlier. Each of the eight pairs below takes
    // w105 & x or w105 & ~x and XORs in a partner formed before w105 was final, such as w95 with
    // w38 or w68 with w9.
    this.state.w95 = this.state.w105 & this.state.w95;
    this.state.w95 = this.state.w38 ^ this.state.w95;
    this.state.w68 = this.state.w105 & this.state.w68;
    this.state.w68 = this.state.w9 ^ this.state.w68;
    this.state.w96 = this.state.w105 & ~this.state.w96;
    this.state.w96 = this.state.w19 ^ this.state.w96;
    this.state.w12 = this.state.w105 & ~this.state.w12;
    this.state.w12 = this.state.w97 ^ this.state.w12;
    this.state.w26 = this.state.w105 & ~this.state.w26;
    this.state.w26 = this.state.w58 ^ this.state.w26;
    this.state.w94 = this.state.w105 & this.state.w94;
    this.state.w94 = this.state.w30 ^ this.state.w94;
    this.state.w93 = this.state.w105 & ~this.state.w93;
    this.state.w93 = this.state.w24 ^ this.state.w93;
    this.state.w17 = this.state.w105 & this.state.w17;
    this.state.w17 = this.state.w8 ^ this.state.w17;
    this.state.w32 = this.state.w40 ^ this.state.w32;
    this.state.w106 = this.state.w32 ^ this.state.w106;
    this.state.w33 = this.state.w103 & ~this.state.w33;
    this.state.w33 = this.state.w13 ^ this.state.w33;
    this.state.w33 = this.state.w104 & ~this.state.w33;
    this.state.w33 = this.state.w16 ^ this.state.w33;
    this.state.w64 = this.state.w103 & this.state.w64;
    this.state.w64 = this.state.w11 ^ this.state.w64;
    this.state.w64 = this.state.w104 & this.state.w64;
    this.state.w64 = this.state.w61 ^ this.state.w64;
    this.state.w61 = this.state.w5 & ~this.state.w64;
    this.state.w61 = this.state.w33 ^ this.state.w61;
    this.state.w107 = this.state.w61 ^ this.state.w107;
    // w46 ^ (w107 & ~w46) equals w46 | w107. Two statements down, w46 ^ (w107 & w46) gives w46 &
    // ~w107 in the same way.
    this.state.w61 = this.state.w107 & ~this.state.w46;
    this.state.w61 = this.state.w46 ^ this.state.w61;
    this.state.w11 = this.state.w107 & this.state.w46;
    this.state.w16 = this.state.w107 & this.state.w46;
    this.state.w16 = this.state.w46 ^ this.state.w16;
    this.state.w32 = this.state.w16 & ~this.state.w89;
    this.state.w32 = this.state.w11 ^ this.state.w32;
    this.state.w16 = this.state.w16 & ~this.state.w89;
    this.state.w11 = this.state.w107 & ~this.state.w46;
    this.state.w64 = this.state.w64 & ~this.state.w5;
    this.state.w64 = this.state.w33 ^ this.state.w64;
    this.state.w64 = this.state.w64 ^ this.state.w83;
    // w33 | w53 with w33 = w64 & ~w53 equals w64 | w53, the same value w8 takes next. w24 and w30
    // then both start as w88 | w8 and diverge later.
    this.state.w33 = this.state.w64 & ~this.state.w53;
    this.state.w40 = this.state.w33 | this.state.w53;
    this.state.w8 = this.state.w64 | this.state.w53;
    this.state.w24 = this.state.w88 | this.state.w8;
    this.state.w30 = this.state.w88 | this.state.w8;
    this.state.w58 = this.state.w64 ^ this.state.w53;
    this.state.w97 = this.state.w53 & this.state.w64;
    // w19 = w53 & ~w64 makes w53 & ~w19 equal to w53 & w64, the same value w97 holds. For example,
    // w53 = 0b1100 and w64 = 0b1010 give w19 = 0b0100 and w9 = 0b1000.
    this.state.w19 = this.state.w53 & ~this.state.w64;
    this.state.w30 = this.state.w19 ^ this.state.w30;
    this.state.w9 = this.state.w53 & ~this.state.w19;
    this.state.w38 = this.state.w35 & this.state.w82;
    this.state.w38 = this.state.w79 ^ this.state.w38;
    this.state.w108 = this.state.w38 ^ this.state.w108;
    this.state.w108 = this.state.w108 & ~this.state.w37;
    this.state.w108 = this.state.w10 ^ this.state.w108;
    this.state.w108 = this.state.w83 & this.state.w108;
    this.state.w108 = this.state.w81 ^ this.state.w108;
    this.state.w109 = this.state.w108 ^ this.state.w109;
    // w109 is final and from here on selects most terms, paired with w102, w113, w115, w41 and
    // w42. w110 is read in its incoming form for w108 here, before it is itself narrowed by w109
    // further down.
    this.state.w108 = this.state.w110 ^ this.state.w109;
    this.state.w81 = this.state.w102 | this.state.w109;
    this.state.w10 = this.state.w109 & ~this.state.w111;
    this.state.w10 = this.state.w112 ^ this.state.w10;
    this.state.w10 = this.state.w113 | this.state.w10;
    this.state.w38 = this.state.w114 & ~this.state.w109;
    this.state.w38 = this.state.w115 ^ this.state.w38;
    this.state.w38 = this.state.w113 | this.state.w38;
    this.state.w116 = this.state.w109 & ~this.state.w116;
    this.state.w116 = this.state.w117 ^ this.state.w116;
    this.state.w10 = this.state.w116 ^ this.state.w10;
    this.state.w116 = this.state.w109 & this.state.w118;
    this.state.w116 = this.state.w119 ^ this.state.w116;
    this.state.w116 = this.state.w113 | this.state.w116;
    this.state.w116 = this.state.w108 ^ this.state.w116;
    this.state.w112 = this.state.w109 & ~this.state.w112;
    this.state.w112 = this.state.w111 ^ this.state.w112;
    this.state.w112 = this.state.w113 | this.state.w112;
    this.state.w111 = this.state.w109 & this.state.w114;
    this.state.w111 = this.state.w114 ^ this.state.w111;
    this.state.w108 = this.state.w111 & ~this.state.w113;
    this.state.w108 = this.state.w111 ^ this.state.w108;
    this.state.w108 = this.state.w108 | this.state.w47;
    this.state.w111 = this.state.w109 & ~this.state.w42;
    this.state.w119 = this.state.w41 & this.state.w111;
    this.state.w117 = this.state.w111 ^ this.state.w41;
    this.state.w117 = this.state.w117 & this.state.w102;
    this.state.w117 = this.state.w117 & ~this.state.w115;
    this.state.w79 = this.state.w111 & this.state.w102;
    this.state.w120 = this.state.w109 & ~this.state.w120;
    this.state.w120 = this.state.w121 ^ this.state.w120;
    this.state.w122 = this.state.w120 ^ this.state.w122;
    this.state.w108 = this.state.w122 ^ this.state.w108;
    // w123 is final. Together with w107, w46 and w89 it drives the terms up to the w133 stage, and
    // w108 is reused as w46 ^ w123.
    this.state.w123 = this.state.w108 ^ this.state.w123;
    this.state.w108 = this.state.w46 ^ this.state.w123;
    this.state.w122 = this.state.w108 ^ this.state.w107;
    this.state.w122 = this.state.w122 | this.state.w89;
    // w120 and w121 both receive w107 & ~w108. w108 ^ (w107 & ~w108) then turns w121 into w107 |
    // w108.
    this.state.w120 = this.state.w107 & ~this.state.w108;
    this.state.w121 = this.state.w107 & ~this.state.w108;
    this.state.w121 = this.state.w108 ^ this.state.w121;
    this.state.w121 = this.state.w121 | this.state.w89;
    this.state.w69 = this.state.w123 & ~this.state.w46;
    this.state.w11 = this.state.w69 ^ this.state.w11;
    this.state.w11 = this.state.w89 & this.state.w11;
    this.state.w11 = this.state.w61 ^ this.state.w11;
    this.state.w77 = this.state.w123 & ~this.state.w69;
    this.state.w77 = this.state.w107 & ~this.state.w77;
    this.state.w77 = this.state.w69 ^ this.state.w77;
    this.state.w77 = this.state.w77 | this.state.w89;
    this.state.w80 = this.state.w107 & this.state.w69;
    this.state.w80 = this.state.w80 & ~this.state.w89;
    this.state.w63 = this.state.w69 & ~this.state.w89;
    this.state.w63 = this.state.w107 ^ this.state.w63;
    this.state.w74 = this.state.w69 ^ this.state.w107;
    this.state.w23 = this.state.w74 | this.state.w89;
    this.state.w23 = this.state.w61 ^ this.state.w23;
    this.state.w61 = this.state.w107 & ~this.state.w69;
    this.state.w61 = this.state.w108 ^ this.state.w61;
    // w61 is read in its current form for the OR into w108 before the next statement replaces it
    // with w61 ^ w89.
    this.state.w108 = this.state.w61 | this.state.w89;
    this.state.w61 = this.state.w61 ^ this.state.w89;
    this.state.w124 = this.state.w46 & ~this.state.w123;
    this.state.w120 = this.state.w124 ^ this.state.w120;
    this.state.w16 = this.state.w120 ^ this.state.w16;
    // w123 | (w46 & ~w123) equals w123 | w46. The same OR is built again for w69 further down,
    // after w120 has been consumed.
    this.state.w120 = this.state.w123 | this.state.w124;
    this.state.w125 = this.state.w107 & this.state.w120;
    this.state.w125 = this.state.w124 ^ this.state.w125;
    this.state.w126 = this.state.w89 & this.state.w120;
    this.state.w126 = this.state.w74 ^ this.state.w126;
    this.state.w74 = this.state.w107 & this.state.w120;
    this.state.w74 = this.state.w69 ^ this.state.w74;
    this.state.w74 = this.state.w74 ^ this.state.w89;
    this.state.w127 = this.state.w107 & this.state.w120;
    this.state.w127 = this.state.w123 ^ this.state.w127;
    this.state.w127 = this.state.w127 | this.state.w89;
    this.state.w124 = this.state.w107 & this.state.w124;
    this.state.w124 = this.state.w69 ^ this.state.w124;
    this.state.w127 = this.state.w124 ^ this.state.w127;
    // w107 & w123 is written into w124 twice. The first copy is consumed by w77 in between, and
    // the second is mixed with w46 & w123.
    this.state.w124 = this.state.w107 & this.state.w123;
    this.state.w77 = this.state.w124 ^ this.state.w77;
    this.state.w124 = this.state.w107 & this.state.w123;
    this.state.w69 = this.state.w46 & this.state.w123;
    this.state.w124 = this.state.w69 ^ this.state.w124;
    this.state.w121 = this.state.w124 ^ this.state.w121;
    this.state.w69 = this.state.w69 ^ this.state.w107;
    this.state.w108 = this.state.w69 ^ this.state.w108;
    this.state.w69 = this.state.w123 | this.state.w46;
    this.state.w69 = this.state.w107 & ~this.state.w69;
    this.state.w69 = this.state.w120 ^ this.state.w69;
    this.state.w69 = this.state.w69 & ~this.state.w89;
    this.state.w69 = this.state.w125 ^ this.state.w69;
    this.state.w128 = this.state.w109 & ~this.state.w128;
    this.state.w128 = this.state.w129 ^ this.state.w128;
    this.state.w128 = this.state.w128 & ~this.state.w113;
    this.state.w129 = this.state.w42 ^ this.state.w109;
    this.state.w79 = this.state.w129 ^ this.state.w79;
    this.state.w79 = this.state.w115 | this.state.w79;
    // (w41 & w109) ^ (w42 & w109) equals (w41 ^ w42) & w109. With w109 = 0b1100, w41 = 0b1010 and
    // w42 = 0b0110, both sides give 0b1100.
    this.state.w125 = this.state.w41 & this.state.w109;
    this.state.w120 = this.state.w42 & this.state.w109;
    this.state.w125 = this.state.w120 ^ this.state.w125;
    this.state.w125 = this.state.w102 | this.state.w125;
    // With w120 = w42 & w109, w120 ^ (w41 & ~w120) equals w41 | w120. w130 and w131 both restart
    // from the same w41 & ~w120 below.
    this.state.w124 = this.state.w41 & ~this.state.w120;
    this.state.w124 = this.state.w120 ^ this.state.w124;
    this.state.w124 = this.state.w124 & ~this.state.w115;
    this.state.w130 = this.state.w41 & ~this.state.w120;
    this.state.w130 = this.state.w111 ^ this.state.w130;
    this.state.w130 = this.state.w130 & ~this.state.w102;
    this.state.w131 = this.state.w41 & ~this.state.w120;
    this.state.w131 = this.state.w109 ^ this.state.w131;
    this.state.w130 = this.state.w131 ^ this.state.w130;
    this.state.w117 = this.state.w130 ^ this.state.w117;
    this.state.w117 = this.state.w103 | this.state.w117;
    this.state.w130 = this.state.w41 & this.state.w120;
    this.state.w130 = this.state.w111 ^ this.state.w130;
    this.state.w130 = this.state.w130 & ~this.state.w102;
    // Since w120 is w42 & w109, w109 & ~w120 equals w109 & ~w42, the value w111 already holds; w41
    // & ~w131 then keeps the w41 bits outside it.
    this.state.w131 = this.state.w109 & ~this.state.w120;
    this.state.w131 = this.state.w41 & ~this.state.w131;
    this.state.w132 = this.state.w41 & this.state.w120;
    this.state.w132 = this.state.w102 | this.state.w132;
    this.state.w132 = this.state.w129 ^ this.state.w132;
    this.state.w124 = this.state.w132 ^ this.state.w124;
    this.state.w117 = this.state.w124 ^ this.state.w117;
    // w133 is final and gates most of the following terms, together with w19, w64, w53 and w88;
    // w56 masks the ones that end in w118, w85, w16 and w23.
    this.state.w133 = this.state.w117 ^ this.state.w133;
    this.state.w40 = this.state.w133 & this.state.w40;
    this.state.w40 = this.state.w19 ^ this.state.w40;
    this.state.w40 = this.state.w88 | this.state.w40;
    // w19 ^ (w133 & ~w19) equals w19 | w133. Later, w19 ^ (w133 & w19) gives w19 & ~w133 in the
    // same way.
    this.state.w117 = this.state.w133 & ~this.state.w19;
    this.state.w117 = this.state.w19 ^ this.state.w117;
    this.state.w124 = this.state.w88 | this.state.w117;
    this.state.w132 = this.state.w133 & ~this.state.w19;
    this.state.w129 = this.state.w133 & this.state.w19;
    this.state.w129 = this.state.w53 ^ this.state.w129;
    this.state.w77 = this.state.w133 & this.state.w77;
    this.state.w77 = this.state.w108 ^ this.state.w77;
    // w134 and w135 both receive w88 | w108 and are finished separately: w135 with w129, and w134
    // with the w97 formed from w8.
    this.state.w108 = this.state.w133 & this.state.w64;
    this.state.w108 = this.state.w58 ^ this.state.w108;
    this.state.w134 = this.state.w88 | this.state.w108;
    this.state.w135 = this.state.w88 | this.state.w108;
    this.state.w136 = this.state.w133 & this.state.w58;
    this.state.w24 = this.state.w136 ^ this.state.w24;
    this.state.w136 = this.state.w133 & this.state.w33;
    this.state.w137 = this.state.w133 & this.state.w64;
    this.state.w137 = this.state.w137 & ~this.state.w88;
    this.state.w137 = this.state.w129 ^ this.state.w137;
    this.state.w122 = this.state.w133 & ~this.state.w122;
    this.state.w122 = this.state.w63 ^ this.state.w122;
    this.state.w122 = this.state.w56 & this.state.w122;
    this.state.w33 = this.state.w33 ^ this.state.w133;
    this.state.w33 = this.state.w88 | this.state.w33;
    this.state.w33 = this.state.w117 ^ this.state.w33;
    this.state.w117 = this.state.w133 & this.state.w19;
    this.state.w117 = this.state.w19 ^ this.state.w117;
    this.state.w117 = this.state.w117 & ~this.state.w88;
    this.state.w63 = this.state.w88 & ~this.state.w133;
    this.state.w19 = this.state.w133 & this.state.w19;
    this.state.w19 = this.state.w64 ^ this.state.w19;
    this.state.w19 = this.state.w88 | this.state.w19;
    this.state.w129 = this.state.w133 & ~this.state.w64;
    this.state.w129 = this.state.w53 ^ this.state.w129;
    this.state.w138 = this.state.w129 & this.state.w88;
    this.state.w138 = this.state.w108 ^ this.state.w138;
    this.state.w135 = this.state.w129 ^ this.state.w135;
    this.state.w97 = this.state.w133 & this.state.w97;
    this.state.w97 = this.state.w8 ^ this.state.w97;
    this.state.w134 = this.state.w97 ^ this.state.w134;
    this.state.w97 = this.state.w133 & ~this.state.w53;
    this.state.w97 = this.state.w64 ^ this.state.w97;
    this.state.w19 = this.state.w97 ^ this.state.w19;
    this.state.w127 = this.state.w133 & ~this.state.w127;
    this.state.w127 = this.state.w69 ^ this.state.w127;
    this.state.w97 = this.state.w133 & ~this.state.w64;
    this.state.w97 = this.state.w8 ^ this.state.w97;
    this.state.w80 = this.state.w133 & ~this.state.w80;
    this.state.w80 = this.state.w61 ^ this.state.w80;
    this.state.w122 = this.state.w80 ^ this.state.w122;
    this.state.w118 = this.state.w122 ^ this.state.w118;
    this.state.w122 = this.state.w133 & ~this.state.w58;
    this.state.w122 = this.state.w9 ^ this.state.w122;
    this.state.w122 = this.state.w88 | this.state.w122;
    this.state.w122 = this.state.w97 ^ this.state.w122;
    this.state.w97 = this.state.w133 & this.state.w64;
    this.state.w97 = this.state.w64 ^ this.state.w97;
    this.state.w124 = this.state.w97 ^ this.state.w124;
    this.state.w74 = this.state.w74 | this.state.w133;
    this.state.w74 = this.state.w69 ^ this.state.w74;
    this.state.w121 = this.state.w133 & ~this.state.w121;
    this.state.w121 = this.state.w11 ^ this.state.w121;
    this.state.w121 = this.state.w121 & this.state.w56;
    this.state.w121 = this.state.w77 ^ this.state.w121;
    // w85 is updated only here, after all of its reads as a mask above.
    this.state.w85 = this.state.w121 ^ this.state.w85;
    // w16 is rebuilt from w133 & w16, mixed with w32, masked by w56 and mixed with w127, before
    // the finishing XOR below.
    this.state.w16 = this.state.w133 & this.state.w16;
    this.state.w16 = this.state.w32 ^ this.state.w16;
    this.state.w16 = this.state.w56 & ~this.state.w16;
    this.state.w16 = this.state.w127 ^ this.state.w16;
    // w16 is finished here by folding in w139. The next line keeps its bitwise complement in w127,
    // so after transform returns both polarities are held in the state.
    this.state.w16 = this.state.w16 ^ this.state.w139;
    this.state.w127 = ~this.state.w16;
    // w23 finishes the same way as w16. w133 & ~w23 is mixed with w126, masked by w56 and mixed
    // with w74, then w102 is folded in and the complement goes to w74.
    this.state.w23 = this.state.w133 & ~this.state.w23;
    this.state.w23 = this.state.w126 ^ this.state.w23;
    this.state.w23 = this.state.w56 & ~this.state.w23;
    this.state.w23 = this.state.w74 ^ this.state.w23;
    this.state.w23 = this.state.w23 ^ this.state.w102;
    this.state.w74 = ~this.state.w23;
    this.state.w58 = this.state.w58 ^ this.state.w133;
    this.state.w40 = this.state.w58 ^ this.state.w40;
    // w140 is refreshed from w109 and w115 and passed through w112, which is OR-ed with w47 before
    // it joins the w38 term that refreshes w37.
    this.state.w140 = this.state.w109 & this.state.w140;
    this.state.w140 = this.state.w115 ^ this.state.w140;
    this.state.w112 = this.state.w140 ^ this.state.w112;
    this.state.w112 = this.state.w47 | this.state.w112;
    this.state.w140 = this.state.w41 & this.state.w109;
    this.state.w140 = this.state.w109 ^ this.state.w140;
    this.state.w140 = this.state.w140 & ~this.state.w102;
    this.state.w140 = this.state.w42 ^ this.state.w140;
    this.state.w140 = this.state.w115 | this.state.w140;
    this.state.w58 = this.state.w41 & ~this.state.w109;
    this.state.w58 = this.state.w58 & ~this.state.w102;
    this.state.w110 = this.state.w109 & ~this.state.w110;
    this.state.w110 = this.state.w141 ^ this.state.w110;
    this.state.w38 = this.state.w110 ^ this.state.w38;
    this.state.w112 = this.state.w38 ^ this.state.w112;
    this.state.w37 = this.state.w112 ^ this.state.w37;
    // w112 and w38 both receive w37 & ~w71. Each is finished differently once w27 and w69 are
    // refreshed further down.
    this.state.w112 = this.state.w37 & ~this.state.w71;
    this.state.w38 = this.state.w37 & ~this.state.w71;
    this.state.w142 = this.state.w109 & ~this.state.w142;
    this.state.w142 = this.state.w114 ^ this.state.w142;
    this.state.w142 = this.state.w142 & ~this.state.w113;
    // w143 feeds w128, which is masked by w47, mixed with w10 and folded into w145. w145 then
    // selects among the partial pairs that finish w5, w17, w146 and w86.
    this.state.w143 = this.state.w109 & ~this.state.w143;
    this.state.w143 = this.state.w144 ^ this.state.w143;
    this.state.w128 = this.state.w143 ^ this.state.w128;
    this.state.w128 = this.state.w128 & ~this.state.w47;
    this.state.w128 = this.state.w10 ^ this.state.w128;
    this.state.w145 = this.state.w128 ^ this.state.w145;
    this.state.w12 = this.state.w145 & ~this.state.w12;
    this.state.w12 = this.state.w93 ^ this.state.w12;
    // Each of these finishing steps is followed by a complement into a word that has already been
    // consumed: w12 takes ~w5, w26 takes ~w17 and w95 takes ~w146.
    this.state.w5 = this.state.w12 ^ this.state.w5;
    this.state.w12 = ~this.state.w5;
    this.state.w17 = this.state.w145 & this.state.w17;
    this.state.w17 = this.state.w26 ^ this.state.w17;
    this.state.w17 = this.state.w17 ^ this.state.w115;
    this.state.w26 = ~this.state.w17;
    this.state.w95 = this.state.w145 & ~this.state.w95;
    this.state.w95 = this.state.w94 ^ this.state.w95;
    this.state.w146 = this.state.w95 ^ this.state.w146;
    this.state.w95 = ~this.state.w146;
    this.state.w96 = this.state.w145 & this.state.w96;
    this.state.w96 = this.state.w68 ^ this.state.w96;
    this.state.w86 = this.state.w96 ^ this.state.w86;
    // w96 = w42 | w109 splits w41: w41 & ~w96 goes to w68, and w96 ^ (w41 & w96) leaves w96 & ~w41
    // in w120.
    this.state.w96 = this.state.w109 ^ this.state.w41;
    this.state.w125 = this.state.w96 ^ this.state.w125;
    this.state.w96 = this.state.w42 | this.state.w109;
    this.state.w68 = this.state.w41 & ~this.state.w96;
    this.state.w68 = this.state.w120 ^ this.state.w68;
    this.state.w120 = this.state.w41 & this.state.w96;
    this.state.w120 = this.state.w96 ^ this.state.w120;
    this.state.w120 = this.state.w102 | this.state.w120;
    this.state.w120 = this.state.w68 ^ this.state.w120;
    this.state.w119 = this.state.w96 ^ this.state.w119;
    this.state.w119 = this.state.w119 & ~this.state.w115;
    this.state.w119 = this.state.w120 ^ this.state.w119;
    this.state.w120 = this.state.w41 & ~this.state.w96;
    this.state.w120 = this.state.w42 ^ this.state.w120;
    this.state.w120 = this.state.w120 & ~this.state.w102;
    this.state.w120 = this.state.w18 ^ this.state.w120;
    this.state.w79 = this.state.w120 ^ this.state.w79;
    this.state.w120 = this.state.w41 & ~this.state.w96;
    this.state.w120 = this.state.w111 ^ this.state.w120;
    this.state.w120 = this.state.w120 & this.state.w102;
    this.state.w120 = this.state.w42 ^ this.state.w120;
    this.state.w140 = this.state.w120 ^ this.state.w140;
    this.state.w140 = this.state.w140 | this.state.w103;
    this.state.w140 = this.state.w119 ^ this.state.w140;
    // w27 is folded with w140 here. Statements above read the earlier w27, and those below read
    // this new one, so moving any w27 read across this line changes its result.
    this.state.w27 = this.state.w140 ^ this.state.w27;
    this.state.w140 = this.state.w27 & ~this.state.w39;
    // w27 & ~w119 with w119 = w27 & ~w71 reduces to w27 & w71. For example, w27 = 0b1100 and w71 =
    // 0b1010 give w119 = 0b0100 and 0b1000.
    this.state.w119 = this.state.w27 & ~this.state.w71;
    this.state.w120 = this.state.w27 & ~this.state.w119;
    this.state.w120 = this.state.w37 & ~this.state.w120;
    this.state.w38 = this.state.w119 ^ this.state.w38;
    this.state.w111 = this.state.w119 ^ this.state.w37;
    this.state.w18 = this.state.w37 & this.state.w119;
    this.state.w68 = this.state.w37 & this.state.w119;
    this.state.w94 = this.state.w27 & ~this.state.w39;
    this.state.w94 = this.state.w28 ^ this.state.w94;
    // w128 = w27 ^ w28 seeds two pairs: w10 and w144 both take w39 | w128, and w143 and w114 both
    // take w128 & ~w39.
    this.state.w93 = this.state.w27 & ~this.state.w28;
    this.state.w128 = this.state.w27 ^ this.state.w28;
    this.state.w10 = this.state.w39 | this.state.w128;
    this.state.w143 = this.state.w128 & ~this.state.w39;
    this.state.w144 = this.state.w39 | this.state.w128;
    this.state.w114 = this.state.w128 & ~this.state.w39;
    this.state.w110 = this.state.w37 & this.state.w27;
    this.state.w126 = this.state.w37 & ~this.state.w27;
    this.state.w32 = this.state.w39 | this.state.w27;
    this.state.w32 = this.state.w128 ^ this.state.w32;
    // (w28 | w27) & ~w28 reduces to w27 & ~w28, the same value w93 holds. w121 takes the OR before
    // that reduction.
    this.state.w128 = this.state.w28 | this.state.w27;
    this.state.w121 = this.state.w39 | this.state.w128;
    this.state.w128 = this.state.w128 & ~this.state.w28;
    this.state.w77 = this.state.w39 | this.state.w128;
    this.state.w121 = this.state.w128 ^ this.state.w121;
    this.state.w128 = this.state.w37 & this.state.w27;
    this.state.w11 = this.state.w37 & ~this.state.w27;
    this.state.w69 = this.state.w71 | this.state.w27;
    this.state.w97 = this.state.w69 ^ this.state.w37;
    this.state.w9 = this.state.w37 & ~this.state.w69;
    this.state.w9 = this.state.w71 ^ this.state.w9;
    this.state.w80 = this.state.w37 & ~this.state.w69;
    this.state.w112 = this.state.w69 ^ this.state.w112;
    this.state.w112 = this.state.w64 & ~this.state.w112;
    this.state.w69 = this.state.w37 & ~this.state.w27;
    this.state.w69 = this.state.w119 ^ this.state.w69;
    // w28 & ~(w27 & w28) equals w28 & ~w27, the value w150 is given further down.
    this.state.w61 = this.state.w27 & this.state.w28;
    this.state.w8 = this.state.w28 & ~this.state.w61;
    this.state.w10 = this.state.w8 ^ this.state.w10;
    this.state.w114 = this.state.w8 ^ this.state.w114;
    this.state.w129 = this.state.w39 | this.state.w8;
    this.state.w129 = this.state.w8 ^ this.state.w129;
    this.state.w3 = this.state.w61 ^ this.state.w3;
    // w61 = w71 & ~w27 is shared by w8, w120, w128, w68, w108, w147, w11 and w148. Each reads it
    // before w61 is next reused.
    this.state.w61 = this.state.w71 & ~this.state.w27;
    this.state.w8 = this.state.w37 & ~this.state.w61;
    this.state.w120 = this.state.w61 ^ this.state.w120;
    this.state.w128 = this.state.w61 ^ this.state.w128;
    this.state.w68 = this.state.w61 ^ this.state.w68;
    this.state.w108 = this.state.w61 | this.state.w27;
    this.state.w18 = this.state.w108 ^ this.state.w18;
    this.state.w8 = this.state.w108 ^ this.state.w8;
    this.state.w8 = this.state.w64 & this.state.w8;
    this.state.w108 = this.state.w37 & ~this.state.w61;
    this.state.w108 = this.state.w61 ^ this.state.w108;
    this.state.w147 = this.state.w37 & this.state.w61;
    this.state.w147 = this.state.w119 ^ this.state.w147;
    this.state.w11 = this.state.w61 ^ this.state.w11;
    this.state.w148 = this.state.w61 ^ this.state.w37;
    this.state.w149 = this.state.w37 & this.state.w27;
    this.state.w149 = this.state.w71 ^ this.state.w149;
    this.state.w150 = this.state.w71 ^ this.state.w27;
    this.state.w151 = this.state.w37 & this.state.w150;
    this.state.w151 = this.state.w71 ^ this.state.w151;
    this.state.w152 = this.state.w150 ^ this.state.w37;
    this.state.w126 = this.state.w150 ^ this.state.w126;
    this.state.w150 = this.state.w28 & ~this.state.w27;
    this.state.w140 = this.state.w150 ^ this.state.w140;
    this.state.w153 = this.state.w27 ^ this.state.w39;
    // w96 still holds w42 | w109, so this gives w42 & ~w109. w102 is widened only here, after
    // every read of it as a mask above, and the result is folded into w154.
    this.state.w96 = this.state.w96 & ~this.state.w109;
    this.state.w102 = this.state.w102 | this.state.w96;
    this.state.w102 = this.state.w131 ^ this.state.w102;
    this.state.w102 = this.state.w102 & ~this.state.w115;
    this.state.w131 = this.state.w41 & ~this.state.w109;
    this.state.w131 = this.state.w109 ^ this.state.w131;
    this.state.w130 = this.state.w131 ^ this.state.w130;
    this.state.w102 = this.state.w130 ^ this.state.w102;
    this.state.w102 = this.state.w102 & ~this.state.w103;
    this.state.w102 = this.state.w79 ^ this.state.w102;
    this.state.w154 = this.state.w102 ^ this.state.w154;
    // w87 and w154 are combined in several forms: w87 & ~w154 three times, the OR twice and the
    // XOR once. w87 ^ (w87 & ~w154) then makes w157 equal to w87 & w154.
    this.state.w102 = this.state.w87 & ~this.state.w154;
    this.state.w79 = this.state.w87 ^ this.state.w154;
    this.state.w130 = this.state.w154 | this.state.w87;
    this.state.w131 = this.state.w87 & ~this.state.w154;
    this.state.w155 = this.state.w154 | this.state.w87;
    this.state.w156 = this.state.w87 & ~this.state.w154;
    this.state.w157 = this.state.w87 & ~this.state.w154;
    this.state.w157 = this.state.w87 ^ this.state.w157;
    this.state.w157 = this.state.w157 & this.state.w123;
    this.state.w157 = this.state.w89 & ~this.state.w157;
    this.state.w158 = this.state.w109 & ~this.state.w158;
    this.state.w158 = this.state.w141 ^ this.state.w158;
    this.state.w142 = this.state.w158 ^ this.state.w142;
    this.state.w142 = this.state.w142 | this.state.w47;
    this.state.w142 = this.state.w116 ^ this.state.w142;
    // w31 is folded with w142 here. Earlier reads saw the incoming w31, and every read below sees
    // this new value.
    this.state.w31 = this.state.w142 ^ this.state.w31;
    this.state.w142 = this.state.w20 & ~this.state.w31;
    this.state.w142 = this.state.w29 ^ this.state.w142;
    this.state.w142 = this.state.w100 | this.state.w142;
    // w51 ^ (w51 & ~w31) leaves w51 & w31. In the same way, w29 ^ (w31 | w29) gives w31 & ~w29 for
    // w159 below.
    this.state.w116 = this.state.w51 & ~this.state.w31;
    this.state.w116 = this.state.w51 ^ this.state.w116;
    this.state.w158 = this.state.w116 & ~this.state.w100;
    this.state.w93 = this.state.w93 & this.state.w31;
    this.state.w93 = this.state.w129 ^ this.state.w93;
    this.state.w93 = this.state.w29 & this.state.w93;
    this.state.w141 = this.state.w31 | this.state.w20;
    this.state.w141 = this.state.w57 ^ this.state.w141;
    this.state.w141 = this.state.w100 & ~this.state.w141;
    this.state.w143 = this.state.w31 & ~this.state.w143;
    this.state.w143 = this.state.w121 ^ this.state.w143;
    this.state.w121 = this.state.w25 & ~this.state.w31;
    this.state.w159 = this.state.w31 | this.state.w29;
    this.state.w159 = this.state.w29 ^ this.state.w159;
    this.state.w158 = this.state.w159 ^ this.state.w158;
    this.state.w15 = this.state.w159 ^ this.state.w15;
    this.state.w15 = this.state.w106 & ~this.state.w15;
    this.state.w15 = this.state.w158 ^ this.state.w15;
    this.state.w159 = this.state.w159 & ~this.state.w100;
    // w158 = w31 | w57 feeds three copies of w100 & ~w158, into w160, w161 and w158 itself. The
    // self-overwrite has to come last.
    this.state.w158 = this.state.w31 | this.state.w57;
    this.state.w160 = this.state.w100 & ~this.state.w158;
    this.state.w160 = this.state.w25 ^ this.state.w160;
    this.state.w160 = this.state.w106 & this.state.w160;
    this.state.w161 = this.state.w100 & ~this.state.w158;
    this.state.w161 = this.state.w121 ^ this.state.w161;
    this.state.w160 = this.state.w161 ^ this.state.w160;
    this.state.w158 = this.state.w100 & ~this.state.w158;
    this.state.w158 = this.state.w29 ^ this.state.w158;
    this.state.w158 = this.state.w106 & ~this.state.w158;
    // w55 still holds w29 & ~w57. It is widened by w31 and mixed with w20 before being folded into
    // w22, and w22 is then reused as w67 ^ w31.
    this.state.w55 = this.state.w31 | this.state.w55;
    this.state.w55 = this.state.w20 ^ this.state.w55;
    this.state.w22 = this.state.w55 ^ this.state.w22;
    this.state.w158 = this.state.w22 ^ this.state.w158;
    this.state.w22 = this.state.w67 ^ this.state.w31;
    this.state.w159 = this.state.w22 ^ this.state.w159;
    this.state.w10 = this.state.w10 & ~this.state.w31;
    this.state.w10 = this.state.w129 ^ this.state.w10;
    this.state.w10 = this.state.w29 & ~this.state.w10;
    this.state.w129 = this.state.w70 & ~this.state.w31;
    this.state.w129 = this.state.w51 ^ this.state.w129;
    this.state.w73 = this.state.w129 ^ this.state.w73;
    this.state.w73 = this.state.w106 & this.state.w73;
    this.state.w142 = this.state.w129 ^ this.state.w142;
    // w70, still w57 & w29, is narrowed here only after w129 has read it. w153 is likewise reused
    // as w100 | w31 just after its incoming value, w27 ^ w39, has been read by w94.
    this.state.w70 = this.state.w70 & ~this.state.w31;
    this.state.w70 = this.state.w100 & ~this.state.w70;
    this.state.w70 = this.state.w22 ^ this.state.w70;
    this.state.w94 = this.state.w31 & this.state.w94;
    this.state.w94 = this.state.w153 ^ this.state.w94;
    this.state.w153 = this.state.w100 | this.state.w31;
    this.state.w73 = this.state.w153 ^ this.state.w73;
    this.state.w144 = this.state.w31 | this.state.w144;
    this.state.w144 = this.state.w150 ^ this.state.w144;
    this.state.w144 = this.state.w29 & this.state.w144;
    this.state.w144 = this.state.w94 ^ this.state.w144;
    this.state.w150 = this.state.w31 & this.state.w150;
    this.state.w150 = this.state.w77 ^ this.state.w150;
    this.state.w150 = this.state.w29 & ~this.state.w150;
    this.state.w150 = this.state.w143 ^ this.state.w150;
    this.state.w143 = this.state.w51 & ~this.state.w31;
    this.state.w143 = this.state.w67 ^ this.state.w143;
    this.state.w143 = this.state.w143 & ~this.state.w100;
    this.state.w143 = this.state.w116 ^ this.state.w143;
    this.state.w143 = this.state.w106 & ~this.state.w143;
    this.state.w140 = this.state.w31 & this.state.w140;
    this.state.w140 = this.state.w32 ^ this.state.w140;
    this.state.w10 = this.state.w140 ^ this.state.w10;
    this.state.w114 = this.state.w31 & ~this.state.w114;
    this.state.w114 = this.state.w3 ^ this.state.w114;
    this.state.w93 = this.state.w114 ^ this.state.w93;
    this.state.w114 = this.state.w20 & ~this.state.w31;
    this.state.w114 = this.state.w25 ^ this.state.w114;
    this.state.w114 = this.state.w114 & ~this.state.w100;
    this.state.w114 = this.state.w22 ^ this.state.w114;
    this.state.w143 = this.state.w114 ^ this.state.w143;
    this.state.w67 = this.state.w31 | this.state.w67;
    this.state.w67 = this.state.w20 ^ this.state.w67;
    this.state.w141 = this.state.w67 ^ this.state.w141;
    this.state.w141 = this.state.w106 & ~this.state.w141;
    this.state.w141 = this.state.w159 ^ this.state.w141;
    // w57 ^ (w57 & ~w31) leaves w57 & w31, which is masked against w100, mixed with w31 and gated
    // by w106 before it joins w142.
    this.state.w159 = this.state.w57 & ~this.state.w31;
    this.state.w159 = this.state.w57 ^ this.state.w159;
    this.state.w159 = this.state.w159 & ~this.state.w100;
    this.state.w159 = this.state.w31 ^ this.state.w159;
    this.state.w159 = this.state.w106 & this.state.w159;
    this.state.w159 = this.state.w142 ^ this.state.w159;
    this.state.w51 = this.state.w51 & ~this.state.w31;
    this.state.w51 = this.state.w51 & this.state.w100;
    this.state.w51 = this.state.w106 & ~this.state.w51;
    this.state.w51 = this.state.w70 ^ this.state.w51;
    // w42 & ~w109 & w41 is the same mask as the w96 used above, now also ANDed with w41. It feeds
    // both w81 and w58, which end in w162.
    this.state.w70 = this.state.w42 & ~this.state.w109;
    this.state.w70 = this.state.w41 & this.state.w70;
    this.state.w81 = this.state.w70 ^ this.state.w81;
    this.state.w81 = this.state.w115 | this.state.w81;
    this.state.w81 = this.state.w96 ^ this.state.w81;
    this.state.w81 = this.state.w81 & ~this.state.w103;
    this.state.w58 = this.state.w70 ^ this.state.w58;
    this.state.w58 = this.state.w115 | this.state.w58;
    this.state.w58 = this.state.w125 ^ this.state.w58;
    this.state.w81 = this.state.w58 ^ this.state.w81;
    this.state.w162 = this.state.w81 ^ this.state.w162;
    // w82 still holds the XOR of w32 and the w27 value from before the w140 fold. This final step
    // keeps only the w35 bits outside it.
    this.state.w82 = this.state.w35 & ~this.state.w82;
  }
}
