package com.fenterel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.fenterel.utils.purchase.IabHelper;
import com.fenterel.utils.purchase.Purchase;

import java.util.ArrayList;

/**
 * Wraps IabHelper behind static entry points. The statics all go through the most recently
 * constructed instance.
 */
public class VinplayPurchase {


    // public key used to verify purchase signatures
    public static final String publicKey =
            "";

    // SKUs for our products
    static final String SKU_VIN1 = "vinplay_goi1";
    static final String SKU_VIN2 = "vinplay_goi2";
    static final String SKU_VIN3 = "vinplay_goi3";
    static final String SKU_VIN4 = "vinplay_goi4";
    static final String[] SKUS = {
            SKU_VIN1, SKU_VIN2, SKU_VIN3, SKU_VIN4
    };

    // request id lung tung
    static final int RC_REQUEST = 10001;

    public IabHelper mHelper;

    /**
     * The static methods throw NullPointerException if they are called before any instance exists.
     */
    public static VinplayPurchase instance = null;

    ArrayList<Purchase> needConsum = new ArrayList<>();
    String TAG = "inapptest";
    Activity mActivity;

    // Listener Sự kiện khi kiểm tra các item
    IabHelper.QueryInventoryFinishedListener
            mGotInventoryListener = new InventoryFinishedListener(this);

    // Listener Sự kiện khi mua xong
    IabHelper.OnIabPurchaseFinishedListener
            mPurchaseFinishedListener = new PurchaseFinishedListener(this);

    // Listener Sự kiện khi tiêu thụ xong
    IabHelper.OnConsumeFinishedListener
            mConsumeFinishedListener = new ConsumeFinishedListener(this);


    // constructor
    public VinplayPurchase(Activity activity) {
        // A later construction replaces the instance the static calls reach.
        instance = this;
        mActivity = activity;
        init();
    }

    private void init() {
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(mActivity.getApplicationContext(), publicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");

        // Returns before setup finishes. The outcome arrives in SetupFinishedListener, so the
        // helper may not be ready yet.
        mHelper.startSetup(new SetupFinishedListener(this));
    }


    /**
     * hàm này có tác dụng gọi sau khi kết nối server thành công
     * Tự động kiểm tra các item cần tiêu thụ
     */
    public static void checkItem() {
        // Only posts the inventory query, so the log line below runs before the query does.
        instance.checkWhenMinigameConnectted();

        Log.i("IAP", "start check consume");

    }

    public static void closeItem(String itemId) {
        instance.consumeItem(itemId);
    }

    public static void purchaseVin(String itemId, String orderId) {
        Log.i("KDM", "--------------------------------------" + itemId + "  " + orderId);

        // orderId is passed along with the SKU to the launch runnable.
        instance.purchase(itemId, orderId);
    }

    // hàm nhận kết quả mua
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (mHelper == null) {
            // false reports the result as not handled by billing.
            return false;
        }

        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    //hàm mở giao diện mua
    void purchase(String itemId, String orderID) {
        // Posted to the UI thread, so this returns before the purchase flow starts.
        mActivity.runOnUiThread(new LaunchPurchaseRunnable(this, itemId, orderID));
    }


    // kiểm tra tình trạng mua bằng cách query inventory
    public void checkWhenMinigameConnectted() {
        // Only the query checks mHelper. purchase and consumeItem post their runnables regardless.
        if (mHelper == null)
            return;
        mActivity.runOnUiThread(new QueryInventoryRunnable(this));
    }

    // open consume item
    public void consumeItem(String consumeItemSKU) {
        // The SKU is handed over as given. Nothing here checks it against SKUS.
        mActivity.runOnUiThread(new ConsumeBySkuRunnable(this, consumeItemSKU));
    }

    void alert(String message) {
        // This builds and shows a dialog on mActivity, so it must be called on the UI thread.
        AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
        bld.setMessage(message);
        // A null listener makes OK simply dismiss the dialog.
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    void complain(String message) {
        Log.e(TAG, "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

}
