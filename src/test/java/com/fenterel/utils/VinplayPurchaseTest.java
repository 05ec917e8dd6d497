/*
 * Tests VinplayPurchase's statics from a started app against the test's store object. Purchases go
 * through the purchase screen's request and the activity result, held items through checkItem, and
 * consumption through closeItem. Replies reach the scripts from other threads, so each test waits
 * for the bridge's log line for a named HandleHelper.stopHandler call before it reads the data.
 * needConsum is checked to hold each purchase that is waiting to be consumed.
 */
package com.fenterel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import org.cocos2dx.javascript.StartedApp;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Buying, checking and consuming items through VinplayPurchase's statics, against the store's
 * stand-in.
 */
public class VinplayPurchaseTest extends StartedApp {

    private static JSONObject awaitReply(String name) throws Exception {
        // JSONObject.quote wraps the name in double quotes, so for iap the logged script begins
        // HandleHelper.stopHandler("iap".
        awaitLog(Cocos2dxJavascriptJavaBridge.TAG, "HandleHelper.stopHandler(\"" + name + "\"");
        return reply(name);
    }

    private ShadowActivity.IntentSenderRequest purchaseScreen(String sku, String orderId) {
        VinplayPurchase.purchaseVin(sku, orderId);
        // Runs the main looper so that the buy screen's intent sender has started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(VinplayPurchase.RC_REQUEST, request.requestCode);
        return request;
    }

    @Test
    public void paidPurchaseRepliesWithTheSignedData() throws Exception {
        ShadowActivity.IntentSenderRequest screen = purchaseScreen("vinplay_goi1", "order-77");
        // Sends the paid result back through the activity, which hands it to billing first.
        shadowOf(activity).callOnActivityResult(screen.requestCode, Activity.RESULT_OK, store.pay());
        JSONObject data = awaitReply("iap");
        assertEquals(0, data.getInt("error"));
        JSONObject signed = new JSONObject(data.getString("signedData"));
        assertEquals("vinplay_goi1", signed.getString("productId"));
        // The order id passed to purchaseVin comes back as the purchase's developer payload.
        assertEquals("order-77", signed.getString("developerPayload"));
        assertEquals("vinplay_goi1", VinplayPurchase.instance.needConsum.get(0).getSku());
    }

    @Test
    public void cancelledPurchaseRepliesWithAnError() throws Exception {
        ShadowActivity.IntentSenderRequest screen = purchaseScreen("vinplay_goi1", "order-78");
        shadowOf(activity).callOnActivityResult(screen.requestCode, Activity.RESULT_CANCELED, null);
        // IabHelper answers a cancel with IABHELPER_USER_CANCELLED, which is expected to reply
        // with a non-zero error and queue nothing.
        assertNotEquals(0, awaitReply("iap").getInt("error"));
        assertTrue(VinplayPurchase.instance.needConsum.isEmpty());
    }

    @Test
    public void checkItemRepliesWithAHeldPurchaseAndQueuesIt() throws Exception {
        store.hold(activity.getPackageName(), "vinplay_goi2", "order-9");
        VinplayPurchase.checkItem();
        JSONObject data = awaitReply("iap");
        assertEquals(0, data.getInt("error"));
        assertEquals("vinplay_goi2", new JSONObject(data.getString("purchaseData")).getString("productId"));
        assertEquals(1, VinplayPurchase.instance.needConsum.size());
    }

    @Test
    public void checkItemWithNothingHeldSendsNoReply() throws Exception {
        VinplayPurchase.checkItem();
        // With nothing held no reply comes, so the test waits for the success log line instead.
        awaitLog("inapptest", "Query inventory was successful");
        assertTrue(scripts().isEmpty());
        assertTrue(VinplayPurchase.instance.needConsum.isEmpty());
    }

    @Test
    public void closeItemConsumesAHeldPurchaseOnce() throws Exception {
        store.hold(activity.getPackageName(), "vinplay_goi3", "order-10");
        VinplayPurchase.checkItem();
        awaitReply("iap");

        VinplayPurchase.closeItem("vinplay_goi3");
        assertEquals(0, awaitReply("closeItem").getInt("error"));

        // Clears the log so that the wait below cannot match the first closeItem reply.
        ShadowLog.clear();
        VinplayPurchase.closeItem("vinplay_goi3");
        // The second consume of the same SKU is expected to reply with error 8.
        assertEquals(8, awaitReply("closeItem").getInt("error"));
    }

    @Test
    public void noBillingLeavesNoHelper() {
        // Makes the bind for the billing action fail, so startSetup reports billing unavailable at
        // once.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        start();
        // VinplayPurchase is expected to leave no helper after the failed setup.
        assertNull(VinplayPurchase.instance.mHelper);
    }
}
