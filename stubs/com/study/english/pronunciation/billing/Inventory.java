// Stand-in for the in-app billing helper: the products asked about and what is owned.
package com.study.english.pronunciation.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> skus = new HashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skus.get(sku);
    }
}
