/*
 * Declares the DBFlow properties for the five columns of the support material table and resolves
 * column names to them. getAllColumnProperties returns a new array in insert-query order.
 * getProperty, also reached through PROPERTY_CONVERTER, quotes a name before an exact,
 * case-sensitive match.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;

public final class DataCourseLessonSupportMaterialEntity_Table {
  public static final Property<String> lessonId = new Property<String>(DataCourseLessonSupportMaterialEntity.class, "lessonId");

  public static final Property<String> supportMaterialId = new Property<String>(DataCourseLessonSupportMaterialEntity.class, "supportMaterialId");

  public static final Property<String> resourceType = new Property<String>(DataCourseLessonSupportMaterialEntity.class, "resourceType");

  public static final Property<String> filePath = new Property<String>(DataCourseLessonSupportMaterialEntity.class, "filePath");

  public static final Property<String> encryptedResourceUrl = new Property<String>(DataCourseLessonSupportMaterialEntity.class, "encryptedResourceUrl");

  /**
   * Lookups through the converter follow getProperty's rules, including its exception for an
   * unknown name.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
            @Override
            public IProperty fromName(String columnName) {
                return getProperty(columnName);
            }
        };

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
      lessonId,
      supportMaterialId,
      resourceType,
      filePath,
      encryptedResourceUrl};
  }

  public static BaseProperty getProperty(String columnName) {
    // brings the name into the backtick-quoted form used by the cases below
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`lessonId`": {
        return lessonId;
      }
      case "`supportMaterialId`": {
        return supportMaterialId;
      }
      case "`resourceType`": {
        return resourceType;
      }
      case "`filePath`": {
        return filePath;
      }
      case "`encryptedResourceUrl`": {
        return encryptedResourceUrl;
      }
      // Any name outside these five columns fails here, for example `order` from the lesson table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
