// Stand-in for Play's expansion downloader library, which no registry serves: the names and
// place of the expansion files, and whether one is there with its expected size.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {

    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    /** The folder of the app's expansion files: Android/obb/<package> on the shared storage. */
    public static File getSaveFilePath(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
    }

    public static File getExpansionFile(Context context, boolean mainFile, int versionCode) {
        return new File(getSaveFilePath(context), getExpansionAPKFileName(context, mainFile, versionCode));
    }

    public static boolean doesFileExist(Context context, String fileName, long fileSize, boolean deleteFileOnMismatch) {
        File file = new File(getSaveFilePath(context), fileName);
        return file.exists() && file.length() == fileSize;
    }
}
