/*
 * Wraps Google Play's in-app billing service. startSetup binds to the service and reports whether
 * API version 3 supports in-app items. The interface it stores in mService is used unchecked by
 * the purchase, inventory and consume calls, so they need a completed setup first. A purchase
 * takes two steps: launchPurchaseFlow opens the store's purchase screen and remembers its request
 * code and listener, and the host activity must pass its activity result to handleActivityResult,
 * which answers that listener. Inventory queries and consumes run on new threads and post their
 * IabResult to the main looper through mHandler.
 */
package com.fenterel.utils.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Talks to Google Play's in-app billing service (API version 3, in-app items). Signatures are not
 * verified here: the signed data and its signature go on to the game's scripts.
 */
public class IabHelper {
    /**
     * Service response codes; 0 means success, and IabResult.isSuccess compares against it.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Also used by startSetup when bindService returns false, because no service answered to give
     * a code of its own.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // IabHelper's own codes, for failures that the service gave no code for
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    /**
     * Given whenever the purchase screen returns any result code other than RESULT_OK, whatever
     * the reason.
     */
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String TAG = "IabHelper";
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * Binds the service and supplies the package name that every service call sends.
     */
    private final Context mContext;
    /**
     * Bound to the main looper, so listeners of the async calls are answered on the UI thread and
     * not on the worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; the billing calls below need
     * it non-null.
     */
    private IInAppBillingService mService;
    /**
     * The request code and listener of the one purchase flow that is waiting for its screen's
     * result. A new launch replaces both, and handleActivityResult clears the listener before it
     * answers.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds to the Play Store's billing service. The listener is answered at once when the bind is
     * refused, or later from onServiceConnected with the isBillingSupported code.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    // A non-zero code from the service becomes the result's response as it is, so
                    // the caller's isFailure sees it.
                    int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onIabSetupFinished(new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 not supported."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Drops the interface, so the billing calls need onServiceConnected to set it
                // again.
                mService = null;
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to the Play Store's own service for this action.
        serviceIntent.setPackage("com.android.vending");
        // When bindService returns false no connection callback will come, so the listener is
        // answered here instead.
        if (!mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Asks the service for a buy intent for the SKU, with extraData as the developer payload, and
     * starts its screen for a result under requestCode. Failures that happen before the screen
     * opens reach the listener at once; everything else arrives later through
     * handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            logDebug("Constructing buy intent for " + sku);
            Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // A non-OK code ends the flow here, with no screen opened and no listener left
            // pending.
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Stored before the screen starts, because its result can arrive after this method
            // returns and must find the matching code and listener.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Clears the listener that was just stored, so a later activity result with the same
            // code is not delivered to it as well.
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            // getBuyIntent threw before anything was stored, so there is nothing to clear.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Takes the purchase screen's result. Returns false when the request code is not the pending
     * purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results of other requests, and results that arrive with no flow pending, so the
        // host activity can handle them itself.
        if (mPurchaseListener == null || requestCode != mRequestCode) {
            return false;
        }
        // Taken and cleared before it is answered, so a repeated result is not delivered to the
        // same listener twice.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        // With no data the result is a bad response. With data, a missing RESPONSE_CODE extra
        // counts as 0 (OK), and the presence of purchase JSON decides the outcome.
        int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // An OK code without purchase JSON becomes a bad response; for example, RESPONSE_CODE 0
        // with no INAPP_PURCHASE_DATA gives -1002.
        if (response == BILLING_RESPONSE_RESULT_OK && purchaseData == null) {
            response = IABHELPER_BAD_RESPONSE;
        }
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
            return true;
        }
        try {
            // Throws JSONException when the JSON does not parse or lacks productId or
            // purchaseToken; that case is answered below as a bad response.
            Purchase purchase = new Purchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"));
            listener.onIabPurchaseFinished(new IabResult(response, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /**
     * Asks the service for the purchases that it holds, off the UI thread; the listener is
     * answered on the UI thread.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        // Runs the blocking service call on a new thread, so the caller's thread is not held while
        // it waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    // The null continuation token asks for the first page of owned in-app
                    // purchases.
                    Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
                    int response = owned.getInt("RESPONSE_CODE");
                    if (response == BILLING_RESPONSE_RESULT_OK) {
                        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        // Pairs each purchase JSON with the signature at the same index. A later
                        // entry with the same SKU replaces an earlier one in the Inventory map.
                        for (int x = 0; x < data.size(); x++) {
                            inventory.addPurchase(new Purchase(data.get(x), signatures.get(x)));
                        }
                        result = new IabResult(response, "Inventory refresh successful.");
                    } else {
                        result = new IabResult(response, "Error refreshing inventory (querying owned items).");
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    // On a parse error the inventory keeps the purchases read before it, and is
                    // still delivered together with the failure result.
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // Copied into a final local so that the posted Runnable can capture it.
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The inventory is sent on failure too, empty or partly filled, so
                        // listeners must check the result first.
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Consumes the purchase by its token, off the UI thread; the listener is answered on the UI
     * thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    logDebug("Consuming sku: " + purchase.getSku());
                    // Consumption goes by purchase token; the SKU appears only in the log and in
                    // the message.
                    int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " + purchase.getSku()
                            : "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /**
     * Writes to the log only after enableDebugLogging(true) has been called.
     */
    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
