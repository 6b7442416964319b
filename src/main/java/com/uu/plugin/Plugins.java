/*
 * Static registry and shared state for the native plugin layer. initialize stores the two
 * contexts, has PluginCreator register plugins by name through addPlugin, then calls each plugin's
 * initialize in registration order and logs failures. It also holds flags written by the
 * application and splash code, namely the channel name and whether the start ad was shown.
 * sendToGame forwards messages to the Unity side.
 */
package com.uu.plugin;

import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Plugins {
    static final String TAG = "uu-plugins";

    /**
     * Name lookup and insertion order are kept in two structures. addPlugin updates both together,
     * and orderedPlugins fixes the initialisation order.
     */
    static HashMap<String, IPlugin> mPlugins = new HashMap<String, IPlugin>();
    static List<IPlugin> orderedPlugins = new ArrayList<IPlugin>();
    private static Context appContext;
    private static Context context;

    public static boolean isSatrtShownAd  = false;
    public static boolean showAdFlag  = false;


    /**
     * Default used until GameApplication.onCreate overwrites it with the manifest channel value.
     */
    public static String channelName = "toutiao";
    /**
     * 初始化插件系统
     * @return 插件初始化结果，始终为true
     */
    public static boolean initialize(Context appContext, Context context) {
        Plugins.appContext = appContext;
        Plugins.context = context;
        Log.d(TAG, "init plugins...");
        PluginCreator.creatPlugins();
        // A second call registers nothing new, because the names are duplicates, but it runs every
        // plugin's initialize again.
        return initializePlugins();
    }

    public static Context getAppContext() {
        return appContext;
    }
    public static Context getContext() {
        return context;
    }

    public static boolean isShowStartAd(){
        return isSatrtShownAd;
    }

    public static void setShowAd() {
        showAdFlag = true;
    }

    public static String getChannelName(){
        return channelName;
    }

    /**
     * 增加插件
     *
     * @param name
     *            插件名称
     * @param plugin
     *            插件实例
     * @return 返回true表示成功，false表示该名称已存在
     */
    public static boolean addPlugin(String name, IPlugin plugin) {
        // Duplicate names are rejected before either collection changes, so the map and list stay
        // in step.
        if (mPlugins.containsKey(name))
            return false;

        mPlugins.put(name, plugin);
        orderedPlugins.add(plugin);
        return true;
    }

    /**
     * 获得插件
     *
     * @param name
     *            插件名称
     * @return 插件实例，可能是null，取决于初始化时是否添加此插件
     */
    public static IPlugin getPlugin(String name) {
        if (mPlugins.containsKey(name))
            return mPlugins.get(name);

        return null;
    }

    /**
     * 调用所有插件的初始化函数，失败的插件仅记录日志
     *
     * @return 始终返回true
     */
    private static boolean initializePlugins() {
        for (IPlugin plugin : orderedPlugins) {
            // A failing plugin is only logged; the loop continues and the overall result stays
            // true.
            if (!plugin.initialize()) {
                Log.e(TAG, String.format("initialize plugin failed(plugin:%s, type:%d)",
                        plugin.getName(), plugin.getType()));
            }
        }
        return true;
    }

    public static void sendToGame(String method, String args){
        Log.d(TAG, String.format("sentToGame(%s, %s)", method, args));
        // Targets the Unity GameObject named _Platform, calling its handler named by method with
        // args as the single string argument.
        UnityPlayer.UnitySendMessage("_Platform", method, args);
    }

    public static PluginUser getUserPlugin() {
        Log.d(TAG, "call get user plugin");
        return PluginUser.getInstance();
    }

}
