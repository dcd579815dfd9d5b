package com.calnevio.calnevio.util;

import com.calnevio.calnevio.address.AddressBook;

public final class ErrorReporter {

    /**
     * Saved under the "app_error" tag. Any exception is swallowed, so callers never see a failure.
     */
    public static void reportError(String errorContent) {
        try {
            AddressBook.saveAddress(errorContent, "app_error", null);
        }
        catch (Exception e) {
        }
    }

}
