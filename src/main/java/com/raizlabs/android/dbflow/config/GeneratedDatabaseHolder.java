package com.raizlabs.android.dbflow.config;

import com.drabeza.learning.core.data.base.local.database.LearningHubDatabase_Database;
import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * The holder DBFlow's annotation processor would generate and FlowManager.init loads by name: the
 * Boolean converter (booleans are stored as INTEGER 1/0) and the app's one database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    new LearningHubDatabase_Database(this);
  }
}
