package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.HashMap;

/** Named values of a scenario. */
@Keep
public class ScenarioParameters extends HashMap<String, String> {
}
