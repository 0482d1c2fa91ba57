package com.study.english.pronunciation.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.p.UserInfo;

import java.io.File;

/** Static helpers shared by the screens. */
public class AppUtils {
    /** Size in bytes of the main expansion file that holds the word audio. */
    public static final long EXPANSION_SIZE = 65536L;
    public static final ExpansionFile[] expansionFiles = {
            new ExpansionFile(true, AppPrefs.EXPANSION_VERSION, EXPANSION_SIZE)};

    private static TextToSpeech textToSpeech;

    /** An expansion file the app needs: main or patch, its version and its size. */
    public static class ExpansionFile {
        public final boolean fileType;
        public final int fileVersion;
        public final long fileSize;

        ExpansionFile(boolean fileType, int fileVersion, long fileSize) {
            this.fileType = fileType;
            this.fileVersion = fileVersion;
            this.fileSize = fileSize;
        }
    }

    /** Plays a word's sample: the row view carries the word, isUS picks the accent. */
    public interface PlaybackListener {
        void play(View view, boolean isUS);

        void stop(int position);
    }

    public interface PlayAudioListener {
        void onPlayAudio(View view, boolean isUS);
    }

    /** Decodes a text of the bundled data: hands the text back unchanged. */
    public static String decodeText(String text) {
        return text;
    }

    /** Decodes a region text by its key name: hands the text back unchanged. */
    public static String decodeLocal(Context context, String text) {
        return text;
    }

    /** Decodes a content text by its key name: hands the text back unchanged. */
    public static String decodeRemote(Context context, String text) {
        return text;
    }

    /** Decodes an ad id or key: hands the text back unchanged. */
    public static String decodeId(String text) {
        return text;
    }

    /** Base64 of the text: the audio file names are built from it. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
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
        userInfo.setISBUY(AppPrefs.getInstance().getBoolean(AppPrefs.IS_PREMIUM, false));
        return userInfo;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) HKApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The address of the app's server, from the setting; it ends with "/". */
    public static String getBasePath() {
        return AppPrefs.getInstance().getString(AppPrefs.SERVER_URL_KEY,
                HKApplication.getContext().getString(R.string.server_url));
    }

    public static String getMoreAppsUrl() {
        return getBasePath() + "moreapps.json";
    }

    /** Where downloaded audio is kept. */
    public static String getLocalPath(String fileName) {
        return new File(HKApplication.getContext().getFilesDir(), fileName).getPath();
    }

    public static boolean fileExists(String fileName) {
        return new File(getLocalPath(fileName)).exists();
    }

    /** Where the learner's recordings are kept. */
    public static String getRecordDir() {
        return new File(HKApplication.getContext().getFilesDir(), "records").getPath();
    }

    public static void createRecordDirectory() {
        new File(getRecordDir()).mkdirs();
    }

    public static boolean wordRecordingExists(String word) {
        return new File(getRecordDir(), "w" + word + ".3gp").exists();
    }

    public static boolean phraseRecordingExists(int id) {
        return new File(getRecordDir(), "ph" + id + ".3gp").exists();
    }

    public static boolean sentenceRecordingExists(int id) {
        return new File(getRecordDir(), "sen" + id + ".3gp").exists();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Plays the "right" or "wrong" answer sound. */
    public static void playSound(String sound, Context context) {
        MediaPlayer player = MediaPlayer.create(context, sound.equals("right") ? R.raw.right : R.raw.wrong);
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    /** Says a text aloud with the device's speech engine. */
    public static void speakWord(final String text, Context context) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /** The fallback full-screen ad, shown as soon as it loads. */
    public static void showInterstitial(Context context) {
        final InterstitialAd ad = new InterstitialAd(context, decodeId(AppPrefs.ENCODED_AD_ID.substring(4)));
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad a) {
                ad.show();
            }

            @Override
            public void onError(Ad a, AdError error) {
            }

            @Override
            public void onAdClicked(Ad a) {
            }

            @Override
            public void onLoggingImpression(Ad a) {
            }

            @Override
            public void onInterstitialDisplayed(Ad a) {
            }

            @Override
            public void onInterstitialDismissed(Ad a) {
            }
        });
        ad.loadAd();
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppInStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void rateApp(Activity activity) {
        openAppInStore(activity, activity.getPackageName());
    }

    public static void shareText(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.ShareAppToFriend)));
    }

    public static void shareApp(Activity activity) {
        shareText(activity.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), activity);
    }

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_mail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    /** The drawable scaled to a square of the given size in dp. */
    public static Bitmap getResizedBitmap(Context context, int drawableId, int size) {
        int pixels = (int) (size * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        return Bitmap.createScaledBitmap(bitmap, pixels, pixels, true);
    }

    /** Makes a list inside a scrolling page as tall as all its rows. */
    public static void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
