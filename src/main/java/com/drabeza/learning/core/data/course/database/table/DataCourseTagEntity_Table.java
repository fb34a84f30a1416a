package com.drabeza.learning.core.data.course.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.e_2;

public final class DataCourseTagEntity_Table
{
  public static final a_2 PROPERTY_CONVERTER = new a_2()
  {
    public b_2 fromName(String columnName)
    {
      return DataCourseTagEntity_Table.getProperty(columnName);
    }
  };
  public static final e_2<String> courseId = new e_2<>(DataCourseTagEntity.class, "courseId");
  public static final e_2<String> tagId = new e_2<>(DataCourseTagEntity.class, "tagId");
  public static final e_2<String> text = new e_2<>(DataCourseTagEntity.class, "text");
  
  public static final b_2[] getAllColumnProperties()
  {
    // Same order as the insert query's column list.
    return new b_2[] { courseId, tagId, text };
  }
  
  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName)
  {
    // Matching uses the value returned by d.h.a.a.e.e_2.d, compared against backtick-quoted names.
    columnName = d.h.a.a.e.e_2.d(columnName);
    int hashCode = columnName.hashCode();
    int index = -1;
    // Different strings can share a hash code, so equals must confirm the name.
    if (hashCode != -1580254965)
    {
      if (hashCode != -1436312461)
      {
        if ((hashCode == -219615190) && (columnName.equals("`courseId`"))) {
          index = 0;
        }
      }
      else if (columnName.equals("`text`")) {
        index = 2;
      }
    }
    else if (columnName.equals("`tagId`")) {
      index = 1;
    }
    // Index 0, 1 and 2 give courseId, tagId and text; anything else throws
    // IllegalArgumentException.
    if (index != 0)
    {
      if (index != 1)
      {
        if (index != 2) {
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return text;
      }
      return tagId;
    }
    return courseId;
  }
}
