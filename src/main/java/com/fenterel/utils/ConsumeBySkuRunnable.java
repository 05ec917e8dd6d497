package com.fenterel.utils;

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
     * @param sku          ma SKU cua hang hoa
     */
    ConsumeBySkuRunnable(VinplayPurchase purchase, String sku) {
        this.purchase = purchase;
        this.sku = sku;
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
            if (purchase.needConsum.get(x).getSku().equals(sku)) {
                purchase.mHelper.consumeAsync(purchase.needConsum.get(x), purchase.mConsumeFinishedListener);
            }
        }
    }
}
