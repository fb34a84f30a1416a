package com.drabeza.kiwi.sdk.user.service.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The server's verdict on this install's user id; on NEED_FIX_USER_ID it gives the right one. */
@KeepGettersSetters
public class AppInstallValidationResponse {
    public enum Status {
        VALID("VALID"), NEED_FIX_USER_ID("NEED_FIX_USER_ID");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String status;
    private String fixedUserId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFixedUserId() {
        return fixedUserId;
    }

    public void setFixedUserId(String fixedUserId) {
        this.fixedUserId = fixedUserId;
    }
}
