/*
 * Receives billing responses. Responses to purchase requests are only logged by outcome, while
 * purchase state changes are passed to BillingManager, which hands them to the app's listener.
 */
package com.zenvetix.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class PurchaseObserver extends PurchaseObserverBase {

    private static final String TAG = "PurchaseObserver";

    public PurchaseObserver(Activity activity, Handler handler) {
        super(activity, handler);
    }

    @Override
    public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode) {
        Log.d("Billing", "PurchaseObserver : " + request.mProductId + ": " + responseCode);
        // Only RESULT_OK and RESULT_USER_CANCELED get their own messages; every other response
        // code is logged as a failure.
        if (responseCode == Consts.ResponseCode.RESULT_OK) {
            Log.i(TAG, "purchase was successfully sent to server");
        } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
            Log.i(TAG, "user canceled purchase");
        } else {
            Log.i(TAG, "purchase failed");
        }
    }

    @Override
    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            String orderId, long purchaseTime) {
        // The observer keeps no purchase state; each change goes straight to the listener
        // registered in BillingManager.init.
        BillingManager.onPurchaseStateChange(purchaseState, itemId, orderId, purchaseTime);
    }
}
