/*
 * Enumerations for the store's answer to a request and for the state of a reported item, each with
 * an index lookup that turns out-of-range numbers into a fallback.
 */
package com.zenvetix.billing;

public class Consts {

    /** The answer of the store to a request. */
    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR;

        /**
         * Index follows declaration order: 0 gives RESULT_OK and 6 gives RESULT_ERROR, while -1 or
         * 7 also give RESULT_ERROR. Reordering the constants changes every mapping.
         */
        public static ResponseCode valueOf(int index) {
            ResponseCode[] values = ResponseCode.values();
            if (index < 0 || index >= values.length) {
                return RESULT_ERROR;
            }
            return values[index];
        }
    }

    /** The state of an item the store has reported on. */
    public enum PurchaseState {
        PURCHASED,
        CANCELED,
        REFUNDED;

        /**
         * 2 gives REFUNDED; 3 or -1 give CANCELED, so an unknown state never counts as PURCHASED.
         */
        public static PurchaseState valueOf(int index) {
            PurchaseState[] values = PurchaseState.values();
            if (index < 0 || index >= values.length) {
                return CANCELED;
            }
            return values[index];
        }
    }
}
