package com.fenterel.utils;

import android.util.Log;

import com.fenterel.utils.purchase.IabHelper;
import com.fenterel.utils.purchase.IabResult;
import com.fenterel.utils.purchase.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    /**
     * Doi tuong chua thu vien giao dich.
     */
    private VinplayPurchase purchase;

    /**
     * <p> Tao doi tuong mot bo lang nghe ket qua. </p>
     *
     * @param purchase phien lam viec giao dich
     */
    ConsumeFinishedListener(VinplayPurchase purchase) {
        this.purchase = purchase;
    }

    /**
     * Call back khi viec tieu thu hang hoa ket thuc. Ket qua duoc dinh tuyen ve
     * bo xu ly "closeItem".
     *
     * @param purchase hang hoa da duoc tieu thu
     * @param result   ket qua cua viec tieu thu hang hoa.
     */
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.d(this.purchase.TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // if we were disposed of in the meantime, quit.
        if (this.purchase.mHelper == null) {
            return;
        }

        // Success only adds a log line; the reply below is sent either way.
        if (result.isSuccess()) {
            Log.d(this.purchase.TAG, "Consumption successful. Provisioning.");

        }

        Log.d(this.purchase.TAG, "End consumption flow.");
        JSONObject obj = new JSONObject();
        try {
            // The receiver tells success from failure by this response code, since both outcomes
            // go to "closeItem".
            obj.put("error", result.getResponse());
            obj.put("message", result.getMessage());
            HandleHelper.stopHandler("closeItem", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
