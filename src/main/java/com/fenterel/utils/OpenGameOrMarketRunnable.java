/*
 * Opens another app by package name: when ZPJNI reports it installed, it is launched through its
 * launcher activity, found by scanning every launcher entry, with extras carrying a text report of
 * this app's version code, the account, the device model and the Android release, plus this app's
 * own package name and the account. Otherwise the app's store page is opened through a market URI.
 * Everything reaches the system through AppActivity.instance, which must be set before run is
 * called.
 */
package com.fenterel.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

final class OpenGameOrMarketRunnable implements Runnable {

    /**
     * Package ung dung muon mo.
     */
    private String packageName;

    /**
     * Chuoi chua du lieu account hien tai.
     */
    private String account;

    /**
     * <p> Tao doi tuong pham vi truy cap goi. </p>
     *
     * @param packageName chuoi chua package ung dung
     * @param account     du lieu account nam dong
     */
    OpenGameOrMarketRunnable(String packageName, String account) {
        this.packageName = packageName;
        this.account = account;
    }

    /**
     * <p> Mo ung dung neu da cai dat, neu khong thi mo trang cua ung dung tren cho. </p>
     */
    @Override
    public void run() {
        int versionGame = 0;
        String versionNameGame = "";
        PackageInfo packageGame = null;
        // Reads this app's own package info, not the target's; any failure leaves packageGame
        // null, so the report falls back to version 0.
        try {
            packageGame = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0);
        } catch (Exception e1) {

        }

        if (packageGame == null) {
            versionGame = 0;
            versionNameGame = "";
        } else {
            versionGame = packageGame.versionCode;
            versionNameGame = packageGame.versionName;
        }
        String mainActivity_name = "";
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        List<ResolveInfo> list = AppActivity.instance.getPackageManager().queryIntentActivities(mIntent, 0);
        // Package names match ignoring case, and when several launcher entries match, the last one
        // scanned wins; with no match the name stays empty and the component below gets an empty
        // class name.
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                mainActivity_name = resolveInfo.activityInfo.name;
            }
        }
        String URL = "";
        Intent intent;
        // Install state comes from ZPJNI, apart from the launcher scan above, so the scan's result
        // is used only in the installed branch.
        if (!ZPJNI.isAppInstalled(packageName)) {
            URL = "market://details?id=" + packageName;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, mainActivity_name);
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String content = "";
            // Each report line ends with a newline; for example version code 12 and account abc
            // give lines starting "GameVersion:  Sam_gg 12" and "Account: abc".
            content += "GameVersion:  Sam_gg " + versionGame + "\n";
            content += "Account: " + account + "\n";
            content += "PlayerServer: " + "VietName" + "\n";
            content += "PlayerRole: " + "User" + "\n";
            content += "PlayerLevel: " + "0" + "\n";
            content += "DeviceType: " + Build.MODEL + "\n";
            content += "DeviceOS: " + "Android" + "\n";
            content += "OSVersion: " + Build.VERSION.RELEASE + "\n";
            content += "AvailableMemory: " + "0" + "\n";
            content += "Description:" + "Loi game" + "\n";
            intent.putExtra(ZPJNI.keyContent, content);
            System.out.print(content);
            intent.putExtra(ZPJNI.keyMyPackage, AppActivity.instance.getPackageName());
            intent.putExtra(ZPJNI.keyAccount, account);
        }
        AppActivity.instance.startActivity(intent);
    }
}
