/*
 * A Runnable that shows a modal two-button dialog with texts supplied by the caller. It must run
 * on the UI thread, which UIHelper.showYesNoDialog arranges. Both button listeners read its type
 * and report it, with button 0 for yes and 1 for no.
 */
package com.fenterel.utils;

import android.app.AlertDialog;

import org.cocos2dx.javascript.AppActivity;

final class YesNoDialogTask implements Runnable{
    /**
     * Package-visible because YesClickListener and NoClickListener read it when they report.
     */
    final int type;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    YesNoDialogTask(String pText, int type, String nText, String title, String message) {
        this.positiveText = pText;
        this.type = type;
        this.negativeText = nText;
        this.title =title;
        this.message = message;
    }

    @Override
    public final void run()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppActivity.instance);
        alertDialog.setPositiveButton(this.positiveText, new YesClickListener(this));

        alertDialog.setNegativeButton(this.negativeText, new NoClickListener(this));
        // BackKeyListener returns true for every key, so no key press, back included, is handled
        // by the dialog.
        alertDialog.setOnKeyListener(new BackKeyListener(this));
        alertDialog.setTitle(this.title);
        alertDialog.setMessage(this.message);
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }
}
