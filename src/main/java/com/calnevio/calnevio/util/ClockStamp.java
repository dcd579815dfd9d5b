/*
 * Estimates wall-clock time as the monotonic elapsed-realtime clock plus a fixed offset, taken
 * from the device clock or from a server reply. ClockStampBuilder records the elapsed time when
 * created, before a request, and withServerTime assumes the server read its time halfway through
 * the round trip. currentMillis adds the offset to the current elapsed time, so later device clock
 * changes do not move it.
 */
package com.calnevio.calnevio.util;

import android.os.SystemClock;

import java.io.Serializable;

public final class ClockStamp implements Serializable {

    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_SERVER = 2;

    public static ClockStamp createDefault() {
        // The offset is wall time minus elapsed time now, so currentMillis follows the device
        // clock as it stood at creation.
        return new ClockStamp(TYPE_DEVICE, System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static class ClockStampBuilder {
        private final long startedElapsed = SystemClock.elapsedRealtime();
        private long offset;

        public ClockStampBuilder() {
        }

        public ClockStampBuilder withServerTime(long currentMillis) {
            long rtDiff = SystemClock.elapsedRealtime() - startedElapsed;
            // Example: builder made at elapsed 10000, reply at 10400 with server time T; rtDiff is
            // 400, middle is T+200, offset is T+200-10400, so currentMillis then returns T+200.
            long middleFromEpoch = currentMillis + (rtDiff >> 1);
            offset = middleFromEpoch - SystemClock.elapsedRealtime();
            return this;
        }

        public ClockStamp build() {
            return new ClockStamp(TYPE_SERVER, offset);
        }
    }

    private final long createdElapsed = SystemClock.elapsedRealtime();
    private final int kind;
    private final long offsetMillis;

    private ClockStamp(int kind, long offsetMillis) {
        this.kind = kind;
        this.offsetMillis = offsetMillis;
    }

    public int getKind() {
        return kind;
    }

    public long elapsedSinceCreated() {
        return SystemClock.elapsedRealtime() - createdElapsed;
    }

    public long currentMillis() {
        return SystemClock.elapsedRealtime() + offsetMillis;
    }
}
