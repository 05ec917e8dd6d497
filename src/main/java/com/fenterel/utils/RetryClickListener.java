/*
 * Handles retry on the no-network dialog. It checks connectivity again; if a network is available
 * it reports type 1 with button 0 to HandleHelper, and otherwise it queues a new no-network
 * dialog.
 */
package com.fenterel.utils;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private NoNetworkDialogTask task;

    RetryClickListener(NoNetworkDialogTask task)
    {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (NetworkUtility.checkNetworkAvaiable()) {
            JSONObject msg = new JSONObject();
            try {
                msg.put("type", 1);
                msg.put("button", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HandleHelper.stopHandler("dialog", msg.toString());
        } else {
            // The pressed button has already closed this dialog, so a fresh one is shown to keep
            // asking.
            UIHelper.showNoNetwork();
        }
    }
}
