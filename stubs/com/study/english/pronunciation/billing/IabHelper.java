// Stand-in for the in-app billing helper (Play billing), a billing service not rebuilt here. It
// answers unpaid: the products are listed with a price, nothing is owned, and a purchase does not
// complete.
package com.study.english.pronunciation.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {
    public static final String PRICE = "US$1.99";

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onInventoryQueried(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseCompleted(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(IabResult.OK));
    }

    /**
     * Answers at once, pricing each asked SKU at PRICE and owning none; the real helper asks Play.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : moreSkus) {
            inventory.skus.put(sku, new SkuDetails(PRICE));
        }
        listener.onInventoryQueried(new IabResult(IabResult.OK), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
            String extraData) {
        // Fails at once with no purchase screen.
        listener.onPurchaseCompleted(new IabResult(IabResult.BILLING_UNAVAILABLE), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
