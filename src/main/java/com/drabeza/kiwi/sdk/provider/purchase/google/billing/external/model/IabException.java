/*
 * Exception that carries the IabResult describing a failed billing request, with an optional
 * cause.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

public class IabException extends Exception {

	IabResult result;
	
	/**
	 * Builds the IabResult from the response code and message, so the exception message is that
	 * result's composed text.
	 */
	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult r) {
		this(r, null);
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/**
	 * Every other constructor ends here. r must be non-null, because its message is read before
	 * being stored.
	 */
	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

    /** Returns the IabResult (and <i>not</i> generated from the exception) */
	public IabResult getResult() { 
		return result; 
	}
	
}
