package kiwi.internal;

import java.util.concurrent.Callable;

/**
 * Waits on the lock until the identity chain has given LocalStorage its user id, then returns it
 * validated.
 */
class UserIdLookupTask implements Callable<String> {
    final LocalStorage owner;
    final Object lock;

    UserIdLookupTask(LocalStorage owner, Object lock) {
        this.owner = owner;
        this.lock = lock;
    }

    @Override
    public String call() throws Exception {
        synchronized (lock) {
            while (owner.cachedUserId == null) {
                lock.wait();
            }
        }
        return LocalStorage.validateUserIdOf(owner, owner.cachedUserId);
    }
}
