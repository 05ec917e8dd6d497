/*
 * Static helpers built on AppActivity.instance, which must be set before any call. The methods
 * read device and build details, query installed packages, and launch calls, mail, SMS, web pages
 * and other apps through intents. Intent launches are posted to the UI thread with runOnUiThread,
 * except for the two URL openers, which use runOnGLThread. Device-name methods pick between the
 * model alone and manufacturer plus model, then capitalize the result.
 */
package com.fenterel.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;

import com.game.vpl.ZingPlayReferrer;
import com.game.vpl.ZingPlayWebview;

import org.cocos2dx.javascript.AppActivity;

public class ZPJNI {
    private static final String packageHotro = "vng.cs.td.hotro";
    static final String keyContent = "HoTroInterContent";
    static final String keyAccount = "Account";
    static final String keyMyPackage = "PackageName";

    /**
     * Reads the ANDROID_ID value from Settings.Secure through the activity's content resolver.
     */
    public static String GetDeviceID() {
        return Settings.Secure.getString(AppActivity.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String GetDeviceInfo() {
        // Joins the id, model and OS release with colons, for example abc:Samsung SM-G960F:Android
        // 10.
        return GetDeviceID() + ":" + GetDeviceModel() + ":" + "Android " + GetVersionOS();
    }

    public static String GetDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. Manufacturer samsung with model SM-G960F fails it and
        // gives Samsung SM-G960F, while Google with model Google Pixel keeps only the model.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character and returns an empty string for null or empty input.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String GetVersionOS() {
        return Build.VERSION.RELEASE;
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
     * call-phone permission.
     */
    public static void callPhoneNumber(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        AppActivity.instance.runOnUiThread(new LaunchIntentRunnable(callIntent));
    }

    public static void closeGame() {
        AppActivity.instance.finish();
    }

    /**
     * Puts the text on the system clipboard under the label Copied Text.
     */
    public static void copyToClipboard(String copiedText) {
        ClipboardManager clpMngr = (ClipboardManager) AppActivity.instance.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clpData = ClipData.newPlainText("Copied Text", copiedText);
        clpMngr.setPrimaryClip(clpData);
    }

    /**
     * Branches the same way as GetDeviceModel but uses capitalizePhrase, so each word of the
     * chosen prefix is capitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizePhrase(model);
        } else {
            return capitalizePhrase(manufacturer) + " " + model;
        }
    }

    /**
     * Returns null or empty input unchanged, unlike capitalize.
     */
    private static String capitalizePhrase(String phrase) {
        if (phrase == null || phrase.length() == 0) {
            return phrase;
        }
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : phrase.toCharArray()) {
            // Java groups this as (capitalizeNext && isLetter) || isWhitespace. A digit leaves the
            // flag set, so 1plus becomes 1Plus, and whitespace sets it again, so lg g7 becomes Lg
            // G7.
            if (capitalizeNext && Character.isLetter(c) || Character.isWhitespace(c)) {
                c = Character.toUpperCase(c);
                capitalizeNext = Character.isWhitespace(c);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns the same ANDROID_ID value as GetDeviceID.
     */
    public static String getIMEI() {
        return Settings.Secure.getString(AppActivity.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getMac() {
        String macAddress;

        WifiManager manager = (WifiManager) AppActivity.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        macAddress = info.getMacAddress();
        // A null address is replaced with a readable message, so this method never returns null.
        if (macAddress == null)
            macAddress = "Device don't have mac address or wi-fi is disabled";
        System.out.println("MAC ANDRESS : " + macAddress);
        return macAddress;
    }

    public static String getOsVersion() {
        // SDK holds the API level as a string, while GetVersionOS returns the release name.
        return Build.VERSION.SDK;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getRefer() {
        return ZingPlayReferrer.getFullReferrer();
    }

    public static String getStringResourceByName(String aString) {
        return AppActivity.instance.getStringResourceByName(aString);
    }

    /**
     * Adds a v in front of versionName, so 1.2.3 becomes v1.2.3. A failed lookup is thrown to the
     * caller, not caught.
     */
    public static String getVersion() throws PackageManager.NameNotFoundException {
        PackageInfo pInfo = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0);
        String version = pInfo.versionName;
        return "v" + version;
    }

    public static String getVersionCode() {
        // Falls back to the string 0 when the package lookup fails.
        try {
            PackageInfo pInfo = AppActivity.instance.getPackageManager().getPackageInfo(AppActivity.instance.getPackageName(), 0);

            return pInfo.versionCode + "";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static boolean isAppInstalled(String packageName) {
        // True only when the package manager has a launch intent for the package, so an installed
        // app with no launcher entry counts as absent.
        Intent mIntent = AppActivity.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {

            return true;
        } else {

            return false;
        }
    }

    public static void openApp(String url, String account) {
        AppActivity.instance.runOnUiThread(new OpenGameOrMarketRunnable(url, account));
    }

    public static void openURL(String aURL) {
        // Passes the address to ZingPlayWebview in the web_url extra. The intent is posted to the
        // GL thread, not the UI thread.
        Intent webClient = new Intent(AppActivity.instance.getApplicationContext(), ZingPlayWebview.class);
        Bundle mBundle = new Bundle();
        webClient.putExtras(mBundle);
        webClient.putExtra("web_url", aURL);
        AppActivity.instance.runOnGLThread(new ShowIntentRunnable(webClient));
    }

    public static void openURLUpdate(String aURL) {
        // An ACTION_VIEW intent lets the system choose a handler for the URL. It is also posted to
        // the GL thread.
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse(aURL));
        AppActivity.instance.runOnGLThread(new OpenIntentRunnable(mIntent));
    }

    public static void paymentZalo(String package_id, final String item_name, final long seconds) {
    }

    public static void sendEmail(String aTo, String aSubject, String aContent) {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to mail apps, and EXTRA_EMAIL must be a
        // String array, here holding one recipient.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{aTo});
        email.putExtra(Intent.EXTRA_SUBJECT, aSubject);
        email.putExtra(Intent.EXTRA_TEXT, aContent);
        AppActivity.instance.runOnUiThread(new SendEmailRunnable(email));
    }

    public static void sendLogin(String user, String level, String level_name, String server) {
    }

    public static void sendMessage(String aTo, String aContent) {
        // ACTION_SENDTO with an smsto URI targets messaging apps, and the sms_body extra fills in
        // the text.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + aTo));
        smsIntent.putExtra("sms_body", aContent);
        AppActivity.instance.runOnUiThread(new StartIntentRunnable(smsIntent));
    }

    public static boolean checkInstallApp(String packageName) {
        // Uses the same launch-intent test as isAppInstalled but reaches the package manager
        // through AppActivity.getContext().
        Intent intent = AppActivity.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        } else {
            return true;
        }

    }

    public static void vibrate(long milliseconds) {
        Vibrator v = (Vibrator) AppActivity.instance.getSystemService(Context.VIBRATOR_SERVICE);

        // Skips silently when the device returns no vibrator service.
        if (v != null)
            v.vibrate(milliseconds);
    }

}
