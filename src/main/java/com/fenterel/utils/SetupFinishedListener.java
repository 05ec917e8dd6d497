package com.fenterel.utils;

import android.util.Log;

import com.fenterel.utils.purchase.IabHelper;
import com.fenterel.utils.purchase.IabResult;

/**
 * <p> Khai bao bo lang nghe ket qua khoi tao thu vien chinh. </p>
 *
 */
final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    /**
     * Doi tuong chua thu vien chinh xu ly du lieu.
     */
    private VinplayPurchase purchase;

    /**
     * <p> Tao doi tuong co khai bao bo lang nghe ket qua khoi tao. </p>
     *
     * @param purchase doi tuong chua LPB.
     */
    SetupFinishedListener(VinplayPurchase purchase) {
        this.purchase = purchase;
    }

    /**
     * <p> Xu ly ket qua khoi tao. </p>
     *
     * @param result mot doi tuong chua ket qua.
     */
    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.d(purchase.TAG, "Setup finished.");

        // On failure the helper is cleared; the listeners check mHelper == null and quit early, so
        // later callbacks send nothing.
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            purchase.mHelper = null;

            return;
        }

        // Bo xu ly da bi huy trong luc cho thi dung lai.
        if (purchase.mHelper == null) {
            // A helper disposed while setup was pending also stops here; nothing beyond logging
            // happens on success.
            return;
        }

        Log.d(purchase.TAG, "Setup successful. Querying inventory.");
    }
}
