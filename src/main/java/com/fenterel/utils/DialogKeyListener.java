package com.fenterel.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * <p> Xu ly su kien khi bat ky nut cung hay so nao duoc phim tren thiet bi. </p>
 *
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Doi tuong chua thu vien chinh.
     */
    private ShowAlertDialogRunnable owner;

    /**
     * <p> Tao doi tuong co lop ke thua tu DialogInterface.OnKeyListener. </p>
     *
     * @param owner doi tuong chua thu vien <code>ShowAlertDialogRunnable</code>
     */
    DialogKeyListener(ShowAlertDialogRunnable owner) {
        this.owner = owner;
    }

    /**
     * <p> Xu ly cac phim duoc nhan. </p>
     *
     * @param dialog  hop thau duoc gan vao bo lang nghe
     * @param keyCode ma cua phim duoc nhan
     * @param event   doi tuong <code>KeyEvent</code> chua thong tin day du ve su kien
     * @return luon tra ve <code>false</code> de su kien duoc xu ly tiep theo cach mac dinh
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets keys fall through to default handling; with setCancelable(false)
        // the back key still does not close the dialog.
        return false;
    }

}
