// Stand-in for the store's billing service: billing is supported, every purchase is refused (user cancelled) and nothing is bought, unless a test sets it to pay.
package com.zenvetix.billing;

import android.content.Context;
import android.os.Handler;

import java.util.UUID;

public class BillingService {
    /** Set only by a test's own call (setPaysForTest); no main code sets it. */
    private static boolean sPays;

    private Handler mHandler;

    public class RequestPurchase {
        public final String mProductId;

        public RequestPurchase(String productId) {
            mProductId = productId;
        }
    }

    /** For tests only: makes the store accept and charge every purchase. */
    public static void setPaysForTest(boolean pays) {
        sPays = pays;
    }

    /**
     * Must be called before the other methods, which post on this handler.
     */
    public void setContext(Context context) {
        // Answers reach the app on its main looper, after the call has returned.
        mHandler = new Handler(context.getMainLooper());
    }

    /**
     * Returns true at once. The answer arrives later through ResponseHandler.
     */
    public boolean checkBillingSupported() {
        mHandler.post(new Runnable() {
            public void run() {
                ResponseHandler.checkBillingSupportedResponse(true);
            }
        });
        return true;
    }

    public boolean requestPurchase(final String productId) {
        final RequestPurchase request = new RequestPurchase(productId);
        // Read at call time, so changing the switch later does not alter a request already posted.
        final boolean pays = sPays;
        mHandler.post(new Runnable() {
            public void run() {
                if (pays) {
                    // The response code comes first, then the purchase state, which the observer
                    // posts again to its own handler.
                    ResponseHandler.responseCodeReceived(request, Consts.ResponseCode.RESULT_OK);
                    ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, productId,
                            UUID.randomUUID().toString(), System.currentTimeMillis());
                } else {
                    ResponseHandler.responseCodeReceived(request,
                            Consts.ResponseCode.RESULT_USER_CANCELED);
                }
            }
        });
        return true;
    }
}
