/*
 * Static entry point for in-app billing. init stores the app's listener, builds a purchase
 * observer on a new Handler and a billing service bound to the activity, registers the observer
 * with ResponseHandler, and starts a support check. makePurchase forwards product IDs to the
 * service, and the two static callbacks relay results to the stored listener, so init must run
 * first.
 */
package com.zenvetix.billing;

import android.app.Activity;
import android.os.Handler;

public class BillingManager {

    private static BillingListener sBillingListener;
    private static BillingService sBillingService;
    private static Handler sHandler;
    private static PurchaseObserver sPurchaseObserver;

    public static void init(Activity activity, BillingListener listen) {
        sBillingListener = listen;

        // new Handler() binds to the calling thread's Looper and throws on a thread that has none.
        sHandler = new Handler();
        sPurchaseObserver = new PurchaseObserver(activity, sHandler);

        sBillingService = new BillingService();
        sBillingService.setContext(activity);
        ResponseHandler.register(sPurchaseObserver);
        sBillingService.checkBillingSupported();
    }


    public static void makePurchase(String productId) {
        // Before init the service field is null, so this call throws.
        sBillingService.requestPurchase(productId);
    }

    public static String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    public static void onBillingSupported(boolean isSupported) {
        // Before init the listener is null, so this relay throws.
        sBillingListener.onBillingSupported(isSupported);
    }

    public static void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            String orderId, long purchaseTime) {
        sBillingListener.onPurchaseStateChange(purchaseState, itemId, orderId, purchaseTime);
    }
}
