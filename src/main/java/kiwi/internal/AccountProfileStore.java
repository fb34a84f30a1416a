/*
 * Keeps one account profile as JSON in private shared preferences. Saving serializes it through
 * JsonUtils and stores it under the enum constant's name; reading parses it back, or gives null
 * when nothing is stored.
 */
package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.JsonUtils;

public class AccountProfileStore {

  private final SharedPreferences preferences;
  private final Context context;

  public enum StorageKey {
    ACCOUNT_PROFILE
  }

  public AccountProfileStore(Context context) {
    this.context = context;
    preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
  }

  public AccountProfile getAccountProfile() {
    String rawAccountProfile = preferences.getString(StorageKey.ACCOUNT_PROFILE.name(), null);
    if (rawAccountProfile != null) {
      return JsonUtils.readValue(rawAccountProfile, AccountProfile.class);
    }

    return null;
  }

  public void saveAccountProfile(AccountProfile accountProfile) {
    String rawAccountProfile = JsonUtils.writeValueAsString(accountProfile);
    // apply() writes to disk asynchronously, but reads from these preferences already see the new
    // value.
    preferences.edit().putString(StorageKey.ACCOUNT_PROFILE.name(), rawAccountProfile).apply();
  }
}
