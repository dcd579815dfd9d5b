/*
 * Argument checks that either return the validated value or throw an IllegalArgumentException with
 * no message. Every check treats null as a failure, so callers can pass nullable or boxed values
 * directly. The numeric checks then return the unboxed primitive.
 */
package com.calnevio.calnevio.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Preconditions
{
    /**
     * Only a true value passes; both null and false throw.
     */
    public static boolean checkTrue(@Nullable Boolean value) throws IllegalArgumentException
    {
        if (value == null || !value) {
            throw new IllegalArgumentException();
        }
        return true;
    }

    public static @NonNull <T> T checkNotNull(@Nullable T object) throws IllegalArgumentException
    {
        if (object == null) {
            throw new IllegalArgumentException();
        }
        return object;
    }

    /**
     * Zero passes here but fails checkPositiveInt; the long variants draw the same line.
     */
    public static int checkNotNegativeInt(@Nullable Integer value) throws IllegalArgumentException
    {
        if (value == null || value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkPositiveInt(@Nullable Integer value) throws IllegalArgumentException
    {
        if (value == null || value <= 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static long checkNotNegativeLong(@Nullable Long value) throws IllegalArgumentException
    {
        if (value == null || value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static long checkPositiveLong(@Nullable Long value) throws IllegalArgumentException
    {
        if (value == null || value <= 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * The check runs on the value returned by FormatUtils.trimOrEmpty, and that value is what is
     * returned, not the original argument.
     */
    public static @NonNull String checkNotEmpty(@Nullable String s) throws IllegalArgumentException
    {
        s = FormatUtils.trimOrEmpty(s);
        if (s.length() == 0) {
            throw new IllegalArgumentException();
        }
        return s;
    }
}
