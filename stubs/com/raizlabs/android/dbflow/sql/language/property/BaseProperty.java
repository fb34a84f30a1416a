// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public abstract class BaseProperty implements IProperty {

  final Class<?> table;
  final String columnName;

  protected BaseProperty(Class<?> table, String columnName) {
    this.table = table;
    this.columnName = columnName;
  }

  public Class<?> getTable() {
    return table;
  }

  @Override
  public String getCursorKey() {
    return getQuery();
  }

  @Override
  public String getQuery() {
    return QueryBuilder.quoteIfNeeded(columnName);
  }

  @Override
  public String toString() {
    return getQuery();
  }
}
