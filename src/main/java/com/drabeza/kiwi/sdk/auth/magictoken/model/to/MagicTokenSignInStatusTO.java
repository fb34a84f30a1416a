package com.drabeza.kiwi.sdk.auth.magictoken.model.to;

import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResultStatus;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Status of a magic-token sign-in as the server sends it. */
@Keep
public enum MagicTokenSignInStatusTO {
    SUCCESS,
    ERROR_INVALID_TOKEN,
    UNKNOWN_ERROR;

    /** The public status for the server's; a missing status is a reply that could not be read. */
    public static MagicTokenSignInResultStatus parseStatusTO(MagicTokenSignInStatusTO status) {
        if (status == null) {
            return MagicTokenSignInResultStatus.ERROR_PARSING_SERVER_RESPONSE;
        }
        switch (status) {
            case SUCCESS:
                return MagicTokenSignInResultStatus.SUCCESS;
            case ERROR_INVALID_TOKEN:
                return MagicTokenSignInResultStatus.ERROR_INVALID_TOKEN;
            default:
                return MagicTokenSignInResultStatus.UNKNOWN_ERROR;
        }
    }
}
