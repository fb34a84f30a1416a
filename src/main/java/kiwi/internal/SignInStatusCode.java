/*
 * Server sign-in status codes, each tied to a numeric code, with parsing from the code's text form
 * and translation to the public flow result status.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.uol.UolAuthenticationFlowResultStatus;

public enum SignInStatusCode {

    UNKNOWN_ERROR(-1),
    SUCCESS(1),
    INVALID_PARAMETERS(100),
    MISSING_CONFIGURATION(101),
    ERROR_WHILE_CREATING_ACCOUNT(500),
    ERROR_WHILE_REGISTERING_SUBSCRIPTION(501),
    ERROR_NOT_SUBSCRIBED(502);

    Integer code;

    SignInStatusCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null for unknown codes and for null or non-numeric text, since the parse failure is
     * swallowed; e.g. "501" gives ERROR_WHILE_REGISTERING_SUBSCRIPTION, while "7" and "abc" give
     * null.
     */
    public static SignInStatusCode parseCode(String value) {
        try {
            Integer code = Integer.parseInt(value);
            for (SignInStatusCode statusCode : SignInStatusCode.values()) {
                // Codes are compared with equals, not ==, so values outside the small
                // boxed-integer cache, such as 500, still match.
                if (statusCode.getCode().equals(code)) {
                    return statusCode;
                }
            }
        } catch (Exception e) {
            // no-op; returns null down there
        }
        return null;
    }

    /**
     * A null status, as parseCode returns for bad input, maps to SERVER_ERROR_PARSING_RESPONSE;
     * every constant has a case below, so the final return is reached only by a constant without
     * one.
     */
    public static UolAuthenticationFlowResultStatus toUolResultStatus(SignInStatusCode signInStatusCode) {
        if (signInStatusCode == null) {
            return UolAuthenticationFlowResultStatus.SERVER_ERROR_PARSING_RESPONSE;
        }

        switch (signInStatusCode) {
            case MISSING_CONFIGURATION:
                return UolAuthenticationFlowResultStatus.INVALID_CONFIGURATION;

            case INVALID_PARAMETERS:
                return UolAuthenticationFlowResultStatus.SERVER_INVALID_PARAMETERS;

            case SUCCESS:
                return UolAuthenticationFlowResultStatus.SUCCESS;

            case ERROR_NOT_SUBSCRIBED:
                return UolAuthenticationFlowResultStatus.ERROR_USER_NOT_SUBSCRIBED;

            case ERROR_WHILE_CREATING_ACCOUNT:
                return UolAuthenticationFlowResultStatus.ERROR_CREATING_ACCOUNT;

            case ERROR_WHILE_REGISTERING_SUBSCRIPTION:
                return UolAuthenticationFlowResultStatus.ERROR_REGISTERING_SUBSCRIPTION;

            case UNKNOWN_ERROR:
                return UolAuthenticationFlowResultStatus.ERROR_SERVER_UNKNOWN;

        }
        return UolAuthenticationFlowResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
    }
}
