/*
 * Holds the DBFlow column properties of the `DataMyCourseEntity` table and resolves a column name
 * to one of them. getProperty passes the name through QueryBuilder.quoteIfNeeded and switches on
 * the backtick-quoted result. PROPERTY_CONVERTER exposes that same lookup through the
 * content-provider interface. DataMyCourseEntity and its adapter use these properties to build
 * their queries and ContentValues keys.
 */
package com.drabeza.learning.core.data.mycourses.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class DataMyCourseEntity_Table
{
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter()
  {
    public IProperty fromName(String columnName)
    {
      return DataMyCourseEntity_Table.getProperty(columnName);
    }
  };
  /**
   * The numeric columns are IntProperty, while isFinished is a Property<Boolean>, so
   * selectEntityList compares it against a Boolean value.
   */
  public static final IntProperty durationHours = new IntProperty(DataMyCourseEntity.class, "durationHours");
  public static final Property<String> id = new Property<>(DataMyCourseEntity.class, "id");
  public static final Property<Boolean> isFinished = new Property<>(DataMyCourseEntity.class, "isFinished");
  public static final IntProperty scoresAverage = new IntProperty(DataMyCourseEntity.class, "scoresAverage");
  public static final Property<String> title = new Property<>(DataMyCourseEntity.class, "title");
  public static final IntProperty userProgress = new IntProperty(DataMyCourseEntity.class, "userProgress");
  public static final Property<String> restriction = new Property<>(DataMyCourseEntity.class, "restriction");
  
  /**
   * Returns a new array each time, in the column order of the creation and insert queries rather
   * than the declaration order above.
   */
  public static final IProperty[] getAllColumnProperties()
  {
    return new IProperty[] { id, title, durationHours, scoresAverage, userProgress, restriction, isFinished };
  }
  
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName)
  {
    // The cases are backtick-quoted names, matched against the value returned by com.raizlabs.android.dbflow.sql.QueryBuilder.d.
    // Any other name throws IllegalArgumentException.
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName))
    {
    // A switch on strings matches with equals, so the comparison is case-sensitive and a name such
    // as "ID" reaches the default branch.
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
