/*
 * Contract for registry plugins: a setup step that reports success, a name, and a numeric type.
 */
package com.uu.plugin;

public interface IPlugin {
    boolean initialize();

    String getName();

    int getType();
}
