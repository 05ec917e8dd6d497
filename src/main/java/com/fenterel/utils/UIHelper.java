/*
 * Gives static entry points that post dialog tasks to AppActivity.instance's UI thread, so callers
 * can be on any thread. The activity instance must be set before any call. The native method is
 * implemented in loaded native code.
 */
package com.fenterel.utils;

import org.cocos2dx.javascript.AppActivity;

public class UIHelper {
    public static void showNoNetwork(){
        AppActivity.instance.runOnUiThread(new NoNetworkDialogTask());
    }

    public static void showOkDialog(String title, String message, String okBtnText, int type){
        AppActivity.instance.runOnUiThread(new ShowAlertDialogRunnable(okBtnText, type, title, message));
    }

    public static void showYesNoDialog(String title, String message, String yesBtnText, String noBtnText, int type){
        // The task constructor takes its arguments in a different order: yes text, type, no text,
        // title, message.
        AppActivity.instance.runOnUiThread(new YesNoDialogTask(yesBtnText, type, noBtnText, title, message));
    }

    public native static void nativeOnDialogResponse(int dialogType, int btnID);
}
