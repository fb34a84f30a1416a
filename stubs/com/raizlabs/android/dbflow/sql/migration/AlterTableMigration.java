// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlterTableMigration<TModel> extends BaseMigration {

  private final Class<TModel> table;
  private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

  public AlterTableMigration(Class<TModel> table) {
    this.table = table;
  }

  public AlterTableMigration<TModel> addColumn(SQLiteType sqLiteType, String columnName) {
    columns.put(columnName, sqLiteType);
    return this;
  }

  @Override
  public void migrate(DatabaseWrapper database) {
    String tableName = FlowManager.getModelAdapter(table).getTableName();
    List<String> existing;
    Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
    try {
      existing = Arrays.asList(cursor.getColumnNames());
    } finally {
      cursor.close();
    }
    for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
      String name = QueryBuilder.stripQuotes(column.getKey());
      // Like DBFlow, a column that is already there is skipped.
      if (!existing.contains(name)) {
        database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
            + QueryBuilder.quoteIfNeeded(name) + " " + column.getValue().name());
      }
    }
  }
}
