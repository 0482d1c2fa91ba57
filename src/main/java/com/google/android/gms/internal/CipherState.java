/*
 * Holds 698 package-private long words in four named groups (s1 to s175, w0 to w181, x0 to x186
 * and y0 to y153) and has no methods of its own. Code in the same package, such as the rounds
 * reached through the Transform interface, reads and writes these fields directly by name, so a
 * single instance is the state that all those rounds share. No method resets the words, so values
 * written in one run stay in the object until the caller replaces it.
 */
package com.google.android.gms.internal;

/**
 * The shared words that the rounds mix in place. Each field is one word; a round reads and
 * writes them by name, and every bit position of a word is its own lane.
 */
final class CipherState {
    /**
     * The s group is numbered from 1, while the w, x and y groups start at 0. A new CipherState
     * holds 0 in every field, because Java sets long fields to 0 by default.
     */
    long s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12;
    long s13, s14, s15, s16, s17, s18, s19, s20, s21, s22, s23, s24;
    long s25, s26, s27, s28, s29, s30, s31, s32, s33, s34, s35, s36;
    long s37, s38, s39, s40, s41, s42, s43, s44, s45, s46, s47, s48;
    long s49, s50, s51, s52, s53, s54, s55, s56, s57, s58, s59, s60;
    long s61, s62, s63, s64, s65, s66, s67, s68, s69, s70, s71, s72;
    long s73, s74, s75, s76, s77, s78, s79, s80, s81, s82, s83, s84;
    long s85, s86, s87, s88, s89, s90, s91, s92, s93, s94, s95, s96;
    long s97, s98, s99, s100, s101, s102, s103, s104, s105, s106, s107, s108;
    long s109, s110, s111, s112, s113, s114, s115, s116, s117, s118, s119, s120;
    long s121, s122, s123, s124, s125, s126, s127, s128, s129, s130, s131, s132;
    long s133, s134, s135, s136, s137, s138, s139, s140, s141, s142, s143, s144;
    long s145, s146, s147, s148, s149, s150, s151, s152, s153, s154, s155, s156;
    long s157, s158, s159, s160, s161, s162, s163, s164, s165, s166, s167, s168;
    /**
     * s175 is the last s word, so the s group has 175 words.
     */
    long s169, s170, s171, s172, s173, s174, s175;
    /**
     * The w group runs from w0 to w181, which is 182 words. With 64 bit lanes per long, that is
     * 182 × 64 = 11648 lane bits.
     */
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    long w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23;
    long w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    long w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47;
    long w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71;
    long w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83;
    long w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95;
    long w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107;
    long w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131;
    long w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143;
    long w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155;
    long w156, w157, w158, w159, w160, w161, w162, w163, w164, w165, w166, w167;
    long w168, w169, w170, w171, w172, w173, w174, w175, w176, w177, w178, w179;
    /**
     * w181 ends the w group. Any loop or table that treats the words as indexes must stop at 181
     * here, not at the 175 of the s group.
     */
    long w180, w181;
    /**
     * The x group runs from x0 to x186, which is 187 words, the largest of the four groups.
     */
    long x0, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11;
    long x12, x13, x14, x15, x16, x17, x18, x19, x20, x21, x22, x23;
    long x24, x25, x26, x27, x28, x29, x30, x31, x32, x33, x34, x35;
    long x36, x37, x38, x39, x40, x41, x42, x43, x44, x45, x46, x47;
    long x48, x49, x50, x51, x52, x53, x54, x55, x56, x57, x58, x59;
    long x60, x61, x62, x63, x64, x65, x66, x67, x68, x69, x70, x71;
    long x72, x73, x74, x75, x76, x77, x78, x79, x80, x81, x82, x83;
    long x84, x85, x86, x87, x88, x89, x90, x91, x92, x93, x94, x95;
    long x96, x97, x98, x99, x100, x101, x102, x103, x104, x105, x106, x107;
    long x108, x109, x110, x111, x112, x113, x114, x115, x116, x117, x118, x119;
    long x120, x121, x122, x123, x124, x125, x126, x127, x128, x129, x130, x131;
    long x132, x133, x134, x135, x136, x137, x138, x139, x140, x141, x142, x143;
    long x144, x145, x146, x147, x148, x149, x150, x151, x152, x153, x154, x155;
    long x156, x157, x158, x159, x160, x161, x162, x163, x164, x165, x166, x167;
    long x168, x169, x170, x171, x172, x173, x174, x175, x176, x177, x178, x179;
    /**
     * x186 ends the x group.
     */
    long x180, x181, x182, x183, x184, x185, x186;
    /**
     * The y group runs from y0 to y153, which is 154 words, the smallest group. Together the four
     * groups hold 175 + 182 + 187 + 154 = 698 longs, or 5584 bytes of field data.
     */
    long y0, y1, y2, y3, y4, y5, y6, y7, y8, y9, y10, y11;
    long y12, y13, y14, y15, y16, y17, y18, y19, y20, y21, y22, y23;
    long y24, y25, y26, y27, y28, y29, y30, y31, y32, y33, y34, y35;
    long y36, y37, y38, y39, y40, y41, y42, y43, y44, y45, y46, y47;
    long y48, y49, y50, y51, y52, y53, y54, y55, y56, y57, y58, y59;
    long y60, y61, y62, y63, y64, y65, y66, y67, y68, y69, y70, y71;
    long y72, y73, y74, y75, y76, y77, y78, y79, y80, y81, y82, y83;
    long y84, y85, y86, y87, y88, y89, y90, y91, y92, y93, y94, y95;
    long y96, y97, y98, y99, y100, y101, y102, y103, y104, y105, y106, y107;
    long y108, y109, y110, y111, y112, y113, y114, y115, y116, y117, y118, y119;
    long y120, y121, y122, y123, y124, y125, y126, y127, y128, y129, y130, y131;
    long y132, y133, y134, y135, y136, y137, y138, y139, y140, y141, y142, y143;
    /**
     * y153 is the last word of the object.
     */
    long y144, y145, y146, y147, y148, y149, y150, y151, y152, y153;
}
