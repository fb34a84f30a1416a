package com.drabeza.learning.core.data.showcase.courselist.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.e_2;

public final class CourseListDataEntityTable_Table {
  /**
   * Resolves a method name to a column through getProperty, so unknown names throw the same way.
   */
  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public b_2 fromName(String methodName) {
      return getProperty(methodName);
    }
  };

  public static final c_2 id = new c_2(CourseListDataEntityTable.class, "id");

  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{id};
  }

  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    // normalizes the name to its quoted form
    columnName = e_2.d(columnName);
    // id is the only column. Any other name throws IllegalArgumentException.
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
