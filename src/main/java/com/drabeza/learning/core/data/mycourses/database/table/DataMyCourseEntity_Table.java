package com.drabeza.learning.core.data.mycourses.database.table;

import d.h.a.a.d.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.a.c_2;
import d.h.a.a.e.a.a.e_2;

public final class DataMyCourseEntity_Table
{
  public static final a_2 PROPERTY_CONVERTER = new a_2()
  {
    public b_2 fromName(String columnName)
    {
      return DataMyCourseEntity_Table.getProperty(columnName);
    }
  };
  /**
   * Declaration order differs from column order. getAllColumnProperties holds the column order.
   */
  public static final c_2 durationHours = new c_2(DataMyCourseEntity.class, "durationHours");
  public static final e_2<String> id = new e_2<>(DataMyCourseEntity.class, "id");
  public static final e_2<Boolean> isFinished = new e_2<>(DataMyCourseEntity.class, "isFinished");
  public static final c_2 scoresAverage = new c_2(DataMyCourseEntity.class, "scoresAverage");
  public static final e_2<String> title = new e_2<>(DataMyCourseEntity.class, "title");
  public static final c_2 userProgress = new c_2(DataMyCourseEntity.class, "userProgress");
  public static final e_2<String> restriction = new e_2<>(DataMyCourseEntity.class, "restriction");
  
  public static final b_2[] getAllColumnProperties()
  {
    // Same order as the insert query's column list.
    return new b_2[] { id, title, durationHours, scoresAverage, userProgress, restriction, isFinished };
  }
  
  public static d.h.a.a.e.a.a.a_2 getProperty(String columnName)
  {
    // The cases are backtick-quoted names, matched against the value returned by d.h.a.a.e.e_2.d.
    // Any other name throws IllegalArgumentException.
    switch (d.h.a.a.e.e_2.d(columnName))
    {
    case "`id`": 
      return id;
    case "`title`": 
      return title;
    case "`durationHours`": 
      return durationHours;
    case "`scoresAverage`": 
      return scoresAverage;
    case "`userProgress`": 
      return userProgress;
    case "`restriction`": 
      return restriction;
    case "`isFinished`": 
      return isFinished;
    default: 
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
