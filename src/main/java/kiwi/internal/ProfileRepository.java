/*
 * Fetches profile data from the server's full-profile endpoint and reconciles it with local
 * stores. Each public fetch builds an AccountRequest with a ResourceScope filter and, where
 * relevant, stored last-updated markers. fetchProfile asserts connectivity, issues a GET to the
 * URL from buildProfileUrl and unmarshals the JSON into a FullProfileResponseTO. User-level
 * results go to UserSession and account-level results to AccountManager2, and several callers hand
 * back values read from those stores rather than the raw response. The listener-based methods
 * catch the fetch exceptions and report them through onError, while fetchFullProfile and
 * fetchAccountProfileResponse let them propagate.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfileType;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountCredentialsInfoListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountOperationListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountStatus;
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.profile.FullProfileResponse;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.profile.model.FetchProfileFailedException;
import com.drabeza.kiwi.sdk.profile.model.InvalidProfileResponseException;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.user.model.UserInfoTO;
import com.drabeza.kiwi.sdk.user.model.UserProfileTO;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ProfileRepository {

    /**
     * Set once by getInstance and reused by every later call.
     */
    public static ProfileRepository instance;
    /**
     * One unmarshaller is reused for every response; it maps the JSON body onto
     * FullProfileResponseTO.
     */
    private final ResponseBodyUnmarshaller<FullProfileResponseTO> responseUnmarshaller = new JsonBodyUnmarshaller<>(FullProfileResponseTO.class);
    private final Context context;
    private final SdkConfig serverConfig;
    private final SystemInformation systemInfo;
    private final AppInfo installIdStore;
    private final UserSession userProfileStore;
    private final AccountManager2 accountStore;

    /**
     * Private so that instances come only from getInstance; every collaborator store is resolved
     * once from the same context.
     */
    private ProfileRepository(Context context) {
        this.context = context;
        this.serverConfig = SdkConfig.getInstance(context);
        this.systemInfo = new SystemInformation(context);
        this.installIdStore = AppInfo.getInstance(context);
        this.userProfileStore = UserSession.getInstance(context);
        this.accountStore = AccountManager2.getInstance(context);
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the context from the first
     * call is kept and contexts passed later are ignored.
     */
    public static synchronized ProfileRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileRepository(context);
        }
        return instance;
    }

    /**
     * Shared by every fetch path: it returns a parsed response or throws, and never returns null.
     * A transport failure or an unsuccessful response becomes FetchProfileFailedException carrying
     * the cause's message or the status code, and a body that unmarshals to null raises
     * InvalidProfileResponseException.
     */
    private FullProfileResponseTO fetchProfile(AccountRequest r) throws FetchProfileFailedException, NetworkException {
        KLog.d(this, "KIWI_SDK", "About to fetch full profile for filter {0}", r.getFilter());
        // Connectivity is asserted first; the URL is built and the request issued only after this
        // call returns.
        systemInfo.assertConnectivity();
        final String url = buildProfileUrl(r);
        Response response;
        try {
            response = RequestFactory.newRequest(context, "fetch-full-profile", url).doGet(new BasicRequestHandler());
        } catch (UpdateFailedException e) {
            // Only the message of the UpdateFailedException is kept; the exception itself is not
            // attached as a cause.
            throw new FetchProfileFailedException("Could not reach the server for fetching full profile: " + e.getMessage());
        }
        // Checked before the body is read, so an error response is never parsed.
        if (!response.isSuccessful()) {
            KLog.e(this, "KIWI_SDK", "Request was unsuccessful. Error code = {0}", response.code());
            throw new FetchProfileFailedException("Error connecting with server for fetching full profile. Error code = " + response.code());
        }

        // A null result means the body did not map onto FullProfileResponseTO.
        FullProfileResponseTO profileResponse = response.body().asCustom(responseUnmarshaller);
        if (profileResponse == null) {
            KLog.e(this, "KIWI_SDK", "Error parsing profile response. Response was successful, " +
                    "but the returned object could not be parsed to a full profile response");
            throw new InvalidProfileResponseException("Profile response could not be successfully parsed");
        }

        KLog.d(this, "KIWI_SDK", "Successfully fetched profile with filter {0}, response={1}", r.getFilter(), profileResponse);
        return profileResponse;
    }

    /**
     * Builds the GET URL from the configured FETCH_FULL_PROFILE endpoint. Example: a request with
     * scope USER_INFO and no markers yields only q=user_info, app_install_id, requester_local_time
     * and filter_all_subscription_status=true.
     */
    private String buildProfileUrl(AccountRequest r) {
        BasicUrlBuilder urlBuilder = new BasicUrlBuilder(serverConfig.buildUrl(Endpoint.FETCH_FULL_PROFILE));
        urlBuilder.addQueryParameter("q", r.getFilter().name().toLowerCase(Locale.ROOT));
        urlBuilder.addQueryParameter("app_install_id", installIdStore.getAppInstallId());
        // Epoch seconds by integer division: 1700000000999 ms becomes 1700000000.
        urlBuilder.addQueryParameter("requester_local_time", "" + System.currentTimeMillis() / 1000);
        // Each marker is sent only when non-null, so a request can carry any subset of the four
        // stored timestamps.
        if (r.getScenarioLastUpdatedAt() != null) {
            urlBuilder.addQueryParameter("scenario_last_updated_at", r.getScenarioLastUpdatedAt());
        }
        if (r.getPrivateSettingsLastUpdatedAt() != null) {
            urlBuilder.addQueryParameter("private_settings_last_updated_at", r.getPrivateSettingsLastUpdatedAt());
        }
        if (r.getSharedSettingsLastUpdatedAt() != null) {
            urlBuilder.addQueryParameter("shared_settings_last_updated_at", r.getSharedSettingsLastUpdatedAt());
        }
        if (r.getAccountContextLastUpdatedAt() != null) {
            urlBuilder.addQueryParameter("account_context_last_updated_at", r.getAccountContextLastUpdatedAt());
        }
        // Sent on every request, whatever the scope.
        urlBuilder.addQueryParameter("filter_all_subscription_status", "true");
        return urlBuilder.build();
    }

    /**
     * Requests every scope with all four stored markers, persists what comes back, then builds the
     * result from the stores rather than from the raw response.
     */
    public FullProfileResponse fetchFullProfile() throws NetworkException, FetchProfileFailedException {
        KLog.d(this, "KIWI_SDK", "About to fetch full profile");
        AccountRequest r = new AccountRequest(ResourceScope.ALL);
        r.setScenarioLastUpdatedAt(userProfileStore.getScenarioLastUpdatedAt());
        r.setPrivateSettingsLastUpdatedAt(userProfileStore.getPrivateSettingsLastUpdatedAt());
        r.setSharedSettingsLastUpdatedAt(userProfileStore.getSharedSettingsLastUpdatedAt());
        r.setAccountContextLastUpdatedAt(accountStore.getAccountContextLastUpdatedAt());
        // Exceptions from fetchProfile propagate unchanged, and nothing has been written to the
        // stores at that point.
        FullProfileResponseTO profileResponse = fetchProfile(r);
        userProfileStore.updateUserProfile(profileResponse.getUserProfile());
        KLog.i(this, "KIWI_SDK", "Fetched full profile successfully. Response is {0}", profileResponse);
        // The operation result's status is not examined on this path; only its presence decides
        // whether its inner AccountProfile is saved.
        if (profileResponse.getAccountProfile() != null) {
            AccountProfile accountProfile = profileResponse.getAccountProfile().getAccountProfile();
            accountStore.saveAccountProfile(accountProfile);
        }
        // The account part comes from the store, so when the response carries no account profile
        // the one saved earlier is returned.
        return new FullProfileResponse(userProfileStore.buildUserProfile(),
                accountStore.getAccountProfile());
    }


    /**
     * Pass-through for callers that build their own AccountRequest: returns the account part of
     * the response, which may be null, and writes nothing to the stores.
     */
    public AccountOperationResult fetchAccountProfileResponse(AccountRequest accountRequest) throws NetworkException, FetchProfileFailedException {
        return fetchProfile(accountRequest).getAccountProfile();
    }

    /**
     * Maps the public profile type to a request scope; null and any value without a case both fall
     * back to ACCOUNT_ALL.
     */
    private ResourceScope toAccountFilter(AccountProfileType filter) {
        if (filter != null) {
            switch (filter) {
                case CONTEXT:
                    return ResourceScope.ACCOUNT_CONTEXT;
                case SUBSCRIPTIONS:
                    return ResourceScope.ACCOUNT_SUBSCRIPTIONS;
                case ALL:
                    return ResourceScope.ACCOUNT_ALL;
                default:
                    break;
            }
        }
        return ResourceScope.ACCOUNT_ALL;
    }

    /**
     * Requests only the USER_INFO scope, with no markers. The user info is stored and then read
     * back, so the listener receives the store's UserInfo rather than the transfer object. The
     * listener is optional, and only FetchProfileFailedException and NetworkException are turned
     * into onError.
     */
    public void fetchUserInfo(FetchInformationListener listener) {
        try {
            KLog.d(this, "KIWI_SDK", "About to fetch userInfo");
            AccountRequest r = new AccountRequest(ResourceScope.USER_INFO);
            FullProfileResponseTO response = fetchProfile(r);
            // A missing profile or a missing user info inside it both count as an invalid
            // response.
            if (response.getUserProfile() == null || response.getUserProfile().getUserInfo() == null) {
                throw new InvalidProfileResponseException("Asked for UserInfo, but it did not came inside the response");
            }
            UserInfoTO userInfo = response.getUserProfile().getUserInfo();
            userProfileStore.storeUserInfoTo(userInfo);
            UserInfo info = userProfileStore.getUserInfo();
            if (listener != null) {
                KLog.d(this, "KIWI_SDK", "fetchUserInfo executing listener for success with {0}", info);
                listener.onSuccess(info);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get UserInfo! message={0}", e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get UserInfo! No Internet connection");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Sends only the scenario marker. User info is stored on every success, but the scenario is
     * stored only when the response includes one; either way the listener gets whatever the store
     * returns for the namespace, so an omitted scenario yields the value stored earlier.
     */
    public void fetchScenario(String namespace, FetchScenarioListener listener) {
        try {
            AccountRequest r = new AccountRequest(ResourceScope.SCENARIO);
            // The stored marker is sent so the request states which scenario version is already
            // held.
            r.setScenarioLastUpdatedAt(userProfileStore.getScenarioLastUpdatedAt());
            FullProfileResponseTO response = fetchProfile(r);
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for Scenario, but it did not came inside the response");
            }

            UserProfileTO profileTO = response.getUserProfile();
            // Runs with the new user info before storeUserInfoTo replaces the stored copy; the
            // user info may be null here, since only the profile level was checked.
            userProfileStore.updateScenarioId(profileTO.getUserInfo());
            userProfileStore.storeUserInfoTo(profileTO.getUserInfo());
            if (profileTO.getScenario() != null) {
                userProfileStore.storeScenario(profileTO.getScenario());
            }

            // The namespace is not validated on this path; it is passed straight to the store
            // lookup.
            Scenario scenario = userProfileStore.getScenarioFor(namespace);
            if (listener != null) {
                listener.onSuccess(scenario);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get scenario! message={0}", e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get scenario! No Internet connection");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * No marker is sent for this scope, and the stored subscriptions are replaced by whatever set
     * comes back.
     */
    public void fetchSubscriptions(FetchSubscriptionsListener listener) {
        try {
            AccountRequest r = new AccountRequest(ResourceScope.USER_SUBSCRIPTIONS);
            FullProfileResponseTO response = fetchProfile(r);
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for Subscriptions, but it did not came inside the response");
            }
            Set<Subscription> subscriptions = response.getUserProfile().getSubscriptions();
            // A missing set is treated as empty, so the stored subscriptions are cleared and the
            // listener never receives null.
            if (subscriptions == null) {
                subscriptions = new HashSet<>();
            }
            userProfileStore.storeSubscriptions(subscriptions);

            if (listener != null) {
                listener.onSuccess(subscriptions);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get subscriptions! message={0}", e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get userSubscriptions! No Internet connection");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Rejects a blank namespace before any request is made. The stored map is rewritten only when
     * the server returned a map or the namespace had to be added, and the shared-settings marker
     * is then advanced from the response's user info when present. Example: the server sends no
     * map, the store holds only "ads" and the namespace is "ui"; a default entry for "ui" is
     * added, the map is stored and the listener gets that empty SharedSettings.
     */
    public void fetchSharedSettings(final String namespace, FetchSharedSettingsListener listener) {
        try {
            // trim() makes a whitespace-only name count as blank.
            if (namespace == null || namespace.trim().isEmpty()) {
                KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty on fetchSharedSettings!");
                try {
                    // The listener is not null-checked here; the surrounding catch absorbs and
                    // logs anything onError throws, including a null dereference.
                    listener.onError();
                } catch (Exception listenerException) {
                    KLog.e(this, "KIWI_SDK", "Error calling listener onError() for fetchSharedSettings");
                }

                return;
            }

            AccountRequest r = new AccountRequest(ResourceScope.SHARED_SETTINGS);
            r.setSharedSettingsLastUpdatedAt(userProfileStore.getSharedSettingsLastUpdatedAt());
            FullProfileResponseTO response = fetchProfile(r);
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for sharedSettings, but they did not came inside the response");
            }

            // A null map means the response carried no shared settings for this request.
            Map<String, SharedSettings> sharedSettings = response.getUserProfile().getSharedSettings();
            boolean sharedSettingsFetched = false;

            // Without server data the stored map is used; it must be non-null and accept put for
            // the steps below.
            if (sharedSettings == null) {
                sharedSettings = userProfileStore.readSharedSettings();
            } else {
                sharedSettingsFetched = true;
            }

            // Gives the namespace an entry when it has none, so the lookup below finds one for it.
            if (!sharedSettings.containsKey(namespace)) {
                sharedSettings.put(namespace, new SharedSettings());
                sharedSettingsFetched = true;
            }

            if (sharedSettingsFetched) {
                userProfileStore.storeSharedSettings(sharedSettings);
                // When the response lacks user info, the marker is left unchanged even though the
                // map was stored.
                if (response.getUserProfile().getUserInfo() != null) {
                    userProfileStore.setSharedSettingsLastUpdatedAt(
                            response.getUserProfile().getUserInfo().getSharedSettingsLastUpdatedAt());
                }
            }

            // Context and namespace are set on the map's own object, after the map has been
            // stored.
            if (listener != null) {
                SharedSettings v = sharedSettings.get(namespace);
                v.setContext(context);
                v.setNamespace(namespace);
                listener.onSuccess(v);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get sharedSettings! message={0}", e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get sharedSettings! No Internet connection");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Same flow as fetchSharedSettings over the private-settings scope, map and marker: a blank
     * namespace fails early, a missing server map falls back to the stored one, and a default
     * PrivateSettings is added and persisted when the namespace is absent.
     */
    public void fetchPrivateSettings(final String namespace, FetchPrivateSettingsListener listener) {
        try {
            if (namespace == null || namespace.trim().isEmpty()) {
                KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty on fetchPrivateSettings!");
                try {
                    listener.onError();
                } catch (Exception listenerException) {
                    KLog.e(this, "KIWI_SDK", "Error calling listener onError() for fetchPrivateSettings");
                }

                return;
            }

            AccountRequest r = new AccountRequest(ResourceScope.PRIVATE_SETTINGS);
            r.setPrivateSettingsLastUpdatedAt(userProfileStore.getPrivateSettingsLastUpdatedAt());
            FullProfileResponseTO response = fetchProfile(r);
            if (response.getUserProfile() == null) {
                throw new InvalidProfileResponseException("Asked for privateSettings, but they did not came inside the response");
            }

            Map<String, PrivateSettings> privateSettings = response.getUserProfile().getPrivateSettings();
            boolean privateSettingsFetched = false;

            if (privateSettings == null) {
                privateSettings = userProfileStore.readPrivateSettings();
            } else {
                privateSettingsFetched = true;
            }

            // Adding the default entry also forces a store write, even when the server sent no
            // map.
            if (!privateSettings.containsKey(namespace)) {
                privateSettings.put(namespace, new PrivateSettings());
                privateSettingsFetched = true;
            }

            // When the server sent no map and the namespace already existed, neither the store nor
            // the marker is touched.
            if (privateSettingsFetched) {
                userProfileStore.storePrivateSettings(privateSettings);
                if (response.getUserProfile().getUserInfo() != null) {
                    userProfileStore.setPrivateSettingsLastUpdatedAt(
                            response.getUserProfile().getUserInfo().getPrivateSettingsLastUpdatedAt());
                }
            }

            if (listener != null) {
                PrivateSettings v = privateSettings.get(namespace);
                v.setContext(context);
                v.setNamespace(namespace);
                listener.onSuccess(v);
            }
        } catch (FetchProfileFailedException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get privateSettings! message={0}", e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "Failed to get privateSettings! No Internet connection");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Each of the four account methods below relies on fetchAccountOperation, which has already
     * called listener.onError whenever it returns null; they act only on a non-null profile and
     * need a non-null listener, which they call without a check.
     */
    public void fetchAccountProfile(FetchAccountProfileListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account profile");
        AccountProfile accountProfile = fetchAccountOperation(listener, AccountProfileType.ALL);
        if (accountProfile != null) {
            accountStore.saveAccountProfile(accountProfile);
            // The listener gets the store's copy after the save, not the profile object from the
            // response.
            listener.onSuccess(accountStore.getAccountProfile());
        }
    }


    /**
     * Reports the fresh context, saving it with the account info, when the response has one;
     * otherwise it reports the context already stored.
     */
    public void fetchAccountContext(FetchAccountContextListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account context");
        AccountProfile accountProfile = this.fetchAccountOperation(listener, AccountProfileType.CONTEXT);
        if (accountProfile != null) {
            // A response without a context leaves the stored context untouched.
            if (accountProfile.getContext() != null) {
                accountStore.saveAccountContext(accountProfile.getContext(), accountProfile.getAccountInfo());
                listener.onSuccess(accountProfile.getContext());
            } else {
                listener.onSuccess(accountStore.getAccountContext());
            }
        }
    }

    /**
     * A missing subscription set is stored and reported as empty, replacing the account's previous
     * set.
     */
    public void fetchAccountSubscriptions(FetchAccountSubscriptionsListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account subscriptions");
        AccountProfile accountProfile = this.fetchAccountOperation(listener, AccountProfileType.SUBSCRIPTIONS);
        if (accountProfile != null) {
            Set<Subscription> subscriptions = accountProfile.getSubscriptions();
            if (subscriptions == null) {
                subscriptions = new HashSet<>();
            }
            accountStore.setSubscriptions(subscriptions);
            listener.onSuccess(subscriptions);
        }
    }

    /**
     * Requests the ALL scope but keeps only the credentials info; a missing set is stored and
     * reported as empty.
     */
    public void fetchAccountCredentialsInfo(FetchAccountCredentialsInfoListener listener) {
        KLog.i(this, "KIWI_SDK", "Received request to fetch account credentials info");
        AccountProfile accountProfile = this.fetchAccountOperation(listener, AccountProfileType.ALL);
        if (accountProfile != null) {
            Set<AccountCredentialInfo> credentialsInfo = accountProfile.getCredentialsInfo();
            if (credentialsInfo == null) {
                credentialsInfo = new HashSet<>();
            }
            accountStore.setCredentialsInfo(credentialsInfo);
            listener.onSuccess(credentialsInfo);
        }
    }

    /**
     * Turns one account request into either a profile or an onError call followed by null. Only
     * SUCCESS with a non-null profile succeeds, which also stores the account info.
     * ERROR_INVALID_TOKEN and every other status, including SUCCESS without a profile, are
     * reported with the result's integration status, while a null result and every exception are
     * reported with NONE.
     */
    private AccountProfile fetchAccountOperation(FetchAccountOperationListener listener, AccountProfileType accountProfileType) {
        try {
            AccountOperationResult accountResult = this.requestAccountProfile(accountProfileType);
            if (accountResult != null) {
                // Both conditions are required; SUCCESS with a null profile falls through to the
                // unexpected-response branch.
                if (accountResult.getOperationStatus() == AccountOperationStatus.SUCCESS &&
                        accountResult.getAccountProfile() != null) {
                    accountStore.setAccountInfo(accountResult.getAccountProfile().getAccountInfo());
                    return accountResult.getAccountProfile();
                } else if (accountResult.getOperationStatus() == AccountOperationStatus.ERROR_INVALID_TOKEN) {
                    KLog.e(this, "KIWI_SDK", "Invalid authentication token. Cannot fetch account operation");
                    listener.onError(
                            new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_INVALID_TOKEN,
                                    accountResult.getAuthenticationIntegrationStatus()));
                } else {
                    KLog.e(this, "KIWI_SDK", "Unexpected response sent after account operation request");
                    listener.onError(
                            new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_UNEXPECTED_RESPONSE,
                                    accountResult.getAuthenticationIntegrationStatus()));
                }
            } else {
                // A parsed response with no account section is reported as a parsing error.
                KLog.e(this, "KIWI_SDK", "Error while trying to parse response of an account operation request");
                listener.onError(
                        new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_PARSING_RESPONSE, AuthenticationIntegrationStatus.NONE));
            }
        } catch (FetchProfileFailedException e) {
            // Transport failures, unsuccessful status codes and a body that does not unmarshal to
            // a profile response, when it arrives as this type, are all reported as a connection
            // failure.
            KLog.e(this, "KIWI_SDK", "Error while trying to connect with Kiwi server to fetch account operation");
            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.SERVER_ERROR_CONNECTION_FAILURE, AuthenticationIntegrationStatus.NONE));
        } catch (NetworkException e) {
            KLog.e(this, "KIWI_SDK", "No internet connection. Can't fetch account profile.");
            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.ERROR_NETWORK_UNAVAILABLE, AuthenticationIntegrationStatus.NONE));
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unknown error happened while trying to fetch account operation", e);
            listener.onError(
                    new FetchAccountResponse(FetchAccountStatus.UNKNOWN_ERROR, AuthenticationIntegrationStatus.NONE));
        }
        // Reached on every failure branch, after onError has been called.
        return null;
    }

    /**
     * Sends only the account-context marker, never the user-level ones, whatever the profile type.
     */
    private AccountOperationResult requestAccountProfile(AccountProfileType accountProfileType) throws NetworkException, FetchProfileFailedException {
        final AccountRequest accountRequest = new AccountRequest(toAccountFilter(accountProfileType));
        accountRequest.setAccountContextLastUpdatedAt(accountStore.getAccountContextLastUpdatedAt());
        final FullProfileResponseTO fullProfileResponse = this.fetchProfile(accountRequest);
        return fullProfileResponse.getAccountProfile();
    }


}
