/*
 * Base class for the game tests, run under Robolectric. Tests start the app with launch, move the
 * paused main looper forward with idle, and read what happened from ShadowLog by tag (JYSDK for ad
 * calls, evalString for script lines). get and set reach private static fields by reflection.
 * Because the SDK settings and the Ads counters are static and outlive a test, reset puts them
 * back after each one.
 */
package com.prirotix.vs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jygame.sdk.JYAds;
import com.jygame.sdk.JYSDK;
import com.prirotix.util.TrackEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the game from the manifest and puts back the static state that a test changed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static ActivityController<CocosActivity> launch() {
        // setup runs create, start, postCreate, resume and visible. A second launch in one test
        // builds a new activity without destroying the first.
        return Robolectric.buildActivity(CocosActivity.class).setup();
    }

    protected static void idle(long ms) {
        // Runs every main-looper task due within ms, so a delay of d ms fires under idle(d) but
        // not under idle(d - 1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The ads that the SDK was asked to show, e.g. "show Native exitGame". */
    protected static List<String> shown() {
        // The space after "show" keeps out "showBanner" and "showSplash".
        return logs("JYSDK").stream().filter(m -> m.startsWith("show ")).collect(Collectors.toList());
    }

    /** How often the SDK logged this message, e.g. "showBanner". */
    protected static long times(String message) {
        // Whole-message equality, so layout messages must match down to every number.
        return logs("JYSDK").stream().filter(message::equals).count();
    }

    protected static List<String> script() {
        return logs("evalString");
    }

    /**
     * Reads static fields only, hence the null receiver; setAccessible opens private ones such as
     * adsInterval.
     */
    protected static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    protected static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void reset() throws Exception {
        // These values match the field initializers of JYSDK and JYAds, so every test starts from
        // the same server settings.
        JYSDK.platform = "huawei";
        JYSDK.subChannel = "hw";
        JYSDK.audit = false;
        JYSDK.trackState = true;
        JYSDK.adTimer = 30000;
        JYSDK.adCustomInterval = 0;
        JYSDK.rewardPercent = 20;
        JYSDK.intPercent = 70;
        JYSDK.adPercent = 80;
        JYSDK.rewardInterstitial = 30;
        JYAds.rewardVideoReady = true;
        JYAds.interstitialReady = true;
        JYAds.rewardWatched = true;
        set(JYSDK.class, "lastAdTime", 0L);
        set(JYSDK.class, "pausedAt", 0L);
        set(Ads.class, "mAdTimes", 0);
        set(Ads.class, "showAdTimes", 0);
        set(Ads.class, "bEnd", false);
        set(Ads.class, "isBackground", false);
        ((List<?>) get(TrackEvent.class, "mList")).clear();
    }
}
