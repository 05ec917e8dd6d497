package com.fenterel.utils;

import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

final class SendEmailRunnable implements Runnable {

    /**
     * Doi tuong chua cac thong so co khai bao mot hanh dong.
     */
    private Intent intent;

    /**
     * <p> Tao doi tuong chua thong so hanh dong. </p>
     *
     * @param intent mot <code>Intent</code> hop le
     */
    SendEmailRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        // Wrapped in a chooser titled "Send Email", so the user picks the mail app each time.
        AppActivity.instance.startActivity(Intent.createChooser(intent, "Send Email"));
    }
}
