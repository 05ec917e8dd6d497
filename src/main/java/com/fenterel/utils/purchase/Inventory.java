package com.fenterel.utils.purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases that the store holds for this app, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
