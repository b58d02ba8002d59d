/*
 * Tests that call Ads' static entry points the way the game script and the player do, then read
 * back what was logged under the JYSDK tag (ad shows, banner and splash calls), the script lines
 * logged under evalString, and the latest toast. Each test starts with launch and moves the main
 * looper's clock with idle, so most timed steps are checked just before and just after their due
 * time. The SDK settings changed here are put back by GameTest.reset after each test.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jygame.sdk.JYAds;
import com.jygame.sdk.JYSDK;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Ad jobs 1 to 10, driven as the script and the player drive them. */
public class AdsTest extends GameTest {
    /**
     * The exact script line expected after a reward video closes with state true.
     */
    private static final String WATCHED =
            "PlatformManager.onRecvNativeMessage('{\"cmd\":\"adClose\",\"data\":{\"ad\":\"RewardVideo\",\"state\":true}}')";
    /**
     * String.replace swaps every match, and the state flag holds the only "true", so FAILED
     * differs from WATCHED in that flag alone.
     */
    private static final String FAILED = WATCHED.replace("true", "false");

    /** Makes the hardcore ad pick certain: always a full-screen video. */
    private static void fullScreenOnly() {
        JYSDK.rewardPercent = 0;
        JYSDK.intPercent = 100;
    }

    /**
     * Reaches showRandAd by name through Ads.callStaticMethod, the same reflection path that Start
     * uses for scripted calls.
     */
    private static void randAd() {
        Ads.callStaticMethod("com.prirotix.vs.Ads", "showRandAd");
    }

    @Test
    public void launchSetsIntervalsLayoutAndBanner() throws Exception {
        launch();
        // adsInterval and pauseAdsInterval are read by reflection because they are private fields.
        assertEquals(15000L, get(JYSDK.class, "adsInterval"));
        assertEquals(10000L, get(JYSDK.class, "pauseAdsInterval"));
        // The message is width ratio, height ratio and gravity; 81 is Gravity.BOTTOM |
        // Gravity.CENTER_HORIZONTAL (80 | 1).
        assertEquals(1, times("setBannerLayout 1.0 -1.0 81"));
        // 2900 ms and then 200 ms more bracket the 3-second banner delay after launch.
        idle(2900);
        assertEquals(0, times("showBanner"));
        idle(200);
        assertEquals(1, times("showBanner"));
    }

    @Test
    public void launchOnGoogleToponAndInAudit() throws Exception {
        JYSDK.subChannel = "google_play";
        launch();
        assertEquals(60000L, get(JYSDK.class, "adsInterval"));
        // The google_play layout uses a height ratio of 6.4; the topon launch below expects 5.76.
        assertEquals(1, times("setBannerLayout 1.0 6.4 81"));
        JYSDK.subChannel = "hw";
        JYSDK.platform = "topon";
        launch();
        assertEquals(1, times("setBannerLayout 1.0 5.76 81"));
        JYSDK.audit = true;
        // Neither launch has idled yet, so both pending banners come due after audit is set. A
        // count of zero shows the test expects audit to be checked when the banner fires, not when
        // it is scheduled.
        idle(20000);
        assertEquals(0, times("showBanner"));
    }

    @Test
    public void periodicAdsWithGrowingGapPausedInBackground() {
        // A 2000 ms ad timer keeps the gaps between loop ads short enough to count within a few
        // seconds.
        JYSDK.adTimer = 2000;
        fullScreenOnly();
        ActivityController<CocosActivity> game = launch();
        idle(16000);
        assertTrue("the loop waits for a first ad", shown().isEmpty());
        Ads.showFullVideoAd("start");
        idle(2000);
        // The checks place the second ad after 2 s but within 3 s of the first, and the third
        // after 6 s but within 7 s. This fits the test's note of one more second per ad on top of
        // adTimer: 2 + 1 = 3 s, then 2 + 2 = 4 s.
        assertEquals(1, shown().size());
        idle(1000);
        assertEquals(2, shown().size());
        idle(3000);
        assertEquals("one more second per ad shown", 2, shown().size());
        idle(1000);
        assertEquals(3, shown().size());
        // The loop is expected to stay silent for the whole 30 s pause and to show again within a
        // second of resuming.
        game.pause();
        idle(30000);
        assertEquals(3, shown().size());
        game.resume();
        idle(1000);
        assertEquals(4, shown().size());
    }

    @Test
    public void gameEventShowsAnAdWhenTheGateIsOpen() throws Exception {
        fullScreenOnly();
        launch();
        Ads.showInterstitial("levelEnd");
        // An open gate shows a full-screen video under the event name interFullScreen, whatever
        // the game event was.
        assertEquals(Arrays.asList("show FullScreenVideo interFullScreen"), shown());
        assertEquals(15000L, get(JYSDK.class, "adsInterval"));
        idle(3000);
        // Taken after 3 s, so this count already includes the launch banner.
        long banners = times("showBanner");
        // The ad above has just set the last ad time, so the 15 s gate is shut and a banner is
        // shown in place of the ad.
        Ads.showInterstitial("levelEnd");
        assertEquals("gate closed: banner instead", 1, shown().size());
        assertEquals(banners + 1, times("showBanner"));
    }

    @Test
    public void gameEventRules() throws Exception {
        fullScreenOnly();
        launch();
        // The first interFail shows nothing and the second shows an ad. The third falls inside the
        // fresh gate, so the next ad is the exit one.
        Ads.showInterstitial("interFail");
        assertTrue(shown().isEmpty());
        Ads.showInterstitial("interFail");
        assertEquals(1, shown().size());
        Ads.showInterstitial("interFail");
        Ads.showInterstitial("exitGame");
        assertEquals("exit ad skips the gate", "show Native ", shown().get(1));
        // On vivo the exit event adds no ad, so the count stays at 2.
        JYSDK.platform = "vivo";
        Ads.showInterstitial("exitGame");
        assertEquals(2, shown().size());

        // A non-zero custom interval replaces the default interval on the next game event: 20000
        // instead of 15000.
        JYSDK.adCustomInterval = 20000;
        Ads.showInterstitial("x");
        assertEquals(20000L, get(JYSDK.class, "adsInterval"));
        JYSDK.audit = true;
        // In audit the exit event shows nothing and leaves adsInterval at 30000.
        Ads.showInterstitial("exitGame");
        assertEquals(30000L, get(JYSDK.class, "adsInterval"));
        assertEquals(2, shown().size());
    }

    @Test
    public void gameEventRulesOnGoogle() {
        JYSDK.subChannel = "google";
        fullScreenOnly();
        launch();
        Ads.showInterstitial("interReward");
        // No idle has run, so the launch banner is still pending and the single showBanner comes
        // from interReward.
        assertTrue(shown().isEmpty());
        assertEquals(1, times("showBanner"));
        Ads.showInterstitial("interFail");
        assertEquals("every failure", Arrays.asList("show FullScreenVideo interFullScreen"), shown());
    }

    @Test
    public void adPickSplits() {
        launch();
        // Each step sets the percents so that only one branch can win. 100% reward gives
        // RewardVideo; fullScreenOnly gives a full-screen video; intPercent 0 then gives Native;
        // audit with adPercent 0 or 100 gives Native or a full-screen video; topon on c233 gives a
        // full-screen video. The six calls run back to back with no gate between them.
        JYSDK.rewardPercent = 100;
        randAd();
        fullScreenOnly();
        randAd();
        JYSDK.intPercent = 0;
        randAd();
        JYSDK.audit = true;
        JYSDK.adPercent = 0;
        randAd();
        JYSDK.adPercent = 100;
        randAd();
        JYSDK.audit = false;
        JYSDK.platform = "topon";
        JYSDK.subChannel = "c233";
        randAd();
        assertEquals(Arrays.asList("show RewardVideo ", "show FullScreenVideo interFullScreen",
                "show Native ", "show Native ", "show FullScreenVideo ", "show FullScreenVideo "), shown());
        // Lets the posted ad closes run before checking for a toast.
        idle(1000);
        assertNull("an automatic reward video raises no toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoWatchedOrClosedEarly() {
        launch();
        Ads.showRewardVideo("video");
        // JYAds reads rewardWatched inside the posted close, so the first close must run before
        // the flag is cleared; without this idle both closes would send FAILED.
        idle(10);
        JYAds.rewardWatched = false;
        Ads.showRewardVideo("video");
        idle(1000);
        assertEquals(Arrays.asList(WATCHED, FAILED), script());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoWithoutNetwork() {
        CocosActivity activity = launch().get();
        // A null active network makes hasNetwork false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Ads.showRewardVideo("video");
        // The failure line reaches the script at once, before any idle.
        assertEquals(Arrays.asList(FAILED), script());
        // The toast is expected after more than 400 ms and by 500 ms.
        idle(400);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void rewardVideoNotReady() {
        JYAds.rewardVideoReady = false;
        launch();
        Ads.showRewardVideo("video");
        idle(1000);
        // When the reward video is not ready, a full-screen ad is shown and the player still gets
        // the reward line.
        assertEquals("a full-screen ad stands in", Arrays.asList("show FullScreenVideo interFullScreen"), shown());
        assertEquals(Arrays.asList(WATCHED), script());
        assertNull(ShadowToast.getTextOfLatestToast());
        JYSDK.audit = true;
        Ads.showRewardVideo("video");
        idle(1000);
        assertEquals(Arrays.asList(WATCHED, FAILED), script());
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        JYSDK.audit = false;
        JYAds.interstitialReady = false;
        // With neither ad ready the script gets one more line, checked straight away, and no ad is
        // shown.
        Ads.showRewardVideo("video");
        assertEquals(3, script().size());
        assertEquals(1, shown().size());
    }

    @Test
    public void fullScreenVideoThenBanner() {
        launch();
        // Lets the launch banner fire first, so the count below starts at 1.
        idle(3000);
        Ads.showFullVideoAd("x");
        // The banner is expected exactly 500 ms after the full-screen request: not at 499 ms,
        // present at 500 ms.
        idle(499);
        assertEquals(Arrays.asList("show FullScreenVideo x"), shown());
        assertEquals(1, times("showBanner"));
        idle(1);
        assertEquals(2, times("showBanner"));
        // A full-screen video sends nothing to the script.
        assertTrue(script().isEmpty());
    }

    @Test
    public void fullScreenOnXw233MayBeARewardVideo() {
        JYSDK.platform = "xw233";
        launch();
        // rewardInterstitial is a percent chance on xw233: at 100 the full-screen call becomes a
        // RewardVideo with an empty event, at 0 it stays a full-screen video.
        JYSDK.rewardInterstitial = 100;
        Ads.showFullVideoAd("x");
        JYSDK.rewardInterstitial = 0;
        Ads.showFullVideoAd("x");
        assertEquals(Arrays.asList("show RewardVideo ", "show FullScreenVideo x"), shown());
    }

    @Test
    public void nativeAd() {
        launch();
        Ads.showNativeAd("n");
        JYSDK.subChannel = "google";
        // On google the native request is shown as a full-screen video under the same event name.
        Ads.showNativeAd("n");
        assertEquals(Arrays.asList("show Native n", "show FullScreenVideo n"), shown());
    }

    @Test
    public void splash() {
        ActivityController<CocosActivity> game = launch();
        // Only this first call, on huawei outside audit, is expected to show a splash; xw233,
        // xiaomi and huawei in audit add none.
        Ads.showSplash();
        for (String platform : new String[] {"xw233", "xiaomi"}) {
            JYSDK.platform = platform;
            Ads.showSplash();
        }
        JYSDK.platform = "huawei";
        JYSDK.audit = true;
        Ads.showSplash();
        JYSDK.audit = false;
        assertEquals(1, times("showSplash"));

        game.pause();
        idle(5000);
        game.resume();
        idle(1000);
        assertEquals("paused shorter than the pause interval", 1, times("showSplash"));
        // 11 s is longer than the 10 s pause interval set at launch, so the resume splash is
        // expected exactly 1000 ms after resuming.
        game.pause();
        idle(11000);
        game.resume();
        idle(999);
        assertEquals(1, times("showSplash"));
        idle(1);
        assertEquals(2, times("showSplash"));
    }

    @Test
    public void banner() {
        launch();
        // The same call is expected to show nothing once audit is on.
        Ads.showBanner();
        JYSDK.audit = true;
        Ads.showBanner();
        assertEquals(1, times("showBanner"));
    }

    @Test
    public void backKeyShowsTheExitAdAndExits() {
        CocosActivity activity = launch().get();
        // onKeyDown returns true, so the back key is consumed in both cases.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Arrays.asList("show Native "), shown());
        // The activity is expected to finish exactly 500 ms after the exit ad.
        idle(499);
        assertFalse(activity.isFinishing());
        idle(1);
        assertTrue(activity.isFinishing());

        JYSDK.platform = "topon";
        activity = launch().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(1000);
        // The count of 1 is the Native ad from the first launch; on topon nothing is added and the
        // activity stays open.
        assertEquals("elsewhere nothing", 1, shown().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void touchReachesTheSdk() {
        CocosActivity activity = launch().get();
        // Action 0 is ACTION_DOWN, so the touch is expected to reach the SDK as the log "onTouch
        // 0".
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, times("onTouch 0"));
    }
}
