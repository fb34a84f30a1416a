package internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement;
import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement;
import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.KiwiMediaManagement;
import com.drabeza.kiwi.sdk.api.KiwiProfileManagement;
import com.drabeza.kiwi.sdk.api.KiwiPurchaseManagement;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiServices;
import com.drabeza.kiwi.sdk.api.KiwiUserManagement;

import kiwi.internal.AccountSubscriptionManager;
import kiwi.internal.EventTracker2;
import kiwi.internal.FeedbackTracker;
import kiwi.internal.KiwiAuthenticationImpl;
import kiwi.internal.KiwiPurchaseManager;
import kiwi.internal.KiwiServicesImpl;
import kiwi.internal.KiwiSynchronizerJob;
import kiwi.internal.KiwiUserManagerImpl;
import kiwi.internal.MediaManagementImpl;
import kiwi.internal.SdkConfig;
import kiwi.internal.SubscriptionService;

/**
 * The working SDK. user(), auth(), account(), subscription(), purchase(), analytics(), services(), media()
 * and feedback() are kiwi.internal's managers, and profile() reads through kiwi.internal's
 * ProfileRepository. All state is process-wide, so instances built by different callers see the same
 * install, token and account. Throws when the manifest lacks the
 * application key (SdkConfig), which makes KiwiSDKBuilder fall back to NullKiwiSDK.
 */
public class KiwiSDKImpl implements KiwiSDK {
    private final SdkConfig config;
    private final KiwiUserManagement user;
    private final KiwiAuthenticationManagement auth;
    private final KiwiAccountManagement account;
    private final KiwiBillingManagement subscription;
    private final KiwiServices services;
    private final KiwiMediaManagement media;
    private final KiwiFeedbackManagement feedback;
    private final KiwiAnalytics analytics;
    private final KiwiPurchaseManagement purchase;
    private final KiwiProfileManagement profile;

    public KiwiSDKImpl(Context context) {
        this.config = SdkConfig.getInstance(context);
        this.user = new KiwiUserManagerImpl(context);
        this.account = new AccountSubscriptionManager(context);
        this.auth = new KiwiAuthenticationImpl(context);
        this.subscription = SubscriptionService.getInstance(context);
        this.services = new KiwiServicesImpl(context);
        this.media = new MediaManagementImpl(context);
        this.feedback = new FeedbackTracker(context);
        this.analytics = EventTracker2.getInstance(context);
        this.purchase = new KiwiPurchaseManager(context);
        this.profile = new ProfileManagement(context);
        KiwiSynchronizerJob.schedule(context);
    }

    @Override
    public KiwiUserManagement user() {
        return user;
    }

    @Override
    public KiwiAuthenticationManagement auth() {
        return auth;
    }

    @Override
    public KiwiAccountManagement account() {
        return account;
    }

    @Override
    public KiwiBillingManagement subscription() {
        return subscription;
    }

    @Override
    public KiwiServices services() {
        return services;
    }

    @Override
    public KiwiMediaManagement media() {
        return media;
    }

    @Override
    public KiwiFeedbackManagement feedback() {
        return feedback;
    }

    @Override
    public KiwiAnalytics analytics() {
        return analytics;
    }

    @Override
    public KiwiPurchaseManagement purchase() {
        return purchase;
    }

    @Override
    public KiwiProfileManagement profile() {
        return profile;
    }

    @Override
    public SdkConfig config() {
        return config;
    }

    @Override
    public boolean initializedSuccessfuly() {
        return true;
    }
}
