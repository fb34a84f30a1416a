package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.FetchScenarioListener;

import java.util.concurrent.Callable;

/**
 * <b>Callable</b> instance for fetching a scenario.
 */
class FetchScenarioCallable implements Callable<Void> {

    final KiwiUserManagerImpl owner;
    final String scenario;
    final FetchScenarioListener listener;

    /**
     * Constructs a new callable for fetching a scenario.
     *
     * @param scenario The scenario to be fetched.
     * @param listener The listener passed on to the fetch.
     */
    FetchScenarioCallable(KiwiUserManagerImpl owner, String scenario, FetchScenarioListener listener) {
        this.owner = owner;
        this.scenario = scenario;
        this.listener = listener;
    }

    /**
     * Delegates to settingsManager, which reports to the listener. It returns null only to satisfy
     * Callable<Void>.
     */
    public Void fetchScenario() throws Exception {
        owner.settingsManager.fetchScenario(scenario, listener);
        return null;
    }

    @Override
    public Void call() throws Exception {
        return fetchScenario();
    }
}
