// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

  public Property(Class<?> table, String columnName) {
    super(table, columnName);
  }

  public Condition eq(T value) {
    return Condition.column(getQuery()).eq(value);
  }
}
