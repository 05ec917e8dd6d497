package com.fenterel.utils;

import com.fenterel.utils.purchase.Purchase;

/**
 * Consumes pending purchases by SKU through mHelper.
 */
final class ConsumeBySkuRunnable implements Runnable {

    /**
     * Doi tuong chua thu vien giao dich.
     */
    private VinplayPurchase purchase;

    /**
     * Ma SKU.
     */
    private String sku;

    /**
     * <p>Tao doi tuong su dung thu vien giao dich. </p>
     *
     * @param purchase     doi tuong chua thu vien giao dich
     * @param purchaseData ma SKU cua hang hoa
     */
    ConsumeBySkuRunnable(VinplayPurchase purchase, String purchaseData) {
        this.purchase = purchase;
        // The argument is matched against getSku(), so it must be a SKU.
        sku = purchaseData;
    }

    /**
     * <p>Thui hang khoi kho.</p>
     */
    @Override
    public void run() {
        // Tieu thu moi giao dich dang cho co cung ma SKU.
        for (int x = 0; x < purchase.needConsum.size(); x++) {
            // Every pending purchase with this SKU is consumed; entries are not removed from
            // needConsum here.
            if (((Purchase) purchase.needConsum.get(x)).getSku().equals(sku)) {
                purchase.mHelper.consumeAsync((Purchase) purchase.needConsum.get(x), purchase.mConsumeFinishedListener);
            }
        }
    }
}
