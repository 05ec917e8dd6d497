/*
 * Tests ZPJNI's statics from a started app: device and app info, installed-app checks, the
 * activities it starts for URLs, calls, mail and messages, the clipboard, vibration, the saved
 * referrer, string resources and closing the game. Tests that start activities run the main looper
 * and then take the next started intent, so they check what ZPJNI sends without any target app
 * running. installLaunchable registers a package with a launcher activity in the shadow package
 * manager.
 */
package com.fenterel.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.game.vpl.ZingPlayWebview;

import org.cocos2dx.javascript.StartedApp;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

/**
 * ZPJNI's statics, called as the game's scripts call them, from a started app.
 */
public class ZPJNITest extends StartedApp {

    private Intent started() {
        // Runs posted main-thread work first, in case ZPJNI starts the activity from the UI
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void installLaunchable(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        // A MAIN filter with the LAUNCHER and DEFAULT categories lets a launch-intent lookup for
        // the package resolve to the Main activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void deviceInfo() {
        // Seeds the device id, which GetDeviceID and getIMEI are both expected to return.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        ShadowBuild.setManufacturer("acme corp");
        ShadowBuild.setModel("X1");
        ShadowBuild.setVersionRelease("11");
        assertEquals("abc", ZPJNI.GetDeviceID());
        assertEquals("abc", ZPJNI.getIMEI());
        // The info joins the id, the maker and model, and Android with the release, using colons.
        // Only the maker's first letter is raised, so acme corp becomes Acme corp, while
        // getDeviceName raises each word.
        assertEquals("abc:Acme corp X1:Android 11", ZPJNI.GetDeviceInfo());
        assertEquals("Acme Corp X1", ZPJNI.getDeviceName());
        assertEquals("11", ZPJNI.GetVersionOS());
        // getOsVersion is expected to differ from the release string that GetVersionOS returns.
        assertEquals("35", ZPJNI.getOsVersion());
        assertEquals("X1", ZPJNI.getPhoneModel());
    }

    @Test
    public void modelThatStartsWithItsMakerIsNotPrefixedAgain() {
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme 2nd gen");
        // The model already starts with its maker, so it is not prefixed again and only its first
        // letter is raised; getDeviceName raises every word, so 2nd becomes 2Nd.
        assertEquals("Acme 2nd gen", ZPJNI.GetDeviceModel());
        assertEquals("Acme 2Nd Gen", ZPJNI.getDeviceName());
    }

    @Test
    public void wifiMac() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("12:34:56:78:9a:bc");
        assertEquals("12:34:56:78:9a:bc", ZPJNI.getMac());
    }

    @Test
    public void appVersion() throws Exception {
        // Expected to match the test app's versionName and versionCode.
        assertEquals("v1.0", ZPJNI.getVersion());
        assertEquals("1", ZPJNI.getVersionCode());
    }

    @Test
    public void installedAppCheck() {
        installLaunchable("com.example.tool");
        assertTrue(ZPJNI.isAppInstalled("com.example.tool"));
        assertTrue(ZPJNI.checkInstallApp("com.example.tool"));
        // An unregistered package is reported missing by both checks.
        assertFalse(ZPJNI.isAppInstalled("com.example.missing"));
        assertFalse(ZPJNI.checkInstallApp("com.example.missing"));
    }

    @Test
    public void openAppLaunchesAnInstalledSupportApp() {
        installLaunchable("vng.cs.td.hotro");
        ZPJNI.openApp("vng.cs.td.hotro", "player1");
        Intent intent = started();
        // The launch goes to the registered Main activity, with the account and the caller's
        // package as extras.
        assertEquals(new ComponentName("vng.cs.td.hotro", "vng.cs.td.hotro.Main"), intent.getComponent());
        assertEquals("player1", intent.getStringExtra("Account"));
        assertEquals(activity.getPackageName(), intent.getStringExtra("PackageName"));
        // The support content is expected to carry an Account: player1 line.
        assertTrue(intent.getStringExtra("HoTroInterContent").contains("Account: player1\n"));
    }

    @Test
    public void openAppShowsTheStorePageOfAMissingApp() {
        // Without the app installed, ZPJNI is expected to open its market details page instead.
        ZPJNI.openApp("vng.cs.td.hotro", "player1");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=vng.cs.td.hotro", intent.getDataString());
    }

    @Test
    public void openUrlShowsThePageInTheWebView() {
        ZPJNI.openURL("https://example.com/news");
        Intent intent = started();
        assertEquals(ZingPlayWebview.class.getName(), intent.getComponent().getClassName());
        // Builds the web activity from the started intent to check that its web_url extra is what
        // the WebView loads.
        ZingPlayWebview page = Robolectric.buildActivity(ZingPlayWebview.class, intent).setup().get();
        // The WebView is the only child set as the content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void openUrlUpdate() {
        ZPJNI.openURLUpdate("https://example.com/app.apk");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/app.apk", intent.getDataString());
    }

    @Test
    public void callMailAndMessage() {
        ZPJNI.callPhoneNumber("0123");
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0123", call.getDataString());

        ZPJNI.sendEmail("a@example.com", "Hi", "Body");
        // The email intent arrives wrapped as the EXTRA_INTENT of the started intent, the way a
        // chooser carries it.
        Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"a@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", email.getStringExtra(Intent.EXTRA_TEXT));

        ZPJNI.sendMessage("0456", "Text");
        Intent sms = started();
        assertEquals("smsto:0456", sms.getDataString());
        assertEquals("Text", sms.getStringExtra("sms_body"));
    }

    @Test
    public void noPhoneOrMessagingApp() {
        // Makes startActivity check for a handler, so with no phone or messaging app nothing can
        // start, and ZPJNI is expected to let no exception out.
        shadowOf(app).checkActivities(true);
        ZPJNI.callPhoneNumber("0123");
        ZPJNI.sendMessage("0456", "Text");
        assertEquals(null, started());
    }

    @Test
    public void clipboard() {
        ZPJNI.copyToClipboard("code 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrate() {
        ZPJNI.vibrate(300);
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void referrerBeforeAndAfterTheBroadcast() {
        // Empty before any referrer broadcast, because getFullReferrer defaults to an empty
        // string.
        assertEquals("", ZPJNI.getRefer());
        // The install-referrer broadcast is expected to reach the referrer receiver, whose saved
        // value getRefer then returns.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=news"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=news", ZPJNI.getRefer());
    }

    @Test
    public void stringResourceByName() {
        assertEquals("Game", ZPJNI.getStringResourceByName("app_name"));
    }

    @Test
    public void closeGame() {
        ZPJNI.closeGame();
        // closeGame is expected to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
