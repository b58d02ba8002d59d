/*
 * Tests that drive Ads' tracking, page, query and utility calls the way the game script does.
 * Tracker calls are read back from the log under the UmengDataTrack tag. Store links, the
 * clipboard and the vibrator are read through Robolectric shadows. The last test checks how the
 * reflection helpers of Ads and TrackEvent match argument types.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jygame.sdk.JYSDK;
import com.prirotix.util.TrackEvent;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

/** Tracking and utility jobs 11 to 17, driven as the script drives them. */
public class TrackTest extends GameTest {
    private static final String UMENG = "UmengDataTrack";

    @Test
    public void lifecycleAndEventsReachTheTracker() {
        ActivityController<CocosActivity> game = launch();
        game.pause();
        // Event parameters are expected as a map: JSON fields map directly, an empty string gives
        // {}, and plain text is wrapped as data. Malformed JSON, as in "bad", drops the event.
        Ads.track("level_start", "{\"lv\":3,\"mode\":\"hard\"}");
        Ads.track("open", "");
        Ads.track("shop", "coins");
        Ads.track("bad", "{lv:");
        assertEquals(Arrays.asList("onAppCreate", "onActivityCreate", "onResume", "onPause",
                "onEvent level_start {mode=hard, lv=3}", "onEvent open {}", "onEvent shop {data=coins}"),
                logs(UMENG));
    }

    @Test
    public void trackStateOffDropsPauseAndEvents() {
        JYSDK.trackState = false;
        launch().pause();
        Ads.track("level_start", "1");
        // With tracking off, create and resume are still reported; pause and events are not.
        assertEquals(Arrays.asList("onAppCreate", "onActivityCreate", "onResume"), logs(UMENG));
    }

    @Test
    public void googleSubChannelsUseTheirOwnTracker() throws Exception {
        ((java.util.List<?>) get(TrackEvent.class, "mList")).clear();
        JYSDK.subChannel = "google_play";
        TrackEvent.onAppCreate(RuntimeEnvironment.getApplication());
        // The single onAppCreate expected is the one from application start; the explicit call on
        // google_play must log nothing under this tag.
        assertEquals("u is not added", Arrays.asList("onAppCreate"), logs(UMENG));
    }

    @Test
    public void pages() {
        launch();
        Ads.gameBegin("level1");
        Ads.gameEnd("level1");
        // Indices 3 to 5 skip the onAppCreate, onActivityCreate and onResume logged at launch.
        assertEquals(Arrays.asList("onPageBegin level1", "onPageEnd level1"), logs(UMENG).subList(3, 5));
    }

    @Test
    public void queries() {
        launch();
        // The channel is the platform followed by the sub channel.
        assertEquals("huaweihw", Ads.getChannel());
        assertTrue(Ads.isHuawei());
        assertFalse(Ads.isHonor() || Ads.isGoogle() || Ads.isTopon() || Ads.is233() || Ads.isMeta233());
        assertFalse(Ads.isAudit());
        assertTrue(Ads.isRewardReady());
        JYSDK.platform = "honor";
        // google_233 is expected to count as both google and 233, and topon_xw233 below as both
        // topon and meta233.
        JYSDK.subChannel = "google_233";
        JYSDK.audit = true;
        assertTrue(Ads.isHonor() && Ads.isGoogle() && Ads.is233() && Ads.isAudit());
        assertFalse(Ads.isHuawei() || Ads.isMeta233());
        JYSDK.platform = "topon_xw233";
        assertTrue(Ads.isTopon() && Ads.isMeta233());
        Locale locale = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is put back in finally even if an
        // assertion fails.
        try {
            Locale.setDefault(Locale.TAIWAN);
            assertTrue(Ads.isChinese());
            Locale.setDefault(Locale.US);
            assertFalse(Ads.isChinese());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rateTheAppInTheStore() {
        CocosActivity activity = launch().get();
        Ads.launchMarget();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The rating link is expected to name the package from this test's manifest and to be
        // aimed at the Play Store app.
        assertEquals(Uri.parse("market://details?id=com.game.goosebattle.huawei"), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void rateTheAppOnTheWebWithoutTheStore() {
        CocosActivity activity = launch().get();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // https page resolves here, so the store intent fails and the browser fallback is
        // expected, with no package set.
        shadowOf(app).checkActivities(true);
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.game.goosebattle.huawei");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        Ads.launchMarget();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, intent.getData());
        assertNull(intent.getPackage());
    }

    @Test
    public void copyToClipboard() {
        CocosActivity activity = launch().get();
        Ads.copyClip("ABC-123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrate() {
        launch();
        // The argument is a millisecond count given as a string.
        Ads.vibrate("300");
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        // A non-numeric string is expected to start no new vibration, so the recorded length stays
        // 300.
        Ads.vibrate("x");
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void reflectionCalls() {
        launch();
        assertEquals("huaweihw", Ads.callStaticMethod("com.prirotix.vs.Ads", "getChannel"));
        // Boxed arguments are expected to match primitive parameters: Integer picks abs(int) and
        // Long picks abs(long).
        assertEquals(5, Ads.callStaticMethod("java.lang.Math", "abs", -5));
        assertEquals(5L, Ads.callStaticMethod("java.lang.Math", "abs", -5L));
        assertEquals("true", Ads.callStaticMethod("java.lang.String", "valueOf", true));
        // A type with no matching method, or an unknown class, gives null rather than an
        // exception.
        assertNull(Ads.callStaticMethod("java.lang.Math", "abs", "x"));
        assertNull(Ads.callStaticMethod("no.Such", "abs"));
        // TrackEvent's form takes the parameter types explicitly; null types reach the no-argument
        // isHuawei, and types that do not match give null.
        assertEquals(3, TrackEvent.callStaticMethod("java.lang.Math", "max", new Class[] {int.class, int.class}, 2, 3));
        assertEquals(true, TrackEvent.callStaticMethod("com.prirotix.vs.Ads", "isHuawei", null));
        assertNull(TrackEvent.callStaticMethod("java.lang.Math", "max", new Class[] {String.class}, "x"));
    }
}
