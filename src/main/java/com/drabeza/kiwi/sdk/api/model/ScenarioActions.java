package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.HashMap;

/** The actions a scenario event triggers, by action name. */
@Keep
public class ScenarioActions extends HashMap<String, ScenarioActionParameters> {
}
