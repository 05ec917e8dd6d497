/*
 * Saves the referrer extra of the store's install-referrer broadcast in private shared
 * preferences, and reads it back for the game through AppActivity's context. A later broadcast
 * overwrites the saved value.
 */
package com.game.vpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

/**
 * Keeps the install referrer that the store broadcasts.
 */
public class ZingPlayReferrer extends BroadcastReceiver {
    private static final String PREFS = "referrer";
    private static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_REFERRER, intent.getStringExtra("referrer")).apply();
    }

    public static String getFullReferrer() {
        // Returns an empty string until a referrer has been saved.
        return AppActivity.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REFERRER, "");
    }
}
