package com.study.english.pronunciation.audio;

import android.content.Context;

import com.study.english.pronunciation.common.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Fetches an audio file from the app's server into the local audio folder (AppUtils.getLocalPath)
 * in the background. A file already there or already on its way is not fetched again; a null url
 * (offline) fetches nothing.
 */
public class AudioDownloader {
    private static final Set<String> pending = new HashSet<>();

    public AudioDownloader(Context context) {
    }

    public void download(final String url, final String fileName) {
        if (url == null || AppUtils.fileExists(fileName)) {
            return;
        }
        synchronized (pending) {
            if (!pending.add(fileName)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(AppUtils.getLocalPath(fileName));
                File part = new File(target.getPath() + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        }
                        part.renameTo(target);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    part.delete();
                } finally {
                    synchronized (pending) {
                        pending.remove(fileName);
                    }
                }
            }
        }).start();
    }
}
