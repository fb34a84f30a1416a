/*
 * Backup-restore observer for RemoteUserIdProvider: restoreFinished returns early when the owner's
 * preferences field is non-null; otherwise it cancels the timer, lets the owner finish the
 * restore, then hands the stored USER_ID to the callback or, when none is stored, asks the owner
 * to generate one for it.
 */
package kiwi.internal;

import android.app.backup.RestoreObserver;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Timer;

class RestoreUserIdObserver extends RestoreObserver {
    
    final RemoteUserIdProvider owner;
    final Timer timer;
    final IdentityResolver.IdentityCallback callback;
    
    RestoreUserIdObserver(RemoteUserIdProvider owner, Timer timer, IdentityResolver.IdentityCallback callback) {
        this.owner = owner;
        this.timer = timer;
        this.callback = callback;
    }
    
    @Override
    public void restoreFinished(int error) {
        KLog.d(this, "KIWI_SDK", "RemoteUserIdProvider restore finished");
        if (owner.preferences != null) {
            return;
        }
        
        timer.cancel();         
        
        owner.finishRestore();
        
        String userId = owner.preferences.getString(LocalStorage.StorageKey.USER_ID.name(), null);
        
        // The callback gets a result on either branch: the restored id directly, or one through
        // generateUserId.
        if (userId != null) {
            callback.onResult(userId);
        } else {
            owner.generateUserId(callback);
        }
    }
    
    @Override
    public void restoreStarting(int numPackages) {
        KLog.d(this, "KIWI_SDK", "RemoteUserIdProvider restore starting");
    }
}
