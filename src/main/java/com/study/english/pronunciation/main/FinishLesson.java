/*
 * Shows the result at the end of a lesson. It reads "percentage" and "result" from the intent,
 * animates a progress bar up to the percentage on a background thread, and picks a comment string
 * from the score band. The back button leaves the screen, and interstitial ads follow the same
 * preference and platform-level branch as the quiz screen.
 */
package com.study.english.pronunciation.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;

public class FinishLesson extends BaseAdActivity {
    private ProgressBar progressBar;
    private TextView percentageView;
    private TextView resultView;
    private TextView commentView;
    private Button backButton;
    AdRequest.Builder adRequestBuilder;
    InterstitialAd interstitialAd;
    /**
     * Score in percent, 0 to 100, sent by the quiz; both the bar target and the comment band read
     * it.
     */
    private int percentage;
    private String resultText;

    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_finish_lesson;
    }



    /**
     * Builds and loads an interstitial when AppUtils reports the device online. On a load failure
     * it falls back to AppUtils.showInterstitial unless ads were removed. Exceptions are printed
     * and ignored.
     */
    private void loadInterstitialAd() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                interstitialAd = new InterstitialAd(this);
                String encodedId = AppPrefs.ENCODED_AD_ID;
                String realId = AppUtils.decodeId(encodedId.substring(4));
                interstitialAd.setAdUnitId(realId);
                adRequestBuilder = new AdRequest.Builder();
                // Runs only when TEST_MODE is set, adding the fixed entries below to the request
                // builder.
                if (AppPrefs.TEST_MODE) {
                    adRequestBuilder.addTestDevice("9D2E724176C47BA5ABAE3F9161DD6DB0");
                    adRequestBuilder.addTestDevice("8B07E8690275AF78ACFC3902C3916FD8");
                    adRequestBuilder.addTestDevice("62F06E0796577761067A742607905586");
                    adRequestBuilder.addTestDevice("FBE6582E42E7C0B3DD36822DA50BDDC7");
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoaded() {
                        try {

                            if (interstitialAd.isLoaded()) {

                                interstitialAd.show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        if (!AppPrefs
                                .getInstance()
                                .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                            AppUtils.showInterstitial(FinishLesson.this);
                        }


                    }
                });
                interstitialAd.loadAd(adRequestBuilder.build());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the bar one step every 50 ms by calling itself until progressStatus reaches
     * percentage, so recursion depth grows with the score. Example: starting from 1 with a score
     * of 78 means 77 steps, about 3.9 seconds. When percentage is at or below the start value,
     * nothing is set.
     */
    private int animateProgress(int progressStatus) {
        if (progressStatus < percentage) {
            progressStatus++;
            progressBar.setProgress(progressStatus);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            animateProgress(progressStatus);
        }
        return progressStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.prgFinnish);
        percentageView = (TextView) findViewById(R.id.txtPercentage);
        resultView = (TextView) findViewById(R.id.txtResult);
        backButton = (Button) findViewById(R.id.btnBack);
        commentView = (TextView) findViewById(R.id.txtComment);
        Bundle extras = getIntent().getExtras();
        // Both extras are put by the quiz's handleCheckAnswer. getExtras() is used without a null
        // check, so this screen needs them.
        percentage = extras.getInt("percentage");
        resultText = extras.getString("result");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        // The animation sleeps between steps, so it runs on its own thread rather than on the
        // thread running onCreate.
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                animateProgress(1);
            }
        };
        Thread progressThread = new Thread(progressRunnable);
        progressThread.start();

        // Bands: above 90 is very good, 71 to 90 good, 51 to 70 average, 26 to 50 quite bad, and
        // 25 or less very bad. For example, 78 gets the good comment.
        if (percentage > 90) {
            commentView.setText(getString(R.string.verygoodComment));
        } else if (percentage > 70) {
            commentView.setText(getString(R.string.goodComment));
        } else if (percentage > 50) {
            commentView.setText(getString(R.string.averageComment));
        }else if(percentage>25){
            commentView.setText(getString(R.string.quiteBad));
        }else{
            commentView.setText(getString(R.string.veryBad));
        }
        percentageView.setText(percentage + " %");
        resultView.setText(resultText);
        // With ads enabled and a platform level of at least ICE_CREAM_SANDWICH_MR1, showing goes
        // through AppUtils; otherwise loadInterstitialAd loads an interstitial here. Neither
        // branch runs once ads were removed.
        if(AppPrefs
                .getInstance()
                .getBoolean(AppPrefs.PREF_ADS_ENABLED, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (!AppPrefs
                    .getInstance()
                    .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                AppUtils.showInterstitial(FinishLesson.this);
            }
        } else {
            if (!AppPrefs
                    .getInstance()
                    .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                loadInterstitialAd();
            }
        }

    }


}
