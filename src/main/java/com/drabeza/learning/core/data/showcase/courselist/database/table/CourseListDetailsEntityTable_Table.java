package com.drabeza.learning.core.data.showcase.courselist.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.a.a.e_2;

/**
 * Column handles for CourseListDetailsEntityTable. Each one pairs the table class with the bare
 * column name.
 */
public final class CourseListDetailsEntityTable_Table {
  /**
   * Hands lookups to getProperty, so an unknown name throws instead of returning null.
   */
  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    @SuppressWarnings({"unchecked", "StringEquality"})
    public b_2 fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final e_2<String> id = new e_2<String>(CourseListDetailsEntityTable.class, "id");

  public static final e_2<String> title = new e_2<String>(CourseListDetailsEntityTable.class, "title");

  public static final e_2<String> description = new e_2<String>(CourseListDetailsEntityTable.class, "description");

  public static final e_2<String> restriction = new e_2<String>(CourseListDetailsEntityTable.class, "restriction");

  public static final c_2 durationHours = new c_2(CourseListDetailsEntityTable.class, "durationHours");

  public static final e_2<String> categoryId = new e_2<String>(CourseListDetailsEntityTable.class, "categoryId");

  public static final e_2<String> categoryName = new e_2<String>(CourseListDetailsEntityTable.class, "categoryName");

  public static final e_2<String> publisherId = new e_2<String>(CourseListDetailsEntityTable.class, "publisherId");

  public static final e_2<String> publisherName = new e_2<String>(CourseListDetailsEntityTable.class, "publisherName");

  public static final c_2 registeredUsersCount = new c_2(CourseListDetailsEntityTable.class, "registeredUsersCount");

  public static final c_2 opinionsCount = new c_2(CourseListDetailsEntityTable.class, "opinionsCount");

  public static final c_2 scoresAverage = new c_2(CourseListDetailsEntityTable.class, "scoresAverage");

  public static final c_2 userProgress = new c_2(CourseListDetailsEntityTable.class, "userProgress");

  public static final b_2[] getAllColumnProperties() {
    // Every column must appear both here and in the getProperty switch, or it is missing from one
    // of the two lookups.
    return new b_2[]{id,title,description,restriction,durationHours,categoryId,categoryName,publisherId,publisherName,registeredUsersCount,opinionsCount,scoresAverage,userProgress};
  }

  @SuppressWarnings({"unchecked", "CursorColumnIndexInspection"})
  public static final d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    // The cases hold backtick-quoted names, so a column matches only if d returns it in that form,
    // e.g. "title" as "`title`".
    String quotedName = d.h.a.a.e.e_2.d(columnName);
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
      default:
        // Any name not listed here throws, including a valid column of another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
