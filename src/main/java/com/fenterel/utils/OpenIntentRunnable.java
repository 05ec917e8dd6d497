package com.fenterel.utils;

import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

final class OpenIntentRunnable implements Runnable {

    /**
     * Doi tuong chua cac thong so co khai bao mot hanh dong.
     */
    private Intent intent;

    /**
     * <p> Tao doi tuong chua thong so hanh dong. </p>
     *
     * @param intent mot <code>Intent</code> hop le
     */
    OpenIntentRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        // Starts the stored intent as given, with no chooser.
        AppActivity.instance.startActivity(this.intent);
    }
}
