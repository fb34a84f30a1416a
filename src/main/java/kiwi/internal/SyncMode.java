/*
 * Four sync modes, pairing high or low frequency with immediate or scheduled syncing.
 */
package kiwi.internal;

public enum SyncMode {
    HIGH_FREQUENCY_SYNC_IMMEDIATE, LOW_FREQUENCY_SYNC_IMMEDIATE, HIGH_FREQUENCY_SYNC_SCHEDULED, LOW_FREQUENCY_SYNC_SCHEDULED
}
