/*
 * Callbacks the app implements for billing support and each purchase state change.
 */
package com.zenvetix.billing;

public interface BillingListener {
    public void onBillingSupported(boolean isSupported);

    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            String orderId, long purchaseTime);
}
