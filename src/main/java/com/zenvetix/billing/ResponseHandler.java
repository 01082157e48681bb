/*
 * Static relay between the billing service and the app. The support check goes to BillingManager,
 * while request and purchase answers go to the single observer set by register. A later register
 * replaces the earlier one, and register has to come before any of these answers arrives.
 */
package com.zenvetix.billing;

/**
 * Hands the answers of the billing service to BillingManager and the registered observer.
 */
public class ResponseHandler {
    private static PurchaseObserverBase sPurchaseObserver;

    public static synchronized void register(PurchaseObserverBase observer) {
        sPurchaseObserver = observer;
    }

    static void checkBillingSupportedResponse(boolean supported) {
        BillingManager.onBillingSupported(supported);
    }

    /**
     * Synchronized on the class like register, so the observer cannot be swapped while an answer
     * is being delivered.
     */
    static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode) {
        sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
    }

    static synchronized void purchaseResponse(Consts.PurchaseState purchaseState, String itemId,
            String orderId, long purchaseTime) {
        sPurchaseObserver.postPurchaseStateChange(purchaseState, itemId, orderId, purchaseTime);
    }
}
