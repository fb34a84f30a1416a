/*
 * Mutable bean holding one nullable time value, which the date-time service reads as seconds; its
 * accessors are annotated to survive code shrinking.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class DateTimeResponseModel {
    private Long timeInUTC;

    public Long getTimeInUTC() {
        return timeInUTC;
    }

    public void setTimeInUTC(Long timeInUTC) {
        this.timeInUTC = timeInUTC;
    }

    @Override
    public String toString() {
        return "DateTimeResponseTO{" +
                "timeInUTC=" + timeInUTC +
                '}';
    }
}
