/*
 * Sync frequency levels, each with a numeric code and a repeat interval in milliseconds.
 */
package kiwi.internal;

import java.util.concurrent.TimeUnit;

public enum SyncFrequency {
    /**
     * 15 minutes is 900000 ms and 12 hours is 43200000 ms; the invalid level has a zero interval.
     */
    HIGH_FREQUENCY(0, TimeUnit.MINUTES.toMillis(15L)),
    LOW_FREQUENCY(1,TimeUnit.HOURS.toMillis(12L)),
    INVALID_FREQUENCY(-1, 0L);

    int code;
    long intervalMillis;

    SyncFrequency(int code, long intervalMillis) {
        this.code = code;
        this.intervalMillis = intervalMillis;
    }

    public int getCode() {
        return this.code;
    }

    public long getIntervalMillis() {
        return this.intervalMillis;
    }

    /**
     * Null or unknown codes give INVALID_FREQUENCY; a code of -1 also matches INVALID_FREQUENCY
     * directly.
     */
    public static SyncFrequency fromCode(Integer code) {
        if(code == null) {
            return INVALID_FREQUENCY;
        }

        for (SyncFrequency syncFrequency : SyncFrequency.values()) {
            if (code.equals(syncFrequency.getCode())) {
                return syncFrequency;
            }
        }
        return INVALID_FREQUENCY;
    }
}
