package com.study.english.pronunciation.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.study.english.pronunciation.p.UserInfo;

/** Static helpers shared by the screens. */
public class AppUtils {

    /** The text decoding of the bundled data is not part of this build: the text comes back unchanged. */
    public static String decodeText(String text) {
        return text;
    }

    /** Key-name decoding for region texts; not part of this build, so unchanged. */
    public static String decodeLocal(Context context, String text) {
        return text;
    }

    /** Key-name decoding for content texts; not part of this build, so unchanged. */
    public static String decodeRemote(Context context, String text) {
        return text;
    }

    /**
     * A user bean with this device's details. The ints that mean "not set" are -1, and the
     * purchase is the one stored, so that saving the bean keeps it.
     */
    public static UserInfo newUserInfo(Context context) {
        UserInfo userInfo = new UserInfo();
        userInfo.setGender(-1);
        userInfo.setExternalType(-1);
        userInfo.setOSDevice(-1);
        userInfo.setOSName("Android");
        userInfo.setOSVersion(Build.VERSION.RELEASE);
        userInfo.setManufacture(Build.MANUFACTURER);
        userInfo.setPackage(context.getPackageName());
        userInfo.setISBUY(AppPrefs.getInstance().getBoolean(AppPrefs.PURCHASED_KEY, false));
        return userInfo;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) HKApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
