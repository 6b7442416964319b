/*
 * Callback with a single method for moving on to the game screen.
 */
package com.thirdsdk.topon;

public interface JumpListenter {
    void junpGameActivity();
}
