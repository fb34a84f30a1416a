package internal;

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountCredentialsInfoListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountStatus;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus;
import com.drabeza.kiwi.sdk.util.http.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/**
 * account(): the signed-in account, from GET /profile?q=account_* (sent with the auth token) and
 * kept locally; context updates go to /account/context/update.
 */
class AccountManagement implements KiwiAccountManagement {
    private static final String KEY = "account_profile";

    private final KiwiBackend backend;

    AccountManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    /** A fetch's outcome: the profile, or why there is none. */
    static class Fetched {
        Response response;
        AccountProfile profile;
        FetchAccountResponse error;
    }

    AccountProfile local() {
        return backend.read(KEY, AccountProfile.class);
    }

    void store(AccountProfile profile) {
        if (profile != null && profile.getPlatformSignedIn() == null) {
            AccountProfile previous = local();
            if (previous != null) {
                profile.setPlatformSignedIn(previous.getPlatformSignedIn());
            }
        }
        backend.write(KEY, profile);
    }

    @SuppressWarnings("unchecked")
    Fetched fetch(String scope) {
        Fetched fetched = new Fetched();
        if (backend.tokens().getAuthenticationToken() == null) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_INVALID_TOKEN, AuthenticationIntegrationStatus.NONE);
            return fetched;
        }
        UserInfo userInfo = backend.userInfo();
        fetched.response = backend.get("fetch-account", Endpoint.FETCH_FULL_PROFILE, KiwiBackend.query(
                "q", scope,
                "user_id", userInfo.getUserId(),
                "app_install_id", userInfo.getAppInstallId(),
                "requester_local_time", KiwiBackend.nowSeconds(),
                "filter_all_subscription_status", "true"));
        if (fetched.response == null) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.ERROR_NETWORK_UNAVAILABLE, AuthenticationIntegrationStatus.NONE);
            return fetched;
        }
        if (!fetched.response.isSuccessful()) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
            return fetched;
        }
        Map<String, Object> reply = backend.json(fetched.response);
        Object part = reply == null ? null : reply.get("accountProfile");
        if (!(part instanceof Map)) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_PARSING_RESPONSE, AuthenticationIntegrationStatus.NONE);
            return fetched;
        }
        Map<String, Object> result = (Map<String, Object>) part;
        AuthenticationIntegrationStatus integration = backend.convert(result.get("authenticationIntegrationStatus"), AuthenticationIntegrationStatus.class);
        integration = integration == null ? AuthenticationIntegrationStatus.NONE : integration;
        Object status = result.get("operationStatus");
        if ("ERROR_INVALID_TOKEN".equals(status)) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_INVALID_TOKEN, integration);
        } else if (!"SUCCESS".equals(status)) {
            fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_UNEXPECTED_RESPONSE, integration);
        } else {
            fetched.profile = backend.convert(result.get("accountProfile"), AccountProfile.class);
            if (fetched.profile == null) {
                fetched.error = new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_PARSING_RESPONSE, integration);
            }
        }
        return fetched;
    }

    /** Fetches and merges the parts the scope carries into the stored profile. */
    private Fetched fetchAndStore(String scope) {
        Fetched fetched = fetch(scope);
        if (fetched.profile != null) {
            AccountProfile stored = local();
            if (stored == null || "account_all".equals(scope)) {
                stored = fetched.profile;
            } else {
                if (fetched.profile.getAccountInfo() != null) {
                    stored.setAccountInfo(fetched.profile.getAccountInfo());
                }
                if (fetched.profile.getContext() != null) {
                    stored.setContext(fetched.profile.getContext());
                }
                if (fetched.profile.getSubscriptions() != null) {
                    stored.setSubscriptions(fetched.profile.getSubscriptions());
                }
                if (fetched.profile.getCredentialsInfo() != null) {
                    stored.setCredentialsInfo(fetched.profile.getCredentialsInfo());
                }
            }
            store(stored);
            fetched.profile = local();
        }
        return fetched;
    }

    @Override
    public Future<Void> fetchAccountProfile(final FetchAccountProfileListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Fetched fetched = fetchAndStore("account_all");
                if (fetched.profile != null) {
                    listener.onSuccess(fetched.profile);
                } else {
                    listener.onError(fetched.error);
                }
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchAccountContext(final FetchAccountContextListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Fetched fetched = fetchAndStore("account_context");
                if (fetched.profile != null) {
                    listener.onSuccess(fetched.profile.getContext());
                } else {
                    listener.onError(fetched.error);
                }
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchAccountSubscriptions(final FetchAccountSubscriptionsListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Fetched fetched = fetchAndStore("account_subscriptions");
                if (fetched.profile != null) {
                    listener.onSuccess(fetched.profile.getSubscriptions());
                } else {
                    listener.onError(fetched.error);
                }
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchCredentialsInfo(final FetchAccountCredentialsInfoListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Fetched fetched = fetchAndStore("account_all");
                if (fetched.profile != null) {
                    listener.onSuccess(fetched.profile.getCredentialsInfo());
                } else {
                    listener.onError(fetched.error);
                }
                return null;
            }
        });
    }

    @Override
    public Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(final Long subscriptionId) {
        return AsyncExecutor.submit(new Callable<LinkSubscriptionWithAccountResponse>() {
            @Override
            public LinkSubscriptionWithAccountResponse call() {
                if (subscriptionId == null) {
                    return new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.ERROR_INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
                }
                if (backend.tokens().getAuthenticationToken() == null) {
                    return new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_INVALID_TOKEN, AuthenticationIntegrationStatus.NONE);
                }
                UserInfo userInfo = backend.userInfo();
                Map<String, Object> reply = backend.json(backend.post("link-subscription", Endpoint.LINK_SUBSCRIPTION_WITH_ACCOUNT, null, KiwiBackend.body(
                        "subscriptionId", subscriptionId,
                        "appInstallId", userInfo.getAppInstallId(),
                        "userId", userInfo.getUserId())));
                if (reply == null) {
                    return new LinkSubscriptionWithAccountResponse(LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
                }
                LinkSubscriptionWithAccountResultStatus status = backend.convert(reply.get("linkSubscriptionWithAccountOperationStatus"), LinkSubscriptionWithAccountResultStatus.class);
                AuthenticationIntegrationStatus integration = backend.convert(reply.get("authenticationIntegrationStatus"), AuthenticationIntegrationStatus.class);
                return new LinkSubscriptionWithAccountResponse(status == null ? LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE : status,
                        integration == null ? AuthenticationIntegrationStatus.NONE : integration);
            }
        });
    }

    @Override
    public Future<UpdateAccountContextResponse> updateAccountContext(final Map<String, Map<String, String>> context) {
        return AsyncExecutor.submit(new Callable<UpdateAccountContextResponse>() {
            @Override
            public UpdateAccountContextResponse call() {
                if (context == null) {
                    return new UpdateAccountContextResponse(UpdateAccountContextResultStatus.ERROR_INVALID_PARAMETERS, AuthenticationIntegrationStatus.NONE);
                }
                if (backend.tokens().getAuthenticationToken() == null) {
                    return new UpdateAccountContextResponse(UpdateAccountContextResultStatus.SERVER_ERROR_INVALID_TOKEN, AuthenticationIntegrationStatus.NONE);
                }
                UserInfo userInfo = backend.userInfo();
                Map<String, Object> reply = backend.json(backend.post("update-account-context", Endpoint.UPDATE_ACCOUNT_CONTEXT, null, KiwiBackend.body(
                        "appInstallId", userInfo.getAppInstallId(),
                        "userId", userInfo.getUserId(),
                        "context", context)));
                if (reply == null) {
                    return new UpdateAccountContextResponse(UpdateAccountContextResultStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE);
                }
                Object status = reply.get("updateAccountContextOperationStatus");
                UpdateAccountContextResultStatus result;
                if ("SUCCESS".equals(status)) {
                    result = UpdateAccountContextResultStatus.SUCCESS;
                    AccountProfile profile = local();
                    if (profile != null) {
                        profile.setContext(new HashMap<String, Map<String, String>>(context));
                        store(profile);
                    }
                } else if ("ERROR_INVALID_TOKEN".equals(status)) {
                    result = UpdateAccountContextResultStatus.SERVER_ERROR_INVALID_TOKEN;
                } else if ("ERROR_INVALID_PARAMETERS".equals(status)) {
                    result = UpdateAccountContextResultStatus.ERROR_INVALID_PARAMETERS;
                } else {
                    result = UpdateAccountContextResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
                }
                AuthenticationIntegrationStatus integration = backend.convert(reply.get("authenticationIntegrationStatus"), AuthenticationIntegrationStatus.class);
                return new UpdateAccountContextResponse(result, integration == null ? AuthenticationIntegrationStatus.NONE : integration);
            }
        });
    }

    @Override
    public Future<Map<String, Map<String, String>>> retrieveLocalAccountContext() {
        return AsyncExecutor.submit(new Callable<Map<String, Map<String, String>>>() {
            @Override
            public Map<String, Map<String, String>> call() {
                AccountProfile profile = local();
                return profile == null ? null : profile.getContext();
            }
        });
    }

    @Override
    public Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo() {
        return AsyncExecutor.submit(new Callable<Set<AccountCredentialInfo>>() {
            @Override
            public Set<AccountCredentialInfo> call() {
                AccountProfile profile = local();
                return profile == null ? null : profile.getCredentialsInfo();
            }
        });
    }

    @Override
    public Future<AccountProfile> retrieveLocalAccountProfile() {
        return AsyncExecutor.submit(new Callable<AccountProfile>() {
            @Override
            public AccountProfile call() {
                return local();
            }
        });
    }

    @Override
    public Future<Set<Subscription>> retrieveLocalAccountSubscriptions() {
        return AsyncExecutor.submit(new Callable<Set<Subscription>>() {
            @Override
            public Set<Subscription> call() {
                AccountProfile profile = local();
                return profile == null ? null : profile.getSubscriptions();
            }
        });
    }

    @Override
    public Future<AuthenticationPlatform> retrievePlatformSignedIn() {
        return AsyncExecutor.submit(new Callable<AuthenticationPlatform>() {
            @Override
            public AuthenticationPlatform call() {
                AccountProfile profile = local();
                return profile == null ? null : profile.getPlatformSignedIn();
            }
        });
    }
}
