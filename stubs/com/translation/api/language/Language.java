// Stand-in for the translation client library the app imports, which no registry serves: a
// language is its code.
package com.translation.api.language;

public final class Language {
    private final String code;

    private Language(String code) {
        this.code = code;
    }

    public static Language fromCode(String code) {
        return new Language(code);
    }

    @Override
    public String toString() {
        return code;
    }
}
