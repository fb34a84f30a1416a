/*
 * Declares one typed DBFlow property for each column of the DataCourseLessonEntity table, used to
 * build queries and used by the adapter. getAllColumnProperties lists them in the same order as
 * the insert query. getProperty, which PROPERTY_CONVERTER also calls, resolves a column name to
 * its property. Names are brought into quoted form before matching, so a plain name and its
 * backtick-quoted form find the same property.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

public final class DataCourseLessonEntity_Table {
  public static final Property<String> courseId = new Property<String>(DataCourseLessonEntity.class, "courseId");

  public static final Property<String> lessonId = new Property<String>(DataCourseLessonEntity.class, "lessonId");

  public static final Property<String> title = new Property<String>(DataCourseLessonEntity.class, "title");

  public static final Property<String> description = new Property<String>(DataCourseLessonEntity.class, "description");

  /**
   * order, userProgress and durationSeconds are int columns, so they use IntProperty.
   */
  public static final IntProperty order = new IntProperty(DataCourseLessonEntity.class, "order");

  /**
   * Declared as Boolean, while the column holds the integer 1 or 0 that the adapter writes.
   */
  public static final Property<Boolean> trial = new Property<Boolean>(DataCourseLessonEntity.class, "trial");

  public static final IntProperty userProgress = new IntProperty(DataCourseLessonEntity.class, "userProgress");

  public static final IntProperty durationSeconds = new IntProperty(DataCourseLessonEntity.class, "durationSeconds");

  public static final Property<String> downloadStatus = new Property<String>(DataCourseLessonEntity.class, "downloadStatus");

  public static final Property<String> localVideoPath = new Property<String>(DataCourseLessonEntity.class, "localVideoPath");

  /**
   * Name-based lookups through this converter follow getProperty's rules, including its exception
   * for an unknown name.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
            @Override
            public IProperty fromName(String columnName) {
                return getProperty(columnName);
            }
        };

  /**
   * A new array is built on each call, so a caller that changes it does not affect other callers;
   * the order matches the insert query's columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
      courseId,
      lessonId,
      title,
      description,
      order,
      trial,
      userProgress,
      durationSeconds,
      downloadStatus,
      localVideoPath};
  }

  public static BaseProperty getProperty(String columnName) {
    // brings the name into the backtick-quoted form used by the cases below
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`courseId`": {
        return courseId;
      }
      case "`lessonId`": {
        return lessonId;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`order`": {
        return order;
      }
      case "`trial`": {
        return trial;
      }
      case "`userProgress`": {
        return userProgress;
      }
      case "`durationSeconds`": {
        return durationSeconds;
      }
      case "`downloadStatus`": {
        return downloadStatus;
      }
      case "`localVideoPath`": {
        return localVideoPath;
      }
      // The match is exact and case-sensitive, so `Order` does not find `order` and, like any
      // unknown name, ends here with an exception.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
