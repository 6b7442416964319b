// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt): it logs each message
// that the app hands to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String args) {
        Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + args + ")");
    }
}
