package kiwi.internal;

import java.util.concurrent.Callable;

/**
 * Callable that reads the last PIN an SMS brought from the given manager's store.
 */
class StringFetchTask implements Callable {

    final MsisdnPinManager source;

    StringFetchTask(MsisdnPinManager source) {
        this.source = source;
    }

    public String fetchToken() throws Exception {
        return source.store.getStoredPincode();
    }

    @Override
    public Object call() throws Exception {
        return fetchToken();
    }
}
