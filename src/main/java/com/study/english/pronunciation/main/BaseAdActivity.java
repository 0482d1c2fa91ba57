package com.study.english.pronunciation.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;

/**
 * Base of the app's screens: it sets the layout the screen names, shows a banner in the layout's
 * ad container (R.id.rlLayoutAds) unless the screen or a purchase turns ads off, and then hands
 * over to onLayoutReady. A null ad id means no banner of that network.
 */
public abstract class BaseAdActivity extends AppCompatActivity {
    protected ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHook();
        setContentView(getLayoutResId());
        adContainer = (ViewGroup) findViewById(R.id.rlLayoutAds);
        if (adContainer != null && shouldShowAds()
                && !AppPrefs.getInstance().getBoolean(AppPrefs.IS_PREMIUM, false)) {
            loadAdMobBanner();
        }
        onLayoutReady();
    }

    /** Runs before the layout is set. */
    public void initHook() {
    }

    /** Runs once the layout is set. */
    protected void onLayoutReady() {
    }

    public abstract int getLayoutResId();

    public String getFacebookAdUnitId() {
        return null;
    }

    public String getAdMobUnitId() {
        return null;
    }

    public boolean shouldShowAds() {
        return true;
    }

    /** AdMob first; when it fails, the Facebook banner. */
    private void loadAdMobBanner() {
        if (getAdMobUnitId() == null) {
            loadFacebookBanner();
            return;
        }
        AdView banner = new AdView(this);
        banner.setAdUnitId(AppUtils.decodeId(getAdMobUnitId().substring(4)));
        banner.setAdSize(AdSize.SMART_BANNER);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadFacebookBanner();
            }
        });
        adContainer.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookBanner() {
        if (getFacebookAdUnitId() == null) {
            return;
        }
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(this,
                AppUtils.decodeId(getFacebookAdUnitId().substring(4)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        banner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adContainer.addView(banner);
        banner.loadAd();
    }
}
