package com.adssdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad.
 */
public class AdsSDK {

    private static final AdsSDK instance = new AdsSDK();

    public static AdsSDK getInstance() {
        return instance;
    }

    /** No ad is loaded, so the ad container is hidden. */
    public void loadBannerAds(ViewGroup adView) {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /** No ads are cached, so no callback is kept to be removed. */
    public void removeAdsCallBack(String key) {
    }
}
