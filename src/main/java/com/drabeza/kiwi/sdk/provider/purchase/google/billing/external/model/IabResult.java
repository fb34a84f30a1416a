package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

public class IabResult {

	int mResponse;
	String mMessage;
	
	/**
	 * A null or blank message becomes the response description alone; otherwise the description is
	 * appended, as in "Timed out (response: <description>)".
	 */
	public IabResult(int response, String message) {
		mResponse = response;
		if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        } else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
	}
	
	/**
	 * The error message.
	 * @return The error message.
	 */
	public String getMessage() { 
		return mMessage; 
	}
	
	/**
	 * The IApi3 error code.
	 * @return The IApi3 error code.
	 */
	public int getResponseCode() { 
		return mResponse; 
	}
	
	/**
	 * If the request is successful. If so, the response code will be zero.
	 * @return If the request is successful.
	 */
	public boolean isSuccess() { 
		// Only a code of exactly zero counts as success; negative and positive codes both fail.
		return mResponse == 0; 
	}
	
	public String toString() { 
		return "IabResult: " + getMessage(); 
	}
	
}
