package com.fenterel.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final  class BackKeyListener implements  DialogInterface.OnKeyListener {
    private YesNoDialogTask task;

    BackKeyListener(YesNoDialogTask task)
    {
        this.task = task;
    }

    // consumes every key so the dialog cannot be dismissed with back
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning true for every key also blocks keys other than back while the dialog is shown.
        return true;
    }
}
