/*
 * Robolectric tests of start-up: the launcher screen waits 100 ms, asks for permissions, asks
 * again for denied ones, opens the splash-ad screen and then the game. idle advances the main
 * Looper clock, and answer plays the system's reply to a permission request. Other tests cover
 * plugin registration, failure logging and messages sent to the game.
 */
package com.uu.megercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.uu.plugin.IPlugin;
import com.uu.plugin.PluginUser;
import com.uu.plugin.Plugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The first-entry flag is static and can outlive one test, so reflection resets it before each
     * test; the null target is accepted because the field is static.
     */
    @Before
    public void firstEntry() throws Exception {
        // A new process: StartActivity's static flag as the app starts.
        Field first = StartActivity.class.getDeclaredField("isFirstEnter");
        first.setAccessible(true);
        first.set(null, true);
    }

    /**
     * Advances the main Looper's clock by ms and runs every task due by then, so delayed posts
     * fire without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Answers the pending permission request as the system does, denying the first ones. */
    private static String[] answer(Activity activity, int denied) {
        // Consumes the next start-for-result, which must be the permission request with request
        // code 1.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Slots left unfilled stay 0, which is PERMISSION_GRANTED; with 8 names and denied 1,
        // results are [-1,0,0,0,0,0,0,0].
        Arrays.fill(results, 0, denied, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }

    @Test
    public void appStartReadsChannelFromManifest() {
        assertEquals("googleplay", Plugins.getChannelName());
    }

    @Test
    public void launchScreenAsksDeniedAgainAtMostTwiceThenOpensSplash() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();
        // At 99 ms nothing has been asked yet; one more millisecond reaches the 100 ms delay.
        idle(99);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        idle(1);
        // The first round asks for 8 permissions. Denying the first each time makes the screen ask
        // for that one alone, twice more, and then it opens the splash screen with request code 0.
        assertEquals(8, answer(activity, 1).length);
        assertEquals(1, answer(activity, 1).length);
        assertEquals(1, answer(activity, 1).length);
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, splash.requestCode);
        assertEquals(SplashAdShowActivity.class.getName(), splash.intent.getComponent().getClassName());
    }

    /** The README's start: the launcher activity through the splash-ad screen into the game. */
    @Test
    public void startGoesThroughSplashIntoGame() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalmerio.cat.rewards.match.merge.lucky");
        // The package's launch intent must resolve to StartActivity.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        idle(100);
        // Granting everything (denied 0) leads straight to the splash screen.
        answer(start, 0);
        ShadowActivity.IntentForResult opened = shadowOf(start).getNextStartedActivityForResult();
        SplashAdShowActivity splash =
                Robolectric.buildActivity(SplashAdShowActivity.class, opened.intent).setup().get();
        // With no ad answer the splash screen finishes itself after 5000 ms; a RESULT_CANCELED
        // result then makes StartActivity start GameActivity.
        idle(5000);
        assertTrue(splash.isFinishing());
        shadowOf(start).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        Intent game = shadowOf(start).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, game).setup();

        // Recorded starts are cleared so the check below sees only what the new StartActivity
        // starts.
        shadowOf(start).clearNextStartedActivities();
        // A later StartActivity in the same process neither asks nor opens the splash again.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(100);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void gameScreenRegistersUserPlugin() {
        // Setting up GameActivity runs Plugins.initialize, which registers the user plugin and
        // records the activity and its application context.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(PluginUser.getInstance(), Plugins.getPlugin("user"));
        assertSame(game, Plugins.getContext());
        assertSame(game.getApplicationContext(), Plugins.getAppContext());
        // A null plugin under a taken name is refused and the registered plugin stays; an unknown
        // name gives null.
        assertFalse(Plugins.addPlugin("user", null));
        assertSame(PluginUser.getInstance(), Plugins.getPlugin("user"));
        assertNull(Plugins.getPlugin("shop"));

        // A plugin that fails to initialise is logged, and the others still run.
        assertTrue(Plugins.addPlugin("ads", new IPlugin() {
            public boolean initialize() { return false; }
            public String getName() { return "ads"; }
            public int getType() { return 2; }
        }));
        assertTrue(Plugins.initialize(game.getApplicationContext(), game));
        assertTrue(ShadowLog.getLogsForTag("uu-plugins").stream().anyMatch(
                l -> l.msg.equals("initialize plugin failed(plugin:ads, type:2)")));
    }

    @Test
    public void sendToGameReachesPlatformObject() {
        // Checked through the Unity log tag, where UnitySendMessage records the target object,
        // method and argument.
        Plugins.sendToGame("onLogin", "{\"id\":7}");
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(
                l -> l.msg.equals("UnitySendMessage(_Platform, onLogin, {\"id\":7})")));
    }
}
