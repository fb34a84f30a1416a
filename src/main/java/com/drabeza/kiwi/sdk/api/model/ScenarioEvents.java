package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.HashMap;

/** A scenario's events, by event name. */
@Keep
public class ScenarioEvents extends HashMap<String, ScenarioActions> {
}
