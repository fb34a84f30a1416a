/*
 * Keeps the signed-in account's profile available to the rest of the SDK and sends two account
 * operations to the server. Every local read and write goes through the shared
 * AccountProfileCache, so each getter returns null until a profile has been loaded or set, and
 * each write is persisted through that cache. updateAccountContext and linkSubscription each build
 * a JSON request from the session's app install id and user id, POST it to a URL built by
 * SdkConfig, and return every outcome as a status object rather than throwing: bad input,
 * unsuccessful response, unparsable body or exception. Only a successful context update changes
 * local state.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.AuthenticationIntegrationStatus;
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse;
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResultStatus;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse;
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;

public class AccountManager2 {

    /**
     * Created by the first getInstance call; once set, the Context passed on later calls is
     * ignored.
     */
    private static AccountManager2 instance;

    /**
     * Singleton shared with other code that calls AccountProfileCache.getInstance, so changes made
     * here are visible there and the reverse.
     */
    private final AccountProfileCache profileCache;
    /**
     * Source of the app install id and user id put into each server request.
     */
    private final UserSession userInfoProvider;
    private final Context appContext;
    /**
     * Used only to build the endpoint URLs for the two POST requests.
     */
    private final SdkConfig urlResolver;

    private RequestBodyMarshaller<Object> genericRequestMarshaller = new JsonBodyMarshaller<>();
    private ResponseBodyUnmarshaller<AccountOperationResult> genericResponseUnmarshaller =
            new JsonBodyUnmarshaller<>(AccountOperationResult.class);

    /**
     * Request marshallers write JSON bodies; callers of the response unmarshallers treat a null
     * result as a parse error.
     */
    private RequestBodyMarshaller<UpdateAccountContextRequest> updateContextRequestMarshaller =
            new JsonBodyMarshaller<>();
    private ResponseBodyUnmarshaller<UpdateAccountContextResponseBody> updateContextResponseUnmarshaller =
            new JsonBodyUnmarshaller<>(UpdateAccountContextResponseBody.class);
    private RequestBodyMarshaller<SubscriptionRequest> linkSubscriptionRequestMarshaller =
            new JsonBodyMarshaller<>();
    private ResponseBodyUnmarshaller<LinkSubscriptionResponseBody> linkSubscriptionResponseUnmarshaller =
            new JsonBodyUnmarshaller<>(LinkSubscriptionResponseBody.class);

    /**
     * Private so instances come only from getInstance; the three collaborators are fetched once
     * here and kept for the life of the singleton.
     */
    private AccountManager2(Context appContext) {
        this.appContext = appContext;
        this.profileCache = AccountProfileCache.getInstance(appContext);
        this.userInfoProvider = UserSession.getInstance(appContext);
        this.urlResolver = SdkConfig.getInstance(appContext);
    }

    /**
     * Synchronized on the class so two threads racing at first use cannot both construct an
     * instance.
     */
    public synchronized static AccountManager2 getInstance(Context appContext) {
        if (instance == null) {
            instance = new AccountManager2(appContext);
        }
        return instance;
    }

    /**
     * Null when there is no cached profile; otherwise the profile's AccountInfo, which can itself
     * be null.
     */
    public AccountInfo getAccountInfo2() {

        // The first read can block until the cache's background load has finished.
        AccountProfile accountProfile = profileCache.getAccountProfile();
        return accountProfile != null ? accountProfile.getAccountInfo() : null;
    }

    /**
     * Returns the map held by the cached profile, or null with no profile; withContextFilled uses
     * this to backfill a profile that lacks a context.
     */
    public Map<String, Map<String,String>> getAccountContext() {
        KLog.i(this, "KIWI_SDK", "Received request to retrieve local account context");
        AccountProfile accountProfile = profileCache.getAccountProfile();
        return (accountProfile != null) ? accountProfile.getContext() : null;
    }

    /**
     * Same null rule as the other getters: null when no profile has been loaded or set.
     */
    public Set<Subscription> getSubscriptions() {
        KLog.i(this, "KIWI_SDK", "Received request to retrieve local account subscriptions");
        AccountProfile accountProfile = profileCache.getAccountProfile();
        return (accountProfile != null) ? accountProfile.getSubscriptions() : null;
    }

    public Set<AccountCredentialInfo> getCredentialsInfo() {
        KLog.i(this, "KIWI_SDK", "Received request to retrieve local account credentials info");
        AccountProfile accountProfile = profileCache.getAccountProfile();
        return (accountProfile != null) ? accountProfile.getCredentialsInfo() : null;
    }

    /**
     * Null either when no account info is stored or when the stored info carries no timestamp;
     * saveAccountContext is where a new timestamp is copied in.
     */
    public Long getAccountContextLastUpdatedAt() {

        AccountInfo accountInfo = getAccountInfo2();

        if(getAccountInfo2() != null) {
            return accountInfo.getAccountContextLastUpdatedAt();
        } else {
            return null;
        }
    }

    /**
     * Gets the {@link com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform} stored in the local
     * account profile.
     * @return the stored platform, or {@code null} if there is no local account profile.
     */
    public AuthenticationPlatform getPlatformSignedIn() {
        KLog.i(this, "KIWI_SDK", "Received request to retrieve platform signed in");
        AccountProfile accountProfile = profileCache.getAccountProfile();
        return (accountProfile != null) ? accountProfile.getPlatformSignedIn() : null;
    }

    /**
     * Prepares a profile for saving. A non-null profile with no context inherits the cached
     * context, e.g. cached {"a":{"k":"v"}} and an incoming profile with null context saves with
     * {"a":{"k":"v"}}. A null argument is replaced by the cached profile, so saving null rewrites
     * the current profile rather than clearing it.
     */
    private AccountProfile withContextFilled(final AccountProfile result) {
        if (result != null) {
            if (result.getContext() == null) {
                result.setContext(getAccountContext());
            }
            return result;
        } else {
            // The cached profile may itself be null, in which case null is what gets saved.
            return getAccountProfile();
        }
    }

    public AccountProfile getAccountProfile() {
        KLog.i(this, "KIWI_SDK", "Received request to retrieve local account profile");
        return profileCache.getAccountProfile();
    }

    /**
     * Replaces the whole cached profile and persists it; see withContextFilled for the null and
     * missing-context cases.
     */
    public void saveAccountProfile(AccountProfile profile) {
        AccountProfile toSave = withContextFilled(profile);
        KLog.d(this, "KIWI_SDK", "Updating account profile={0}", toSave);
        profileCache.setAccountProfile(toSave);
    }

    /**
     * The cache creates an empty profile if none exists, then stores and persists the set as
     * given, null included.
     */
    public void setCredentialsInfo(Set<AccountCredentialInfo> accountCredentialInfos) {
        profileCache.setCredentialsInfo(accountCredentialInfos);
    }

    /**
     * A null argument is ignored, so this cannot clear stored account info, unlike the other
     * setters, which pass null through.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        if(accountInfo != null) {
            this.profileCache.setAccountInfo(accountInfo);
        }
    }

    public void setSubscriptions(Set<Subscription> subscriptions) {
        profileCache.setSubscriptions(subscriptions);
    }

    /**
     * The context is always replaced, even with null. The timestamp is copied only when the new
     * account info carries one and account info is stored locally, and the rest of the stored
     * account info is kept.
     */
    public void saveAccountContext(Map<String, Map<String, String>> newContext, AccountInfo newAccountInfo) {
        profileCache.setContext(newContext);
        // Without a timestamp in the new info, the stored timestamp stays as it is. With one, e.g.
        // 42, the stored info's timestamp becomes 42; if no account info is stored, nothing is
        // created.
        if (newAccountInfo != null && newAccountInfo.getAccountContextLastUpdatedAt() != null) {
            // Only the timestamp is carried over; all other fields of newAccountInfo are dropped,
            // and the stored object is written back.
            AccountInfo currentAccountInfo = getAccountInfo2();
            if (currentAccountInfo != null) {
                currentAccountInfo.setAccountContextLastUpdatedAt(newAccountInfo.getAccountContextLastUpdatedAt());
                profileCache.setAccountInfo(currentAccountInfo);
            }
        }
    }

    /**
     * Sends the whole context map to the server and, only on SUCCESS, replaces the local context
     * with it. The integration status comes from the response body when one parses; every other
     * path reports NONE.
     */
    public UpdateAccountContextResponse updateAccountContext(Map<String, Map<String, String>> newContext) {
        KLog.i(this, "KIWI_SDK", "Received request to update account context");

        UpdateAccountContextResultStatus result;
        AuthenticationIntegrationStatus authenticationIntegrationStatus;

        // A null map is rejected before any network call; an empty map is still sent.
        if (newContext != null) {

            // Read outside the try but used inside it, so an exception while reading its fields is
            // caught and reported as UNKNOWN_ERROR.
            UserInfo userInfo = userInfoProvider.getUserInfo();

            try {

                final UpdateAccountContextRequest request =
                        new UpdateAccountContextRequest()
                                .withAppInstallId(userInfo.getAppInstallId())
                                .withUserId(userInfo.getUserId())
                                .withContext(newContext);

                // The body carries install id, user id and the new context; an exception while
                // building, sending or parsing lands in the catch below.
                Response response = RequestFactory.newRequest(this.appContext,
                        "updateAccountContext", new BasicUrlBuilder(
                        this.urlResolver.buildUrl(Endpoint.UPDATE_ACCOUNT_CONTEXT)).build())
                        .withBody(request, updateContextRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .doPost(new BasicRequestHandler());

                // Any unsuccessful response, whatever its code, is reported as
                // SERVER_ERROR_CONNECTION_FAILURE.
                if (response.isSuccessful()) {
                    KLog.d(this, "KIWI_SDK",
                            "Completed request to update account context successfully. Response: " +
                                    response);
                    UpdateAccountContextResponseBody responseBody =
                            response.body().asCustom(updateContextResponseUnmarshaller);
                    if (responseBody != null) {
                        KLog.i(this, "KIWI_SDK", "Finished updating account context. Result: " +
                                responseBody.getUpdateAccountContextOperationStatus());

                        // A null operation status in the body maps to
                        // SERVER_ERROR_UNEXPECTED_RESPONSE rather than failing here.
                        result = updateResultStatusOf(responseBody);
                        // On SERVER_ERROR_INVALID_TOKEN or an unexpected status, the cached
                        // context is left unchanged even though the server answered.
                        if (result.equals(UpdateAccountContextResultStatus.SUCCESS)) {
                            KLog.i(this, "KIWI_SDK", "Updating local account context");
                            profileCache.setContext(newContext);
                        }
                        // Taken from the body whether or not the update succeeded, and null if the
                        // body lacks it.
                        authenticationIntegrationStatus = responseBody.getAuthenticationIntegrationStatus();
                    } else {
                        KLog.e(this, "KIWI_SDK",
                                "Could not parse response sent from update account context." +
                                        " ResponseCode: " + response.code());
                        // With no readable body there is no integration status to report, so NONE
                        // is used here and in the other failure branches.
                        result = UpdateAccountContextResultStatus.SERVER_ERROR_PARSING_RESPONSE;
                        authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
                    }
                } else {
                    KLog.e(this, "KIWI_SDK", "Error when trying to connect with kiwi server for " +
                            "performing update account context request. ErrorCode: " + response.code());
                    result = UpdateAccountContextResultStatus.SERVER_ERROR_CONNECTION_FAILURE;
                    authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
                }

            } catch (Exception e) {
                // Catches every exception type, so callers always receive a response object.
                KLog.e(this, "KIWI_SDK", "Unknown error when performing request to " +
                        "update account context.", e);
                result = UpdateAccountContextResultStatus.UNKNOWN_ERROR;
                authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
            }
        } else {
            KLog.e(this, "KIWI_SDK", "Missing context. Cant update account context");
            result = UpdateAccountContextResultStatus.ERROR_INVALID_PARAMETERS;
            authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
        }
        // Java's definite-assignment rules ensure that every branch above sets both locals before
        // this point.
        return new UpdateAccountContextResponse(result, authenticationIntegrationStatus);

    }

    /**
     * SUCCESS and ERROR_INVALID_TOKEN map to their client counterparts, and any other server
     * status becomes SERVER_ERROR_UNEXPECTED_RESPONSE. The null check is needed because switching
     * on a null enum throws NullPointerException.
     */
    private UpdateAccountContextResultStatus updateResultStatusOf(UpdateAccountContextResponseBody responseBody) {
        if (responseBody.getUpdateAccountContextOperationStatus() != null) {
            switch (responseBody.getUpdateAccountContextOperationStatus()) {
                case SUCCESS:
                    return UpdateAccountContextResultStatus.SUCCESS;

                case ERROR_INVALID_TOKEN:
                    return UpdateAccountContextResultStatus.SERVER_ERROR_INVALID_TOKEN;

                default:
                    return UpdateAccountContextResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        } else {
            return UpdateAccountContextResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
    }

    /**
     * Asks the server to attach the subscription to the current account. Unlike
     * updateAccountContext, it writes nothing to the local cache, even on success. Every failure
     * is returned as a status with integration status NONE.
     */
    public LinkSubscriptionWithAccountResponse linkSubscription(Long subscriptionId) {
        KLog.i(this, "KIWI_SDK", "Will link subscription " + subscriptionId + " with current account");

        LinkSubscriptionWithAccountResultStatus resultStatus;
        AuthenticationIntegrationStatus authenticationIntegrationStatus;
        // Only null is rejected; zero or negative ids are sent as they are.
        if (subscriptionId != null) {
            // As in updateAccountContext, an exception while reading the user info's fields inside
            // the try ends as UNKNOWN_ERROR.
            UserInfo userInfo = userInfoProvider.getUserInfo();

            try {

                final SubscriptionRequest request =
                        new SubscriptionRequest()
                                .withSubscriptionId(subscriptionId)
                                .withAppInstallId(userInfo.getAppInstallId())
                                .withUserId(userInfo.getUserId());

                Response response = RequestFactory.newRequest(this.appContext,
                        "linkSubscriptionWithAccount", new BasicUrlBuilder(
                        this.urlResolver.buildUrl(Endpoint.LINK_SUBSCRIPTION_WITH_ACCOUNT)).build())
                        .withBody(request, linkSubscriptionRequestMarshaller, CompressPolicy.GZIP_IF_BETTER)
                        .doPost(new BasicRequestHandler());
                if (response.isSuccessful()) {
                    KLog.d(this, "KIWI_SDK",
                            "Completed request to update link subscription with account successfully. Response: " +
                                    response);
                    LinkSubscriptionResponseBody responseBody =
                            response.body().asCustom(linkSubscriptionResponseUnmarshaller);
                    if (responseBody != null) {
                        KLog.i(this, "KIWI_SDK", "Finished linking subscription with account. Result: " +
                                responseBody.getLinkSubscriptionWithAccountOperationStatus());

                        // Both SUCCESS and SUCCESS_SUBSCRIPTION_ALREADY_LINKED come back as
                        // results, and the integration status is read from the body in every
                        // parsed case.
                        resultStatus = linkResultStatusOf(responseBody);
                        authenticationIntegrationStatus = responseBody.getAuthenticationIntegrationStatus();
                    } else {
                        KLog.e(this, "KIWI_SDK",
                                "Could not parse response sent from link subscription with account. " +
                                        "Response: " + responseBody);
                        resultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_PARSING_RESPONSE;
                        authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
                    }

                } else {
                    KLog.e(this, "KIWI_SDK", "Error when trying to connect with kiwi server for " +
                            "performing link subscription with account request. " +
                            "ErrorCode: " + response.code());
                    // Any unsuccessful response maps to connection failure, regardless of its
                    // code.
                    resultStatus = LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_CONNECTION_FAILURE;
                    authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
                }
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Unknown error when performing request to " +
                        "link subscription with account.", e);
                // Catches every exception type, so a response object is always returned.
                resultStatus = LinkSubscriptionWithAccountResultStatus.UNKNOWN_ERROR;
                authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
            }
        } else {
            KLog.e(this, "KIWI_SDK", "Missing subscriptionId, cant link subscription");
            resultStatus = LinkSubscriptionWithAccountResultStatus.ERROR_INVALID_PARAMETERS;
            authenticationIntegrationStatus = AuthenticationIntegrationStatus.NONE;
        }

        return new LinkSubscriptionWithAccountResponse(resultStatus, authenticationIntegrationStatus);
    }

    /**
     * A null body maps to SERVER_ERROR_UNEXPECTED_RESPONSE; otherwise mapLinkOperationStatus
     * translates the status.
     */
    private LinkSubscriptionWithAccountResultStatus linkResultStatusOf(LinkSubscriptionResponseBody responseBody) {
        if (responseBody != null) {
            return mapLinkOperationStatus(responseBody.getLinkSubscriptionWithAccountOperationStatus());
        } else {
            return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
    }

    /**
     * Each known server result maps to a client status. SUCCESS,
     * SUCCESS_SUBSCRIPTION_ALREADY_LINKED and ERROR_LINK_BLOCKED_BY_LIMIT keep their names,
     * ERROR_FAILED_TO_LINK becomes FAILED_TO_LINK_SUBSCRIPTION, and the others gain a SERVER_
     * prefix. Unknown values map to SERVER_ERROR_UNEXPECTED_RESPONSE, and so does null, which is
     * tested first because a switch on null throws.
     */
    public static LinkSubscriptionWithAccountResultStatus mapLinkOperationStatus(final LinkResult status) {
        if (status != null) {
            switch (status) {
                case SUCCESS:
                    return LinkSubscriptionWithAccountResultStatus.SUCCESS;
                case SUCCESS_SUBSCRIPTION_ALREADY_LINKED:
                    return LinkSubscriptionWithAccountResultStatus.SUCCESS_SUBSCRIPTION_ALREADY_LINKED;
                case ERROR_INVALID_TOKEN:
                    return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_INVALID_TOKEN;
                case ERROR_SUBSCRIPTION_NOT_FOUND:
                    return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_NOT_FOUND;
                case ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION:
                    return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_USER_NOT_AUTHORIZED_TO_SUBSCRIPTION;
                case ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT:
                    return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_SUBSCRIPTION_LINKED_TO_OTHER_ACCOUNT;
                case ERROR_LINK_BLOCKED_BY_LIMIT:
                    return LinkSubscriptionWithAccountResultStatus.ERROR_LINK_BLOCKED_BY_LIMIT;
                case ERROR_FAILED_TO_LINK:
                    return LinkSubscriptionWithAccountResultStatus.FAILED_TO_LINK_SUBSCRIPTION;
                default:
                    return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
            }
        } else {
            return LinkSubscriptionWithAccountResultStatus.SERVER_ERROR_UNEXPECTED_RESPONSE;
        }
    }
}
