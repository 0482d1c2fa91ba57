/*
 * Downloads an audio file over HTTP on a new thread and writes it to the app's files directory, or
 * deletes the partial file if writing fails.
 */
package com.study.english.pronunciation.audio;

import android.content.Context;

import com.study.english.pronunciation.common.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an audio file from the app's server into the local audio folder (AppUtils.getLocalPath)
 * in the background. A file already there is not fetched again; a null url (offline) fetches
 * nothing.
 */
public class AudioDownloader {

    /**
     * The context is not kept or used.
     */
    public AudioDownloader(Context context) {
    }

    public void download(final String url, final String fileName) {
        // This check runs on the caller's thread, before any thread is started.
        if (url == null || AppUtils.fileExists(fileName)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // A response other than 200 writes nothing, so no file is created and a later
                    // call will try again.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Try-with-resources closes both streams before the catch block runs, so
                        // the file is closed by the time it is deleted.
                        try (InputStream in = connection.getInputStream();
                                OutputStream out = new FileOutputStream(AppUtils.getLocalPath(fileName))) {
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        } catch (Exception e) {
                            // Removes a partly written file so that fileExists does not later
                            // treat it as complete.
                            new File(AppUtils.getLocalPath(fileName)).delete();
                            // Passes the error on to the outer catch, which only prints it.
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        // This runs on every path, after success or failure.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
