/*
 * Robolectric tests of the splash-ad screen: it fills the display, leaves on its own after 5000 ms
 * or at once on a no-ad error, and once an ad loads it stays until the ad is dismissed.
 */
package com.uu.megercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.unity3d.player.R;
import com.uu.plugin.Plugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {

    /**
     * JUnit creates a new test instance per test, so each test gets a freshly set-up activity and
     * its ad container.
     */
    private final SplashAdShowActivity splash =
            Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
    private final View container = splash.findViewById(R.id.splash_ad_container);

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void leavesAfterFiveSecondsWithNoAnswer() {
        DisplayMetrics display = splash.getResources().getDisplayMetrics();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(display.widthPixels, container.getLayoutParams().width);
        assertEquals(display.heightPixels, container.getLayoutParams().height);
        // 4900 ms is not enough; the extra 100 ms reaches the 5000 ms limit, hiding the container
        // and finishing the screen.
        idle(4900);
        assertFalse(splash.isFinishing());
        idle(100);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdErrorLeavesAtOnce() {
        splash.onNoAdError(new AdError("no fill"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedAdIsShownAndLeavesOnDismiss() {
        // The flag is static, so it is cleared first to show that dismissing is what sets it.
        Plugins.isSatrtShownAd = false;
        splash.onAdLoaded();
        assertTrue(ShadowLog.getLogsForTag("SplashAd").stream().anyMatch(l -> l.msg.startsWith("onAdShow")));
        // Once an ad has loaded, the 5000 ms limit no longer ends the screen; only the dismiss
        // does.
        idle(5000);
        assertFalse(splash.isFinishing());
        splash.onAdDismiss(new ATAdInfo());
        assertTrue(Plugins.isShowStartAd());
        assertTrue(splash.isFinishing());
    }
}
