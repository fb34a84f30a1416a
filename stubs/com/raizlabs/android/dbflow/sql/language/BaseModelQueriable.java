// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> {

  final Select select;
  final Class<TModel> table;
  final ConditionGroup conditions;

  BaseModelQueriable(Select select, Class<TModel> table, ConditionGroup conditions) {
    this.select = select;
    this.table = table;
    this.conditions = conditions;
  }

  private ModelAdapter<TModel> adapter() {
    return FlowManager.getModelAdapter(table);
  }

  private QueryBuilder build(String columns, String suffix) {
    QueryBuilder builder = new QueryBuilder().append(columns).append(" FROM ")
        .append(adapter().getTableName());
    if (conditions.size() > 0) {
      builder.append(" WHERE ");
      conditions.appendConditionToQuery(builder);
    }
    return builder.append(suffix);
  }

  public List<TModel> queryList() {
    QueryBuilder query = build(select.getQuery(), "");
    ModelAdapter<TModel> adapter = adapter();
    List<TModel> list = new ArrayList<>();
    Cursor cursor = database().rawQuery(query.getQuery(), query.getArguments());
    try {
      while (cursor.moveToNext()) {
        TModel model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        list.add(model);
      }
    } finally {
      cursor.close();
    }
    return list;
  }

  public TModel querySingle() {
    QueryBuilder query = build(select.getQuery(), " LIMIT 1");
    ModelAdapter<TModel> adapter = adapter();
    Cursor cursor = database().rawQuery(query.getQuery(), query.getArguments());
    try {
      if (!cursor.moveToFirst()) {
        return null;
      }
      TModel model = adapter.newInstance();
      adapter.loadFromCursor(cursor, model);
      return model;
    } finally {
      cursor.close();
    }
  }

  public long count() {
    return count(database());
  }

  public long count(DatabaseWrapper databaseWrapper) {
    QueryBuilder query = build("SELECT COUNT(*)", "");
    return DatabaseUtils.longForQuery(((AndroidDatabase) databaseWrapper).getDatabase(),
        query.getQuery(), query.getArguments());
  }

  private DatabaseWrapper database() {
    return FlowManager.getDatabaseForTable(table).getWritableDatabase();
  }
}
