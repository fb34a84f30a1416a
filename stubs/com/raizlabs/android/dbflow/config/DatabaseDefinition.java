// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

  private final Map<Integer, List<Migration>> migrationMap = new TreeMap<>();
  private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
  private final Map<String, Class<?>> modelTableNames = new HashMap<>();
  private SQLiteOpenHelper openHelper;
  private AndroidDatabase database;

  public abstract String getDatabaseName();

  public abstract int getDatabaseVersion();

  public abstract Class<?> getAssociatedDatabaseClassFile();

  protected void addModelAdapter(ModelAdapter modelAdapter, DatabaseHolder holder) {
    holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
    modelTableNames.put(modelAdapter.getTableName(), modelAdapter.getModelClass());
    modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
  }

  protected void addMigration(int version, Migration migration) {
    List<Migration> list = migrationMap.get(version);
    if (list == null) {
      list = new ArrayList<>();
      migrationMap.put(version, list);
    }
    list.add(migration);
  }

  public ModelAdapter getModelAdapterForTable(Class<?> table) {
    return modelAdapters.get(table);
  }

  public List<ModelAdapter> getModelAdapters() {
    return new ArrayList<>(modelAdapters.values());
  }

  public synchronized DatabaseWrapper getWritableDatabase() {
    if (database == null) {
      openHelper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null,
          getDatabaseVersion()) {
        @Override
        public void onCreate(SQLiteDatabase db) {
          // As DBFlow does: tables first, then every migration from version -1 on.
          createTables(db);
          migrate(db, -1, getDatabaseVersion());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          createTables(db);
          migrate(db, oldVersion, newVersion);
        }
      };
      database = new AndroidDatabase(openHelper.getWritableDatabase());
    }
    return database;
  }

  private void createTables(SQLiteDatabase db) {
    for (ModelAdapter adapter : modelAdapters.values()) {
      db.execSQL(adapter.getCreationQuery());
    }
  }

  private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
    AndroidDatabase wrapper = new AndroidDatabase(db);
    for (Map.Entry<Integer, List<Migration>> entry : migrationMap.entrySet()) {
      int version = entry.getKey();
      if (version > oldVersion && version <= newVersion) {
        for (Migration migration : entry.getValue()) {
          migration.onPreMigrate();
          migration.migrate(wrapper);
          migration.onPostMigrate();
        }
      }
    }
  }

  synchronized void destroy() {
    if (openHelper != null) {
      openHelper.close();
    }
    openHelper = null;
    database = null;
  }
}
