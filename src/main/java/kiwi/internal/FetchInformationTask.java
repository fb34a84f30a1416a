/*
 * A Callable that asks the owner's settings manager to fetch user info and passes the listener
 * along. Results reach the listener, while call() returns null and lets any exception from the
 * fetch escape.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;

import java.util.concurrent.Callable;

class FetchInformationTask implements Callable {

    final KiwiUserManagerImpl owner;
    final FetchInformationListener listener;

    FetchInformationTask(KiwiUserManagerImpl owner, FetchInformationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public Void execute() throws Exception {
        owner.settingsManager.fetchUserInfo(listener);
        return null;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }
}
