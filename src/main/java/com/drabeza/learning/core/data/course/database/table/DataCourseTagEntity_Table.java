/*
 * Holds the DBFlow column properties of the `DataCourseTagEntity` table and resolves a column name
 * to one of them. getProperty first passes the name through QueryBuilder.quoteIfNeeded and then
 * matches the backtick-quoted form. PROPERTY_CONVERTER exposes that same lookup through the
 * content-provider interface.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DataCourseTagEntity_Table
{
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter()
  {
    public IProperty fromName(String columnName)
    {
      return DataCourseTagEntity_Table.getProperty(columnName);
    }
  };
  public static final Property<String> courseId = new Property<>(DataCourseTagEntity.class, "courseId");
  public static final Property<String> tagId = new Property<>(DataCourseTagEntity.class, "tagId");
  public static final Property<String> text = new Property<>(DataCourseTagEntity.class, "text");
  
  /**
   * Builds a new array on each call, in the table's column order courseId, tagId, text.
   */
  public static final IProperty[] getAllColumnProperties()
  {
    return new IProperty[] { courseId, tagId, text };
  }
  
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName)
  {
    // Matching uses the value returned by com.raizlabs.android.dbflow.sql.QueryBuilder.d, compared against backtick-quoted names.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    // The hash comparison only narrows the candidate and equals confirms it, so a different string
    // with the same hash is still rejected. index stays -1 when nothing matches.
    int hashCode = columnName.hashCode();
    int index = -1;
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
    // An index of 0, 1 or 2 selects courseId, tagId or text, and -1 falls through to the
    // exception, so any unknown name throws.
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
