package com.calnevio.calnevio.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class FormatUtils {

    @NonNull
    public static String trimOrEmpty(@Nullable String value) {
        return (value == null) ? "" : value.trim();
    }

    /**
     * Amount is in hundredths. 1234 gives "12.34", 1205 gives "12.05", and 1200 gives "12" with no
     * decimals. A negative amount gets its minus sign in front: -150 gives "-1.50".
     */
    public static String formatAmount(long amount) {
        long integerPart = Math.abs(amount / 100);
        long rest = Math.abs(amount % 100);

        StringBuilder sb = new StringBuilder(amount < 0 ? "-" : "");

        if (rest > 0) {
            sb.append(integerPart).append(".").append(String.format("%02d", rest));

            return sb.toString();
        }
        else {
            return sb.append(integerPart).toString();
        }
    }
}
