/*
 * Reports whether the device has an active network that is connected. It asks the system
 * connectivity service through AppActivity's instance and returns false when no network is active.
 */
package com.fenterel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.javascript.AppActivity;

public class NetworkUtility {
    public static boolean checkNetworkAvaiable() {
        ConnectivityManager manager = (ConnectivityManager) AppActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
