/*
 * At process start, reads the AF_STORE string from the application's manifest meta-data and stores
 * it in Plugins.channelName. It falls back to "None" when the package lookup fails.
 */
package com.uu.megercat;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.uu.plugin.Plugins;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Plugins.channelName = getChannel();
    }
    private String getChannel(){
        String channel = "None";
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
             // Replaces the "None" default. If the key is absent, Bundle.getString yields null,
             // and null is what gets returned and stored.
             channel= info.metaData.getString("AF_STORE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);


    }

}
