/*
 * Holds one store purchase. The raw JSON and its signature are kept as given, and the SKU and
 * purchase token are read from the JSON once, in the constructor. The constructor throws
 * JSONException when either field is missing.
 */
package com.fenterel.utils.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its original JSON and the store's signature of it.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String token;

    Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        sku = json.getString("productId");
        token = json.getString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    /**
     * Package-private, because only the billing helper's consume call needs the token.
     */
    String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase: " + originalJson;
    }
}
