package kiwi.internal;

import android.content.Context;

/**
 * The user id sources of this install, in order: the id stored locally, the id kept in the remote
 * (backed-up) preferences, then a newly generated one. The local link stores what a later link gives.
 */
public class ContextIdentityResolver extends IdentityResolver {

    public ContextIdentityResolver(Context context) {
        IdentityResolver localProvider = new LocalUserIdProvider(context);
        IdentityResolver remoteProvider = new RemoteUserIdProvider(context);
        setNext(localProvider);
        localProvider.setNext(remoteProvider);
        remoteProvider.setNext(new GeneratedUserIdProvider());
    }
}
