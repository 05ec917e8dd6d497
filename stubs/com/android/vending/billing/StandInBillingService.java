/*
 * Stand-in for Google Play's in-app billing service (billing is not rebuilt here). It answers
 * unpaid: it holds no purchase and its purchase screen is never paid until a test's own call to
 * hold or pay. Tests and the README's start bind it to the intent that IabHelper binds.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingService extends IInAppBillingService.Stub {
    private final Context context;
    /** Purchase JSON of each held purchase, by its token. */
    private final Map<String, String> held = new LinkedHashMap<>();
    private int orders;
    private String buyPackage, buySku, buyPayload;

    public StandInBillingService(Context context) {
        this.context = context;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        buyPackage = packageName;
        buySku = sku;
        buyPayload = developerPayload;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(held.values()));
        ArrayList<String> signatures = new ArrayList<>();
        for (int x = 0; x < held.size(); x++) {
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return held.remove(purchaseToken) != null ? 0 : 8;
    }

    /** A test's own call: the store holds a purchase of sku and gives its JSON. */
    public String hold(String packageName, String sku, String developerPayload) throws JSONException {
        orders++;
        String json = new JSONObject()
                .put("orderId", "order." + orders)
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", developerPayload)
                .put("purchaseToken", "token." + orders + "." + sku)
                .toString();
        held.put("token." + orders + "." + sku, json);
        return json;
    }

    /** A test's own call: the purchase screen's paid answer to the last buy intent. */
    public Intent pay() throws JSONException {
        return new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", hold(buyPackage, buySku, buyPayload))
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }
}
