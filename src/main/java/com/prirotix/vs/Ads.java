/*
 * Holds the game's ad policy and the bridge back to the script layer, all in static state. init
 * stores the activity that nearly every later call uses. When the SDK listener reports that ads
 * are ready, it sets intervals and the banner layout, then onInitComplete schedules the first
 * banner and the periodic interstitial timer. Script calls such as showInterstitial and
 * showRewardVideo choose an ad kind from random draws and from platform and sub-channel checks.
 * Reward results return to the script through onNativeMessage on the GL thread. The bEnd,
 * bNeedTip, counter and background flags connect listener callbacks, timers and lifecycle calls.
 */
package com.prirotix.vs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.prirotix.util.TrackEvent;
import com.jygame.sdk.AdsWrapper;
import com.jygame.sdk.JYAds;
import com.jygame.sdk.JYSDK;
import com.jygame.sdk.SDKListener;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Ads {
    public interface VideoListener {
        public void onCallback(final boolean success);
    }

    private static final String TAGLOG = "crazyAds";
    /**
     * Set by init. Most methods dereference it without a null check; showSplash is the exception.
     */
    private static Activity mContext;
    private static VideoListener mListener;

    /**
     * Becomes true when a reward video finishes, or is preset when a full-screen ad stands in for
     * a missing reward video. onAdClose reads it to report the reward result and then clears it.
     */
    private static boolean bEnd = false;
    /**
     * Set by each showRewardVideo call. It gates that call's delayed no-ad toast, and
     * showHardcoreAd clears it to suppress the toast.
     */
    private static boolean bNeedTip = false;
    /**
     * Default SDK ad interval in milliseconds. It is used at init for non-google sub-channels and
     * whenever the SDK's custom interval is zero or negative.
     */
    private static long mBaseInterval = 15000;



    public static SDKListener mSDKListener = new SDKListener() {
        @Override
        public void onAdInitComplete() {
            Log.i(TAGLOG, "onAdInitComplete");

            if(Ads.isGoogle()){
                // A sub-channel starting with "google" gets a 60000 ms interval instead of the
                // 15000 ms default.
                JYSDK.setAdsInterval(60000);
            }else{
                JYSDK.setAdsInterval(mBaseInterval);
            }

            JYSDK.setPauseAdsInterval(10000);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            if(wm != null)
                wm.getDefaultDisplay().getMetrics(metrics);

            // The height value depends on the channel: 6.4f for a google sub-channel (checked
            // first), 5.76f for a topon platform, and -1f otherwise. Width is passed as 1.0f and
            // the banner is anchored bottom-centre.
            float h_ratio = -1f;
            if(Ads.isGoogle()){
                h_ratio = 6.4f;
            }else if(Ads.isTopon()){
                h_ratio = 5.76f;
            }
            JYAds.setBannerLayout(1.0f, h_ratio, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Integer.MIN_VALUE);
            // Hands off to onInitComplete only after intervals and layout are set, so the first
            // banner uses this layout.
            Ads.onInitComplete();
        }

        @Override
        public void onAdPlay(String adType) {

        }

        @Override
        public void onLoginComplete(String str, String str1, Bundle bundle) {

        }

        @Override
        public void onInitComplete() {

        }

        @Override
        public void onAdLoadFail(String state) {

        }

        @Override
        public void onAdLoadSuccess(String type) {

        }

        @Override
        public void onRewardVideoComplete() {
            // Only records completion here; the result reaches the script when the ad is closed.
            bEnd = true;
        }

        @Override
        public void onAdClose(String adType) {
            // Calling equals on adType throws if the SDK passes null. A reward video reports bEnd,
            // which is false if it closed before completing, and then resets. Other ad types are
            // ignored.
            if(adType.equals("RewardVideo")){
                Ads.onRewardVideoComplete(bEnd);
                bEnd = false;
            }else if(adType.equals("Native") || adType.equals("FullScreenVideo")){
                if(bEnd){
                    Ads.onRewardVideoComplete(bEnd);
                    bEnd = false;
                }
                delayShowBanner();
            }
        }

    };

    public static void init(Activity activity){
        mContext = activity;
    }

    public static void onInitComplete(){
        Handler handler=new Handler(Looper.getMainLooper());
        // The audit state is checked when the 3000 ms delay expires, not when the banner is
        // scheduled.
        handler.postDelayed(( )-> {
            if(!JYSDK.isAudit()){
                showBanner();
            }
        }, 3000);

        // Starts its own 15 s delayed setup, independent of the 3 s banner delay.
        initInterAds();
    }

    public static void showBanner(){
        if(!JYSDK.isAudit()){
            JYAds.showBanner();
        }
    }

    private static void delayShowBanner(){
        // Checked before scheduling, and checked again inside showBanner when the post runs.
        if(JYSDK.isAudit()) return;

        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        }, 500);
    }

    private static void hideBanner(){
        JYAds.hideBanner();
    }

    /**
     * mAdTimes counts "interFail" events that passed the time check. isBackground pauses the
     * repeating timer. mAdsRefresh is the timer's base gap in ms and is replaced by
     * JYSDK.getAdTimer. showAdTimes counts timer-driven ads, and each one adds 1000 ms to the next
     * required gap.
     */
    private static int mAdTimes = 0;
    private static boolean isBackground = false;
    private static double mAdsRefresh = 50000;
    private static int showAdTimes = 0;

    private static void refreshAdInterval(String event){
        // Runs on every showInterstitial so the SDK's time check uses the current setting. A
        // non-positive custom value falls back to 15000 ms, and audit mode always forces 30000 ms.
        long adsInterval = JYSDK.getAdCustomInterval();
        if(adsInterval <= 0){
            adsInterval = mBaseInterval;
        }
        if(JYSDK.isAudit()){
            JYSDK.setAdsInterval(30000);
        }else{
            JYSDK.setAdsInterval(adsInterval);
        }
    }

    /**
     * rand is 0 to 99 and the two percentages act as cumulative thresholds. With rw_pct 20 and
     * full_pct 60: 0 to 19 shows a reward video, 20 to 59 a full-screen ad, and 60 to 99 a native
     * ad. If full_pct is not above rw_pct, the full-screen band is empty.
     */
    private static void showHardcoreAd(int rand){
        int rw_pct = JYSDK.getRewardPercent();
        int full_pct = JYSDK.getIntPercent();

        if(rand < rw_pct ){
            showRewardVideo("video");
            // The no-ad toast from showRewardVideo is posted with a 500 ms delay, so clearing the
            // flag now stops it for this reward video the player did not ask for.
            bNeedTip = false;
        }else if(rand < full_pct){
            showFullVideoAd("interFullScreen");
        }else {
            showNativeAd("");
        }
    }

    private static void showRandAd(){
        int rand = new Random().nextInt(100);

        // Non-audit runs on the five platforms in isHardcore take the three-way split and skip
        // everything below.
        if(!JYSDK.isAudit() && isHardcore()){
            showHardcoreAd(rand);
            return;
        }

        // Any sub-channel containing "233" keeps split at 100, so it always gets a full-screen ad.
        // The two named sub-channels and other non-233 cases use 95, meaning rand 95 to 99 (5 in
        // 100) gives a native ad. The getAdPercent branch is reached only for hardcore platforms
        // in audit mode, because the non-audit case returned above.
        int split = 100;
        String chn = JYSDK.getSubChannel();
        if("kubi".equals(chn) || "zs2345".equals(chn)){
            split = 95;
        }else if(!isMeta233() && !is233()){
            if(isHardcore()){
                split = JYSDK.getAdPercent();
            }else{
                split = 95;
            }
        }

        if(rand < split){//半强制广告
            showFullVideoAd("");
        }else{
            showNativeAd("");
        }
    }

    public static void showInterstitial(final String event) {
        Log.d(TAGLOG, "showInterstitial, " + event);

        // Refreshed before the audit check, so the interval is updated even in audit mode.
        refreshAdInterval(event);

        if(!JYSDK.isAudit()){
            // An exit event skips the time check and shows a native ad immediately, except on vivo
            // platforms.
            if("exitGame".equals(event)){
                if(!isVivo())
                    showNativeAd("");
            }else{
                boolean bCanShowAd = JYSDK.isTimeCanShowAd();
                if(bCanShowAd){
                    boolean bAd = false;
                    // The counter only advances when the time check passes. For example, the first
                    // failure makes it 1 and shows the banner; the second makes it 2, shows an ad
                    // and resets it to 0. A google sub-channel shows an ad on every failure.
                    if("interFail".equals(event)){//连续两次开局失败才显示广告
                        ++mAdTimes;
                        if(isGoogle() || mAdTimes >= 2){
                            bAd = true;
                            mAdTimes = 0;
                        }else{
                            bAd = false;
                        }
                    }else{
                        bAd = true;
                    }

                    // Applied after the fail counter, so on a google sub-channel an "interReward"
                    // event always falls back to the banner.
                    if(isGoogle() && event.equals("interReward")){
                        bAd = false;
                    }

                    if(bAd){
                        showRandAd();
                    }else{
                        showBanner();
                    }
                }else{
                    showBanner();
                }
            }

        }
    }

    private static void delayShowAd(){
        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(JYSDK.isTimeCanShowAd()) {
                    Ads.showRandAd();
                }
            }
        }, 100);
    }

    public static void showNativeAd(String event){
        // A google sub-channel always gets a full-screen video wherever a native ad is requested.
        if(isGoogle()){
            JYAds.showFullScreenVideo(event);
        }else{
            JYAds.showNativeAd(event);
        }
    }

    //开屏广告
    public static void showSplash(){
        // An xw233 platform never shows a splash. Audit mode and xiaomi platforms also skip it,
        // and the splash callback does nothing.
        if(mContext == null) return;

        if(isMeta233()) return;

        if(isAudit() || isXiaomi()) {
        }else{
            JYAds.showSplash(mContext, new AdsWrapper.SplashListener(){
                @Override
                public void onCallback() {
                }
            });
        }
    }

    public static void showFullVideoAd(String event) {
        // On an xw233 platform, a 0 to 99 draw below getRewardInterstitial swaps the full-screen
        // ad for a reward video. With a threshold of 30, roughly 30 in 100 requests become reward
        // videos.
        if(isMeta233()){
            int threshold = JYSDK.getRewardInterstitial();
            int rand = new Random().nextInt(100);
            if(rand < threshold){
                showRewardVideo("video");
            }else{
                JYAds.showFullScreenVideo(event);
            }
        }else {
            JYAds.showFullScreenVideo(event);
        }
    }

    public static void showRewardVideo(String event){
        Log.d(TAGLOG, "showRewardVideo");

        bNeedTip = true;

        // With no network, failure is reported at once and the toast follows 500 ms later, unless
        // showHardcoreAd has cleared bNeedTip in the meantime.
        if(!JYSDK.hasNetwork()){
            onRewardVideoComplete(false);

            Handler handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(( )-> {
                if(bNeedTip){
                    Toast toast = Toast.makeText(mContext, "暂无广告", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }, 500);
            return;
        }

        if(JYAds.isRewardVideoReady()){
            // On this path the result arrives later through onAdClose, not from this method.
            JYAds.showRewardVideo("");
        } else {
            if(!JYSDK.isAudit()){
                if(JYAds.isInterstitialReady()){ //全屏广告能看
                    bEnd = true;

                    showFullVideoAd("interFullScreen");
                    return;
                }
            }

            onRewardVideoComplete(false);

            Handler handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(( )-> {
                if(bNeedTip){
                    Toast toast = Toast.makeText(mContext, "暂无广告", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }, 500);
        }
    }

    private static void onRewardVideoComplete(final boolean bSuccess){
        try{
            // Sends {"cmd":"adClose","data":{"ad":"RewardVideo","state":bSuccess}} to the script;
            // any error is dropped.
            JSONObject data = new JSONObject();
            data.put("ad", "RewardVideo");
            data.put("state", bSuccess);
            onNativeMessage("adClose", data);
        }catch (Exception e){
        }
    }

    //切换到后台
    public static void onPause(){
        // Read by the repeating timer, which skips its ad check while this is true.
        isBackground = true;
    }

    //切换到前台
    public static void onResume(){
        isBackground = false;

        Handler handler=new Handler(Looper.getMainLooper());
        // After 1000 ms, a splash is shown only if the user is logged in, not in audit mode, and
        // the SDK's resume timing allows it. showSplash applies further platform filters.
        handler.postDelayed(( )-> {
            if(JYSDK.isLogin()){
                if(JYSDK.isAudit()) return;

                if(JYSDK.isTimeCanResumeAd()){
                    Ads.showSplash();
                }
            }
        }, 1000);
    }

    private static boolean isNetworkConnected(Context context) {
        // A null manager or no active network counts as disconnected; a network that is still
        // connecting counts as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null) && networkInfo.isConnectedOrConnecting();

    }

    private static void checkNet() {
        final boolean iscn = isChinese();

        // Only the failure case gives feedback: a long toast whose language depends on isChinese.
        boolean bConnected = isNetworkConnected(mContext);
        if (!bConnected) {
            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mContext,iscn?"请打开网络连接":"Network Error", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void exitGame(){
        // On hardcore platforms the exit ad is requested first, and the SDK exit follows 500 ms
        // later. On other platforms nothing happens, and because the activity consumes the back
        // key, back has no effect there.
        if(isHardcore()) {
            showInterstitial("exitGame");
            Handler handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(( )->{
                JYSDK.exitGame(mContext);
            }, 500);
        }else{
        }
    }

    private static boolean isHardcore(){
        String platform = JYSDK.getPlatform();

        // Case-sensitive prefix match on the platform string against five prefixes; any other
        // platform is non-hardcore.
        return (platform.startsWith("oppo")
                || platform.startsWith("vivo")
                || platform.startsWith("xiaomi")
                || platform.startsWith("huawei") || platform.startsWith("honor"));
    }

    public static boolean isHuawei(){
        String platform = JYSDK.getPlatform();
        return platform.startsWith("huawei");
    }

    public static boolean isHonor(){
        String platform = JYSDK.getPlatform();
        return platform.startsWith("honor");
    }

    private static boolean isVivo(){
        String platform = JYSDK.getPlatform();

        if(platform.startsWith("vivo")){
            return true;
        }
        return false;
    }

    private static boolean isXiaomi(){
        String platform = JYSDK.getPlatform();

        if(platform.startsWith("xiaomi")){
            return true;
        }
        return false;
    }

    public static boolean isGoogle(){
        String channel = JYSDK.getSubChannel();

        if(channel.startsWith("google")){
            return true;
        }
        return false;
    }

    public static boolean isTopon(){
        String platform = JYSDK.getPlatform();

        if(platform.startsWith("topon")){
            return true;
        }
        return false;
    }

    public static boolean is233(){
        String channel = JYSDK.getSubChannel();

        // Matches "233" anywhere in the sub-channel, while isMeta233 checks the platform string
        // for "xw233". The two checks read different SDK values.
        if(channel.contains("233")){
            return true;
        }
        return false;
    }

    public static boolean isMeta233(){
        String platform = JYSDK.getPlatform();

        if(platform.contains("xw233")){
            return true;
        }
        return false;
    }

    public static boolean isAudit(){
        return JYSDK.isAudit();
    }
	
    //反射调用某个类中的static方法
    public static Object callStaticMethod(String className, String methodName, Object... args) {
        // Parameter types are inferred from the runtime classes of args. The seven listed boxed
        // types map to primitives, so the target must declare int rather than Integer. Any other
        // argument uses its exact runtime class, so a parameter declared as an interface or
        // supertype does not match. A null argument throws at getClass. Every failure is caught,
        // printed and returns null.
        Object result = null;
        try {
            Class<?> obj_class = Class.forName(className);
            if (args != null && args.length > 0) {
                Class[] argsClass = new Class[args.length];

                for (int i = 0, j = args.length; i < j; i++) {
                    if(args[i] instanceof Integer){
                        argsClass[i] = int.class;
                    }else if(args[i] instanceof Boolean){
                        argsClass[i] = boolean.class;
                    }else if(args[i] instanceof Character){
                        argsClass[i] = char.class;
                    }else if(args[i] instanceof Float){
                        argsClass[i] = float.class;
                    }else if(args[i] instanceof Double){
                        argsClass[i] = double.class;
                    }else if(args[i] instanceof Long){
                        argsClass[i] = long.class;
                    }else if(args[i] instanceof Byte){
                        argsClass[i] = byte.class;
                    }else{
                        argsClass[i] = args[i].getClass();
                    }
                }
                Method method = obj_class.getDeclaredMethod(methodName, argsClass);
                method.setAccessible(true);
                result = method.invoke(null, args);
            } else {
                Method method = obj_class.getDeclaredMethod(methodName);
                method.setAccessible(true);
                result = method.invoke(null);
            }

        } catch (Exception e) {//捕获异常，涉及java反射部分异常较多，具体参见java相关API
            e.printStackTrace();
        }
        return result;
    }

   //--------------inter Ads-------------
    private static final String KEY_FIRSTENTERTIME = "firstEnterTime";

    /**
     * Main-looper handler that owns the repeating one-second timer.
     */
    private static final Handler showAdshandler = new Handler(Looper.getMainLooper());

    /**
     * Each tick reposts itself after its check, so once started the loop runs until an exception
     * is thrown before the repost.
     */
    private static final Runnable showAdsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long count = 0;
                long lastAdsTime = JYSDK.getLastAdTime();

                if(!JYSDK.isAudit()){
                    if (!isBackground) {
                        // A lastAdsTime of zero or less means no ad has been recorded, so the
                        // timer never starts the first ad itself.
                        if(lastAdsTime > 0){
                            count = System.currentTimeMillis() - lastAdsTime;

                            // For example, with mAdsRefresh 50000 and showAdTimes 3, more than
                            // 53000 ms must pass since the last ad.
                            if (count > mAdsRefresh + showAdTimes * 1000L) {
                                showInterstitial();
                            }
                        }
                    }
                }

                showAdshandler.postDelayed(showAdsRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private static void initInterAds() {
        Handler handler=new Handler(Looper.getMainLooper());
        // 15 s after init completes, a positive getAdTimer value replaces the 50000 ms default and
        // starts the loop. A zero or negative value leaves the loop unstarted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int timer = JYSDK.getAdTimer();

                if(timer > 0){
                    mAdsRefresh = timer;

                    if(mAdsRefresh > 0){
                        showAdshandler.postDelayed(showAdsRunnable, 1000);
                    }
                }
            }
        }, 15000);
    }

    private static void showInterstitial() {
        Log.d(TAGLOG, "showInterstitial");

        if(!JYSDK.isAudit()) {
            // The counter increases before the ad and the last-ad time is refreshed after it, so
            // the next gap is measured from now and is 1000 ms longer.
            showAdTimes++;
            showRandAd();
            JYSDK.refreshLastAdTime();
        }
    }

    private static void addSettingButton(){
        if(is233()) return;
        // Sizes and margins are raw pixels for an 80x80 button at bottom-right. Sub-channels
        // containing "233" get no button.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(80, 80);
        p.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        p.rightMargin = 60;
        p.bottomMargin = 450;

        JYSDK.addSettingButton(mContext, p);
    }
	
    public static String getChannel(){
        // Platform followed directly by sub-channel, with no separator.
        return JYSDK.getPlatform() + JYSDK.getSubChannel();
    }

    public static boolean isRewardReady(){
        // Returns true regardless of ad state; the SDK is not consulted.
        return true;
    }

    public static boolean isChinese(){
        Locale locale = Locale.getDefault();
        // Any "zh" language code counts, whatever the region.
        String language = locale.getLanguage();
        language=language.toLowerCase();
        if(language.equals("zh")){
            return true;
        }
        return false;
    }

    public static void launchMarget(){
        Log.d(TAGLOG, "launchMarget");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String packageName = mContext.getPackageName();

                try {
                    // First targets the store app package by market URI. If that start throws, for
                    // example because nothing handles the intent, it opens the https store page
                    // instead.
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setPackage("com.android.vending");
                    mContext.startActivity(intent);
                } catch (Exception anfe) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public static void track(String event, String data){
        Log.d(TAGLOG, "track: " + event + "," + data);
        // Reaches every implementation that TrackEvent loaded at app create.
        TrackEvent.onEvent(event, data);
    }

    public static void onDestroy(){
    }

    public static void copyClip(final String text){
        // Runs on the UI thread; the label string is fixed.
        mContext.runOnUiThread(() -> {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("label", text);
            clipboardManager.setPrimaryClip(clipData);
        });
    }


    public static void vibrate(final String time){
        try{
            mContext.runOnUiThread( () -> {
                Vibrator myVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                // Cancelling first replaces any vibration already running. time must be a decimal
                // millisecond string, and it is parsed inside the runnable, so the surrounding try
                // covers only the posting.
                myVibrator.cancel();

                int millis = Integer.parseInt(time);
                myVibrator.vibrate(millis);
            });
        } catch (Exception e) {
        }

    }

    public static void gameBegin(final String msg){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // msg is used as the page id; the matching call is gameEnd.
                TrackEvent.onPageBegin(mContext,msg);
            }
        });
    }

    public static void gameEnd(final String msg){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TrackEvent.onPageEnd(mContext,msg);
            }
        });
    }

    private static void onNativeMessage(final String msg, final Object param){
        try {
            JSONObject json = new JSONObject();

            // data is omitted when param is null.
            json.put("cmd", msg);
            if(param != null){
                json.put("data", param);
            }

            // The script engine is driven from the GL thread, so the call is queued there. The
            // JSON text is inserted as a single-quoted string argument of
            // PlatformManager.onRecvNativeMessage.
            Cocos2dxHelper.runOnGLThread( new Runnable(){
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.onRecvNativeMessage('" + json.toString() + "')");
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
