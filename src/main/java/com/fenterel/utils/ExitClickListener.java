/*
 * Handles the negative button of the no-network dialog. It reports a fixed result of type 1 and
 * button 1, serializes it as JSON and passes the string to HandleHelper.stopHandler under the
 * dialog key.
 */
package com.fenterel.utils;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private NoNetworkDialogTask task;

    ExitClickListener(NoNetworkDialogTask task)
    {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", 1);
            msg.put("button", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HandleHelper.stopHandler("dialog", msg.toString());
    }
}
