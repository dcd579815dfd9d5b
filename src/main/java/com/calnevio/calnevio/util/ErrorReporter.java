/*
 * Sends an error text through CouponBook.sendSuggestion tagged "app_error"; any exception from
 * sending is caught so it does not reach the caller.
 */
package com.calnevio.calnevio.util;

import com.calnevio.calnevio.address.CouponBook;

public final class ErrorReporter {

    public static void reportError(String errorContent) {
        try {
            CouponBook.sendSuggestion(errorContent, "app_error", null);
        }
        catch (Exception e) {
        }
    }

}
