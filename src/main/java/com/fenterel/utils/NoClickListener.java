/*
 * Reports a press of the negative button on a yes/no dialog. It builds JSON with the owning task's
 * type and button 1, then passes the string to HandleHelper.stopHandler under the dialog key.
 */
package com.fenterel.utils;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final  class NoClickListener implements  DialogInterface.OnClickListener {
    private YesNoDialogTask task;

    NoClickListener(YesNoDialogTask task)
    {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", this.task.type);
            msg.put("button", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HandleHelper.stopHandler("dialog", msg.toString());
    }
}
