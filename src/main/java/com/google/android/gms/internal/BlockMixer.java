/*
 * Runs one fixed, branch-free network of bitwise AND, AND-NOT, OR and XOR steps over the numbered
 * fields of a CipherState, and the new contents of those fields are the result. Because every
 * operation is bitwise, each bit position of the fields is computed on its own, with no carries or
 * shifts between neighbouring bits. BlockMixer keeps the CipherState given to its constructor, and
 * transform reads and rewrites that object in place. Many fields serve both as inputs and as
 * scratch registers that are overwritten several times, so the order of the statements is itself
 * part of the computation. There are no loops, branches or allocations, so every call performs
 * exactly the same sequence of steps whatever the data.
 */
package com.google.android.gms.internal;

/**
 * A Transform whose only state is a reference to a CipherState; it makes no copy, so every change
 * transform makes lands in the object passed to the constructor and is visible to any other holder
 * of that reference.
 */
final class BlockMixer
    implements Transform
{

    /**
     * Assigned once in the constructor and never reassigned; every statement in transform
     * dereferences it, so a null stored here surfaces as a NullPointerException on the first
     * statement of transform rather than at construction.
     */
    private CipherState state;

    /**
     * Stores the reference without checking or copying it; code that needs to see the mixed values
     * afterwards must keep and read the same CipherState instance.
     */
    BlockMixer(CipherState cipherstate)
    {
        state = cipherstate;
    }

    // Bitsliced mixing round over the shared state; the byte arrays are not read here.
    @Override
    public final void transform(byte input[], byte output[])
    {
        // x1 and x2 are only ever read in this method, so the helpers built from them here stay
        // consistent with them for the whole round. Per bit, x1=1100 and x2=1010 give x0=1000,
        // x3=0010, x4=1010&~0010=1000 and x5=1110, so x4 equals x0 because x2 & ~(x2 & ~x1)
        // reduces to x2 & x1.
        state.x0 = state.x1 & state.x2;
        state.x3 = state.x2 & ~state.x1;
        state.x4 = state.x2 & ~state.x3;
        state.x5 = state.x1 | state.x2;
        // x6, x8 and x9 form a chain in which each line reads the value the previous line just
        // wrote; swapping any two of these lines changes what the next one sees.
        state.x6 = state.x6 ^ state.x7;
        state.x8 = state.x6 ^ state.x8;
        state.x9 = state.x8 ^ state.x9;
        // x10 is rewritten only late in the round, so every read of it up to that point, including
        // this mask, sees its value from before the call; reads after that assignment see the
        // mixed value instead.
        state.x9 = state.x9 & ~state.x10;
        state.x9 = state.x11 ^ state.x9;
        state.x12 = state.x9 ^ state.x12;
        state.x13 = state.x6 ^ state.x13;
        state.x14 = state.x13 ^ state.x14;
        state.x15 = state.x14 ^ state.x15;
        state.x16 = state.x15 ^ state.x16;
        // x15 was consumed by the x16 update just above, so it is free for reuse; from here on it
        // holds x16 & ~x17 until it is XORed with x22 much further down.
        state.x15 = state.x16 & ~state.x17;
        // x18, x20, x22, x24, x27 and x30 each start from a mask taken from x19 and then fold in a
        // second input. x19 is not replaced by a derived value until the x86 block, so all of
        // these reads see its value on entry.
        state.x18 = state.x19 & ~state.x18;
        state.x18 = state.x20 ^ state.x18;
        state.x20 = state.x21 & ~state.x19;
        state.x20 = state.x22 ^ state.x20;
        // ANDing with x23 clears this term in every bit lane where x23 is 0; x22 and x30 are gated
        // by x23 in the same way, one by AND and one by AND-NOT.
        state.x20 = state.x23 & state.x20;
        state.x24 = state.x19 & ~state.x24;
        state.x24 = state.x25 ^ state.x24;
        state.x22 = state.x19 & state.x22;
        state.x22 = state.x26 ^ state.x22;
        state.x22 = state.x23 & state.x22;
        state.x27 = state.x19 & state.x27;
        state.x27 = state.x28 ^ state.x27;
        state.x22 = state.x27 ^ state.x22;
        // The OR has to come before the AND on the next line because both read the x22 just
        // formed. Reversed, x27 would be x29 | (x29 & x22), which is just x29 and drops x22
        // entirely.
        state.x27 = state.x29 | state.x22;
        state.x22 = state.x29 & state.x22;
        state.x30 = state.x19 & ~state.x30;
        state.x30 = state.x31 ^ state.x30;
        state.x20 = state.x30 ^ state.x20;
        state.x30 = state.x19 & ~state.x32;
        state.x30 = state.x33 ^ state.x30;
        state.x30 = state.x23 & ~state.x30;
        state.x30 = state.x18 ^ state.x30;
        // This is the first point where a network value is XORed into a field not yet written in
        // this call. From here x34 holds its entry value mixed with the computed term, and every
        // later read of x34 sees that mixed value. The same pattern produces the round's other
        // results further down.
        state.x18 = state.x30 & ~state.x29;
        state.x18 = state.x20 ^ state.x18;
        state.x34 = state.x18 ^ state.x34;
        // x18 is reused at once as scratch: the XOR of the new x34 with x10 is folded into x35,
        // and then x18 is replaced by their OR for the x33 term that follows.
        state.x18 = state.x34 ^ state.x10;
        state.x35 = state.x18 ^ state.x35;
        state.x18 = state.x34 | state.x10;
        state.x33 = state.x36 & ~state.x18;
        state.x33 = state.x37 & ~state.x33;
        state.x33 = state.x38 ^ state.x33;
        state.x31 = state.x34 ^ state.x36;
        state.x28 = state.x10 & ~state.x34;
        state.x26 = state.x28 & ~state.x37;
        state.x26 = state.x39 & state.x26;
        state.x40 = state.x28 ^ state.x40;
        state.x25 = state.x36 & state.x28;
        state.x14 = state.x36 & ~state.x28;
        state.x41 = state.x14 ^ state.x41;
        state.x41 = state.x39 & ~state.x41;
        state.x41 = state.x33 ^ state.x41;
        // x33 and x28 receive the same product x36 & x28. x33 must be taken first, because the
        // next line overwrites x28, which is the operand both lines read. The two copies then go
        // separate ways, x33 into the x14 term and x28 into the later x18 term.
        state.x33 = state.x36 & state.x28;
        state.x28 = state.x36 & state.x28;
        state.x14 = state.x34 & state.x10;
        state.x33 = state.x14 ^ state.x33;
        state.x33 = state.x33 & ~state.x37;
        state.x13 = state.x36 & state.x14;
        state.x13 = state.x18 ^ state.x13;
        state.x13 = state.x37 | state.x13;
        state.x13 = state.x38 ^ state.x13;
        state.x14 = state.x36 & state.x14;
        state.x14 = state.x34 ^ state.x14;
        state.x14 = state.x37 | state.x14;
        state.x14 = state.x42 ^ state.x14;
        state.x14 = state.x39 & ~state.x14;
        state.x43 = state.x34 ^ state.x43;
        state.x42 = state.x43 & ~state.x37;
        state.x42 = state.x39 & state.x42;
        state.x38 = state.x43 & ~state.x37;
        // Because x18 is x34 & ~x10, the following x6 = x10 | x18 equals x10 | x34. Per bit,
        // x34=1, x10=0 gives x18=1 and x6=1, while x34=0, x10=1 gives x18=0 and x6=1.
        state.x18 = state.x34 & ~state.x10;
        state.x6 = state.x10 | state.x18;
        state.x25 = state.x6 ^ state.x25;
        state.x38 = state.x25 ^ state.x38;
        state.x38 = state.x39 & state.x38;
        state.x38 = state.x13 ^ state.x38;
        state.x13 = state.x6 & ~state.x37;
        state.x13 = state.x31 ^ state.x13;
        state.x14 = state.x13 ^ state.x14;
        state.x44 = state.x6 ^ state.x44;
        state.x44 = state.x39 & ~state.x44;
        state.x44 = state.x40 ^ state.x44;
        state.x44 = state.x45 & ~state.x44;
        state.x6 = state.x36 & state.x6;
        state.x6 = state.x37 & state.x6;
        state.x6 = state.x31 ^ state.x6;
        state.x26 = state.x6 ^ state.x26;
        state.x26 = state.x45 & state.x26;
        state.x26 = state.x41 ^ state.x26;
        // Once x46 is mixed, the lines below derive every two-input combination of x12 and x46
        // that later steps select from. x26 and x6 both end up as x12 & ~x46, x41 is the OR, x31
        // the XOR, x40 the AND, and x13 = x46 & ~x40 reduces to x46 & ~x12.
        state.x46 = state.x26 ^ state.x46;
        state.x26 = state.x12 & ~state.x46;
        state.x41 = state.x46 | state.x12;
        state.x6 = state.x41 & ~state.x46;
        state.x31 = state.x12 ^ state.x46;
        state.x40 = state.x12 & state.x46;
        state.x13 = state.x46 & ~state.x40;
        // x25 and x11 both get x16 & ~x46, because each is consumed later on a different path (x25
        // in the x44 term, x11 nowhere else in this round), while x9 takes the OR of the same
        // pair.
        state.x25 = state.x16 & ~state.x46;
        state.x9 = state.x46 | state.x16;
        state.x11 = state.x16 & ~state.x46;
        state.x8 = state.x36 & ~state.x18;
        state.x33 = state.x8 ^ state.x33;
        state.x47 = state.x33 ^ state.x47;
        state.x47 = state.x45 & ~state.x47;
        state.x47 = state.x14 ^ state.x47;
        state.x48 = state.x47 ^ state.x48;
        state.x28 = state.x18 ^ state.x28;
        state.x28 = state.x37 & state.x28;
        state.x28 = state.x43 ^ state.x28;
        state.x42 = state.x28 ^ state.x42;
        state.x42 = state.x45 & ~state.x42;
        state.x42 = state.x38 ^ state.x42;
        // x49 takes its mixed value here; x42 and x38 then receive the same x49 & ~x50 and x28 the
        // AND, and these three are each combined again with x131-derived terms further down.
        state.x49 = state.x42 ^ state.x49;
        state.x42 = state.x49 & ~state.x50;
        state.x38 = state.x49 & ~state.x50;
        state.x28 = state.x49 & state.x50;
        state.x43 = state.x36 & state.x18;
        state.x43 = state.x18 ^ state.x43;
        state.x43 = state.x37 & state.x43;
        state.x43 = state.x39 & ~state.x43;
        state.x43 = state.x35 ^ state.x43;
        state.x44 = state.x43 ^ state.x44;
        state.x51 = state.x44 ^ state.x51;
        state.x30 = state.x29 & ~state.x30;
        state.x30 = state.x20 ^ state.x30;
        // x52 is mixed here, and the long run that follows is built almost entirely from x52, x53,
        // x54, x55 and x61. These fields are read with their values at this point, since x53, x54
        // and x61 are mixed only later in the round.
        state.x52 = state.x30 ^ state.x52;
        state.x30 = state.x53 & state.x52;
        state.x20 = state.x54 & ~state.x52;
        state.x44 = state.x53 & state.x20;
        state.x44 = state.x44 & ~state.x55;
        state.x56 = state.x56 & ~state.x52;
        state.x56 = state.x57 ^ state.x56;
        state.x58 = state.x58 & state.x52;
        state.x58 = state.x57 ^ state.x58;
        // x57 is overwritten only after its previous value was read by the x56 and x58 updates
        // above; moving this line earlier would feed those two terms the new x54 ^ x52 instead.
        state.x57 = state.x54 ^ state.x52;
        state.x59 = state.x57 ^ state.x59;
        state.x43 = state.x55 & ~state.x59;
        // Three fields get the same x53 & x57 so each can be used on its own path: x47
        // immediately, x35 after the x65 term, and x18 much later with x69. x57 itself is
        // overwritten a few lines below.
        state.x35 = state.x53 & state.x57;
        state.x18 = state.x53 & state.x57;
        state.x47 = state.x53 & state.x57;
        state.x47 = state.x20 ^ state.x47;
        state.x47 = state.x47 & state.x55;
        state.x47 = state.x60 ^ state.x47;
        state.x47 = state.x61 & ~state.x47;
        state.x57 = state.x53 & ~state.x57;
        state.x57 = state.x54 ^ state.x57;
        state.x43 = state.x57 ^ state.x43;
        state.x60 = state.x53 & ~state.x52;
        // x60 ends as x52 ^ (x53 & ~x52), which is x52 | x53. For example, x52=0 and x53=1 gives 0
        // ^ 1 = 1, and x52=1 gives 1 whatever x53 is.
        state.x60 = state.x52 ^ state.x60;
        state.x62 = state.x52 & ~state.x62;
        state.x62 = state.x63 ^ state.x62;
        state.x64 = state.x52 & ~state.x64;
        state.x64 = state.x65 ^ state.x64;
        state.x64 = state.x61 & state.x64;
        state.x64 = state.x58 ^ state.x64;
        state.x66 = state.x64 ^ state.x66;
        state.x67 = state.x67 & ~state.x52;
        state.x67 = state.x65 ^ state.x67;
        state.x67 = state.x61 & state.x67;
        state.x67 = state.x56 ^ state.x67;
        // x68 is mixed here and immediately widened into x67 = x68 | x13 and x56 = x68 | x50; both
        // copies are taken before x67 and x56 are themselves rewritten further on.
        state.x68 = state.x67 ^ state.x68;
        state.x67 = state.x68 | state.x13;
        state.x56 = state.x68 | state.x50;
        state.x65 = state.x52 | state.x54;
        state.x69 = state.x65 ^ state.x69;
        state.x70 = state.x69 ^ state.x70;
        state.x44 = state.x69 ^ state.x44;
        state.x44 = state.x61 & state.x44;
        state.x69 = state.x53 & state.x65;
        state.x69 = state.x20 ^ state.x69;
        state.x64 = state.x69 & state.x55;
        state.x35 = state.x65 ^ state.x35;
        state.x35 = state.x55 & ~state.x35;
        state.x35 = state.x57 ^ state.x35;
        state.x35 = state.x61 & ~state.x35;
        state.x35 = state.x43 ^ state.x35;
        // x71 is read here with its entry value; it is only mixed at the end of the x138 block,
        // after all the AND-NOT and OR uses of it in this part of the round.
        state.x35 = state.x35 & ~state.x71;
        state.x43 = state.x65 & ~state.x52;
        state.x58 = state.x53 & ~state.x43;
        state.x58 = state.x55 & ~state.x58;
        state.x63 = state.x53 & ~state.x43;
        state.x63 = state.x20 ^ state.x63;
        state.x63 = state.x63 & ~state.x55;
        state.x63 = state.x69 ^ state.x63;
        state.x63 = state.x61 & ~state.x63;
        state.x72 = state.x43 ^ state.x72;
        state.x72 = state.x55 | state.x72;
        state.x72 = state.x59 ^ state.x72;
        state.x59 = state.x52 & ~state.x54;
        state.x69 = state.x53 & state.x59;
        state.x59 = state.x53 & state.x59;
        state.x59 = state.x43 ^ state.x59;
        state.x59 = state.x55 & ~state.x59;
        state.x59 = state.x57 ^ state.x59;
        state.x59 = state.x61 & state.x59;
        state.x59 = state.x72 ^ state.x59;
        state.x35 = state.x59 ^ state.x35;
        // x29 takes its mixed value here. Its earlier reads in the x22, x18 and x30 terms saw the
        // entry value, while the reads in the x138 block see this new one.
        state.x29 = state.x35 ^ state.x29;
        state.x73 = state.x52 & ~state.x73;
        state.x73 = state.x74 ^ state.x73;
        state.x73 = state.x61 & ~state.x73;
        state.x73 = state.x62 ^ state.x73;
        // This line folds in x19 before x19 is overwritten in the x86 block, so x73 uses the entry
        // value of x19.
        state.x73 = state.x73 ^ state.x19;
        state.x75 = state.x75 & state.x52;
        state.x75 = state.x76 ^ state.x75;
        state.x75 = state.x61 & ~state.x75;
        state.x76 = state.x53 & state.x52;
        state.x77 = state.x52 & ~state.x77;
        state.x77 = state.x78 ^ state.x77;
        state.x75 = state.x77 ^ state.x75;
        // x79 is mixed here. The lines that follow combine it with x1, x2, x3, x80 and x81, and
        // every line that reads x0, x3, x80 or x81 comes before the line that overwrites that
        // field. x3 at this point still holds x2 & ~x1 from the start of the round.
        state.x79 = state.x75 ^ state.x79;
        state.x75 = state.x79 | state.x80;
        state.x75 = state.x1 ^ state.x75;
        state.x5 = state.x79 | state.x5;
        state.x5 = state.x81 ^ state.x5;
        state.x77 = state.x2 & ~state.x79;
        state.x77 = state.x0 ^ state.x77;
        state.x78 = state.x79 | state.x3;
        state.x78 = state.x81 ^ state.x78;
        state.x62 = state.x81 & ~state.x79;
        state.x62 = state.x4 ^ state.x62;
        // x4 ends as x1 ^ (x79 | x1), which is x79 & ~x1. Per bit, x79=1 and x1=0 gives 1 ^ 1...
        // no: x79 | x1 = 1, so x4 = 0 ^ 1 = 1, while x1=1 gives x4 = 1 ^ 1 = 0.
        state.x4 = state.x79 | state.x1;
        state.x4 = state.x1 ^ state.x4;
        state.x74 = state.x80 & ~state.x79;
        state.x35 = state.x81 ^ state.x79;
        state.x59 = state.x1 & ~state.x79;
        state.x59 = state.x0 ^ state.x59;
        state.x0 = state.x3 & ~state.x79;
        state.x72 = state.x2 & ~state.x79;
        state.x57 = state.x79 | state.x81;
        // x43 ends as x1 ^ (x1 & ~x79), which is x1 & x79. Per bit, x1=1 and x79=0 gives 1 ^ 1 =
        // 0, and x1=1 with x79=1 gives 1 ^ 0 = 1.
        state.x43 = state.x1 & ~state.x79;
        state.x43 = state.x1 ^ state.x43;
        state.x80 = state.x80 & ~state.x79;
        state.x80 = state.x81 ^ state.x80;
        state.x81 = state.x2 & ~state.x79;
        state.x81 = state.x1 ^ state.x81;
        state.x20 = state.x1 & ~state.x79;
        state.x14 = state.x79 | state.x2;
        // x33 = x54 & x52, and the next line's x52 & ~x33 reduces to x52 & ~x54; x33 is then
        // reused through the x69 and x76 chains before being replaced near the x65 term.
        state.x33 = state.x54 & state.x52;
        state.x8 = state.x52 & ~state.x33;
        state.x82 = state.x8 ^ state.x82;
        state.x82 = state.x55 & ~state.x82;
        state.x82 = state.x30 ^ state.x82;
        state.x82 = state.x61 & state.x82;
        state.x69 = state.x8 ^ state.x69;
        state.x58 = state.x69 ^ state.x58;
        state.x58 = state.x61 & ~state.x58;
        state.x69 = state.x33 & state.x55;
        state.x69 = state.x18 ^ state.x69;
        state.x69 = state.x61 & state.x69;
        state.x69 = state.x70 ^ state.x69;
        state.x69 = state.x71 | state.x69;
        state.x76 = state.x33 ^ state.x76;
        state.x76 = state.x55 | state.x76;
        state.x70 = state.x33 ^ state.x53;
        state.x76 = state.x70 ^ state.x76;
        state.x47 = state.x76 ^ state.x47;
        state.x47 = state.x71 | state.x47;
        state.x70 = state.x70 ^ state.x55;
        state.x44 = state.x70 ^ state.x44;
        state.x69 = state.x44 ^ state.x69;
        // x83 receives the accumulated x69 chain here. Further down, x84 and x85 are mixed in the
        // same way, and x82 and x64 both take x48 | x85 so that each can be narrowed separately
        // later.
        state.x83 = state.x69 ^ state.x83;
        state.x69 = state.x33 & ~state.x55;
        state.x33 = state.x53 & state.x33;
        state.x33 = state.x65 ^ state.x33;
        state.x69 = state.x33 ^ state.x69;
        state.x63 = state.x69 ^ state.x63;
        state.x47 = state.x63 ^ state.x47;
        state.x84 = state.x47 ^ state.x84;
        state.x64 = state.x33 ^ state.x64;
        state.x58 = state.x64 ^ state.x58;
        state.x64 = state.x55 & ~state.x52;
        state.x64 = state.x60 ^ state.x64;
        state.x82 = state.x64 ^ state.x82;
        state.x82 = state.x82 & ~state.x71;
        state.x82 = state.x58 ^ state.x82;
        state.x85 = state.x82 ^ state.x85;
        state.x82 = state.x48 | state.x85;
        state.x58 = state.x85 & ~state.x48;
        state.x64 = state.x48 | state.x85;
        state.x21 = state.x19 & state.x21;
        state.x21 = state.x32 ^ state.x21;
        state.x21 = state.x23 & ~state.x21;
        state.x21 = state.x24 ^ state.x21;
        state.x22 = state.x21 ^ state.x22;
        // x86 is mixed here and drives the next block together with x87, x88, x89 and x90. x22 is
        // rebuilt from x86 ^ x87 and only replaced by x22 ^ x88 after all the lines that need the
        // unshifted value have read it.
        state.x86 = state.x22 ^ state.x86;
        state.x22 = state.x86 ^ state.x87;
        state.x24 = state.x88 & state.x22;
        state.x32 = state.x22 | state.x89;
        // x19 is overwritten for the first time here, which is why the earlier x19 reads all saw
        // its entry value. x88 & ~x22 XOR x22 equals x22 | x88, and that result is then masked by
        // ~x89.
        state.x19 = state.x88 & ~state.x22;
        state.x19 = state.x22 ^ state.x19;
        state.x19 = state.x19 & ~state.x89;
        state.x60 = state.x88 & state.x22;
        state.x60 = state.x87 ^ state.x60;
        state.x60 = state.x60 & state.x90;
        state.x22 = state.x22 ^ state.x88;
        state.x33 = state.x87 & ~state.x86;
        state.x47 = state.x88 & state.x33;
        state.x47 = state.x87 ^ state.x47;
        state.x47 = state.x89 | state.x47;
        state.x63 = state.x88 & state.x33;
        state.x63 = state.x63 & ~state.x89;
        state.x24 = state.x33 ^ state.x24;
        state.x24 = state.x24 & ~state.x89;
        state.x33 = state.x86 & ~state.x87;
        state.x69 = state.x88 & state.x33;
        state.x65 = state.x89 & state.x69;
        state.x65 = state.x69 ^ state.x65;
        state.x65 = state.x90 & ~state.x65;
        state.x63 = state.x69 ^ state.x63;
        state.x63 = state.x63 & state.x90;
        // x44 and x33 both receive x88 & x33. x44 must be taken first, because the next line
        // overwrites x33 with that same product.
        state.x44 = state.x88 & state.x33;
        state.x33 = state.x88 & state.x33;
        state.x70 = state.x88 & ~state.x86;
        state.x76 = state.x86 | state.x87;
        state.x18 = state.x88 & state.x76;
        state.x47 = state.x18 ^ state.x47;
        state.x18 = state.x88 & ~state.x76;
        state.x8 = state.x89 | state.x18;
        state.x8 = state.x22 ^ state.x8;
        state.x63 = state.x8 ^ state.x63;
        state.x8 = state.x76 & ~state.x87;
        state.x44 = state.x8 ^ state.x44;
        state.x24 = state.x44 ^ state.x24;
        state.x24 = state.x90 & ~state.x24;
        state.x24 = state.x47 ^ state.x24;
        state.x70 = state.x8 ^ state.x70;
        state.x70 = state.x89 & ~state.x70;
        state.x91 = state.x86 & state.x91;
        state.x91 = state.x92 ^ state.x91;
        // x93 is mixed here, and the block below enumerates combinations of x93, x16 and x46. For
        // example, x30 ends as (x16 & x93) & x46, since x47 ^ (x47 & ~x46) leaves x47 & x46, and
        // x94 ends as x93 & x46 in the same way.
        state.x93 = state.x91 ^ state.x93;
        state.x91 = state.x93 & ~state.x16;
        state.x92 = state.x91 & ~state.x46;
        state.x91 = state.x91 ^ state.x46;
        state.x47 = state.x16 & state.x93;
        state.x44 = state.x93 & ~state.x47;
        state.x25 = state.x44 ^ state.x25;
        state.x44 = state.x47 ^ state.x46;
        state.x30 = state.x47 & ~state.x46;
        state.x30 = state.x47 ^ state.x30;
        state.x47 = state.x46 | state.x93;
        state.x47 = state.x16 ^ state.x47;
        state.x94 = state.x16 & ~state.x93;
        state.x92 = state.x94 ^ state.x92;
        state.x94 = state.x93 & ~state.x46;
        state.x94 = state.x93 ^ state.x94;
        state.x95 = state.x16 ^ state.x93;
        state.x96 = state.x95 & ~state.x46;
        state.x97 = state.x93 | state.x16;
        state.x9 = state.x97 ^ state.x9;
        state.x98 = state.x97 & ~state.x46;
        state.x98 = state.x93 ^ state.x98;
        state.x96 = state.x97 ^ state.x96;
        // x97 and x99 both take x46 | x93; x99 is then XORed with x95, while x97 keeps the plain
        // OR.
        state.x97 = state.x46 | state.x93;
        state.x99 = state.x46 | state.x93;
        state.x99 = state.x95 ^ state.x99;
        state.x95 = state.x88 & ~state.x86;
        state.x95 = state.x86 ^ state.x95;
        state.x70 = state.x95 ^ state.x70;
        state.x100 = state.x89 & state.x95;
        state.x100 = state.x95 ^ state.x100;
        state.x95 = state.x95 | state.x89;
        state.x95 = state.x18 ^ state.x95;
        state.x95 = state.x90 & ~state.x95;
        state.x95 = state.x70 ^ state.x95;
        state.x95 = state.x101 & state.x95;
        state.x95 = state.x24 ^ state.x95;
        // x102 is mixed here and widened into x64 on the next line. Both x82 and x64, which were
        // built from x48 | x85, are later combined with x102.
        state.x102 = state.x95 ^ state.x102;
        state.x64 = state.x102 | state.x64;
        state.x103 = state.x86 & ~state.x103;
        state.x103 = state.x104 ^ state.x103;
        // x105 is mixed here. x104 then ends as x103 ^ (x103 & ~x17), which is x103 & x17 with
        // x103 = x16 & x105; per bit, x103=1 and x17=1 gives 1 ^ 0 = 1.
        state.x105 = state.x103 ^ state.x105;
        state.x103 = state.x16 & state.x105;
        state.x104 = state.x103 & ~state.x17;
        state.x104 = state.x103 ^ state.x104;
        state.x103 = state.x83 & state.x105;
        state.x95 = state.x17 | state.x105;
        state.x24 = state.x17 | state.x105;
        state.x70 = state.x16 & ~state.x105;
        state.x95 = state.x70 ^ state.x95;
        state.x70 = state.x16 & state.x105;
        state.x18 = state.x105 & ~state.x17;
        state.x106 = state.x88 & ~state.x86;
        state.x107 = state.x89 & ~state.x106;
        state.x107 = state.x86 ^ state.x107;
        state.x107 = state.x90 & state.x107;
        state.x107 = state.x100 ^ state.x107;
        state.x107 = state.x101 & ~state.x107;
        state.x106 = state.x106 & ~state.x89;
        state.x106 = state.x69 ^ state.x106;
        state.x106 = state.x90 & ~state.x106;
        state.x106 = state.x19 ^ state.x106;
        state.x106 = state.x101 & state.x106;
        state.x106 = state.x63 ^ state.x106;
        // x108 is mixed here. The terms below pair x83, x105 and x108 through x114 and x119, and
        // several fields receive identical products, such as x120 and x121 from x83 & ~x119,
        // because each is carried into a different later expression.
        state.x108 = state.x106 ^ state.x108;
        state.x106 = state.x109 ^ state.x108;
        state.x63 = state.x106 & ~state.x110;
        state.x19 = state.x83 & state.x108;
        state.x69 = state.x105 ^ state.x108;
        state.x100 = state.x69 ^ state.x83;
        state.x111 = state.x83 & ~state.x69;
        state.x111 = state.x105 ^ state.x111;
        state.x112 = state.x108 | state.x109;
        state.x113 = state.x110 | state.x108;
        state.x114 = state.x108 & ~state.x105;
        state.x19 = state.x114 ^ state.x19;
        state.x115 = state.x83 & state.x114;
        state.x115 = state.x108 ^ state.x115;
        state.x116 = state.x83 & ~state.x114;
        state.x116 = state.x105 ^ state.x116;
        state.x116 = state.x51 & state.x116;
        state.x117 = state.x108 & ~state.x114;
        state.x118 = state.x105 & state.x108;
        state.x118 = state.x83 & state.x118;
        state.x119 = state.x105 & ~state.x108;
        state.x120 = state.x83 & ~state.x119;
        state.x120 = state.x69 ^ state.x120;
        state.x121 = state.x83 & ~state.x119;
        state.x122 = state.x108 | state.x119;
        state.x123 = state.x83 & state.x122;
        state.x122 = state.x83 & state.x122;
        state.x122 = state.x114 ^ state.x122;
        state.x122 = state.x51 & state.x122;
        state.x124 = state.x83 & state.x119;
        state.x124 = state.x51 & ~state.x124;
        state.x125 = state.x83 & state.x119;
        state.x125 = state.x119 ^ state.x125;
        state.x125 = state.x51 & ~state.x125;
        state.x126 = state.x83 & ~state.x119;
        state.x126 = state.x119 ^ state.x126;
        state.x127 = state.x83 & state.x119;
        state.x127 = state.x69 ^ state.x127;
        state.x69 = state.x83 & state.x119;
        state.x69 = state.x117 ^ state.x69;
        state.x117 = state.x83 & state.x108;
        // x117 ends as x108 ^ (x83 & x108), which is x108 & ~x83, and is then gated by x51; x51
        // has already been mixed earlier in the round.
        state.x117 = state.x108 ^ state.x117;
        state.x117 = state.x51 & state.x117;
        state.x128 = state.x105 | state.x108;
        state.x121 = state.x128 ^ state.x121;
        state.x128 = state.x83 & ~state.x128;
        state.x128 = state.x108 ^ state.x128;
        state.x129 = state.x129 & state.x86;
        state.x129 = state.x130 ^ state.x129;
        // x131 is mixed here. x130 then ends as x129 ^ (x129 & ~x68), which is x129 & x68, with
        // x129 at that point equal to x131 & ~x50.
        state.x131 = state.x129 ^ state.x131;
        state.x57 = state.x131 | state.x57;
        state.x57 = state.x80 ^ state.x57;
        state.x129 = state.x131 & ~state.x50;
        state.x130 = state.x129 & ~state.x68;
        state.x130 = state.x129 ^ state.x130;
        state.x132 = state.x130 | state.x49;
        state.x129 = state.x68 | state.x129;
        state.x129 = state.x131 ^ state.x129;
        state.x129 = state.x49 & ~state.x129;
        state.x20 = state.x131 & ~state.x20;
        state.x20 = state.x75 ^ state.x20;
        state.x20 = state.x49 & state.x20;
        state.x4 = state.x131 & ~state.x4;
        state.x4 = state.x80 ^ state.x4;
        state.x20 = state.x4 ^ state.x20;
        state.x75 = state.x131 & ~state.x1;
        state.x75 = state.x78 ^ state.x75;
        state.x75 = state.x75 ^ state.x49;
        state.x133 = state.x14 & ~state.x131;
        state.x133 = state.x35 ^ state.x133;
        state.x14 = state.x131 & state.x14;
        state.x14 = state.x74 ^ state.x14;
        state.x77 = state.x77 & state.x131;
        state.x77 = state.x3 ^ state.x77;
        state.x77 = state.x49 | state.x77;
        state.x77 = state.x133 ^ state.x77;
        state.x35 = state.x131 & state.x35;
        state.x35 = state.x0 ^ state.x35;
        state.x35 = state.x35 & ~state.x49;
        state.x0 = state.x131 | state.x49;
        state.x0 = state.x130 ^ state.x0;
        state.x81 = state.x81 & state.x131;
        state.x81 = state.x49 | state.x81;
        state.x81 = state.x14 ^ state.x81;
        state.x81 = state.x102 | state.x81;
        state.x81 = state.x20 ^ state.x81;
        // x45 takes its mixed value here. Earlier reads, in the x44, x26, x47 and x42 gates, used
        // its entry value, while the x139 and x37 blocks below read this new one.
        state.x45 = state.x81 ^ state.x45;
        state.x81 = state.x50 & state.x131;
        // Four fields start from the same x81 & ~x68, where x81 was just set to x50 & x131. Each
        // is then sent through a different chain (x20, x14, x133 and x130), so none of them can be
        // merged into another without changing later reads.
        state.x20 = state.x81 & ~state.x68;
        state.x14 = state.x81 & ~state.x68;
        state.x133 = state.x81 & ~state.x68;
        state.x133 = state.x133 & ~state.x49;
        state.x133 = state.x130 ^ state.x133;
        state.x130 = state.x81 & ~state.x68;
        state.x3 = state.x131 ^ state.x50;
        state.x20 = state.x3 ^ state.x20;
        state.x20 = state.x49 & state.x20;
        state.x134 = state.x3 & ~state.x68;
        state.x135 = state.x3 ^ state.x68;
        state.x129 = state.x135 ^ state.x129;
        state.x135 = state.x43 & state.x131;
        state.x135 = state.x74 ^ state.x135;
        state.x43 = state.x43 & state.x131;
        state.x43 = state.x5 ^ state.x43;
        state.x43 = state.x43 | state.x49;
        state.x43 = state.x135 ^ state.x43;
        state.x43 = state.x43 & ~state.x102;
        state.x135 = state.x50 & ~state.x131;
        state.x5 = state.x50 & ~state.x135;
        state.x56 = state.x5 ^ state.x56;
        state.x14 = state.x5 ^ state.x14;
        state.x74 = state.x49 & ~state.x14;
        state.x42 = state.x14 ^ state.x42;
        state.x14 = state.x68 | state.x5;
        state.x14 = state.x3 ^ state.x14;
        state.x20 = state.x14 ^ state.x20;
        state.x14 = state.x68 | state.x5;
        state.x14 = state.x50 ^ state.x14;
        state.x14 = state.x49 & ~state.x14;
        state.x14 = state.x56 ^ state.x14;
        state.x5 = state.x68 | state.x5;
        state.x5 = state.x81 ^ state.x5;
        state.x28 = state.x5 ^ state.x28;
        state.x81 = state.x135 & ~state.x68;
        state.x81 = state.x50 ^ state.x81;
        state.x56 = state.x49 | state.x81;
        state.x56 = state.x50 ^ state.x56;
        state.x81 = state.x49 & state.x81;
        state.x136 = state.x135 ^ state.x68;
        state.x38 = state.x136 ^ state.x38;
        state.x136 = state.x68 | state.x135;
        state.x136 = state.x3 ^ state.x136;
        state.x3 = state.x49 & state.x136;
        state.x3 = state.x84 | state.x3;
        state.x81 = state.x136 ^ state.x81;
        state.x62 = state.x131 | state.x62;
        state.x62 = state.x78 ^ state.x62;
        state.x62 = state.x62 & ~state.x49;
        state.x62 = state.x4 ^ state.x62;
        state.x43 = state.x62 ^ state.x43;
        // x61 is mixed here. Its many earlier uses as a gate in the x52 block all saw the entry
        // value.
        state.x61 = state.x43 ^ state.x61;
        state.x43 = state.x68 | state.x131;
        state.x43 = state.x135 ^ state.x43;
        state.x135 = state.x131 | state.x50;
        state.x130 = state.x135 ^ state.x130;
        state.x74 = state.x130 ^ state.x74;
        state.x132 = state.x135 ^ state.x132;
        state.x134 = state.x135 ^ state.x134;
        state.x134 = state.x49 & ~state.x134;
        state.x134 = state.x5 ^ state.x134;
        state.x135 = state.x49 & ~state.x135;
        state.x135 = state.x43 ^ state.x135;
        state.x72 = state.x72 & state.x131;
        state.x35 = state.x72 ^ state.x35;
        state.x35 = state.x102 | state.x35;
        state.x35 = state.x75 ^ state.x35;
        // x7 was read at the start of the round in the x6 chain with its entry value; from this
        // line on it holds the mixed value, which the x53 block uses in x135 and x28.
        state.x7 = state.x35 ^ state.x7;
        state.x59 = state.x59 & ~state.x131;
        state.x59 = state.x80 ^ state.x59;
        state.x59 = state.x59 & ~state.x49;
        state.x59 = state.x57 ^ state.x59;
        state.x59 = state.x59 & ~state.x102;
        state.x59 = state.x77 ^ state.x59;
        // x101 is read here and by the x60 gate just below before the x87 block overwrites it.
        // Moving this line after that assignment would XOR in the new x101 instead.
        state.x59 = state.x59 ^ state.x101;
        state.x77 = state.x87 & state.x86;
        state.x57 = state.x87 & ~state.x77;
        state.x57 = state.x88 & ~state.x57;
        state.x57 = state.x8 ^ state.x57;
        state.x57 = state.x89 & ~state.x57;
        state.x57 = state.x90 & ~state.x57;
        state.x33 = state.x77 ^ state.x33;
        state.x33 = state.x89 | state.x33;
        state.x33 = state.x86 ^ state.x33;
        state.x60 = state.x33 ^ state.x60;
        state.x60 = state.x101 & ~state.x60;
        state.x101 = state.x88 & ~state.x77;
        state.x101 = state.x89 & ~state.x101;
        state.x101 = state.x22 ^ state.x101;
        state.x57 = state.x101 ^ state.x57;
        state.x107 = state.x57 ^ state.x107;
        // x137 is mixed here, and the block below enumerates combinations of x105, x137, x16 and
        // x17. For instance, x80 ends as x33 ^ (x17 | x33), which is x17 & ~x33.
        state.x137 = state.x107 ^ state.x137;
        state.x107 = state.x105 & ~state.x137;
        state.x57 = state.x16 & state.x107;
        state.x101 = state.x16 & ~state.x107;
        state.x101 = state.x101 & ~state.x17;
        state.x22 = state.x16 & state.x107;
        state.x15 = state.x22 ^ state.x15;
        state.x33 = state.x105 & ~state.x107;
        state.x8 = state.x16 & ~state.x33;
        state.x18 = state.x33 ^ state.x18;
        state.x80 = state.x17 | state.x33;
        state.x80 = state.x33 ^ state.x80;
        state.x35 = state.x33 & ~state.x17;
        state.x33 = state.x16 & ~state.x33;
        state.x75 = state.x16 & ~state.x107;
        state.x70 = state.x107 ^ state.x70;
        state.x72 = state.x70 & ~state.x17;
        state.x43 = state.x137 ^ state.x105;
        state.x33 = state.x43 ^ state.x33;
        state.x35 = state.x33 ^ state.x35;
        state.x33 = state.x16 & ~state.x43;
        state.x5 = state.x16 & state.x137;
        state.x5 = state.x43 ^ state.x5;
        state.x5 = state.x5 ^ state.x17;
        state.x130 = state.x137 & state.x105;
        state.x62 = state.x16 & state.x130;
        state.x8 = state.x130 ^ state.x8;
        state.x8 = state.x8 & ~state.x17;
        state.x8 = state.x22 ^ state.x8;
        state.x130 = state.x16 & state.x130;
        state.x22 = state.x105 | state.x137;
        state.x57 = state.x22 ^ state.x57;
        state.x62 = state.x22 ^ state.x62;
        state.x62 = state.x17 & ~state.x62;
        state.x62 = state.x70 ^ state.x62;
        state.x70 = state.x16 & ~state.x22;
        state.x4 = state.x137 & ~state.x105;
        state.x78 = state.x16 & state.x4;
        state.x78 = state.x43 ^ state.x78;
        state.x101 = state.x78 ^ state.x101;
        state.x78 = state.x16 & state.x4;
        state.x78 = state.x22 ^ state.x78;
        state.x78 = state.x17 & ~state.x78;
        state.x22 = state.x105 | state.x4;
        state.x33 = state.x22 ^ state.x33;
        state.x72 = state.x33 ^ state.x72;
        state.x70 = state.x22 ^ state.x70;
        state.x33 = state.x70 & ~state.x17;
        state.x33 = state.x57 ^ state.x33;
        state.x78 = state.x70 ^ state.x78;
        state.x75 = state.x22 ^ state.x75;
        state.x75 = state.x75 & ~state.x17;
        state.x75 = state.x130 ^ state.x75;
        state.x4 = state.x16 & ~state.x4;
        state.x4 = state.x107 ^ state.x4;
        state.x24 = state.x4 ^ state.x24;
        state.x77 = state.x88 & ~state.x77;
        state.x77 = state.x76 ^ state.x77;
        state.x32 = state.x77 ^ state.x32;
        state.x65 = state.x32 ^ state.x65;
        state.x60 = state.x65 ^ state.x60;
        // x138 is mixed here. Everything down to the x71 update is built from x138 combined with
        // x12, x13, x26, x31, x40, x41 and x46 and gated by x68, x50 and x29.
        state.x138 = state.x60 ^ state.x138;
        state.x60 = state.x138 & state.x26;
        state.x60 = state.x68 | state.x60;
        state.x65 = state.x138 & state.x26;
        state.x65 = state.x13 ^ state.x65;
        state.x32 = state.x138 & ~state.x41;
        state.x32 = state.x32 & ~state.x68;
        state.x77 = state.x138 & state.x46;
        state.x77 = state.x12 ^ state.x77;
        state.x77 = state.x77 & ~state.x68;
        state.x76 = state.x138 & ~state.x40;
        state.x76 = state.x46 ^ state.x76;
        state.x107 = state.x138 & state.x31;
        state.x107 = state.x107 & ~state.x68;
        state.x107 = state.x65 ^ state.x107;
        state.x107 = state.x107 | state.x50;
        state.x65 = state.x138 & state.x31;
        state.x65 = state.x13 ^ state.x65;
        state.x65 = state.x68 & ~state.x65;
        state.x40 = state.x138 & ~state.x40;
        state.x40 = state.x26 ^ state.x40;
        state.x130 = state.x138 & ~state.x31;
        state.x6 = state.x138 & ~state.x6;
        state.x6 = state.x46 ^ state.x6;
        state.x6 = state.x68 | state.x6;
        state.x6 = state.x12 ^ state.x6;
        state.x6 = state.x6 & ~state.x50;
        state.x22 = state.x138 & state.x46;
        state.x22 = state.x41 ^ state.x22;
        state.x70 = state.x68 & ~state.x22;
        state.x22 = state.x68 & state.x22;
        state.x13 = state.x13 ^ state.x138;
        state.x22 = state.x13 ^ state.x22;
        state.x57 = state.x13 & ~state.x68;
        state.x43 = state.x68 | state.x13;
        state.x43 = state.x76 ^ state.x43;
        state.x76 = state.x138 & state.x41;
        state.x136 = state.x76 & ~state.x68;
        state.x136 = state.x130 ^ state.x136;
        state.x136 = state.x29 | state.x136;
        state.x76 = state.x76 & ~state.x68;
        state.x76 = state.x12 ^ state.x76;
        state.x76 = state.x76 & ~state.x50;
        state.x41 = state.x138 & state.x41;
        state.x41 = state.x26 ^ state.x41;
        state.x26 = state.x41 & ~state.x68;
        state.x26 = state.x13 ^ state.x26;
        state.x76 = state.x26 ^ state.x76;
        state.x60 = state.x41 ^ state.x60;
        state.x107 = state.x60 ^ state.x107;
        state.x136 = state.x107 ^ state.x136;
        // x139 is mixed here, and x136, x107 and x60 are then rebuilt as x45 & ~x139, x45 & x139
        // and again x45 & ~x139. This works because x136 and x107 have just been consumed in
        // forming x139.
        state.x139 = state.x136 ^ state.x139;
        state.x136 = state.x45 & ~state.x139;
        state.x107 = state.x45 & state.x139;
        state.x60 = state.x45 & ~state.x139;
        state.x65 = state.x41 ^ state.x65;
        state.x65 = state.x50 | state.x65;
        state.x65 = state.x22 ^ state.x65;
        state.x22 = state.x138 & state.x12;
        state.x22 = state.x46 ^ state.x22;
        state.x67 = state.x22 ^ state.x67;
        state.x6 = state.x67 ^ state.x6;
        state.x67 = state.x31 ^ state.x138;
        state.x70 = state.x67 ^ state.x70;
        state.x70 = state.x70 & ~state.x50;
        state.x70 = state.x32 ^ state.x70;
        state.x70 = state.x70 | state.x29;
        state.x70 = state.x76 ^ state.x70;
        state.x70 = state.x70 ^ state.x88;
        state.x77 = state.x67 ^ state.x77;
        state.x77 = state.x77 | state.x50;
        state.x77 = state.x43 ^ state.x77;
        state.x77 = state.x77 & ~state.x29;
        state.x77 = state.x65 ^ state.x77;
        // x10 takes its mixed value here; only the x53 block further down reads it afterwards.
        state.x10 = state.x77 ^ state.x10;
        state.x77 = state.x138 & ~state.x46;
        state.x77 = state.x31 ^ state.x77;
        state.x57 = state.x77 ^ state.x57;
        state.x57 = state.x57 | state.x50;
        state.x57 = state.x40 ^ state.x57;
        state.x57 = state.x57 | state.x29;
        state.x57 = state.x6 ^ state.x57;
        state.x71 = state.x57 ^ state.x71;
        state.x140 = state.x86 & ~state.x140;
        state.x140 = state.x141 ^ state.x140;
        // x142 and x143 are mixed here. x27 is then rebuilt as x144 ^ x143 and drives the x145,
        // x89 and x149 terms that follow.
        state.x142 = state.x140 ^ state.x142;
        state.x27 = state.x21 ^ state.x27;
        state.x143 = state.x27 ^ state.x143;
        state.x27 = state.x144 ^ state.x143;
        state.x21 = state.x145 & state.x27;
        state.x21 = state.x89 & state.x21;
        state.x21 = state.x146 ^ state.x21;
        state.x140 = state.x145 & state.x27;
        state.x141 = state.x27 ^ state.x145;
        state.x147 = state.x141 ^ state.x147;
        state.x141 = state.x89 & ~state.x141;
        state.x141 = state.x148 ^ state.x141;
        state.x141 = state.x141 & ~state.x149;
        state.x141 = state.x143 ^ state.x141;
        state.x141 = state.x141 & ~state.x88;
        state.x150 = state.x143 ^ state.x150;
        state.x57 = state.x89 & ~state.x150;
        state.x57 = state.x146 ^ state.x57;
        state.x57 = state.x57 & ~state.x149;
        state.x150 = state.x89 & state.x150;
        state.x146 = state.x145 & ~state.x143;
        state.x6 = state.x144 | state.x143;
        state.x40 = state.x145 & ~state.x6;
        state.x40 = state.x143 ^ state.x40;
        state.x146 = state.x6 ^ state.x146;
        state.x146 = state.x89 & ~state.x146;
        state.x6 = state.x145 & ~state.x6;
        state.x6 = state.x27 ^ state.x6;
        state.x6 = state.x6 & ~state.x89;
        state.x77 = state.x143 & ~state.x144;
        state.x31 = state.x143 & ~state.x77;
        state.x65 = state.x145 & ~state.x77;
        state.x65 = state.x144 ^ state.x65;
        state.x65 = state.x89 & ~state.x65;
        state.x65 = state.x40 ^ state.x65;
        state.x65 = state.x65 & ~state.x149;
        state.x40 = state.x145 & state.x77;
        state.x40 = state.x77 ^ state.x40;
        state.x150 = state.x40 ^ state.x150;
        state.x150 = state.x149 | state.x150;
        state.x151 = state.x77 ^ state.x151;
        state.x146 = state.x151 ^ state.x146;
        state.x146 = state.x146 & ~state.x149;
        state.x146 = state.x21 ^ state.x146;
        state.x146 = state.x146 & ~state.x88;
        state.x77 = state.x145 & ~state.x77;
        state.x77 = state.x27 ^ state.x77;
        state.x27 = state.x89 & ~state.x77;
        state.x27 = state.x148 ^ state.x27;
        state.x27 = state.x149 & ~state.x27;
        state.x77 = state.x89 & state.x77;
        state.x148 = state.x144 & ~state.x143;
        state.x21 = state.x89 & state.x148;
        state.x21 = state.x148 ^ state.x21;
        state.x21 = state.x21 & ~state.x149;
        state.x151 = state.x143 | state.x148;
        state.x40 = state.x145 & state.x151;
        state.x40 = state.x148 ^ state.x40;
        state.x40 = state.x40 & ~state.x89;
        state.x40 = state.x149 | state.x40;
        state.x40 = state.x147 ^ state.x40;
        state.x146 = state.x40 ^ state.x146;
        // x152 is mixed here, and the following lines fold it into x3, x56, x20, x28, x42, x135
        // and x0. That in turn mixes x36, x149, x153 and x53.
        state.x152 = state.x146 ^ state.x152;
        state.x14 = state.x14 & ~state.x152;
        state.x14 = state.x129 ^ state.x14;
        state.x3 = state.x14 ^ state.x3;
        state.x36 = state.x3 ^ state.x36;
        state.x56 = state.x152 | state.x56;
        state.x56 = state.x81 ^ state.x56;
        state.x20 = state.x20 & ~state.x152;
        state.x20 = state.x74 ^ state.x20;
        state.x28 = state.x152 | state.x28;
        state.x28 = state.x38 ^ state.x28;
        state.x42 = state.x42 & ~state.x152;
        state.x42 = state.x134 ^ state.x42;
        state.x42 = state.x84 | state.x42;
        state.x42 = state.x56 ^ state.x42;
        state.x149 = state.x42 ^ state.x149;
        state.x135 = state.x152 | state.x135;
        state.x135 = state.x132 ^ state.x135;
        state.x135 = state.x135 & ~state.x84;
        state.x135 = state.x28 ^ state.x135;
        state.x153 = state.x135 ^ state.x153;
        state.x0 = state.x152 | state.x0;
        state.x0 = state.x133 ^ state.x0;
        state.x0 = state.x0 & ~state.x84;
        state.x0 = state.x20 ^ state.x0;
        state.x53 = state.x0 ^ state.x53;
        // x0, x20 and x133 all receive x10 & x53, using the x10 and x53 just mixed. x133 then
        // becomes x53 ^ (x10 & x53), which is x53 & ~x10; per bit, x53=1 and x10=0 gives 1 ^ 0 =
        // 1.
        state.x0 = state.x10 & state.x53;
        state.x20 = state.x10 & state.x53;
        state.x133 = state.x10 & state.x53;
        state.x133 = state.x53 ^ state.x133;
        state.x135 = state.x7 | state.x53;
        state.x28 = state.x53 ^ state.x10;
        state.x28 = state.x28 ^ state.x7;
        state.x132 = state.x145 & state.x151;
        state.x132 = state.x144 ^ state.x132;
        state.x6 = state.x132 ^ state.x6;
        state.x150 = state.x6 ^ state.x150;
        state.x77 = state.x132 ^ state.x77;
        state.x65 = state.x77 ^ state.x65;
        state.x27 = state.x77 ^ state.x27;
        state.x141 = state.x27 ^ state.x141;
        // x154 is mixed here and combined with the x83, x105 and x108 products built earlier,
        // which is why those products had to be kept in separate fields until now.
        state.x154 = state.x141 ^ state.x154;
        state.x19 = state.x154 & state.x19;
        state.x19 = state.x114 ^ state.x19;
        state.x19 = state.x51 & ~state.x19;
        state.x115 = state.x115 | state.x154;
        state.x115 = state.x126 ^ state.x115;
        state.x114 = state.x108 | state.x154;
        state.x114 = state.x126 ^ state.x114;
        state.x114 = state.x51 & ~state.x114;
        state.x114 = state.x115 ^ state.x114;
        state.x114 = state.x66 & state.x114;
        state.x115 = state.x154 & ~state.x69;
        state.x115 = state.x123 ^ state.x115;
        state.x117 = state.x115 ^ state.x117;
        state.x117 = state.x66 & state.x117;
        state.x115 = state.x154 & ~state.x103;
        state.x115 = state.x100 ^ state.x115;
        state.x103 = state.x154 & state.x103;
        state.x103 = state.x83 ^ state.x103;
        state.x103 = state.x51 & state.x103;
        state.x103 = state.x115 ^ state.x103;
        state.x69 = state.x154 & state.x69;
        state.x69 = state.x120 ^ state.x69;
        state.x124 = state.x69 ^ state.x124;
        state.x117 = state.x124 ^ state.x117;
        // x37 is mixed here. The next block pairs it with x45 and x139. For example, x141 becomes
        // x37 ^ (x45 & ~x37), which is x37 | x45, before being masked with ~x36.
        state.x37 = state.x117 ^ state.x37;
        state.x117 = state.x37 | state.x139;
        state.x124 = state.x45 & ~state.x117;
        state.x69 = state.x45 & ~state.x117;
        state.x69 = state.x139 ^ state.x69;
        state.x120 = state.x45 & ~state.x37;
        state.x115 = state.x45 & ~state.x37;
        state.x100 = state.x37 & ~state.x36;
        state.x123 = state.x45 & state.x37;
        state.x141 = state.x37 & state.x139;
        state.x136 = state.x141 ^ state.x136;
        state.x141 = state.x45 & ~state.x37;
        state.x141 = state.x37 ^ state.x141;
        state.x27 = state.x141 & ~state.x36;
        state.x77 = state.x139 & ~state.x37;
        state.x132 = state.x45 & ~state.x77;
        state.x132 = state.x117 ^ state.x132;
        state.x117 = state.x77 ^ state.x45;
        state.x77 = state.x139 & ~state.x77;
        state.x77 = state.x45 & ~state.x77;
        state.x6 = state.x37 ^ state.x139;
        state.x107 = state.x6 ^ state.x107;
        state.x77 = state.x6 ^ state.x77;
        state.x6 = state.x45 & ~state.x6;
        state.x6 = state.x139 ^ state.x6;
        state.x42 = state.x37 & ~state.x139;
        state.x56 = state.x45 & state.x42;
        state.x56 = state.x37 ^ state.x56;
        state.x134 = state.x139 | state.x42;
        state.x124 = state.x134 ^ state.x124;
        state.x42 = state.x45 & state.x42;
        state.x42 = state.x139 ^ state.x42;
        state.x60 = state.x37 ^ state.x60;
        state.x126 = state.x154 & ~state.x126;
        state.x125 = state.x126 ^ state.x125;
        state.x125 = state.x66 & ~state.x125;
        state.x125 = state.x103 ^ state.x125;
        // x145, x54 and x155 are mixed in this stretch. x114 is rebuilt from x54 & ~x61 only after
        // x54 has taken its new value.
        state.x145 = state.x125 ^ state.x145;
        state.x118 = state.x154 & ~state.x118;
        state.x118 = state.x128 ^ state.x118;
        state.x122 = state.x118 ^ state.x122;
        state.x119 = state.x154 & ~state.x119;
        state.x119 = state.x127 ^ state.x119;
        state.x19 = state.x119 ^ state.x19;
        state.x114 = state.x19 ^ state.x114;
        state.x54 = state.x114 ^ state.x54;
        state.x114 = state.x54 & ~state.x61;
        state.x111 = state.x154 & state.x111;
        state.x111 = state.x121 ^ state.x111;
        state.x116 = state.x111 ^ state.x116;
        state.x116 = state.x66 & ~state.x116;
        state.x116 = state.x122 ^ state.x116;
        state.x155 = state.x116 ^ state.x155;
        state.x140 = state.x151 ^ state.x140;
        state.x140 = state.x89 & state.x140;
        state.x140 = state.x31 ^ state.x140;
        state.x21 = state.x140 ^ state.x21;
        state.x21 = state.x88 | state.x21;
        state.x21 = state.x65 ^ state.x21;
        // x156 is mixed here. The remaining lines combine it with x48, x85, x102, x108, x109, x110
        // and x142, and x103 and x134 both start from x48 | x156 before going separate ways.
        state.x156 = state.x21 ^ state.x156;
        state.x21 = state.x109 & ~state.x156;
        state.x65 = state.x21 ^ state.x108;
        state.x140 = state.x21 & ~state.x108;
        state.x116 = state.x85 ^ state.x156;
        state.x122 = state.x48 | state.x116;
        state.x82 = state.x116 ^ state.x82;
        state.x82 = state.x102 & state.x82;
        state.x111 = state.x116 & ~state.x48;
        state.x111 = state.x116 ^ state.x111;
        state.x64 = state.x111 ^ state.x64;
        state.x64 = state.x110 & ~state.x64;
        state.x111 = state.x111 & state.x102;
        state.x121 = state.x116 ^ state.x48;
        state.x112 = state.x156 ^ state.x112;
        state.x63 = state.x112 ^ state.x63;
        state.x112 = state.x85 & state.x156;
        state.x111 = state.x112 ^ state.x111;
        state.x111 = state.x110 & state.x111;
        state.x19 = state.x112 ^ state.x48;
        state.x19 = state.x102 | state.x19;
        state.x58 = state.x112 ^ state.x58;
        state.x119 = state.x58 & ~state.x102;
        state.x119 = state.x119 & state.x110;
        state.x58 = state.x102 & ~state.x58;
        state.x127 = state.x156 & ~state.x112;
        state.x118 = state.x112 & ~state.x48;
        state.x118 = state.x85 ^ state.x118;
        state.x128 = state.x108 | state.x156;
        state.x128 = state.x21 ^ state.x128;
        state.x128 = state.x110 & ~state.x128;
        state.x125 = state.x156 | state.x109;
        state.x103 = state.x108 | state.x125;
        state.x103 = state.x109 ^ state.x103;
        state.x126 = state.x125 & ~state.x108;
        state.x126 = state.x21 ^ state.x126;
        state.x140 = state.x125 ^ state.x140;
        state.x21 = state.x125 & ~state.x108;
        state.x134 = state.x125 & ~state.x109;
        state.x38 = state.x110 | state.x134;
        state.x74 = state.x108 | state.x134;
        state.x74 = state.x110 & ~state.x74;
        state.x81 = state.x156 & ~state.x108;
        state.x74 = state.x81 ^ state.x74;
        state.x3 = state.x156 & ~state.x109;
        state.x14 = state.x3 & ~state.x108;
        state.x14 = state.x134 ^ state.x14;
        state.x129 = state.x110 | state.x14;
        state.x113 = state.x14 ^ state.x113;
        state.x113 = state.x113 & ~state.x142;
        state.x14 = state.x3 & ~state.x108;
        state.x146 = state.x48 | state.x156;
        state.x40 = state.x108 | state.x156;
        state.x147 = state.x40 & ~state.x110;
        state.x147 = state.x81 ^ state.x147;
        state.x147 = state.x142 | state.x147;
        state.x40 = state.x110 | state.x40;
        state.x40 = state.x140 ^ state.x40;
        state.x40 = state.x142 | state.x40;
        state.x40 = state.x63 ^ state.x40;
        state.x63 = state.x156 & ~state.x85;
        state.x122 = state.x63 ^ state.x122;
        state.x122 = state.x102 & ~state.x122;
        state.x140 = state.x156 & ~state.x48;
        state.x140 = state.x63 ^ state.x140;
        state.x140 = state.x140 & state.x102;
        state.x140 = state.x112 ^ state.x140;
        state.x111 = state.x140 ^ state.x111;
        // x2 is still its entry value here, since it is only ever read in this method; it gates
        // both x111 and x122.
        state.x111 = state.x2 & ~state.x111;
        state.x63 = state.x156 & ~state.x108;
        state.x63 = state.x134 ^ state.x63;
        state.x63 = state.x110 | state.x63;
        state.x63 = state.x103 ^ state.x63;
        state.x63 = state.x63 & ~state.x142;
        state.x103 = state.x48 | state.x156;
        state.x134 = state.x48 | state.x156;
        state.x134 = state.x116 ^ state.x134;
        state.x122 = state.x134 ^ state.x122;
        state.x122 = state.x122 & ~state.x110;
        state.x122 = state.x140 ^ state.x122;
        state.x122 = state.x2 & ~state.x122;
        state.x19 = state.x134 ^ state.x19;
        state.x19 = state.x19 ^ state.x110;
        state.x134 = state.x156 & ~state.x48;
        state.x140 = state.x85 | state.x156;
        state.x146 = state.x140 ^ state.x146;
        state.x146 = state.x146 & ~state.x102;
        state.x146 = state.x112 ^ state.x146;
        state.x146 = state.x110 & ~state.x146;
        // This last step leaves x112 = x140 & ~x156 with x140 = x85 | x156, which reduces to x85 &
        // ~x156. Whatever each field holds after this line, including the scratch fields, stays in
        // the CipherState once transform returns.
        state.x112 = state.x140 & ~state.x156;
    }
}
