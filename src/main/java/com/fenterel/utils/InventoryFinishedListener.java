package com.fenterel.utils;

import android.util.Log;

import com.fenterel.utils.purchase.IabHelper;
import com.fenterel.utils.purchase.IabResult;
import com.fenterel.utils.purchase.Inventory;
import com.fenterel.utils.purchase.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

final class InventoryFinishedListener implements IabHelper.QueryInventoryFinishedListener {

    /**
     * Doi tuong chua thu vien chinh xu ly du lieu.
     */
    private VinplayPurchase purchase;

    /**
     * <p> Tao doi tuong co khai bao bo lang nghe ket qua tim kiem den LPB. </p>
     *
     * @param purchase doi tuong chua LPB
     */
    InventoryFinishedListener(VinplayPurchase purchase) {
        this.purchase = purchase;
    }

    /**
     * <p> Xu ly du lieu ben trong ket qua tra ve tu LPB. </p>
     *
     * @param result    mot doi tuong <code>IabResult</code> chua ket qua tim kiem.
     * @param inventory mot doi tuong <code>Inventory</code> chua hang.
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d(purchase.TAG, "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (purchase.mHelper == null) {
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            JSONObject data = new JSONObject();

            try {
                // Failure replies carry the helper's response code under "error"; success replies
                // use 0 instead.
                data.put("error", result.getResponse());
                data.put("message", result.getMessage());

                // Dinh tuyen thong diep
                HandleHelper.stopHandler("iap", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If building the JSON throws, no "iap" message is sent for this failure.
            return;
        }

        Log.d(purchase.TAG, "Query inventory was successful. start check purchase continue");

        /*
         * Kiem tra hang hoa
         *
         * Lan luot kiem tra cac mat hang ma nguoi dung so huu. Mat hang dau tien
         * tim thay duoc gui di va dua vao danh sach can tieu thu.
         */
        Purchase item = null;

        // Checks SKUS in array order and stops at the first owned one; other owned SKUs are
        // neither reported nor queued in this pass.
        for (int x = 0; x < VinplayPurchase.SKUS.length; x++) {
            item = inventory.getPurchase(VinplayPurchase.SKUS[x]);
            if (item != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("error", 0);
                    data.put("signedData", item.getOriginalJson());
                    data.put("signature", item.getSignature());
                    // signedData and purchaseData both carry the same original JSON.
                    data.put("purchaseData", item.getOriginalJson());

                    // Uu tien dinh tuyen vao bo xu ly neu tim duoc goi
                    HandleHelper.stopHandler("iap", data.toString());
                    Log.i("IAP", "finish check consume " + item.getOriginalJson());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Queued after the try, so the item waits for consumption even if the message
                // could not be built.
                purchase.needConsum.add(item);
                break;
            }
        }
    }
}
