/*
 * Holds a promocode, an app installation ID and a user ID as a mutable bean that can be filled
 * through chaining with-methods or through plain setters.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class AuthStartParams {
	
    /**
	 * Promocode.
	 */
	private String promocode;		
	  
	/**
	 * The identifier of this application installation.
	 */
	private String appInstallId;
	
	/**
	 * The identifier of the user.
	 */
	private String userId;

	/**
	 * Each with-method sets its field and returns this same instance, so calls chain, e.g. new
	 * AuthStartParams().withUserId(u).withPromocode(p).
	 */
	public AuthStartParams withPromocode(String promocode) {
		this.promocode = promocode;
		return this;
	}

	public AuthStartParams withAppInstallId(String appInstallId) {
		this.appInstallId = appInstallId;
		return this;
	}

	public AuthStartParams withUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public String getAppInstallId() {
		return appInstallId;
	}
	
	public String getPromocode() {
		return promocode;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setAppInstallId(String appInstallId) {
		this.appInstallId = appInstallId;
	}
	
	public void setPromocode(String promocode) {
		this.promocode = promocode;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
