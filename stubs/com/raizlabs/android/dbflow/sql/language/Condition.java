// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class Condition implements SQLCondition {

  private final String columnName;
  private String operation = " = ";
  private Object value;

  private Condition(String columnName) {
    this.columnName = columnName;
  }

  public static Condition column(String columnName) {
    return new Condition(columnName);
  }

  public Condition eq(Object value) {
    operation = " = ";
    this.value = value;
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void appendConditionToQuery(QueryBuilder queryBuilder) {
    Object bound = value;
    if (bound != null) {
      TypeConverter converter = FlowManager.getTypeConverterForClass(bound.getClass());
      if (converter != null) {
        bound = converter.getDBValue(bound);
      }
    }
    queryBuilder.append(columnName);
    if (bound == null) {
      queryBuilder.append(" IS NULL");
    } else {
      queryBuilder.append(operation).appendArgument(bound);
    }
  }
}
