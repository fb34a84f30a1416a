/*
 * Maps the columns of the CourseListDetailsEntityTable row type to typed DBFlow property objects
 * used to build queries and conditions. Each static field stands for one column;
 * getAllColumnProperties returns all thirteen in a fixed order, and getProperty resolves a column
 * name string back to its field. PROPERTY_CONVERTER exposes that same lookup to content-provider
 * code through fromName, so both paths accept and reject exactly the same names.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseListDetailsEntityTable_Table {
  /**
   * Forwards to getProperty, so an unknown column name throws the same IllegalArgumentException
   * here instead of returning null.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    @SuppressWarnings({"unchecked", "StringEquality"})
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * Text columns use the generic Property<String>; the count, duration and progress columns
   * further down use IntProperty, so their conditions and values are typed as int.
   */
  public static final Property<String> id = new Property<String>(CourseListDetailsEntityTable.class, "id");

  public static final Property<String> title = new Property<String>(CourseListDetailsEntityTable.class, "title");

  public static final Property<String> description = new Property<String>(CourseListDetailsEntityTable.class, "description");

  public static final Property<String> restriction = new Property<String>(CourseListDetailsEntityTable.class, "restriction");

  public static final IntProperty durationHours = new IntProperty(CourseListDetailsEntityTable.class, "durationHours");

  public static final Property<String> categoryId = new Property<String>(CourseListDetailsEntityTable.class, "categoryId");

  public static final Property<String> categoryName = new Property<String>(CourseListDetailsEntityTable.class, "categoryName");

  public static final Property<String> publisherId = new Property<String>(CourseListDetailsEntityTable.class, "publisherId");

  public static final Property<String> publisherName = new Property<String>(CourseListDetailsEntityTable.class, "publisherName");

  public static final IntProperty registeredUsersCount = new IntProperty(CourseListDetailsEntityTable.class, "registeredUsersCount");

  public static final IntProperty opinionsCount = new IntProperty(CourseListDetailsEntityTable.class, "opinionsCount");

  /**
   * Declared as an int property rather than a floating one, so queries on the average compare
   * whole numbers.
   */
  public static final IntProperty scoresAverage = new IntProperty(CourseListDetailsEntityTable.class, "scoresAverage");

  public static final IntProperty userProgress = new IntProperty(CourseListDetailsEntityTable.class, "userProgress");

  /**
   * Builds a new array on every call, so a caller that changes the returned array does not affect
   * later callers; the order is fixed as id first and userProgress last.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,title,description,restriction,durationHours,categoryId,categoryName,publisherId,publisherName,registeredUsersCount,opinionsCount,scoresAverage,userProgress};
  }

  @SuppressWarnings({"unchecked", "CursorColumnIndexInspection"})
  public static final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted name alone, so
    // both "title" and "`title`" reach the "`title`" case and return the title property.
    String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (quotedName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`restriction`": {
        return restriction;
      }
      case "`durationHours`": {
        return durationHours;
      }
      case "`categoryId`": {
        return categoryId;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`publisherId`": {
        return publisherId;
      }
      case "`publisherName`": {
        return publisherName;
      }
      case "`registeredUsersCount`": {
        return registeredUsersCount;
      }
      case "`opinionsCount`": {
        return opinionsCount;
      }
      case "`scoresAverage`": {
        return scoresAverage;
      }
      case "`userProgress`": {
        return userProgress;
      }
      // Matching is case-sensitive and exact, so "Title", or a column name that belongs to another
      // table, ends here and throws.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
