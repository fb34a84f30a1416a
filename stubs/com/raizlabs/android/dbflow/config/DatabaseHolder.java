// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseHolder {

  protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();
  protected final Map<String, DatabaseDefinition> databaseNameMap = new HashMap<>();
  protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

  public TypeConverter getTypeConverterForClass(Class<?> clazz) {
    return typeConverters.get(clazz);
  }

  public DatabaseDefinition getDatabaseForTable(Class<?> table) {
    return databaseDefinitionMap.get(table);
  }

  public DatabaseDefinition getDatabase(String databaseName) {
    return databaseNameMap.get(databaseName);
  }

  public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
    databaseDefinitionMap.put(table, databaseDefinition);
    databaseNameMap.put(databaseDefinition.getDatabaseName(), databaseDefinition);
  }

  public List<DatabaseDefinition> getDatabaseDefinitions() {
    return new ArrayList<>(databaseNameMap.values());
  }
}
