package com.fenterel.utils;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> Xu ly su kien click vao mot nut. </p>
 *
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Doi tuong chua thu vien chinh.
     */
    private ShowAlertDialogRunnable owner;

    /**
     * <p> Tao doi tuong co lop ke thua tu DialogInterface.OnClickListener. </p>
     *
     * @param owner doi tuong chua thu vien <code>ShowAlertDialogRunnable</code>
     */
    DialogClickListener(ShowAlertDialogRunnable owner) {
        this.owner = owner;
    }

    /**
     * Xu ly su kien va dinh tuyen thong diep.
     *
     * @param dialog hop thau duoc gan vao bo lang nghe
     * @param which  nut da duoc click
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tao bo may dung thong diep
        JSONObject data = new JSONObject();

        try {
            // Echoes the dialog type so the receiver can tell which alert was answered.
            data.put("type", owner.type);
            // The button is always reported as 0, whatever `which` holds, since the dialog has
            // only a positive button.
            data.put("button", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dinh tuyen thong diep ve
        HandleHelper.stopHandler("dialog", data.toString());
    }

}
