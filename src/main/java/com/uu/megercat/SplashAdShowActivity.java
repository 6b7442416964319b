/*
 * Shows a full-screen splash ad before handing control to the game. onCreate sizes the container
 * to the display, starts loading the ad and arms a five-second timeout. onAdLoaded shows the ad,
 * while a load failure, the ad's dismissal or a timeout with nothing loaded each lead to
 * jumpToMainActivity. That method is guarded by hasHandleJump, so the jump listener fires and the
 * activity finishes once, however many of these paths arrive.
 */
package com.uu.megercat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.thirdsdk.topon.JumpListenter;
import com.thirdsdk.topon.ToponPlugin;
import com.unity3d.player.R;
import com.uu.plugin.Plugins;

public class SplashAdShowActivity extends FragmentActivity implements ATSplashAdListener {


    private static final String TAG ="SplashAd" ;
    private FrameLayout container;
    ATSplashAd splashAd;
    String unitId = "TOPON_SPLASH_PLACEMENT_ID";
    private Handler delayHandler = null;
    /**
     * Set once an ad has loaded, so the timeout leaves a showing ad alone instead of cutting it
     * short.
     */
    private boolean loadedAd = false;

    /**
     * Guards jumpToMainActivity so later callbacks or the timer cannot call the jump listener or
     * finish a second time.
     */
    boolean hasHandleJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);

        container = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Sized from the display metrics so the ad area covers the whole screen.
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels;
        container.setVisibility(View.VISIBLE);

        splashAd = new ATSplashAd(this, unitId, this);
        splashAd.loadAd();

        // Leave the splash screen if no ad has loaded within 5 seconds
        delayHandler = new Handler(Looper.myLooper());
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndCloseAd();
            }
        }, 5000);

    }

    /**
     * Runs from the five-second timer. If onAdLoaded has already set loadedAd, leaving is left to
     * onAdDismiss instead.
     */
    private void checkAndCloseAd() {
        if (!loadedAd) {
            jumpToMainActivity();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.i(TAG, "onAdLoaded---------");
        loadedAd = true;
        splashAd.show(this, container);
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.printStackTrace());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdShow:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdClick:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdDismiss:\n" + atAdInfo.toString());
        // Records that the start ad was seen through to dismissal; Plugins.isShowStartAd reports
        // this flag.
        Plugins.isSatrtShownAd = true;
        jumpToMainActivity();
    }

    public void jumpToMainActivity() {
        // Hiding the container happens on every call, even repeated ones; only the jump and finish
        // are one-shot.
        container.setVisibility(View.GONE);
        if (!hasHandleJump) {
            hasHandleJump = true;
            JumpListenter jl = ToponPlugin.getInstance().getJumpListenter();
            if(jl != null) {
                jl.junpGameActivity();
            }
            Log.i(TAG, "jumpToMainActivity: finish");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            // Releases the splash ad object along with the activity.
            splashAd.onDestory();
        }
    }
}
