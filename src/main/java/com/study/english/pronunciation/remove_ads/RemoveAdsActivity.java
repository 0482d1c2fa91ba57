/*
 * Sells the remove-ads in-app product and shows whether the user already owns it. onCreate binds
 * the views and shows the buy state, then starts the billing helper; its asynchronous setup
 * queries the inventory, and inventoryListener marks the user premium if a verified purchase
 * exists and shows the price. A button click launches the purchase flow, whose result returns
 * through onActivityResult to purchaseListener, which stores the premium flag in AppPrefs and the
 * database and syncs the user on a new thread. The shared isPremium field drives updateUi, and a
 * null iabHelper after onDestroy tells late callbacks to stop.
 */
package com.study.english.pronunciation.remove_ads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.billing.IabHelper;
import com.study.english.pronunciation.billing.IabResult;
import com.study.english.pronunciation.billing.Inventory;
import com.study.english.pronunciation.billing.Purchase;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.user.UserDao;
import com.study.english.pronunciation.user.UserSync;

import java.util.ArrayList;

public class RemoveAdsActivity extends BaseAdActivity {


    Button removeAdsButton;
    Toolbar toolbar;
    ImageView adImage;
    TextView headerText;
    TextView noticeText;
    // The helper object
    IabHelper iabHelper;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_remove_ads;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Every result is offered to the helper first; only results it reports as not handled
            // reach the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("TrivialDrive", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the pop enter and exit animations replace the default transition of
        // the finishing activity.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before billing setup starts because the asynchronous inventory callback
        // writes to removeAdsButton and calls updateUi.
        initViews();
        setupIabHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // very important:
        Log.d("TrivialDrive", "Destroying helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
            // Nulling the field after dispose is what the iabHelper == null checks in the setup,
            // inventory and purchase listeners detect, so callbacks that arrive after destruction
            // do nothing.
            iabHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed so it gets the same pop animation;
            // the call still falls through to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupIabHelper() {
        // Create the helper, passing it our context and the public key to verify signatures with
        iabHelper = new IabHelper(this, AppPrefs.BASE64_KEY);
        // enable debug logging (for a production application, you should set this to false).
        iabHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    return;
                }

                // Guards against onDestroy having run while setup was still in progress.
                if (iabHelper == null) return;

                Log.d("TrivialDrive", "Setup successful. Querying inventory.");
                // The list names the remove-ads SKU so that its details, including the price read
                // in inventoryListener, can be taken from the returned inventory.
                ArrayList<String> additionalSkuList = new ArrayList<String>();
                additionalSkuList.add(AppPrefs.SKU_REMOVE_ADS);
                iabHelper.queryInventoryAsync(true, additionalSkuList, inventoryListener);
            }
        });
    }

    private void updateUi() {
        // Depends only on isPremium. Owned hides the buy button and notice and shows the award
        // image with a congratulations header; otherwise the buy state is restored, so calling it
        // again after any change just redraws the matching state.
        if (isPremium) {
            removeAdsButton.setVisibility(View.GONE);
            noticeText.setVisibility(View.GONE);
            adImage.setImageResource(R.drawable.award);
            headerText.setText(getString(R.string.congratulations));
        } else {
            removeAdsButton.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.VISIBLE);
            adImage.setImageResource(R.drawable.img_remove_ads);
            headerText.setText(getString(R.string.remove_ads_header));
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onInventoryQueried(IabResult result, Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) return;

            // Is it a failure?
            if (result.isFailure())
                return;

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(AppPrefs.SKU_REMOVE_ADS);
            // Ownership needs both a purchase record for the SKU and a matching developer payload;
            // for example, a purchase whose payload differs from PURCHASE_PAYLOAD leaves isPremium
            // false.
            isPremium = (premiumPurchase != null && verifyPurchase(premiumPurchase));
            // Only a positive result is stored; when the user is not premium, the stored
            // IS_PREMIUM flag and the database purchase flag keep their previous values.
            if (isPremium) {
                // On donator mode
                AppPrefs.getInstance().put(AppPrefs.IS_PREMIUM, true);
                PronunciationDatabase pdb = new PronunciationDatabase(RemoveAdsActivity.this);
                pdb.setPurchased(true);
            }

            // Each step of the chain is null-checked, so the button keeps its current text when
            // the SKU details or their price are absent.
            if (inventory != null && inventory.getSkuDetails(AppPrefs.SKU_REMOVE_ADS) != null && inventory.getSkuDetails(AppPrefs.SKU_REMOVE_ADS).getPrice() != null) {
                removeAdsButton.setText(inventory.getSkuDetails(AppPrefs.SKU_REMOVE_ADS).getPrice());
            }
            updateUi();
        }
    };

    /**
     * Starts false, so the first updateUi call in initViews shows the buy state until a query or
     * purchase sets it.
     */
    boolean isPremium = false;

    // Developer payload sent with the purchase flow and expected back on the purchase.
    private static final String PURCHASE_PAYLOAD = "";

    // A purchase is accepted only if it carries the payload sent with the purchase flow.
    boolean verifyPurchase(Purchase p) {
        // A null purchase is rejected; otherwise String.equals also returns false for a null
        // payload, so only an exact match with the payload sent in launchPurchaseFlow passes.
        if (p == null) return false;
        return PURCHASE_PAYLOAD.equals(p.getDeveloperPayload());
    }

    public void initViews() {
        toolbar = findViewById(R.id.app_bar);
        // The toolbar must be installed as the action bar before the getSupportActionBar calls
        // that follow.
        setSupportActionBar(toolbar);
        // Extras with ISRemoveADS true give the remove-ads title; extras where the key is absent
        // or false give BuyAppNow; with no extras at all, the title falls back to remove-ads.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("ISRemoveADS", false))
                getSupportActionBar().setTitle(getString(R.string.remove_ads));
            else
                getSupportActionBar().setTitle(getString(R.string.BuyAppNow));
        } else {
            getSupportActionBar().setTitle(getString(R.string.remove_ads));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        removeAdsButton = (Button) findViewById(R.id.btnRemoveAds);
        removeAdsButton.setOnClickListener(removeAdsClickListener);
        adImage = findViewById(R.id.imgRemoveAds);
        headerText = findViewById(R.id.txtHeader);
        noticeText = findViewById(R.id.txtNotice);
        updateUi();
    }


    // User clicked the "Upgrade to Premium" button.
    View.OnClickListener removeAdsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Request code 10001 ties the result to this flow through onActivityResult, and
                // the payload passed here is the one verifyPurchase later requires back.
                iabHelper.launchPurchaseFlow(RemoveAdsActivity.this, AppPrefs.SKU_REMOVE_ADS, 10001, purchaseListener, PURCHASE_PAYLOAD);
            } catch (Exception e) {
                // Any exception is only printed, so a failed launch leaves the screen unchanged.
                e.printStackTrace();
            }
            // Launch purchase flow for remove ads.
        }
    };

    IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseCompleted(IabResult result, Purchase purchase) {
            try {
                Log.d("TrivialDrive", "Purchase finished: " + result + ", purchase: " + purchase);

                // Same disposal guard as in the setup and inventory listeners.
                if (iabHelper == null) return;

                if (result.isFailure()) {
                    return;
                }

                if (!verifyPurchase(purchase)) {
                    return;
                }

                Log.d("TrivialDrive", "Purchase successful.");

                // With AppPrefs.PREMIUM_CHECK_DISABLED true, any verified purchase counts as
                // premium; otherwise its SKU must equal SKU_REMOVE_ADS.
                if (AppPrefs.PREMIUM_CHECK_DISABLED || purchase.getSku().equals(AppPrefs.SKU_REMOVE_ADS)) {
                    // item for premium upgrade was purchased
                    Log.d("TrivialDrive", "Purchase is premium upgrade. Congratulating user.");
                    isPremium = true;
                    AppPrefs.getInstance().put(AppPrefs.IS_PREMIUM, true);
                    PronunciationDatabase pdb = new PronunciationDatabase(RemoveAdsActivity.this);
                    pdb.setPurchased(true);
                    updateUi();
                    final UserDao userDao = new UserDao(RemoveAdsActivity.this);
                    // userDao is built here and captured as final for the worker thread, which
                    // fetches the user and calls UserSync.syncUser with true without blocking this
                    // callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UserSync.syncUser(userDao.getUser(RemoveAdsActivity.this), true);
                        }
                    }).start();
                }
                else {
                    // A verified purchase of a different SKU stores false in both AppPrefs and the
                    // database, even if an earlier inventory query had stored true.
                    AppPrefs.getInstance().put(AppPrefs.IS_PREMIUM, false);
                    PronunciationDatabase pdb = new PronunciationDatabase(RemoveAdsActivity.this);
                    pdb.setPurchased(false);
                }
            } catch (Exception e) {
                // Any exception in the steps above is printed and swallowed, so the activity keeps
                // whatever state had been set before it.
                e.printStackTrace();
            }
        }
    };

}
