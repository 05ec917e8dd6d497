/*
 * Stand-in for the Cocos2d-x engine's way into the game's scripts (the engine is not rebuilt
 * here): evalString writes the script to the log under this class's name, where a test reads it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
