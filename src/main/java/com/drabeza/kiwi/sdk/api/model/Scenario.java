package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import kiwi.internal.SpecificScenario;

/** The server-driven scenario: a catalog entry's parameters and event actions, with its id. */
@KeepGettersSetters
public class Scenario extends SpecificScenario {
    private Long scenarioId;

    public Scenario() {
    }

    public Scenario(SpecificScenario base) {
        setParameters(base.getParameters());
        setEvents(base.getEvents());
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }
}
