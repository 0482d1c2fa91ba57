package com.study.english.pronunciation.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and constants, kept in one SharedPreferences file. */
public class AppPrefs {
    private static final String PREFS_NAME = "pronunciation_prefs";
    private static final AppPrefs instance = new AppPrefs();

    public static int DATABASE_VERSION = 1;
    /** Appended to a decoded key name; the database drops it again (8 characters). */
    public static String SUFFIX = "00000000";

    public static String REGION_KEY = "region";
    public static String KEY_LANGUAGE_SELECTED = "language_selected";
    public static String KEY_LOGGED_IN = "logged_in";
    public static String KEY_LOGIN_SKIPPED = "login_skipped";
    public static String KEY_AVATAR_URL = "avatar_url";
    public static String PURCHASED_KEY = "premium";

    /** Names of the cipher keys of each region's translations. */
    public static String INDIA_KEY = "india", BRAZIL_KEY = "brazil", KOREA_KEY = "korea",
            JAPAN_KEY = "japan", SPAIN_KEY = "spain", INDONESIA_KEY = "indonesia",
            HONGKONG_KEY = "hongkong", EGYPT_KEY = "egypt", PAKISTAN_KEY = "pakistan",
            FRANCE_KEY = "france", RUSSIA_KEY = "russia", TURKEY_KEY = "turkey",
            GERMANY_KEY = "germany", IRAN_KEY = "iran", THAILAND_KEY = "thailand";

    public static AppPrefs getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return HKApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /** -1 when the key was never stored. */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }
}
