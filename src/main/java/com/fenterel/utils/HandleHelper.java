package com.fenterel.utils;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

/**
 * Sends every reply back to the game's scripts, on the GL thread.
 */
public class HandleHelper {
    public static void stopHandler(String name, String data) {
        AppActivity.instance.runOnGLThread(new EvalScriptRunnable(
                "HandleHelper.stopHandler(" + JSONObject.quote(name) + ", " + JSONObject.quote(data) + ")"));
    }
}
