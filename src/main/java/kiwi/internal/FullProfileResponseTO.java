/*
 * Pairs a user profile and an account operation result in one transfer object, through plain
 * getters and setters that the annotation keeps.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Full profile response with the user profile and the account profile.
 *
 */
@KeepGettersSetters
public class FullProfileResponseTO
{

	private AccountOperationResult accountProfile;

	private UserProfileTO userProfile;

	public AccountOperationResult getAccountProfile()
	{
		return this.accountProfile;
	}

	public UserProfileTO getUserProfile()
	{
		return this.userProfile;
	}

	public void setAccountProfile(AccountOperationResult accountProfile)
	{
		this.accountProfile = accountProfile;
	}

	public void setUserProfile(UserProfileTO userProfile)
	{
		this.userProfile = userProfile;
	}

	@Override
	public String toString()
	{
		// Prints the user profile before the account profile, which is the reverse of field order.
		// Null fields print as "null".
		return "FullProfileResponseTO{" + "userProfile=" + this.userProfile + ", accountProfile="
				+ this.accountProfile + "}";
	}

}
