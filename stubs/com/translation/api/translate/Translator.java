// Stand-in for the translation client library the app imports: it makes the same request as the
// app's own TextTranslator, which it hands on to.
package com.translation.api.translate;

import com.study.english.pronunciation.main.TextTranslator;
import com.translation.api.language.Language;

public final class Translator {
    public static String translate(String text, Language from, Language to) throws Exception {
        String translation = TextTranslator.translate(text, from.toString(), to.toString());
        if (translation == null) {
            throw new Exception("Translation failed");
        }
        return translation;
    }
}
