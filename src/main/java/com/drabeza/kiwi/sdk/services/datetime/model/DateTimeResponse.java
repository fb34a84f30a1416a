package com.drabeza.kiwi.sdk.services.datetime.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.Date;

/** The server's current date and time. */
@KeepGettersSetters
public class DateTimeResponse {
    private Date currentDateTime;

    public Date getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(Date currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

}
