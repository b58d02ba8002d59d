// Stand-in for the ad SDK's ad calls (com.jygame.sdk, not to be had here). No ad is drawn: each
// request is logged, records the last ad's time, and closes at once on the main thread, telling
// the listener as the SDK does.
package com.jygame.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

public class JYAds {
    public static boolean rewardVideoReady = true;
    public static boolean interstitialReady = true;
    /** Off: the player closes the reward video before its end. */
    public static boolean rewardWatched = true;

    public static void setBannerLayout(float wRatio, float hRatio, int gravity, int x, int y) {
        Log.i(JYSDK.TAG, "setBannerLayout " + wRatio + " " + hRatio + " " + gravity);
    }

    public static void showBanner() {
        Log.i(JYSDK.TAG, "showBanner");
    }

    public static void hideBanner() {
        Log.i(JYSDK.TAG, "hideBanner");
    }

    public static void showSplash(Activity activity, AdsWrapper.SplashListener listener) {
        Log.i(JYSDK.TAG, "showSplash");
        listener.onCallback();
    }

    public static void onTouch(MotionEvent event) {
        Log.i(JYSDK.TAG, "onTouch " + event.getAction());
    }

    public static boolean isRewardVideoReady() {
        return rewardVideoReady;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showFullScreenVideo(String event) {
        show("FullScreenVideo", event);
    }

    public static void showNativeAd(String event) {
        show("Native", event);
    }

    public static void showRewardVideo(String event) {
        show("RewardVideo", event);
    }

    private static void show(final String adType, String event) {
        Log.i(JYSDK.TAG, "show " + adType + " " + event);
        JYSDK.refreshLastAdTime();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adType.equals("RewardVideo") && rewardWatched) {
                JYSDK.listener.onRewardVideoComplete();
            }
            JYSDK.listener.onAdClose(adType);
        });
    }
}
