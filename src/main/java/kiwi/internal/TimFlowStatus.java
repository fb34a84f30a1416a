package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.tim.TimAuthenticationFlowResultStatus;

/** The "status" the TIM OAuth flow puts in its kwauth redirect URI. */
public enum TimFlowStatus {
    SUCCESS,
    UNKNOWN_ERROR;

    /** The status named by the URI's value; null when it names none. */
    public static TimFlowStatus fromValue(String value) {
        for (TimFlowStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }

    /** A status the URI does not name makes the URI invalid. */
    public static TimAuthenticationFlowResultStatus toResultStatus(TimFlowStatus status) {
        if (status == null) {
            return TimAuthenticationFlowResultStatus.INVALID_RESULT_URI;
        }
        return status == SUCCESS ? TimAuthenticationFlowResultStatus.SUCCESS : TimAuthenticationFlowResultStatus.UNKNOWN_ERROR;
    }
}
