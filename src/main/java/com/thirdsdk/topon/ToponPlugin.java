/*
 * Eagerly built singleton that launches the splash-ad screen and exposes a jump-listener field.
 * Callers reach it through getInstance. Init must be given a live Activity, because that activity
 * both starts the screen and receives its result.
 */
package com.thirdsdk.topon;

import android.app.Activity;
import android.content.Intent;

import com.uu.megercat.SplashAdShowActivity;

public final class ToponPlugin {
    private static final ToponPlugin instance = new ToponPlugin();
    private JumpListenter jumpListenter;

    public static ToponPlugin getInstance() {
        return instance;
    }

    /**
     * Opens the splash-ad screen; its result (request code 0) reaches the activity's
     * onActivityResult.
     */
    public void Init(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SplashAdShowActivity.class), 0);
    }

    public JumpListenter getJumpListenter() {
        return jumpListenter;
    }
}
