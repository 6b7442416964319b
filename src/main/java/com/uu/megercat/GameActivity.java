/*
 * Game screen that lets the parent activity finish creating itself, then initialises the plugin
 * registry with the application context and this activity.
 */
package com.uu.megercat;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.uu.plugin.Plugins;

public class GameActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Plugins.initialize(getApplicationContext(), this);
    }
}
