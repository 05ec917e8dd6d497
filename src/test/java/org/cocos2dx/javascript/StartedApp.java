package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.StandInBillingService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the app as the launcher does, with the store's stand-in bound, and reads the replies
 * that reach the engine's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    private static final String REPLY = "HandleHelper.stopHandler(";

    protected Application app;
    protected StandInBillingService store;
    protected AppActivity activity;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        store = new StandInBillingService(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        activity = start();
    }

    protected AppActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    /** Runs the UI thread, for billing answers from its own threads, until tag logs a line that starts with prefix. */
    protected static void awaitLog(String tag, String prefix) throws InterruptedException {
        for (int x = 0; x < 500; x++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix)) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no log " + tag + ": " + prefix);
    }

    /** The scripts that reached the bridge, once the GL thread ran. */
    protected static List<ShadowLog.LogItem> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The data of the last reply, which must be to the given handler. */
    protected static JSONObject reply(String name) throws JSONException {
        List<ShadowLog.LogItem> scripts = scripts();
        String script = scripts.get(scripts.size() - 1).msg;
        assertTrue(script, script.startsWith(REPLY) && script.endsWith(")"));
        JSONArray args = new JSONArray("[" + script.substring(REPLY.length(), script.length() - 1) + "]");
        assertEquals(name, args.getString(0));
        return new JSONObject(args.getString(1));
    }
}
