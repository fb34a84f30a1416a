package internal;

import android.app.Activity;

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
import com.drabeza.kiwi.sdk.api.model.DiscoverGeolocationListener;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.api.model.RetrieveDateTimeListener;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import kiwi.internal.ApiBase;
import kiwi.internal.AuthenticationManagementImpl;
import kiwi.internal.BillingManagementImpl;
import kiwi.internal.FeedbackManager2;
import kiwi.internal.FutureFactory;
import kiwi.internal.KiwiAccountManagementImpl;
import kiwi.internal.ProfileManagementImpl;
import kiwi.internal.SdkConfig;

/**
 * The SDK used when KiwiSDKImpl could not be built (e.g. no application key in the manifest):
 * every manager only logs the call and answers with empty results; config() is null.
 */
public class NullKiwiSDK implements KiwiSDK {
    private final KiwiUserManagement user = new NullUser();
    private final KiwiAuthenticationManagement auth = new AuthenticationManagementImpl();
    private final KiwiAccountManagement account = new KiwiAccountManagementImpl();
    private final KiwiBillingManagement subscription = new BillingManagementImpl();
    private final KiwiServices services = new NullServices();
    private final KiwiMediaManagement media = new NullMedia();
    private final KiwiFeedbackManagement feedback = new FeedbackManager2();
    private final KiwiAnalytics analytics = new NullAnalytics();
    private final KiwiPurchaseManagement purchase = new NullPurchase();
    private final KiwiProfileManagement profile = new ProfileManagementImpl();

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
        return null;
    }

    @Override
    public boolean initializedSuccessfuly() {
        return false;
    }

    private static class NullUser extends ApiBase implements KiwiUserManagement {
        NullUser() {
            super("KiwiUserManagement");
        }

        @Override
        public Future<Void> fetchInformation(FetchInformationListener listener) {
            logCall("fetchInformation");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public Future<Void> fetchPrivateSettings(String namespace, FetchPrivateSettingsListener listener) {
            logCall("fetchPrivateSettings");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public Future<Void> fetchScenario(String codeName, FetchScenarioListener listener) {
            logCall("fetchScenario");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public Future<Void> fetchSharedSettings(String namespace, FetchSharedSettingsListener listener) {
            logCall("fetchSharedSettings");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public boolean hasScenario() {
            logCall("hasScenario");
            return false;
        }

        @Override
        public boolean isInstalled() {
            logCall("isInstalled");
            return false;
        }

        @Override
        public Future<UserInfo> retrieveLocalInformation() {
            logCall("retrieveLocalInformation");
            return FutureFactory.completedFuture(UserInfo.class, new UserInfo());
        }

        @Override
        public Future<PrivateSettings> retrieveLocalPrivateSettings(String namespace) {
            logCall("retrieveLocalPrivateSettings");
            return FutureFactory.completedFuture(PrivateSettings.class, new PrivateSettings());
        }

        @Override
        public Future<Scenario> retrieveLocalScenario(String scenarioName) {
            logCall("retrieveLocalScenario");
            return FutureFactory.completedFuture(Scenario.class, null);
        }

        @Override
        public Future<SharedSettings> retrieveLocalSharedSettings(String namespace) {
            logCall("retrieveLocalSharedSettings");
            return FutureFactory.completedFuture(SharedSettings.class, new SharedSettings());
        }

        @Override
        public void updateTags(Set<String> tags) {
            logCall("updateTags");
        }

        @Override
        public void useEmbeddedScenario(Long scenarioId, int resourceId) {
            logCall("useEmbeddedScenario");
        }

        @Override
        public void useEmbeddedScenario(Long scenarioId, String rawScenario) {
            logCall("useEmbeddedScenario");
        }
    }

    private static class NullServices extends ApiBase implements KiwiServices {
        NullServices() {
            super("KiwiServices");
        }

        @Override
        public Future<Void> discoverCountry(String ipAddress, DiscoverGeolocationListener listener) {
            logCall("discoverCountry");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public Future<Void> discoverCurrentCountry(DiscoverGeolocationListener listener) {
            logCall("discoverCurrentCountry");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public Future<Void> retrieveDateTime(RetrieveDateTimeListener listener) {
            logCall("retrieveDateTime");
            return FutureFactory.completedFuture(Void.class, null);
        }

        @Override
        public void validatePromocode(String promocode, PromocodeValidateListener listener) {
            logCall("validatePromocode");
        }
    }

    private static class NullMedia extends ApiBase implements KiwiMediaManagement {
        NullMedia() {
            super("KiwiMediaManagement");
        }

        @Override
        public Future<MediaInfo> getSessionMediaInfo() {
            logCall("getSessionMediaInfo");
            return FutureFactory.completedFuture(MediaInfo.class, null);
        }

        @Override
        public Future<TrackMediaStatus> track(MediaInfo mediaInfo) {
            logCall("track");
            return FutureFactory.completedFuture(TrackMediaStatus.class, TrackMediaStatus.UNKNOWN_ERROR);
        }
    }

    private static class NullAnalytics extends ApiBase implements KiwiAnalytics {
        NullAnalytics() {
            super("KiwiAnalytics");
        }

        @Override
        public void trackEvent(String name, Map<String, String> params) {
            logCall("trackEvent");
        }

        @Override
        public void startSession(Activity activity) {
            logCall("startSession");
        }

        @Override
        public void stopSession(Activity activity) {
            logCall("stopSession");
        }
    }

    private static class NullPurchase extends ApiBase implements KiwiPurchaseManagement {
        NullPurchase() {
            super("KiwiPurchaseManagement");
        }

        @Override
        public Future<Void> register(RegisterPurchaseCommand command, RegisterPurchaseListener listener) {
            logCall("register");
            return FutureFactory.completedFuture(Void.class, null);
        }
    }
}
