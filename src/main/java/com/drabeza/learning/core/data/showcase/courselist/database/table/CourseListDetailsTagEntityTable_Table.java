package com.drabeza.learning.core.data.showcase.courselist.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.e_2;

/**
 * Column handles for CourseListDetailsTagEntityTable, used by its adapter for listing columns,
 * looking them up by name and building the key clause.
 */
public final class CourseListDetailsTagEntityTable_Table {
  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    @SuppressWarnings({"unchecked", "StringEquality"})
    public b_2 fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final e_2<String> courseId = new e_2<String>(CourseListDetailsTagEntityTable.class, "courseId");

  public static final e_2<String> id = new e_2<String>(CourseListDetailsTagEntityTable.class, "id");

  public static final e_2<String> text = new e_2<String>(CourseListDetailsTagEntityTable.class, "text");

  public static final b_2[] getAllColumnProperties() {
    // This is the same order as the adapter's INSERT column list.
    return new b_2[]{courseId,id,text};
  }

  @SuppressWarnings({"unchecked", "CursorColumnIndexInspection"})
  public static final d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    String quotedName = d.h.a.a.e.e_2.d(columnName);
    switch (quotedName) {
      case "`courseId`": {
        return courseId;
      }
      case "`id`": {
        return id;
      }
      case "`text`": {
        return text;
      }
      default:
        // Names that are not in this table throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
