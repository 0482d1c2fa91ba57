/*
 * Shows one YouTube video with an intro text and a share button, switches between a normal layout
 * and a player-only fullscreen layout, and shows a banner from one of two ad networks under it.
 * onCreate reads the Intro and VideoID extras, binds the views and starts player initialization.
 * onInitializationSuccess stores the player, cues the video and sends fullscreen changes to
 * onFullscreen, which, like onConfigurationChanged, reruns updateLayout. updateLayout also picks
 * the ad network; the chosen loader builds the ad view and registers connectivityReceiver, which
 * sends the actual ad requests, and each network's failure callback can fall back to the other.
 */
package com.study.english.pronunciation.content;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.MessageDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullscreenVideoActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener,
        OnFullscreenListener {

    /**
     * Bound in onCreate; updateLayout reads and changes its LinearLayout.LayoutParams, so its
     * parent must be a LinearLayout.
     */
    private YouTubePlayerView playerView;
    /**
     * Null until onInitializationSuccess runs, so the checkbox and click handlers depend on
     * initialization having finished.
     */
    private YouTubePlayer player;
    private View otherViews;
    private LinearLayout header;
    private LinearLayout contentLayout;
    /**
     * Set only from the player's onFullscreen callback, never directly by the click handler, so
     * the layout follows the player's own state.
     */
    private boolean isFullscreen;
    /**
     * Ad container, shared by both ad loaders, their listeners and the lifecycle methods; it stays
     * null until a loader runs, and adsLayout is assigned together with it.
     */
    RelativeLayout mainLayout;
    MessageDialog removeAdsDialog;
    ImageView closeAdsImage;
    public RelativeLayout adsLayout;
    com.facebook.ads.AdView facebookAd;
    com.google.android.gms.ads.AdView bannerAd;

    View footer;
    Typeface typeface;
    ImageButton backButton;
    LinearLayout shareLayout;
    String videoId;
    TextView introTextView;

    /**
     * Requested orientation used when the fullscreen-in-landscape checkbox is checked.
     */
    private static final int portraitOrientation = Build.VERSION.SDK_INT < 9 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Set as the process-wide default handler in onCreate, so uncaught exceptions on any thread
     * without its own handler end here and are passed on to the previous default handler.
     */
    private final Thread.UncaughtExceptionHandler previousUncaughtExceptionHandler = Thread
            .getDefaultUncaughtExceptionHandler();
    /**
     * Only forwards; the previous handler is read when the activity object is built, before
     * onCreate installs this one, so it refers to whatever was the default at that moment.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            if (previousUncaughtExceptionHandler != null) {
                previousUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        }
    };

    public String getAdMobUnitId() {
        return null;
    }

    public String getFacebookPlacementId() {
        return null;
    }

    // Tablet browsers leave "Mobile" out of their user agent.
    private boolean isTablet() {
        WebView webview = new WebView(getApplicationContext());

        String userAgent = webview.getSettings().getUserAgentString();
        return !userAgent.contains("Mobile");
    }

    /**
     * Goes through onBackPressed, not finish, so the custom pop animation is applied.
     */
    private OnClickListener backClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fullscreen makes the player fill its parent and hides the header and the other views.
     * Otherwise both are shown, the player wraps its content with weight 0, the other views get
     * height 0, and the content is stacked vertically in either orientation. The ad part then runs
     * on every call, including each fullscreen toggle and configuration change.
     */
    private void updateLayout() {
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        if (isFullscreen) {
            playerParams.width = LayoutParams.MATCH_PARENT;
            playerParams.height = LayoutParams.MATCH_PARENT;
            otherViews.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
        } else {
            otherViews.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams otherViewsParams = otherViews.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                otherViewsParams.width = LayoutParams.MATCH_PARENT;
                playerParams.width = LayoutParams.MATCH_PARENT;
                playerParams.height = LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0;
                otherViewsParams.height = 0;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                otherViewsParams.width = LayoutParams.MATCH_PARENT;
                playerParams.width = LayoutParams.MATCH_PARENT;
                playerParams.height = LayoutParams.WRAP_CONTENT;
                playerParams.weight = 0;
                otherViewsParams.height = 0;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }

        // Facebook is tried first only when the preference asks for it, the Facebook app is
        // installed and the API level is at least 15; in every other case AdMob is used. In both
        // branches nothing loads once ADS_REMOVED is set.
        if (AppPrefs.getInstance().getBoolean(AppPrefs.FACEBOOK_FIRST, false) && this.hasFacebookApp()
                && Build.VERSION.SDK_INT >= 15) {
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.ADS_REMOVED, false)) {
                loadFacebookAd();
            }
        } else if (!AppPrefs.getInstance().getBoolean(AppPrefs.ADS_REMOVED, false)) {
            loadAdMobBanner();
        }
        try {
            // The close-ads image may be missing from the layout, hence the null check.
            closeAdsImage = (ImageView) findViewById(R.id.imgCloseAds);
            if (closeAdsImage != null) {
                closeAdsImage.setOnClickListener(closeAdsClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        if (Build.VERSION.SDK_INT >= 17)
            display.getRealSize(size);
        else if (Build.VERSION.SDK_INT >= 14)
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            } catch (NoSuchMethodException e) {
                ;
            }

        return size;
    }

    /**
     * Size of the area available to the app window, which leaves out bars such as the navigation
     * bar; below API 14 the deprecated width and height getters are used.
     */
    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        Display display = windowManager.getDefaultDisplay();
        Point size;

        if (Build.VERSION.SDK_INT >= 14) {
            size = new Point();
            display.getSize(size);
        } else
            size = new Point(display.getWidth(), display.getHeight());

        return size;
    }

    /**
     * Builds a chooser limited to the installed targets whose package is in orderedAppList,
     * falling back to a plain chooser over all handlers when none are found. The matches keep the
     * order the package manager returns them in, not the order of the list.
     */
    private Intent createShareIntent(Intent share, Context context) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        List<HashMap<String, String>> intentMetaInfo = new ArrayList<HashMap<String, String>>();
        Intent chooserIntent;

        // Queries with only the action and type of the share intent, so the extras do not affect
        // which activities match.
        Intent dummy = new Intent(share.getAction());
        dummy.setType(share.getType());
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(dummy, 0);

        ArrayList<String> orderedAppList = new ArrayList<String>();
        orderedAppList.add("com.facebook.katana"); // Facebook
        orderedAppList.add("com.google.android.apps.plus"); // Google+
        orderedAppList.add("com.twitter.android"); // Twitter
        orderedAppList.add("com.google.android.gm"); // GMail

        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo: resInfo) {
                if (resolveInfo.activityInfo == null)
                    continue;

                if (orderedAppList.contains(resolveInfo.activityInfo.packageName)) {
                    HashMap<String, String> info = new HashMap<String, String>();
                    info.put("packageName", resolveInfo.activityInfo.packageName);
                    info.put("className", resolveInfo.activityInfo.name);
                    info.put("simpleName", String.valueOf(resolveInfo.activityInfo.loadLabel(getPackageManager())));
                    intentMetaInfo.add(info);
                }
            }

            if (!intentMetaInfo.isEmpty()) {
                for (HashMap<String, String> metaInfo: intentMetaInfo) {
                    // Each target gets its own clone of the share intent with an explicit package
                    // and class, so it carries the same subject and text.
                    Intent targetedShare = (Intent) share.clone();
                    targetedShare.setPackage(metaInfo.get("packageName"));
                    targetedShare.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));
                    targetedShareIntents.add(targetedShare);
                }

                // The chooser needs one main intent, so the last match becomes that intent and the
                // rest go in as EXTRA_INITIAL_INTENTS. For example, with two matches the second is
                // the main target and the first is the single initial intent.
                chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1),
                        context.getResources().getString(R.string.ShareAppToFriend));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        targetedShareIntents.toArray(new Parcelable[] {}));

                return chooserIntent;
            }
        }

        chooserIntent = Intent.createChooser(share, context.getResources().getString(R.string.ShareAppToFriend));
        return chooserIntent;
    }

    /**
     * Shares a YouTube watch link for videoId as plain text, with the app name as subject; without
     * a network only a message is shown.
     */
    private OnClickListener shareClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                if (AppUtils.isNetworkAvailable()) {
                    final Intent mainIntent = new Intent(Intent.ACTION_SEND);
                    mainIntent.setType("text/plain");
                    mainIntent.putExtra(Intent.EXTRA_SUBJECT, v.getResources().getString(R.string.app_name));
                    mainIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v="
                            + videoId);

                    startActivity(createShareIntent(mainIntent, v.getContext()));
                } else {
                    AppUtils.showMessage(v.getContext(), v.getResources().getString(R.string.NotNetwork));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Size of the screen area not covered by the app window (e.g. the navigation bar).
    public static Point getScreenGap(Context context) {
        Point displaySize = getDisplaySize(context);
        Point realSize = getRealScreenSize(context);

        // A side navigation bar shows up as a width difference and a bottom bar as a height
        // difference. For example, display 1080x1794 against real 1080x1920 gives (1080, 126), the
        // height of the bottom gap. Equal sizes, or a real size left at (0, 0) on old APIs, give
        // (0, 0).
        if (displaySize.x < realSize.x)
            return new Point(realSize.x - displaySize.x, displaySize.y);
        else if (displaySize.y < realSize.y)
            return new Point(displaySize.x, realSize.y - displaySize.y);
        return new Point();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so the pop animation replaces the
        // default exit transition.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            int flags = player.getFullscreenControlFlags();
            if (isChecked) {
                setRequestedOrientation(portraitOrientation);
                player.setFullscreenControlFlags(flags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                player.setFullscreenControlFlags(flags &= ~YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only asks the player to toggle; isFullscreen and the layout change later, through
        // onFullscreen.
        player.setFullscreen(!isFullscreen);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // The activity handles configuration changes itself here, so the layout is recomputed
            // for the new orientation.
            updateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fullscreen_demo);
        // Installed before anything else in onCreate so that later failures pass through
        // uncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        footer = findViewById(R.id.vFooter);
        Point point = FullscreenVideoActivity.getScreenGap(this);
        if (footer != null && point != null) {
            // No gap between the window and the real screen means there is no bar to cover, so the
            // footer is hidden; otherwise it is shown in black.
            if (point.x == 0 && point.y == 0) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setBackgroundColor(getResources().getColor(R.color.black));
                footer.setVisibility(View.VISIBLE);
            }
        }

        // Below API 19 the title frame is collapsed by setting its height to 0 in the existing
        // params before the first layout.
        if (Build.VERSION.SDK_INT < 19) {
            FrameLayout frmTitle = (FrameLayout) findViewById(R.id.frmTitle);
            LayoutParams params = frmTitle.getLayoutParams();
            params.height = 0;
        }

        // A translucent navigation bar lets content draw under it, which the black footer then
        // covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        contentLayout = (LinearLayout) findViewById(R.id.layout);
        header = (LinearLayout) findViewById(R.id.lnHeader);
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        backButton.setOnClickListener(backClickListener);
        otherViews = findViewById(R.id.other_views);
        // Initialization is asynchronous; this activity is the listener, and
        // onInitializationSuccess receives the player.
        playerView.initialize(AppPrefs.YOUTUBE_API_KEY, this);
        introTextView = (TextView) findViewById(R.id.txtIntroduce);
        typeface = Typeface.createFromAsset(FullscreenVideoActivity.this.getAssets(), "fonts/customfont.ttf");
        introTextView.setTypeface(typeface);
        // Requires the launching intent to carry extras; Intro fills the text and VideoID is both
        // the video that gets cued and the one that gets shared.
        introTextView.setText(FullscreenVideoActivity.this.getIntent().getExtras().getString("Intro"));
        videoId = FullscreenVideoActivity.this.getIntent().getExtras().getString("VideoID");
        shareLayout = (LinearLayout) findViewById(R.id.lnShare);
        shareLayout.setOnClickListener(shareClickListener);
        // Runs last because it uses every view bound above and may start an ad load.
        updateLayout();
    }

    /**
     * Builds the remove-ads dialog once and shows the same instance on later clicks.
     */
    OnClickListener closeAdsClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                if (removeAdsDialog == null) {
                    removeAdsDialog = new MessageDialog(FullscreenVideoActivity.this);
                    removeAdsDialog.setMessage(FullscreenVideoActivity.this.getString(R.string.remove_ads_mess));
                    removeAdsDialog.setTitle(getString(R.string.RemoveAds));
                }
                removeAdsDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Hides the ad container before teardown.
        if (mainLayout != null) {
            mainLayout.setVisibility(View.GONE);
        }
        // The receiver is unregistered only when one of the ad ID getters returns a value.
        if (getFacebookPlacementId() != null || getAdMobUnitId() != null) {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onFullscreen(boolean b) {
        try {
            isFullscreen = b;
            updateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // With CUSTOM_LAYOUT the player leaves layout changes to this activity, which makes them
        // in updateLayout through onFullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        player.setOnFullscreenListener(this);
        // A restored player keeps its current video and position; otherwise the video is cued,
        // which loads it without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // With ads removed and not in debug, both ad containers are hidden; adsLayout is non-null
        // whenever mainLayout is, since both loaders assign them together.
        if (!AppPrefs.getInstance().getBoolean(AppPrefs.ADS_REMOVED, false)) {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } else {
            if (!AppPrefs.DEBUG && mainLayout != null) {
                mainLayout.setVisibility(View.GONE);
                adsLayout.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * Neither loader calls loadAd itself; ads are requested here when a connectivity broadcast
     * arrives. AdMob is preferred if a banner exists, otherwise the Facebook ad is loaded, and
     * debug builds register test devices on the request.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                AdRequest adRequest = null;
                if (AppPrefs.DEBUG) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice("8BE8551098A0F8F580C1577A02ED110B");
                    builder.addTestDevice("DED9EF98196213D096940A0EE3679CDB");
                    builder.addTestDevice("DED9EF98196213D096940A0EE3679CDB");
                    builder.addTestDevice("A4671189E4FD0CC8185134814A69489D");
                    adRequest = builder.build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                if (bannerAd != null) {
                    bannerAd.loadAd(adRequest);
                } else if (facebookAd != null) {
                    facebookAd.loadAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * The unit ID is read from getAdMobUnitId with its first four characters dropped and passed
     * through AppUtils.decodeId. A smart banner fills the width of mainLayout, and the containers
     * become visible only on onAdLoaded.
     */
    public void loadAdMobBanner() {
        try {
            mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
            adsLayout = (RelativeLayout) findViewById(R.id.rlLayoutAds);
            bannerAd = new com.google.android.gms.ads.AdView(this);
            bannerAd.setAdUnitId(AppUtils.decodeId(getAdMobUnitId().substring(4)));
            bannerAd.setAdSize(AdSize.SMART_BANNER);
            LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainLayout.addView(bannerAd, params);

            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mainLayout.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Falls back to Facebook only when Facebook was not the first choice. Together
                    // with the check in facebookAdListener.onError this means at most one
                    // fallback: AdMob failing leads to Facebook, and a Facebook error then does
                    // not lead back to AdMob.
                    if (!AppPrefs.getInstance().getBoolean(AppPrefs.FACEBOOK_FIRST, false)) {
                        loadFacebookAd();
                    }
                }

            });
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a placement ID. The ID is derived like the AdMob one: first four
     * characters dropped, then decoded. Tablets get the 90-high banner and phones the 50-high one.
     */
    public void loadFacebookAd() {
        try {
            if (getFacebookPlacementId() != null) {
                if (isTablet()) {
                    facebookAd = new com.facebook.ads.AdView(this, AppUtils.decodeId(getFacebookPlacementId()
                            .substring(4)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                } else {
                    facebookAd = new com.facebook.ads.AdView(this, AppUtils.decodeId(getFacebookPlacementId()
                            .substring(4)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                }

                List<String> testDeviceIds = new ArrayList<String>();
                testDeviceIds.add("c996461e3503e5e91d1c7e92906ce79b");
                testDeviceIds.add("e026fde885a307256ef3b12712030910");
                testDeviceIds.add("fa019f3dae0c1048add58c6cb46d6b11");
                testDeviceIds.add("ead152346306c1efca5be23cb883fbf5");
                testDeviceIds.add("6628384c465ca7c43af408246931a452");
                testDeviceIds.add("a2cebae24a66a8a9ecba2e05dba8cae4");
                testDeviceIds.add("33d8c04f8de485c040621449714f98f6");

                // Test devices are registered only in debug builds.
                if (AppPrefs.DEBUG) {
                    AdSettings.addTestDevices(testDeviceIds);
                }

                mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
                adsLayout = (RelativeLayout) findViewById(R.id.rlLayoutAds);
                // The containers stay hidden until facebookAdListener.onAdLoaded shows them.
                mainLayout.setVisibility(View.GONE);
                adsLayout.setVisibility(View.GONE);
                facebookAd.setAdListener(facebookAdListener);
                mainLayout.addView(facebookAd);
                registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    com.facebook.ads.AdListener facebookAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.VISIBLE);
                    adsLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Ad ad, AdError error) {
            try {
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.GONE);
                    adsLayout.setVisibility(View.GONE);
                }
                if (AppPrefs.getInstance().getBoolean(AppPrefs.FACEBOOK_FIRST, false)) {
                    loadAdMobBanner();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    boolean hasFacebookApp() {
        // Checks whether the Facebook app package is installed.
        return AppUtils.isAppInstalled("com.facebook.katana", this);
    }

    @Override
    protected Provider getYouTubePlayerProvider() {
        return playerView;
    }
}
