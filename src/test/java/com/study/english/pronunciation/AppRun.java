package com.study.english.pronunciation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database2.BaseDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.AppServer;

/** Drives the app under Robolectric as the host would: starts screens, waits, reads what they show. */
public final class AppRun {
    private AppRun() {
    }

    /** The app's server stand-in on this machine, with the app's server setting pointing at it. */
    public static AppServer startServer(File folder) throws Exception {
        AppServer server = AppServer.start(folder);
        AppPrefs.getInstance().put(AppPrefs.SERVER_URL_KEY, server.url());
        return server;
    }

    public static File tempFolder() throws Exception {
        return Files.createTempDirectory("server").toFile();
    }

    /** The bundled data, unpacked as the app does on its first start. */
    public static void unpackData() throws Exception {
        new BaseDao().copyDatabaseIfMissing();
    }

    /** The path in the expansion zip of a word's US or UK recording, named as the app names it. */
    public static String audioEntry(String word, boolean uk) {
        String name = new StringBuilder(AppUtils.encode("uks" + word.toLowerCase(Locale.ENGLISH) + "usx")).reverse()
                .toString().toLowerCase(Locale.ENGLISH).replace("+", "").replace("=", "").replace("9", "").replace("0", "");
        return "main." + AppPrefs.EXPANSION_VERSION + "." + HKApplication.getContext().getPackageName() + "/"
                + (name + (uk ? "ku" : "su") + ".mp3").trim();
    }

    /** Places the main expansion file with a recording of each word, at the size the app expects. */
    public static void placeExpansionFile(String... words) throws Exception {
        byte[] zip = expansionZip("", words);
        int padding = (int) (AppUtils.EXPANSION_SIZE - zip.length);
        StringBuilder comment = new StringBuilder();
        for (int i = 0; i < padding; i++) {
            comment.append('x');
        }
        File file = Helpers.getExpansionFile(HKApplication.getContext(), true, AppPrefs.EXPANSION_VERSION);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), expansionZip(comment.toString(), words));
    }

    private static byte[] expansionZip(String comment, String... words) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String word : words) {
                for (boolean uk : new boolean[] {false, true}) {
                    zip.putNextEntry(new ZipEntry(audioEntry(word, uk)));
                    zip.write(("audio of " + word).getBytes("UTF-8"));
                    zip.closeEntry();
                }
            }
            zip.setComment(comment);
        }
        return bytes.toByteArray();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(HKApplication.getContext(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that activity asked for, checking that it is the expected one. */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = nextIntent(activity);
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getName() + " but got " + intent);
        }
        return start(screen, intent);
    }

    /** The next intent the activity started, waiting for background work to ask for it. */
    public static Intent nextIntent(final Activity activity) {
        final Intent[] found = new Intent[1];
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's queue until the condition holds; background threads go on meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The first view under root that shows this text. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
