// Stand-in for the in-app billing helper: a product and its price.
package com.study.english.pronunciation.billing;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
