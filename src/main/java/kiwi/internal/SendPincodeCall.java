/*
 * Wraps a pincode send as a Callable for an executor, passing the msisdn id and carrier to the
 * owner's store when call runs.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.concurrent.Callable;

class SendPincodeCall implements Callable<SendPincodeResponse> {

	final MsisdnPinManager owner;

	final Long msisdnId;
	final Carrier carrier;

	SendPincodeCall(MsisdnPinManager msisdnSignInManager, Long msisdnId, Carrier carrierToUse) {
		owner = msisdnSignInManager;
		this.msisdnId = msisdnId;
		carrier = carrierToUse;
	}

	public SendPincodeResponse sendPincode() throws Exception {
		// A null carrier sends null as the carrier id instead of failing; otherwise the carrier's
		// integer id is used.
		return owner.store.sendPincode(msisdnId, carrier != null ? carrier.getIdAsInt() : null);
	}

	@Override
	public SendPincodeResponse call() throws Exception {
		return sendPincode();
	}

}
