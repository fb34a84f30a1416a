package internal;

import com.drabeza.kiwi.sdk.api.KiwiUserManagement;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kiwi.internal.AsyncExecutor;
import kiwi.internal.Endpoint;

/** user(): this install's identity, settings and scenario, over /user/install and /profile. */
class UserManagement implements KiwiUserManagement {
    private final KiwiBackend backend;

    UserManagement(KiwiBackend backend) {
        this.backend = backend;
    }

    @Override
    public Future<UserInfo> retrieveLocalInformation() {
        return AsyncExecutor.submit(new Callable<UserInfo>() {
            @Override
            public UserInfo call() {
                return backend.userInfo();
            }
        });
    }

    @Override
    public Future<Void> fetchInformation(final FetchInformationListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> userProfile = fetchUserProfile("user_info");
                UserInfo local = backend.userInfo();
                UserInfo remote = userProfile == null ? null : backend.convert(userProfile.get("userInfo"), UserInfo.class);
                if (remote == null) {
                    listener.onError();
                    return null;
                }
                remote.setDeviceLanguage(local.getDeviceLanguage());
                remote.setPushToken(remote.getPushToken() != null ? remote.getPushToken() : local.getPushToken());
                backend.saveUserInfo(remote);
                listener.onSuccess(remote);
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchSharedSettings(final String namespace, final FetchSharedSettingsListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> userProfile = fetchUserProfile("shared_settings");
                if (userProfile == null) {
                    listener.onError();
                    return null;
                }
                SharedSettings settings = settingsOf(userProfile.get("sharedSettings"), namespace, SharedSettings.class);
                backend.write("shared_settings." + namespace, settings);
                listener.onSuccess(settings);
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchPrivateSettings(final String namespace, final FetchPrivateSettingsListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> userProfile = fetchUserProfile("private_settings");
                if (userProfile == null) {
                    listener.onError();
                    return null;
                }
                PrivateSettings settings = settingsOf(userProfile.get("privateSettings"), namespace, PrivateSettings.class);
                backend.write("private_settings." + namespace, settings);
                listener.onSuccess(settings);
                return null;
            }
        });
    }

    @Override
    public Future<Void> fetchScenario(final String codeName, final FetchScenarioListener listener) {
        return AsyncExecutor.submit(new Callable<Void>() {
            @Override
            public Void call() {
                Map<String, Object> userProfile = fetchUserProfile("scenario");
                Scenario scenario = userProfile == null ? null : backend.convert(userProfile.get("scenario"), Scenario.class);
                if (scenario == null) {
                    listener.onError();
                    return null;
                }
                backend.write("scenario", scenario);
                listener.onSuccess(scenario);
                return null;
            }
        });
    }

    @Override
    public boolean hasScenario() {
        return backend.read("scenario", Scenario.class) != null;
    }

    @Override
    public boolean isInstalled() {
        return backend.isInstalled();
    }

    @Override
    public Future<PrivateSettings> retrieveLocalPrivateSettings(final String namespace) {
        return AsyncExecutor.submit(new Callable<PrivateSettings>() {
            @Override
            public PrivateSettings call() {
                PrivateSettings settings = backend.read("private_settings." + namespace, PrivateSettings.class);
                settings = settings == null ? new PrivateSettings() : settings;
                settings.setNamespace(namespace);
                settings.setContext(backend.context);
                return settings;
            }
        });
    }

    @Override
    public Future<SharedSettings> retrieveLocalSharedSettings(final String namespace) {
        return AsyncExecutor.submit(new Callable<SharedSettings>() {
            @Override
            public SharedSettings call() {
                SharedSettings settings = backend.read("shared_settings." + namespace, SharedSettings.class);
                settings = settings == null ? new SharedSettings() : settings;
                settings.setNamespace(namespace);
                settings.setContext(backend.context);
                return settings;
            }
        });
    }

    @Override
    public Future<Scenario> retrieveLocalScenario(String scenarioName) {
        return AsyncExecutor.submit(new Callable<Scenario>() {
            @Override
            public Scenario call() {
                return backend.read("scenario", Scenario.class);
            }
        });
    }

    @Override
    public void updateTags(final Set<String> tags) {
        AsyncExecutor.submit(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = backend.userInfo();
                if (backend.json(backend.post("send-tags", Endpoint.SEND_TAGS, null, KiwiBackend.body(
                        "userId", userInfo.getUserId(),
                        "appInstallId", userInfo.getAppInstallId(),
                        "tags", new ArrayList<String>(tags)))) != null) {
                    userInfo.setTags(tags);
                    backend.saveUserInfo(userInfo);
                }
            }
        });
    }

    @Override
    public void useEmbeddedScenario(Long scenarioId, int resourceId) {
        InputStream in = backend.context.getResources().openRawResource(resourceId);
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        useEmbeddedScenario(scenarioId, scanner.hasNext() ? scanner.next() : "");
        scanner.close();
    }

    @Override
    public void useEmbeddedScenario(Long scenarioId, String rawScenario) {
        Scenario scenario = JsonUtils.readValue(rawScenario, Scenario.class);
        if (scenario == null) {
            KLog.e(this, KiwiBackend.TAG, "Embedded scenario {0} could not be read", scenarioId);
            return;
        }
        scenario.setScenarioId(scenarioId);
        backend.write("scenario", scenario);
    }

    /** The userProfile part of GET /profile for one scope; null on failure. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> fetchUserProfile(String scope) {
        UserInfo userInfo = backend.userInfo();
        Map<String, Object> reply = backend.json(backend.get("fetch-profile", Endpoint.FETCH_FULL_PROFILE, KiwiBackend.query(
                "q", scope,
                "user_id", userInfo.getUserId(),
                "app_install_id", userInfo.getAppInstallId(),
                "requester_local_time", KiwiBackend.nowSeconds())));
        Object userProfile = reply == null ? null : reply.get("userProfile");
        return userProfile instanceof Map ? (Map<String, Object>) userProfile : null;
    }

    @SuppressWarnings("unchecked")
    private <T extends Map<String, String>> T settingsOf(Object all, String namespace, Class<T> type) {
        Object values = all instanceof Map ? ((Map<String, Object>) all).get(namespace) : null;
        T settings = backend.convert(values, type);
        if (settings == null) {
            try {
                settings = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return settings;
    }
}
