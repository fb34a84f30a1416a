package kiwi.internal;

import android.content.Context;

/**
 * Builds a fixed chain of user id providers, tried in this order: local, remote, session, lookup,
 * install id, then a generated id last.
 */
public class HandlerChain extends IdentityResolver {
    public HandlerChain(Context context){

        IdentityResolver localProvider = new LocalUserIdProvider(context);
        IdentityResolver remoteProvider = new RemoteUserIdProvider(context);
        IdentityResolver sessionProvider = new SessionUserIdProvider(context);
        IdentityResolver lookupProvider = new UserIdLookup(context);
        IdentityResolver installIdProvider = new InstallUserIdProvider(context);
        GeneratedUserIdProvider generatedIdProvider = new GeneratedUserIdProvider();

        // This object is the head; changing this order changes which source wins.
        this.setNext(localProvider);
        localProvider.setNext(remoteProvider);
        remoteProvider.setNext(sessionProvider);
        sessionProvider.setNext(lookupProvider);
        lookupProvider.setNext(installIdProvider);
        installIdProvider.setNext(generatedIdProvider);
    }

    @Override
    public void provideUserId(IdentityCallback callback){
        // Resolution starts at this head and walks the chain built in the constructor.
        continueChain(callback);
    }
}
