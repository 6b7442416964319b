/*
 * Registers the user plugin under the name "user" in the Plugins registry.
 */
package com.uu.plugin;

public final class PluginCreator {
    /**
     * 生成所有插件，并依次加入插件列表
     */
    public static void creatPlugins() {
        Plugins.addPlugin("user", PluginUser.getInstance());
    }

}
