/*
 * Lookup table from the ordinal of each TimStartAuthenticationOperationStatusTO constant to a
 * fixed case number from 1 to 4, so a switch over the status branches on stable numbers and not on
 * ordinals. Ordinals left unset stay 0 and match no listed case.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.auth.tim.model.to.TimStartAuthenticationOperationStatusTO;

class TimStatusSwitchMap {
	// Maps each status constant to its case index in a switch.
	static final int[] $SwitchMap$com$drabeza$kiwi$sdk$auth$tim$model$to$TimStartAuthenticationOperationStatusTO = new int[TimStartAuthenticationOperationStatusTO.values().length];

	static {
		// Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
		// leaves only its own slot at 0 while the others are still filled.
		try {
			$SwitchMap$com$drabeza$kiwi$sdk$auth$tim$model$to$TimStartAuthenticationOperationStatusTO[TimStartAuthenticationOperationStatusTO.UNKNOWN_ERROR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drabeza$kiwi$sdk$auth$tim$model$to$TimStartAuthenticationOperationStatusTO[TimStartAuthenticationOperationStatusTO.SUCCESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drabeza$kiwi$sdk$auth$tim$model$to$TimStartAuthenticationOperationStatusTO[TimStartAuthenticationOperationStatusTO.INVALID_PARAMETERS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$drabeza$kiwi$sdk$auth$tim$model$to$TimStartAuthenticationOperationStatusTO[TimStartAuthenticationOperationStatusTO.MISSING_CONFIGURATION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
