// Stand-in for the AnyThink (TopOn) ad SDK's splash ad (the ad service is not rebuilt). There is
// no ad network here: loadAd gets no answer.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("ATSplashAd", "loadAd " + placementId + ": no ad network, no answer");
    }

    public void show(Activity activity, ViewGroup container) {
        if (listener != null) {
            listener.onAdShow(new ATAdInfo());
        }
    }

    public void onDestory() {
        listener = null;
    }
}
