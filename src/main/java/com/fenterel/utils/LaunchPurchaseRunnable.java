package com.fenterel.utils;

final class LaunchPurchaseRunnable implements Runnable {

    /**
     * Doi tuong chua LPB.
     */
    private VinplayPurchase purchase;

    /**
     * Chuoi chua ma hang hoa.
     */
    private String sku;

    /**
     * Chuoi chua du lieu tu phien lam viec.
     */
    private String payload;

    /**
     * <p> Tao doi tuong voi cac tham so day du. </p>
     *
     * @param purchase mot bo xu ly giao dich
     * @param sku      hang hoa
     * @param payload  du lieu tu phien lam viec
     */
    LaunchPurchaseRunnable(VinplayPurchase purchase, String sku, String payload) {
        this.purchase = purchase;
        this.sku = sku;
        this.payload = payload;
    }

    /**
     * <p> Mo cong giao dich va bat dau mua hang. </p>
     */
    @Override
    public void run() {
        // Whatever forwards activity results must compare against RC_REQUEST. The payload travels
        // with the purchase.
        purchase.mHelper.launchPurchaseFlow(
                purchase.mActivity,
                sku,
                VinplayPurchase.RC_REQUEST,
                purchase.mPurchaseFinishedListener,
                payload);
    }
}
