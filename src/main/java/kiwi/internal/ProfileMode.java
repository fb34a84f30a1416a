package kiwi.internal;

/**
 * The Profile mode.
 */
public enum ProfileMode {

    /**
     * General User Registration.
     */
    REGISTER,

    /**
     * User Restoration.
     */
    RESTORE,
}
