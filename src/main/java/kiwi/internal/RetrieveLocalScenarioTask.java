package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Scenario;

import java.util.concurrent.Callable;

/** The stored scenario for a feature: GLOBAL merged with the feature's entry. */
class RetrieveLocalScenarioTask implements Callable<Scenario> {
    final KiwiUserManagerImpl owner;
    final String scenarioName;

    RetrieveLocalScenarioTask(KiwiUserManagerImpl owner, String scenarioName) {
        this.owner = owner;
        this.scenarioName = scenarioName;
    }

    @Override
    public Scenario call() {
        return owner.scenarioManager.getScenarioFor(scenarioName);
    }
}
