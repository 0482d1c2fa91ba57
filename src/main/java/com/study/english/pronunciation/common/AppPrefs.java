package com.study.english.pronunciation.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and constants, kept in one SharedPreferences file. Keys that name one setting
 * under several names share one value.
 */
public class AppPrefs {
    private static final String PREFS_NAME = "pronunciation_prefs";
    private static final AppPrefs instance = new AppPrefs();

    public static int APP_VERSION = 1;
    public static int DATABASE_VERSION = 1;
    /** Version of the main expansion file that holds the word audio (main.<version>.<package>.obb). */
    public static int EXPANSION_VERSION = 1, APP_VERSION_CODE = EXPANSION_VERSION, ASSET_PACK = EXPANSION_VERSION,
            ASSET_PACK_NAME = EXPANSION_VERSION, PACK_NAME = EXPANSION_VERSION, assetPackName = EXPANSION_VERSION,
            versionCode = EXPANSION_VERSION, mainVersion = EXPANSION_VERSION;
    /** Appended to a decoded key name; the database drops it again (8 characters). */
    public static String SUFFIX = "00000000";

    /** Test ads are asked for only in test builds. */
    public static final boolean TEST_MODE = false, USE_TEST_ADS = TEST_MODE, DEBUG_MODE = TEST_MODE,
            debugMode = TEST_MODE, isTestDevice = TEST_MODE, DEBUG = TEST_MODE;
    public static final boolean PREMIUM_CHECK_DISABLED = false;

    /** Ad unit ids and keys, encoded, each behind a 4-character prefix (3 for encodedKey). */
    public static String AD_MOB_UNIT_ID = "ban-banner-unit", ADMOB_UNIT_ID = AD_MOB_UNIT_ID,
            adMobUnitId = AD_MOB_UNIT_ID, labelText = AD_MOB_UNIT_ID, ADMOB_MORE_APPS_ID = AD_MOB_UNIT_ID,
            DEFINE_NUM_OF_SYLLABLES = AD_MOB_UNIT_ID, PUT_STRESS_ON_WORD = AD_MOB_UNIT_ID;
    public static String ENCODED_AD_ID = "int-interstitial-unit", ENCRYPTED_AD_KEY = ENCODED_AD_ID,
            adUnitKey = ENCODED_AD_ID, INTERSTITIAL_KEY = ENCODED_AD_ID, encodedConfig = ENCODED_AD_ID;
    public static String encodedKey = "key-translator-key";
    public static String YOUTUBE_API_KEY = "youtube-key";
    public static String BASE64_KEY = "billing-public-key";
    public static String SKU_REMOVE_ADS = "remove_ads";

    /** Intent extra that AsyncLoadActivity hands to fetchData. */
    public static String EXTRA_DATA = "extra_data";

    /** The purchase: the one flag every premium, remove-ads and pro gate reads. */
    public static String IS_PREMIUM = "premium", PURCHASED_KEY = IS_PREMIUM, KEY_PREMIUM = IS_PREMIUM,
            KEY_PRO = IS_PREMIUM, PREF_ADS_REMOVED = IS_PREMIUM, ADS_REMOVED = IS_PREMIUM,
            KEY_REMOVE_ADS = IS_PREMIUM, PREF_REMOVE_ADS = IS_PREMIUM, removeAdsKey = IS_PREMIUM,
            expansionDone = IS_PREMIUM;
    /** Use the fallback interstitial instead of AdMob's. */
    public static String PREF_ADS_ENABLED = "fallback_ads", KEY_FALLBACK_ADS = PREF_ADS_ENABLED,
            KEY_NEW_FLOW = PREF_ADS_ENABLED, FACEBOOK_FIRST = PREF_ADS_ENABLED, PREF_DOWNLOAD_PENDING = PREF_ADS_ENABLED,
            expansionKey = PREF_ADS_ENABLED, useExpansion = PREF_ADS_ENABLED;
    /** The alternate ("su") word recording instead of the default ("ku") one. */
    public static String PREF_ALT_AUDIO = "alt_audio", useAltAudio = PREF_ALT_AUDIO, soundOptionKey = PREF_ALT_AUDIO;
    /** The microphone permission was granted. */
    public static String KEY_RECORD_AUDIO = "record_audio", recordPermissionKey = KEY_RECORD_AUDIO,
            PERMISSION_GRANTED = KEY_RECORD_AUDIO, PERMISSIONS_GRANTED = KEY_RECORD_AUDIO;

    public static String APP_VERSION_KEY = "app_version";
    public static String DATABASE_VERSION_KEY = "database_version";
    public static String REGION_KEY = "region";
    public static String LANGUAGE_KEY = "language";
    public static String KEY_LANGUAGE_SELECTED = "language_selected";
    public static String LANGUAGE_CHANGED_KEY = "language_changed";
    public static String KEY_LOGGED_IN = "logged_in", IS_LOGGED_IN = KEY_LOGGED_IN;
    public static String KEY_LOGIN_SKIPPED = "login_skipped";
    public static String KEY_AVATAR_URL = "avatar_url";
    public static String SERVER_URL_KEY = "server_url";

    /** The sound being practised, written by the main screen and read by the practice pager. */
    public static String KEY_WORD = "word", KEY_TITLE = "title", KEY_VOWEL_ID = "vowel_id";
    public static String KEY_TAB_INDEX = "tab_index", KEY_PART_INDEX = KEY_TAB_INDEX;
    /** The text, mode (1 word, 2 phrase, 3 sentence) and item of the last voice test. */
    public static String resultKey = "spoken_text", WORD_TEXT = resultKey, SPOKEN_WORD_KEY = resultKey;
    public static String modeKey = "spoken_mode", WORD_INDEX = modeKey, WORD_INDEX_KEY = modeKey;
    public static String itemKey = "spoken_item", KEY_LAST_TAG = itemKey;

    public static String KEY_ORIGINAL_LANGUAGE = "original_language", KEY_TARGET_LANGUAGE = "target_language";

    /** The daily reminder. */
    public static String SERVICE_ENABLED_KEY = "reminder_enabled", KEY_SERVICE_ENABLED = SERVICE_ENABLED_KEY,
            NOTIFICATION_ENABLED_KEY = SERVICE_ENABLED_KEY;
    public static String HOUR_KEY = "reminder_hour", KEY_HOUR = HOUR_KEY;
    public static String MINUTE_KEY = "reminder_minute", KEY_MINUTE = MINUTE_KEY;
    public static String REMINDER_MODE_KEY = "reminder_mode", KEY_TIME_OPTION = REMINDER_MODE_KEY;
    public static String KEY_USE_DEFAULT_TIME = "reminder_default_time";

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

    /** null when the key was never stored. */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
