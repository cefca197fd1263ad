package com.adssdk.util;

/**
 * Stand-in for the ad service's callback: the ad stand-in never calls it.
 */
public interface AdsCallBack {
    void onNativeAdsCache();
}
