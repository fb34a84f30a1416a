/*
 * Implements the user-management API mostly by delegation. Asynchronous operations are wrapped in
 * task objects that receive this instance and are submitted to AsyncExecutor, and the returned
 * Future goes back to the caller. Scenario and install checks and embedded-scenario storage call
 * the UserSession held in scenarioManager directly. Every construction also schedules three sync
 * actions on the SendSettings singleton.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiUserManagement;
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener;
import com.drabeza.kiwi.sdk.api.model.FetchPrivateSettingsListener;
import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener;
import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.Scenario;
import com.drabeza.kiwi.sdk.api.model.SharedSettings;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;
import java.util.concurrent.Future;

/**
 * @see KiwiUserManagement
 */
public class KiwiUserManagerImpl implements KiwiUserManagement
{

    final Context context;
    /**
     * Names are crossed: the scenario calls go to UserSession.
     */
    final UserSession scenarioManager;
    final ProfileRepository settingsManager;


    /**
     * Creates a new instance of {@link KiwiUserManagerImpl}.
     *
     * @param context the app context.
     */
    public KiwiUserManagerImpl(Context context)
    {
        // The context is kept so the task objects given this instance can reach it.
        this.context = context;
        this.scenarioManager = UserSession.getInstance(context);
        this.settingsManager = ProfileRepository.getInstance(context);
        // Schedules INSTALL, RETRIEVE_PROFILE and SEND_PROFILE in that order, with flags true,
        // false and true, each time an instance is created.
        SendSettings sendSettings = SendSettings.getInstance(context);
        sendSettings.schedule(SyncAction.INSTALL, true);
        sendSettings.schedule(SyncAction.RETRIEVE_PROFILE, false);
        sendSettings.schedule(SyncAction.SEND_PROFILE, true);

    }


    @Override
    public Future<Void> fetchInformation(FetchInformationListener listener)
    {
        // Passes this so the task can use the managers held in its fields; any failure surfaces
        // through the returned Future.
        return AsyncExecutor.submit(new FetchInformationTask(this, listener));
    }


    @Override
    public Future<Void> fetchPrivateSettings(String _namespace, FetchPrivateSettingsListener listener)
    {
        return AsyncExecutor.submit(new FetchSettingsTask(this, _namespace, listener));
    }


    @Override
    public Future<Void> fetchScenario(String _codeName, FetchScenarioListener listener)
    {
        return AsyncExecutor.submit(new FetchScenarioCallable(this, _codeName, listener));
    }


    @Override
    public Future<Void> fetchSharedSettings(String _namespace, FetchSharedSettingsListener listener)
    {
        return AsyncExecutor.submit(new FetchSharedSettingsTask(this, _namespace, listener));
    }


    @Override
    public boolean hasScenario()
    {
        // Answered synchronously from the stored state in UserSession, without going through the
        // executor.
        return this.scenarioManager.isScenarioStored();
    }

    @Override
    public boolean isInstalled()
    {
        return this.scenarioManager.isUserInstalled();
    }

    @Override
    public Future<UserInfo> retrieveLocalInformation()
    {
        return AsyncExecutor.submit(new UserInfoCallable(this));
    }


    @Override
    public Future<PrivateSettings> retrieveLocalPrivateSettings(String _namespace)
    {
        // trim() makes a blank name such as "  " count as empty. Such a call logs a warning and
        // returns an already-completed Future holding EmptyPrivateSettings, so no task is
        // submitted.
        if (_namespace == null || _namespace.trim().isEmpty()) {
            KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty!");
            return FutureFactory.completed(PrivateSettings.class, new EmptyPrivateSettings());
        }
        return AsyncExecutor.submit(new PrivateSettingsCallable(this, _namespace));
    }

    @Override
    public Future<Scenario> retrieveLocalScenario(String _scenarioName)
    {
        return AsyncExecutor.submit(new RetrieveLocalScenarioTask(this, _scenarioName));
    }

    @Override
    public Future<SharedSettings> retrieveLocalSharedSettings(String _namespace)
    {
        // Uses the same blank-namespace rule as the private-settings lookup, but completes with
        // EmptySharedSettings.
        if (_namespace == null || _namespace.trim().isEmpty()) {
            KLog.w(this, "KIWI_SDK", "Namespace can not be null/empty!");
            return FutureFactory.completed(SharedSettings.class, new EmptySharedSettings());
        }
        return AsyncExecutor.submit(new RetrieveLocalSharedSettingsTask(this, _namespace));
    }

    @Override
    public void updateTags(Set<String> tags)
    {
        // The Future is not returned, so the caller only queues the work and cannot wait for it.
        AsyncExecutor.submit(new UpdateTagsTask(this, tags));
    }

    @Override
    public void useEmbeddedScenario(Long _scenarioId, int _resourceId)
    {
        // A null id logs a warning and returns without storing anything.
        if (_scenarioId == null) {
            KLog.w(this, "KIWI_SDK", "Invalid embedded scenario! The scenarioId can not be non null!");
            return;
        }
        this.scenarioManager.storeEmbeddedScenarioResource(_scenarioId, _resourceId);
    }

    @Override
    public void useEmbeddedScenario(Long _scenarioId, String _rawScenario)
    {
        if (_scenarioId == null) {
            KLog.w(this, "KIWI_SDK", "Invalid embedded scenario! The scenarioId can not be non null!");
            return;
        }
        // Stores the scenario from the given string, where the other overload stores it from a
        // resource id.
        this.scenarioManager.storeRawScenario(_scenarioId, _rawScenario);
    }

}
