/*
 * Maps DataMyCourseEntity objects to and from the `DataMyCourseEntity` SQLite table for DBFlow's
 * ModelAdapter. It covers seven columns in a fixed order: id, title, durationHours, scoresAverage,
 * userProgress, restriction, isFinished. bindToInsertStatement and bindToInsertValues write in
 * that order, loadFromCursor reads by column name, and the SQL strings declare the same order. The
 * boolean flag is stored as an integer 1 or 0, and id alone identifies a row for exists and
 * getPrimaryConditionClause.
 */
package com.drabeza.learning.core.data.mycourses.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DataMyCourseEntity_Adapter
  extends ModelAdapter<DataMyCourseEntity>
{
  public DataMyCourseEntity_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition)
  {
    super(databaseDefinition);
  }
  
  /**
   * This untyped overload casts the model, so a model of any other class fails with
   * ClassCastException.
   */
  public void bindToInsertValues(ContentValues values, Model model)
  {
    bindToInsertValues(values, (DataMyCourseEntity)model);
  }
  
  public void bindToStatement(DatabaseStatement statement, Model model)
  {
    bindToStatement(statement, (DataMyCourseEntity)model);
  }
  
  /**
   * An update writes the same seven columns as an insert, so the insert mapping is reused.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DataMyCourseEntity entity)
  {
    bindToInsertValues(values, entity);
  }
  
  /**
   * Indices run from start+1 for id to start+7 for isFinished, matching the seven placeholders of
   * the insert query. Null strings are bound as NULL, while the int fields are bound directly
   * because primitives cannot be null. The flag becomes a long, so isFinished true at start 0
   * binds 1 to index 7.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DataMyCourseEntity entity, int start)
  {
    String value = entity.id;
    if (value != null) {
      statement.bindString(start + 1, value);
    } else {
      statement.bindNull(start + 1);
    }
    value = entity.title;
    if (value != null) {
      statement.bindString(start + 2, value);
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, entity.durationHours);
    statement.bindLong(start + 4, entity.scoresAverage);
    statement.bindLong(start + 5, entity.userProgress);
    value = entity.restriction;
    if (value != null) {
      statement.bindString(start + 6, value);
    } else {
      statement.bindNull(start + 6);
    }
    long finishedValue;
    if (entity.isFinished) {
      finishedValue = 1L;
    } else {
      finishedValue = 0L;
    }
    statement.bindLong(start + 7, finishedValue);
  }
  
  /**
   * Puts all seven columns, keyed by the table properties' cursor keys, boxing the ints with
   * Integer.valueOf. isFinished is stored as the integer 1 or 0 rather than a Boolean, which is
   * the form loadFromCursor reads back with getInt.
   */
  public final void bindToInsertValues(ContentValues values, DataMyCourseEntity entity)
  {
    if (entity.id != null) {
      values.put(DataMyCourseEntity_Table.id.getCursorKey(), entity.id);
    } else {
      values.putNull(DataMyCourseEntity_Table.id.getCursorKey());
    }
    if (entity.title != null) {
      values.put(DataMyCourseEntity_Table.title.getCursorKey(), entity.title);
    } else {
      values.putNull(DataMyCourseEntity_Table.title.getCursorKey());
    }
    values.put(DataMyCourseEntity_Table.durationHours.getCursorKey(), Integer.valueOf(entity.durationHours));
    values.put(DataMyCourseEntity_Table.scoresAverage.getCursorKey(), Integer.valueOf(entity.scoresAverage));
    values.put(DataMyCourseEntity_Table.userProgress.getCursorKey(), Integer.valueOf(entity.userProgress));
    if (entity.restriction != null) {
      values.put(DataMyCourseEntity_Table.restriction.getCursorKey(), entity.restriction);
    } else {
      values.putNull(DataMyCourseEntity_Table.restriction.getCursorKey());
    }
    values.put(DataMyCourseEntity_Table.isFinished.getCursorKey(), Integer.valueOf(entity.isFinished ? 1 : 0));
  }
  
  /**
   * Starts binding at parameter index 1, the layout that the insert and compiled statement queries
   * expect.
   */
  public final void bindToStatement(DatabaseStatement statement, DataMyCourseEntity entity)
  {
    bindToInsertStatement(statement, entity, 0);
  }
  
  /**
   * Returns true when COUNT(*) of rows whose id equals this entity's id is greater than zero.
   */
  @Override
  public final boolean exists(DataMyCourseEntity entity, DatabaseWrapper wrapper)
  {
    return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])).from(DataMyCourseEntity.class).where(new SQLCondition[] { getPrimaryConditionClause(entity) }).count(wrapper) > 0L;
  }
  
  /**
   * Only id forms the key, so a course id can occupy a single row whether it is stored as finished
   * or unfinished.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DataMyCourseEntity entity)
  {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DataMyCourseEntity_Table.id.eq(entity.id));
    return clause;
  }
  
  @Override
  public final Class<DataMyCourseEntity> getModelClass()
  {
    return DataMyCourseEntity.class;
  }
  
  @Override
  public final String getTableName()
  {
    return "`DataMyCourseEntity`";
  }
  
  @Override
  public final BaseProperty getProperty(String columnName)
  {
    return DataMyCourseEntity_Table.getProperty(columnName);
  }
  
  /**
   * Columns are found by name. For a missing or NULL column, string fields become null and int
   * fields become 0, overwriting any earlier value in the entity.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DataMyCourseEntity entity)
  {
    int columnIndex = cursor.getColumnIndex("id");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.id = cursor.getString(columnIndex);
    } else {
      entity.id = null;
    }
    columnIndex = cursor.getColumnIndex("title");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.title = cursor.getString(columnIndex);
    } else {
      entity.title = null;
    }
    columnIndex = cursor.getColumnIndex("durationHours");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.durationHours = cursor.getInt(columnIndex);
    } else {
      entity.durationHours = 0;
    }
    columnIndex = cursor.getColumnIndex("scoresAverage");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.scoresAverage = cursor.getInt(columnIndex);
    } else {
      entity.scoresAverage = 0;
    }
    columnIndex = cursor.getColumnIndex("userProgress");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.userProgress = cursor.getInt(columnIndex);
    } else {
      entity.userProgress = 0;
    }
    columnIndex = cursor.getColumnIndex("restriction");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.restriction = cursor.getString(columnIndex);
    } else {
      entity.restriction = null;
    }
    // Only a stored value of exactly 1 reads as true. A value of 0, any other integer, NULL or an
    // absent column all read as false.
    columnIndex = cursor.getColumnIndex("isFinished");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      boolean finished;
      if (cursor.getInt(columnIndex) == 1) {
        finished = true;
      } else {
        finished = false;
      }
      entity.isFinished = finished;
    } else {
      entity.isFinished = false;
    }
  }
  
  @Override
  public final DataMyCourseEntity newInstance()
  {
    return new DataMyCourseEntity();
  }
  
  /**
   * This text is identical to getInsertStatementQuery, and its placeholder order must stay in step
   * with bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery()
  {
    return "INSERT INTO `DataMyCourseEntity`(`id`,`title`,`durationHours`,`scoresAverage`,`userProgress`,`restriction`,`isFinished`) VALUES (?,?,?,?,?,?,?)";
  }
  
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties()
  {
    return DataMyCourseEntity_Table.getAllColumnProperties();
  }
  
  /**
   * The ints and the flag use INTEGER columns. The table is only created when missing, so changing
   * it here does not alter an existing table.
   */
  @Override
  public final String getCreationQuery()
  {
    return "CREATE TABLE IF NOT EXISTS `DataMyCourseEntity`(`id` TEXT,`title` TEXT,`durationHours` INTEGER,`scoresAverage` INTEGER,`userProgress` INTEGER,`restriction` TEXT,`isFinished` INTEGER, PRIMARY KEY(`id`));";
  }
  
  @Override
  public final String getInsertStatementQuery()
  {
    return "INSERT INTO `DataMyCourseEntity`(`id`,`title`,`durationHours`,`scoresAverage`,`userProgress`,`restriction`,`isFinished`) VALUES (?,?,?,?,?,?,?)";
  }
}
