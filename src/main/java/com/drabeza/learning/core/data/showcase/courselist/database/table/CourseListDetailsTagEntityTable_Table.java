/*
 * Describes the three columns of the tag table as DBFlow properties used for building queries.
 * getProperty turns a column name into its property. getAllColumnProperties lists courseId, id and
 * text in the same order that the adapter binds them, and PROPERTY_CONVERTER forwards names to
 * getProperty.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseListDetailsTagEntityTable_Table {
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    @SuppressWarnings({"unchecked", "StringEquality"})
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final Property<String> courseId = new Property<String>(CourseListDetailsTagEntityTable.class, "courseId");

  public static final Property<String> id = new Property<String>(CourseListDetailsTagEntityTable.class, "id");

  public static final Property<String> text = new Property<String>(CourseListDetailsTagEntityTable.class, "text");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{courseId,id,text};
  }

  @SuppressWarnings({"unchecked", "CursorColumnIndexInspection"})
  public static final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // A bare name is wrapped in backticks first, so both "text" and "`text`" return the text
    // property; any other name, such as "title", throws IllegalArgumentException.
    String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
