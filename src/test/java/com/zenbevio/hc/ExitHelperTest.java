package com.zenbevio.hc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {

    @Test
    public void exitLeavesTheProcessEndToTheMainLooper() {
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        ExitHelper.exit(RuntimeEnvironment.getApplication());
        // The task that ends the JVM waits on the main Looper; it is not run here.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
