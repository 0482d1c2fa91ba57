package com.study.english.pronunciation.common;

import java.security.GeneralSecurityException;

/** The content cipher: decrypt hands the text back unchanged. */
public class CipherHelper {

    public static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        return cipherText;
    }
}
