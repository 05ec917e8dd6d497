package com.fenterel.utils;

import android.app.AlertDialog;

import org.cocos2dx.javascript.AppActivity;

/**
 * Builds and shows a one-button alert on AppActivity.instance; it must run on the UI thread
 * because it creates and shows a dialog.
 */
final class ShowAlertDialogRunnable implements Runnable {

    /**
     * Chuoi chua nhan cua nut chap nhan.
     */
    private String buttonText;

    /**
     * Loai hop thau.
     */
    final int type;

    /**
     * Chuoi chua tieu de.
     */
    private String title;

    /**
     * Chuoi chua noi dung.
     */
    private String message;

    /**
     * <p> Tao doi tuong pham vi truy cap goi. </p>
     *
     * @param buttonText nhan cua nut chap nhan
     * @param type       loai hop thau
     * @param title      tieu de cua hop thau
     * @param message    thong diep hien thi
     */
    ShowAlertDialogRunnable(String buttonText, int type, String title, String message) {

        this.buttonText = buttonText;
        // Kept package-visible and final because DialogClickListener reads it to tag its reply.
        this.type = type;
        this.title = title;
        this.message = message;
    }

    /**
     * Hop thau se hien thi.
     */
    @Override
    public void run() {
        // Tao bo may dung hop thau
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);

        // Thiet lap nut chap nhan.
        builder.setPositiveButton(buttonText, new DialogClickListener(this));

        // Thiet lap su kien ket thuc hop thau
        builder.setOnKeyListener(new DialogKeyListener(this));

        // Thiet lap tieu de
        builder.setTitle(title);

        // Tao noi dung hien thi
        builder.setMessage(message);

        // Vo hieu hoa viec huy bo su kien
        builder.setCancelable(false);

        // Tao va hien thi hop thau
        builder.create().show();
    }
}
