/*
 * Base for billing observers. onRequestPurchaseResponse runs on whichever thread ResponseHandler
 * is called from, whereas onPurchaseStateChange runs later, on the handler's thread, after
 * postPurchaseStateChange has already returned.
 */
package com.zenvetix.billing;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the answers of the billing service; purchase state changes are posted on the handler
 * given here.
 */
public abstract class PurchaseObserverBase {
    private final Activity mActivity;
    private final Handler mHandler;

    public PurchaseObserverBase(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode);

    public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            String orderId, long purchaseTime);

    /**
     * Package-private, so only the billing package can trigger a state change; the arguments are
     * final so the queued Runnable can carry them.
     */
    void postPurchaseStateChange(final Consts.PurchaseState purchaseState, final String itemId,
            final String orderId, final long purchaseTime) {
        mHandler.post(new Runnable() {
            public void run() {
                onPurchaseStateChange(purchaseState, itemId, orderId, purchaseTime);
            }
        });
    }
}
