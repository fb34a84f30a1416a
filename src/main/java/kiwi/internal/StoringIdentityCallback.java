package kiwi.internal;

import android.content.SharedPreferences;

/** Stores the user id a later link of the chain found under USER_ID, then passes it on. */
class StoringIdentityCallback implements IdentityResolver.IdentityCallback {
    private final SharedPreferences preferences;
    private final IdentityResolver.IdentityCallback callback;

    StoringIdentityCallback(SharedPreferences preferences, IdentityResolver.IdentityCallback callback) {
        this.preferences = preferences;
        this.callback = callback;
    }

    @Override
    public void onResult(String userId) {
        preferences.edit().putString(LocalStorage.StorageKey.USER_ID.name(), userId).commit();
        callback.onResult(userId);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }
}
