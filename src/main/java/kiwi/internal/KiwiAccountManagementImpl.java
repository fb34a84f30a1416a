/*
 * Implements the account-management API by returning a Future from FutureFactory for every call,
 * always with null as the second argument. The local retrieval calls for context, credentials and
 * subscriptions pass one of three handlers built in the constructor, so repeated calls share those
 * handler objects. Each other method passes the class token of its result type, or Void.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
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

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public class KiwiAccountManagementImpl extends ApiBase implements KiwiAccountManagement {

  /**
   * Each handler is created once per instance and reused by every matching retrieve call, so any
   * state it keeps lasts across calls.
   */
  private ResultHandler<Set<Subscription>> subscriptionsCache;
  private ResultHandler<Set<AccountCredentialInfo>> credentialsCache;
  private ResultHandler<Map<String, Map<String, String>>> contextCache;

  public KiwiAccountManagementImpl() {
    // Passes the name KiwiAccountManagement to ApiBase.
    super("KiwiAccountManagement");
    // Each fetcher receives this instance, and is created only after the superclass constructor
    // has run.
    subscriptionsCache = new SubscriptionsFetcher(this);
    credentialsCache = new CredentialsFetcher(this);
    contextCache = new ContextFetcher(this);
  }

  @Override
  public Future<Void> fetchAccountContext(FetchAccountContextListener listener) {
    return FutureFactory.createFuture(Void.class, null);
  }

  @Override
  public Future<Void> fetchAccountProfile(FetchAccountProfileListener listener) {
    return FutureFactory.createFuture(Void.class, null);
  }

  @Override
  public Future<Void> fetchAccountSubscriptions(FetchAccountSubscriptionsListener listener) {
    return FutureFactory.createFuture(Void.class, null);
  }

  @Override
  public Future<Void> fetchCredentialsInfo(FetchAccountCredentialsInfoListener listener) {
    return FutureFactory.createFuture(Void.class, null);
  }

  @Override
  public Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(
      Long subscriptionId) {
    return FutureFactory.createFuture(LinkSubscriptionWithAccountResponse.class, null);
  }

  @Override
  public Future<Map<String, Map<String, String>>> retrieveLocalAccountContext() {
    // Unlike most other methods, the future is built from the shared context handler rather than a
    // class token.
    return FutureFactory.createFuture(contextCache, null);
  }

  @Override
  public Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo() {
    // Built from the credentials handler made in the constructor.
    return FutureFactory.createFuture(credentialsCache, null);
  }

  @Override
  public Future<AccountProfile> retrieveLocalAccountProfile() {
    return FutureFactory.createFuture(AccountProfile.class, null);
  }

  @Override
  public Future<Set<Subscription>> retrieveLocalAccountSubscriptions() {
    // Built from the subscriptions handler made in the constructor.
    return FutureFactory.createFuture(subscriptionsCache, null);
  }

  @Override
  public Future<AuthenticationPlatform> retrievePlatformSignedIn() {
    return FutureFactory.createFuture(AuthenticationPlatform.class, null);
  }

  @Override
  public Future<UpdateAccountContextResponse> updateAccountContext(
      Map<String, Map<String, String>> information) {
    return FutureFactory.createFuture(UpdateAccountContextResponse.class, null);
  }
}
