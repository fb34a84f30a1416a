/*
 * No-op KiwiPhoneProvider cached when the SDK is unusable. detectCarrier only logs a warning and
 * never calls the listener, so callers get no callback at all.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import android.util.Log;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPhoneProvider;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse;

public class NullKiwiPhoneProviderImpl implements KiwiPhoneProvider {

	private static final String LOG_TAG = NullKiwiPhoneProviderImpl.class.getSimpleName();
	
	@Override
	public void detectCarrier(Long msisdn, CarrierBillingOperationCallbackListener<DetectCarrierResponse> listener) {
		Log.w(LOG_TAG, "detectCarrier - Calling an ineffective instance of KiwiPhoneProvider");
	}

}
