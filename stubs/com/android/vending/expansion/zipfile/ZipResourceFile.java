// Stand-in for the APK expansion zip library (Play's zip_file): hands out the entries of the
// expansion zips, a later (patch) file before an earlier one. An entry is copied out to the
// app's cache so that it can be read through a file descriptor.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final Context context;
    private final List<ZipFile> zips = new ArrayList<>();

    ZipResourceFile(Context context, List<File> files) throws IOException {
        this.context = context;
        for (File file : files) {
            zips.add(0, new ZipFile(file));
        }
    }

    /** The entry at this path, or null when no expansion zip holds it. */
    public AssetFileDescriptor getAssetFileDescriptor(String path) {
        for (ZipFile zip : zips) {
            ZipEntry entry = zip.getEntry(path);
            if (entry == null) {
                continue;
            }
            File out = new File(context.getCacheDir(), path.replace('/', '_'));
            try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                return new AssetFileDescriptor(ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY),
                        0, out.length());
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
