/*
 * Holds the column handle for the CourseListDataEntityTable table and resolves column names to it
 * for queries and for the adapter.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class CourseListDataEntityTable_Table {
  /**
   * Name lookups go through getProperty, so they share its quoting and its exception.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public IProperty fromName(String methodName) {
      return getProperty(methodName);
    }
  };

  public static final IntProperty id = new IntProperty(CourseListDataEntityTable.class, "id");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id};
  }

  /**
   * Both "id" and "`id`" resolve to the id property after quoting; any other name, such as
   * "title", throws IllegalArgumentException.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // normalizes the name to its quoted form
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":  {
        return id;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
