/*
 * Declares one static column descriptor per DataCourseEntity column and resolves column names to
 * those descriptors. They are used to build queries and for the adapter's column lookups.
 * getAllColumnProperties returns them in table column order, and getProperty maps a bare or
 * backquoted name to the matching descriptor.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DataCourseEntity_Table {
  /**
   * Lets content-provider code turn a column name into a property through the same lookup as
   * getProperty, so unknown names throw there as well.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return DataCourseEntity_Table.getProperty(name);
    }
  };

  public static final Property<String> id = new Property<>(DataCourseEntity.class, "id");

  public static final Property<String> title = new Property<>(DataCourseEntity.class, "title");

  public static final Property<String> description = new Property<>(DataCourseEntity.class, "description");

  public static final Property<String> restriction = new Property<>(DataCourseEntity.class, "restriction");

  /**
   * IntProperty gives integer-typed comparisons for this column, while text columns use
   * Property<String>.
   */
  public static final IntProperty durationHours = new IntProperty(DataCourseEntity.class, "durationHours");

  public static final Property<String> categoryId = new Property<>(DataCourseEntity.class, "categoryId");

  public static final Property<String> categoryName = new Property<>(DataCourseEntity.class, "categoryName");

  public static final Property<String> publisherId = new Property<>(DataCourseEntity.class, "publisherId");

  public static final Property<String> publisherName = new Property<>(DataCourseEntity.class, "publisherName");

  public static final IntProperty userProgress = new IntProperty(DataCourseEntity.class, "userProgress");

  /**
   * Typed as Boolean for query building, while the column itself is INTEGER and holds the 1 or 0
   * written by the adapter.
   */
  public static final Property<Boolean> addedByUser = new Property<>(DataCourseEntity.class, "addedByUser");

  public static final IntProperty registeredUsersCount = new IntProperty(DataCourseEntity.class, "registeredUsersCount");

  public static final IntProperty opinionsCount = new IntProperty(DataCourseEntity.class, "opinionsCount");

  public static final IntProperty scoresAverage = new IntProperty(DataCourseEntity.class, "scoresAverage");

  public static final Property<String> bannerUrl = new Property<>(DataCourseEntity.class, "bannerUrl");

  public static final Property<String> thumbUrl = new Property<>(DataCourseEntity.class, "thumbUrl");

  /**
   * Builds a new array on each call, in the same order as the table's columns and the adapter's
   * bind indexes.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[] {id,title,description,restriction,durationHours,categoryId,categoryName,publisherId,publisherName,userProgress,addedByUser,registeredUsersCount,opinionsCount,scoresAverage,bannerUrl,thumbUrl};
  }

  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // Adds backquotes when they are missing, so both "title" and "`title`" reach case "`title`"
    // and return the title property.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`title`":{
        return title;
      }
      case "`description`":{
        return description;
      }
      case "`restriction`":{
        return restriction;
      }
      case "`durationHours`":{
        return durationHours;
      }
      case "`categoryId`":{
        return categoryId;
      }
      case "`categoryName`":{
        return categoryName;
      }
      case "`publisherId`":{
        return publisherId;
      }
      case "`publisherName`":{
        return publisherName;
      }
      case "`userProgress`":{
        return userProgress;
      }
      case "`addedByUser`":{
        return addedByUser;
      }
      case "`registeredUsersCount`":{
        return registeredUsersCount;
      }
      case "`opinionsCount`":{
        return opinionsCount;
      }
      case "`scoresAverage`":{
        return scoresAverage;
      }
      case "`bannerUrl`":{
        return bannerUrl;
      }
      case "`thumbUrl`":{
        return thumbUrl;
      }
      // Any name outside the sixteen columns ends here with IllegalArgumentException, including a
      // name cased differently, such as "Title", because the switch compares exact strings.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
