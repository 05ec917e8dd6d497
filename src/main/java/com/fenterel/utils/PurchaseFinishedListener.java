package com.fenterel.utils;

import android.util.Log;

import com.fenterel.utils.purchase.IabHelper;
import com.fenterel.utils.purchase.IabResult;
import com.fenterel.utils.purchase.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> Gan bo lang nghe ket qua giao dich mua hang tu LPB. </p>
 *
 */
final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    /**
     * Doi tuong chua thu vien chinh xu ly du lieu.
     */
    private VinplayPurchase purchase;

    /**
     * <p> Tao doi tuong. </p>
     *
     * @param purchase tham chieu doi tuong kich hoat
     */
    PurchaseFinishedListener(VinplayPurchase purchase) {
        this.purchase = purchase;
    }

    /**
     * <p> Xu ly du lieu tra ve tu LPB. </p>
     *
     * @param result   cho biet hanh dong thuc hien co thanh cong hay khong.
     * @param purchase giao dich tra ve. Khi thanh cong, doi tuong nay se chua
     *                 du lieu giao dich va chu ky
     */
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d(this.purchase.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (this.purchase.mHelper == null) {
            return;
        }

        if (result.isFailure()) {
            JSONObject data = new JSONObject();
            try {
                data.put("error", result.getResponse());
                data.put("message", result.getMessage());

                HandleHelper.stopHandler("iap", data.toString());
                // On failure the purchase object can be null, hence the guard before reading its
                // JSON.
                Log.i("IAP", "finish check consume " + (purchase == null ? "purcahse object is null" : purchase.getOriginalJson()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;

        }

        Log.d(this.purchase.TAG, "Purchase successful.");
        JSONObject data = new JSONObject();

        // Giu lai giao dich de tieu thu sau.
        this.purchase.needConsum.add(purchase);

        try {
            data.put("error", 0);
            // signedData and purchaseData both hold getOriginalJson(); signature is the matching
            // signature string.
            data.put("signedData", purchase.getOriginalJson());
            data.put("signature", purchase.getSignature());
            data.put("purchaseData", purchase.getOriginalJson());

            // Dinh tuyen thong diep
            HandleHelper.stopHandler("iap", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
