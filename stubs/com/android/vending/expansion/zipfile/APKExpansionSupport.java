// Stand-in for the APK expansion zip library (Play's zip_file), which no registry serves: it
// opens the main (and patch) expansion zip of this app at its usual path, Android/obb/<package> on the shared storage.
package com.android.vending.expansion.zipfile;

import android.content.Context;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class APKExpansionSupport {

    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion)
            throws IOException {
        ArrayList<File> files = new ArrayList<>();
        if (mainVersion > 0) {
            files.add(Helpers.getExpansionFile(context, true, mainVersion));
        }
        if (patchVersion > 0) {
            files.add(Helpers.getExpansionFile(context, false, patchVersion));
        }
        return new ZipResourceFile(context, files);
    }
}
