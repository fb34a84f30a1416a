/*
 * Declares the typed column properties of the opinion table and maps column names back to them.
 * The adapter delegates getAllColumnProperties and getProperty here, and PROPERTY_CONVERTER wraps
 * the same name lookup.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DataCourseOpinionEntity_Table {
  /**
   * The only INTEGER column, and the only one declared as IntProperty instead of Property<String>.
   */
  public static final IntProperty score = new IntProperty(DataCourseOpinionEntity.class, "score");

  public static final Property<String> date = new Property<>(DataCourseOpinionEntity.class, "date");

  public static final Property<String> cursor = new Property<>(DataCourseOpinionEntity.class, "cursor");

  public static final Property<String> opinionId = new Property<>(DataCourseOpinionEntity.class, "opinionId");

  public static final Property<String> courseId = new Property<>(DataCourseOpinionEntity.class, "courseId");

  public static final Property<String> userName = new Property<>(DataCourseOpinionEntity.class, "userName");

  public static final Property<String> comment = new Property<>(DataCourseOpinionEntity.class, "comment");

  /**
   * Performs the same lookup as getProperty, including the exception for unknown names.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return DataCourseOpinionEntity_Table.getProperty(name);
    }
  };

  /**
   * Builds a fresh array on each call, ordered as in the INSERT column list (courseId first, date
   * last) rather than as the fields are declared.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
            courseId,
            opinionId,
            score,
            comment,
            userName,
            cursor,
            date
    };
  }

  /**
   * The name is backtick-quoted first if it is not already quoted, so "score" and "`score`" both
   * return score. Anything else must match a label exactly.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
      case "`courseId`":
        return courseId;
      case "`opinionId`":
        return opinionId;
      case "`score`":
        return score;
      case "`comment`":
        return comment;
      case "`userName`":
        return userName;
      case "`cursor`":
        return cursor;
      case "`date`":
        return date;
      default:
        // Any name outside the seven opinion columns lands here, for example a live lesson column
        // such as "title".
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
