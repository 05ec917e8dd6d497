/*
 * Builds and shows a modal no-network alert, and must run on the UI thread, which
 * UIHelper.showNoNetwork arranges. RetryClickListener and ExitClickListener handle its two
 * buttons.
 */
package com.fenterel.utils;

import android.app.AlertDialog;

import org.cocos2dx.javascript.AppActivity;

final class NoNetworkDialogTask implements Runnable {
    @Override
    public final void run()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppActivity.instance);
        alertDialog.setPositiveButton("Thử lại", new RetryClickListener(this));

        alertDialog.setNegativeButton("Thoát", new ExitClickListener(this));
        alertDialog.setOnKeyListener(new KeyBlockListener(this));
        alertDialog.setTitle("Thông báo");
        alertDialog.setMessage("Bạn cần có kết nối mạng");
        // With cancel turned off, back presses and outside touches cannot dismiss the dialog as a
        // cancel.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }
}
