package com.fenterel.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

final class LaunchIntentRunnable implements Runnable {

    /**
     * Doi tuong chua cac thong so co khai bao mot hanh dong.
     */
    private Intent intent;

    /**
     * <p> Tao doi tuong chua thong so hanh dong. </p>
     *
     * @param intent mot <code>Intent</code> hop le
     */
    LaunchIntentRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            AppActivity.instance.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            // No phone app, as on a tablet: no call is placed.
        }
    }
}
