package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The server-driven scenario: parameters and event actions. */
@KeepGettersSetters
public class Scenario {
    private Long scenarioId;
    private ScenarioParameters parameters;
    private ScenarioEvents events;

    public Long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public ScenarioParameters getParameters() {
        return parameters;
    }

    public void setParameters(ScenarioParameters parameters) {
        this.parameters = parameters;
    }

    public ScenarioEvents getEvents() {
        return events;
    }

    public void setEvents(ScenarioEvents events) {
        this.events = events;
    }

}
