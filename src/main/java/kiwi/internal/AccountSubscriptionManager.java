package kiwi.internal;

import android.content.Context;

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
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The signed-in account: fetched through ProfileRepository (/profile?q=account_*), kept and updated
 * through AccountManager2. Every call runs on AsyncExecutor.
 */
public class AccountSubscriptionManager implements KiwiAccountManagement {
    final AccountManager2 accountManager;
    private final ProfileRepository profileRepository;

    public AccountSubscriptionManager(Context context) {
        this.accountManager = AccountManager2.getInstance(context.getApplicationContext());
        this.profileRepository = ProfileRepository.getInstance(context.getApplicationContext());
    }

    @Override
    public Future<Void> fetchAccountProfile(final FetchAccountProfileListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                profileRepository.fetchAccountProfile(listener);
            }
        });
    }

    @Override
    public Future<Void> fetchAccountContext(final FetchAccountContextListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                profileRepository.fetchAccountContext(listener);
            }
        });
    }

    @Override
    public Future<Void> fetchAccountSubscriptions(final FetchAccountSubscriptionsListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                profileRepository.fetchAccountSubscriptions(listener);
            }
        });
    }

    @Override
    public Future<Void> fetchCredentialsInfo(final FetchAccountCredentialsInfoListener listener) {
        return AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                profileRepository.fetchAccountCredentialsInfo(listener);
            }
        });
    }

    @Override
    public Future<LinkSubscriptionWithAccountResponse> linkSubscriptionWithAccount(Long subscriptionId) {
        return AsyncExecutor.submit(new LinkSubscriptionTask(this, subscriptionId));
    }

    @Override
    public Future<UpdateAccountContextResponse> updateAccountContext(Map<String, Map<String, String>> context) {
        return AsyncExecutor.submit(new AccountContextTask(this, context));
    }

    @Override
    public Future<Map<String, Map<String, String>>> retrieveLocalAccountContext() {
        return AsyncExecutor.submit(new Callable<Map<String, Map<String, String>>>() {
            @Override
            public Map<String, Map<String, String>> call() {
                return accountManager.getAccountContext();
            }
        });
    }

    @Override
    public Future<Set<AccountCredentialInfo>> retrieveLocalAccountCredentialsInfo() {
        return AsyncExecutor.submit(new AccountCredentialsTask(this));
    }

    @Override
    public Future<AccountProfile> retrieveLocalAccountProfile() {
        return AsyncExecutor.submit(new Callable<AccountProfile>() {
            @Override
            public AccountProfile call() {
                return accountManager.getAccountProfile();
            }
        });
    }

    @Override
    public Future<Set<Subscription>> retrieveLocalAccountSubscriptions() {
        return AsyncExecutor.submit(new SubscriptionsCallable(this));
    }

    @Override
    public Future<AuthenticationPlatform> retrievePlatformSignedIn() {
        return AsyncExecutor.submit(new AuthenticationPlatformCallable(this));
    }
}
