package com.drabeza.learning.core.data.course.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.a.a.e_2;

/**
 * Column properties of the `DataCourseEntity` table, one per column, in the same order as the
 * adapter's creation and insert queries.
 */
public final class DataCourseEntity_Table {
  /**
   * Resolves a column name through getProperty, so it throws on exactly the same names.
   */
  public static final a_2 PROPERTY_CONVERTER = new a_2() {
    @Override
    public b_2 fromName(String name) {
      return DataCourseEntity_Table.getProperty(name);
    }
  };

  public static final e_2<String> id = new e_2<>(DataCourseEntity.class, "id");

  public static final e_2<String> title = new e_2<>(DataCourseEntity.class, "title");

  public static final e_2<String> description = new e_2<>(DataCourseEntity.class, "description");

  public static final e_2<String> restriction = new e_2<>(DataCourseEntity.class, "restriction");

  public static final c_2 durationHours = new c_2(DataCourseEntity.class, "durationHours");

  public static final e_2<String> categoryId = new e_2<>(DataCourseEntity.class, "categoryId");

  public static final e_2<String> categoryName = new e_2<>(DataCourseEntity.class, "categoryName");

  public static final e_2<String> publisherId = new e_2<>(DataCourseEntity.class, "publisherId");

  public static final e_2<String> publisherName = new e_2<>(DataCourseEntity.class, "publisherName");

  public static final c_2 userProgress = new c_2(DataCourseEntity.class, "userProgress");

  /**
   * addedByUser is typed Boolean here, while the adapter stores it as INTEGER 1 or 0.
   */
  public static final e_2<Boolean> addedByUser = new e_2<>(DataCourseEntity.class, "addedByUser");

  public static final c_2 registeredUsersCount = new c_2(DataCourseEntity.class, "registeredUsersCount");

  public static final c_2 opinionsCount = new c_2(DataCourseEntity.class, "opinionsCount");

  public static final c_2 scoresAverage = new c_2(DataCourseEntity.class, "scoresAverage");

  public static final e_2<String> bannerUrl = new e_2<>(DataCourseEntity.class, "bannerUrl");

  public static final e_2<String> thumbUrl = new e_2<>(DataCourseEntity.class, "thumbUrl");

  /**
   * Builds a new array on each call, so a caller can change its copy without affecting other
   * callers.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[] {id,title,description,restriction,durationHours,categoryId,categoryName,publisherId,publisherName,userProgress,addedByUser,registeredUsersCount,opinionsCount,scoresAverage,bannerUrl,thumbUrl};
  }

  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName) {
    columnName = d.h.a.a.e.e_2.d(columnName);
    // The keys are backtick-quoted names compared case-sensitively. Any name that is not one of
    // the sixteen columns reaches the default branch and throws IllegalArgumentException.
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
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
