/*
 * Tests UIHelper's dialogs from a started app. Each test shows a dialog, runs the main looper so
 * that the dialog appears, presses a button and reads the JSON reply sent under the name dialog.
 * The reply carries the type number the test passed in and the button pressed, 0 for positive and
 * 1 for negative. The no-network dialog is also expected to reappear on retry while the device is
 * offline.
 */
package com.fenterel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.cocos2dx.javascript.StartedApp;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The dialogs that the scripts show, and the replies that their buttons send.
 */
public class UIHelperTest extends StartedApp {

    private static AlertDialog shown() {
        // Runs the queued main-thread work so that a dialog posted there is showing before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static JSONObject click(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        return reply("dialog");
    }

    @Test
    public void okDialog() throws Exception {
        UIHelper.showOkDialog("Title", "Message", "OK", 7);
        AlertDialog dialog = shown();
        assertEquals("Message", shadowOf(dialog).getMessage());
        JSONObject data = click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(7, data.getInt("type"));
        assertEquals(0, data.getInt("button"));
    }

    @Test
    public void yesNoDialogRepliesWithTheButtonPressed() throws Exception {
        UIHelper.showYesNoDialog("Title", "Quit?", "Yes", "No", 3);
        AlertDialog dialog = shown();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The first click answers the first dialog, so the second show starts from a fresh dialog.
        assertEquals(0, click(dialog, AlertDialog.BUTTON_POSITIVE).getInt("button"));

        UIHelper.showYesNoDialog("Title", "Quit?", "Yes", "No", 3);
        JSONObject data = click(shown(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, data.getInt("type"));
        assertEquals(1, data.getInt("button"));
    }

    @Test
    public void noNetworkRetryShowsAgainUntilTheNetworkIsUp() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = manager.getActiveNetworkInfo();
        // Clears the active network so that the retry button finds the device offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        UIHelper.showNoNetwork();
        AlertDialog first = shown();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog again = shown();
        assertNotSame(first, again);
        // No script is expected to be queued while the device stays offline.
        assertTrue(scripts().isEmpty());

        // Restores the original network, so a retry now replies with type 1 and button 0.
        shadowOf(manager).setActiveNetworkInfo(up);
        JSONObject data = click(again, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, data.getInt("type"));
        assertEquals(0, data.getInt("button"));
    }

    @Test
    public void noNetworkExitReplies() throws Exception {
        UIHelper.showNoNetwork();
        // The negative button is exit, which replies with button 1.
        assertEquals(1, click(shown(), AlertDialog.BUTTON_NEGATIVE).getInt("button"));
    }
}
