// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

  /** The class the DBFlow annotation processor would generate; here the app ships it. */
  private static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
      "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

  private static FlowConfig config;
  private static DatabaseHolder holder;

  private FlowManager() {
  }

  public static synchronized void init(FlowConfig flowConfig) {
    config = flowConfig;
    try {
      holder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME).newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot load " + DEFAULT_DATABASE_HOLDER_CLASSNAME, e);
    }
  }

  /** Closes every database and forgets the configuration. */
  public static synchronized void destroy() {
    if (holder != null) {
      for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
        definition.destroy();
      }
    }
    holder = null;
    config = null;
  }

  public static Context getContext() {
    if (config == null) {
      throw new IllegalStateException("FlowManager.init was not called");
    }
    return config.getContext();
  }

  private static DatabaseHolder holder() {
    if (holder == null) {
      throw new IllegalStateException("FlowManager.init was not called");
    }
    return holder;
  }

  public static DatabaseDefinition getDatabase(String databaseName) {
    DatabaseDefinition definition = holder().getDatabase(databaseName);
    if (definition == null) {
      throw new IllegalArgumentException("Database " + databaseName + " is not registered");
    }
    return definition;
  }

  public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
    DatabaseDefinition definition = holder().getDatabaseForTable(table);
    if (definition == null) {
      throw new IllegalArgumentException("Table " + table.getName() + " is not registered");
    }
    return definition;
  }

  @SuppressWarnings("unchecked")
  public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
    return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
  }

  public static TypeConverter getTypeConverterForClass(Class<?> type) {
    return holder().getTypeConverterForClass(type);
  }
}
