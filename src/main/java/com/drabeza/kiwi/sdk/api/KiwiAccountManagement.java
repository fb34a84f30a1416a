package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountCredentialsInfoListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/** The signed-in account: profile, per-namespace context, subscriptions, credentials. */
@Keep
public interface KiwiAccountManagement {
    Future<Void> fetchAccountContext(FetchAccountContextListener listener);
    
    Future<Void> fetchAccountProfile(FetchAccountProfileListener listener);
    
    Future<Void> fetchAccountSubscriptions(FetchAccountSubscriptionsListener listener);
    
    Future<Void> fetchCredentialsInfo(FetchAccountCredentialsInfoListener listener);
    
    Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(Long subscriptionId);
    
    Future<Map<String, Map<String, String>>> retrieveLocalAccountContext();
    
    Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo();
    
    Future<AccountProfile> retrieveLocalAccountProfile();
    
    Future<Set<Subscription>> retrieveLocalAccountSubscriptions();
    
    Future<AuthenticationPlatform> retrievePlatformSignedIn();
    
    Future<UpdateAccountContextResponse> updateAccountContext(Map<String, Map<String, String>> context);
}
