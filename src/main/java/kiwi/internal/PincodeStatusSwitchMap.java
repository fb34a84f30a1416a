/*
 * Maps each pincode status enum constant, by ordinal, to a small case number for switch
 * statements. The validate table numbers its five listed constants 1 to 5, and the send table
 * numbers its six listed constants 1 to 6. Both tables are filled once, in the static initializer,
 * when the class is first used.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.msisdn.model.to.SendPincodeOperationStatusTO;
import com.drabeza.kiwi.sdk.auth.msisdn.model.to.ValidatePincodeOperationStatusTO;

/**
 * Ordinal lookup tables for switches over the pincode operation statuses.
 */
class PincodeStatusSwitchMap {
    /**
     * Sized from values() when the class loads; an ordinal that gets no entry below keeps 0, which
     * matches no case number.
     */
    static final int[] $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO = new int[ValidatePincodeOperationStatusTO.values().length];
    /**
     * Assigned in the static block, only after every validate entry has been written.
     */
    static final int[] $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO;

    static {
        // Each write has its own catch, so a constant missing from the enum at run time raises
        // NoSuchFieldError only for that slot; the rest of the table is still filled and the class
        // still loads.
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO[ValidatePincodeOperationStatusTO.UNKNOWN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO[ValidatePincodeOperationStatusTO.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO[ValidatePincodeOperationStatusTO.INVALID_PARAMETERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO[ValidatePincodeOperationStatusTO.CANNOT_PARSE_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$ValidatePincodeOperationStatusTO[ValidatePincodeOperationStatusTO.INVALID_MSISDN_FORMAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Example: if SUCCESS were ordinal 0 of SendPincodeOperationStatusTO, slot 0 would hold 1
        // after the writes below.
        $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO = new int[SendPincodeOperationStatusTO.values().length];
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.ERROR_INVALID_CONFIGURATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.ERROR_MISSING_MSISDN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.ERROR_SENDING_MESSAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$drabeza$kiwi$sdk$auth$msisdn$model$to$SendPincodeOperationStatusTO[SendPincodeOperationStatusTO.ERROR_COULD_NOT_DETECT_CARRIER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
