// Stand-in for the ad and sign-in SDK (com.jygame.sdk, not to be had here). The server's settings
// are the public static fields below, with this build's defaults; the ad timing is computed from
// the intervals that the game sets, the last ad's time and the time spent paused.
package com.jygame.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.FrameLayout;

public class JYSDK {
    static final String TAG = "JYSDK";

    public static String platform = "huawei";
    public static String subChannel = "hw";
    public static boolean audit = false;
    public static boolean trackState = true;
    /** Server values: ms for the ad timer and custom interval, percents for the rest. */
    public static int adTimer = 30000;
    public static long adCustomInterval = 0;
    public static int rewardPercent = 20;
    public static int intPercent = 70;
    public static int adPercent = 80;
    public static int rewardInterstitial = 30;

    static SDKListener listener;
    private static Activity activity;
    static long lastAdTime = 0;
    private static boolean login = false;
    private static long adsInterval = 0;
    private static long pauseAdsInterval = 0;
    private static long pausedAt = 0;
    private static long pausedFor = 0;

    public static void setSDKListener(SDKListener sdkListener) {
        listener = sdkListener;
    }

    public static void onActivityCreate(Activity act) {
        activity = act;
        login = true;
        Log.i(TAG, "init complete, logged in");
        listener.onAdInitComplete();
    }

    public static void onPause(Activity act) {
        pausedAt = System.currentTimeMillis();
    }

    public static void onResume(Activity act) {
        pausedFor = pausedAt > 0 ? System.currentTimeMillis() - pausedAt : 0;
    }

    public static void onDestroy(Activity act) {
    }

    public static void exitGame(Activity act) {
        Log.i(TAG, "exitGame");
        act.finish();
    }

    public static void addSettingButton(Activity act, FrameLayout.LayoutParams params) {
        Log.i(TAG, "addSettingButton " + params.width + "x" + params.height);
    }

    public static void setAdsInterval(long ms) {
        adsInterval = ms;
    }

    public static void setPauseAdsInterval(long ms) {
        pauseAdsInterval = ms;
    }

    public static boolean isTimeCanShowAd() {
        return lastAdTime == 0 || System.currentTimeMillis() - lastAdTime >= adsInterval;
    }

    public static boolean isTimeCanResumeAd() {
        return pausedFor >= pauseAdsInterval && isTimeCanShowAd();
    }

    public static long getLastAdTime() {
        return lastAdTime;
    }

    public static void refreshLastAdTime() {
        lastAdTime = System.currentTimeMillis();
    }

    public static boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLogin() {
        return login;
    }

    public static boolean isAudit() {
        return audit;
    }

    public static boolean getTrackState() {
        return trackState;
    }

    public static String getPlatform() {
        return platform;
    }

    public static String getSubChannel() {
        return subChannel;
    }

    public static int getAdTimer() {
        return adTimer;
    }

    public static long getAdCustomInterval() {
        return adCustomInterval;
    }

    public static int getRewardPercent() {
        return rewardPercent;
    }

    public static int getIntPercent() {
        return intPercent;
    }

    public static int getAdPercent() {
        return adPercent;
    }

    public static int getRewardInterstitial() {
        return rewardInterstitial;
    }
}
