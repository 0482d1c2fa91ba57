package com.google.android.gms.internal;

/** One round over a shared {@link CipherState}; the rounds update the state, not the buffers. */
interface Transform {
    void transform(byte[] input, byte[] output);
}
