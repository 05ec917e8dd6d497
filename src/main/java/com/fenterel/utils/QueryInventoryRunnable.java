package com.fenterel.utils;

final class QueryInventoryRunnable implements Runnable {

    /**
     * Lop giai phap tuong tac voi LPB.
     */
    private VinplayPurchase purchase;

    /**
     * <p> Tao doi tuong co khai bao ban ghi lien ket bo xu ly. </p>
     *
     * @param purchase doi tuong <code>VinplayPurchase</code>
     */
    QueryInventoryRunnable(VinplayPurchase purchase) {
        this.purchase = purchase;
    }

    /**
     * <p> Tim kiem thong tin hang hoa. </p>
     */
    @Override
    public void run() {
        // Results arrive at mGotInventoryListener, not here; mHelper must be non-null when this
        // runs.
        purchase.mHelper.queryInventoryAsync(purchase.mGotInventoryListener);
    }
}
