/*
 * Declares one typed DBFlow property per column of the live lesson table and resolves column names
 * back to those properties. The adapter delegates getAllColumnProperties and getProperty here, and
 * PROPERTY_CONVERTER exposes the same lookup to content-provider code.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DataCourseLiveLessonEntity_Table {
  /**
   * The only INTEGER column, and the only one declared as IntProperty instead of Property<String>.
   */
  public static final IntProperty durationSeconds = new IntProperty(DataCourseLiveLessonEntity.class, "durationSeconds");

  public static final Property<String> description = new Property<>(DataCourseLiveLessonEntity.class, "description");

  public static final Property<String> liveLessonId = new Property<>(DataCourseLiveLessonEntity.class, "liveLessonId");

  public static final Property<String> timeZone = new Property<>(DataCourseLiveLessonEntity.class, "timeZone");

  public static final Property<String> title = new Property<>(DataCourseLiveLessonEntity.class, "title");

  public static final Property<String> courseId = new Property<>(DataCourseLiveLessonEntity.class, "courseId");

  public static final Property<String> liveTime = new Property<>(DataCourseLiveLessonEntity.class, "liveTime");

  /**
   * Delegates to getProperty, so an unknown name throws the same IllegalArgumentException.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return DataCourseLiveLessonEntity_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in the INSERT column order, which differs from the
   * declaration order of the fields above.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
            courseId,
            liveLessonId,
            title,
            description,
            liveTime,
            durationSeconds,
            timeZone
    };
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" both resolve to title.
   * After quoting, the name must match a case label exactly.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
      case "`courseId`":
        return courseId;
      case "`liveLessonId`":
        return liveLessonId;
      case "`title`":
        return title;
      case "`description`":
        return description;
      case "`liveTime`":
        return liveTime;
      case "`durationSeconds`":
        return durationSeconds;
      case "`timeZone`":
        return timeZone;
      default:
        // Reached by any name outside the seven live lesson columns, including column names from
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
