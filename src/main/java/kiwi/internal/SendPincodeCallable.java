/*
 * Runs a pincode send for the given id on an executor; call() delegates to the owner's store and
 * passes its result or exception through unchanged.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeResponse;

import java.util.concurrent.Callable;

class SendPincodeCallable implements Callable<SendPincodeResponse> {

	final MsisdnPinManager owner;
	final Long id;

	SendPincodeCallable( final MsisdnPinManager owner, final Long id ) {
		this.owner = owner;
		this.id = id;
	}

	public SendPincodeResponse sendPincode() throws Exception {
		return owner.store.sendPincode(id);
	}

	@Override
	public SendPincodeResponse call() throws Exception {
		return sendPincode();
	}

}
