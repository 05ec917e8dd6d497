package com.fenterel.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p> Chan moi phim bam tren hop thau. </p>
 *
 */
final class KeyBlockListener implements DialogInterface.OnKeyListener {

    /**
     * Doi tuong chua thu vien chinh.
     */
    private NoNetworkDialogTask owner;

    /**
     * <p> Tao doi tuong co lop ke thua tu <code>DialogInterface.OnKeyListener</code>. </p>
     *
     * @param owner doi tuong chua thu vien <code>NoNetworkDialogTask</code>
     */
    KeyBlockListener(NoNetworkDialogTask owner) {
        // Only stored here; onKey never reads it.
        this.owner = owner;
    }

    /**
     * @param dialog  the dialog the listener has been attached to
     * @param keyCode the code of the key that was pressed
     * @param event   the KeyEvent object containing full information about
     *                the event
     * @return luon tra ve <code>true</code> de danh dau su kien da duoc xu ly.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, back included, so no key press reaches the dialog's
        // default handling.
        return true;
    }
}
