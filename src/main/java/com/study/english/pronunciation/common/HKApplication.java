package com.study.english.pronunciation.common;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps itself in a static field so that helpers without a context
 * (BaseDao, AppPrefs, AppUtils) can reach the app's resources and files.
 */
public class HKApplication extends Application {
    private static HKApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static HKApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
