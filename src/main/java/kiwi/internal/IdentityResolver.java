package kiwi.internal;

/**
 * One link of a chain of user id sources. A link that has no id hands the request on to the next;
 * the last link with nothing to give cancels it.
 */
public abstract class IdentityResolver {

    /** Told the user id once a link finds it, or that the chain gave none. */
    public interface IdentityCallback {
        void onResult(String userId);

        void onCancel();
    }

    private IdentityResolver next;

    public void setNext(IdentityResolver next) {
        this.next = next;
    }

    public void provideUserId(IdentityCallback callback) {
        continueChain(callback);
    }

    protected void continueChain(IdentityCallback callback) {
        if (next != null) {
            next.provideUserId(callback);
        } else {
            callback.onCancel();
        }
    }
}
