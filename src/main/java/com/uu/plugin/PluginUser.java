/*
 * Single shared plugin named "user" with type 0. Its initialize always succeeds, so registering it
 * never produces a failure log.
 */
package com.uu.plugin;

/**
 * The "user" plugin that PluginCreator registers.
 */
public final class PluginUser implements IPlugin {
    private static final PluginUser instance = new PluginUser();

    public static PluginUser getInstance() {
        return instance;
    }

    @Override
    public boolean initialize() {
        return true;
    }

    @Override
    public String getName() {
        return "user";
    }

    @Override
    public int getType() {
        return 0;
    }
}
