package com.study.english.pronunciation.util;

import android.util.Base64;

/** Base64 text of some bytes; the stress screens build their audio file names from it. */
public class ByteEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
