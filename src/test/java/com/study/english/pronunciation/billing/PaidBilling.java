package com.study.english.pronunciation.billing;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: the billing stand-in set to paid, so that a purchase completes. */
@Implements(IabHelper.class)
public class PaidBilling {

    @Implementation
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            IabHelper.PurchaseFinishedListener listener, String extraData) {
        listener.onPurchaseCompleted(new IabResult(IabResult.OK), new Purchase(sku, extraData));
    }
}
