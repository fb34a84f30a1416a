package kiwi.internal;

import java.util.HashMap;

/** The scenarios the server sends by name: GLOBAL and one per feature. */
public class ScenarioCatalog extends HashMap<String, SpecificScenario> {
}
