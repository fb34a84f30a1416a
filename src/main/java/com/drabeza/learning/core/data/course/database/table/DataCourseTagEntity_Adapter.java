/*
 * Maps DataCourseTagEntity objects to and from the `DataCourseTagEntity` SQLite table for DBFlow's
 * ModelAdapter base class. Writes go through bindToInsertStatement for prepared statements or
 * bindToInsertValues for ContentValues, both in the order courseId, tagId, text, which matches the
 * INSERT column list. Reads fill an entity from a Cursor in loadFromCursor. A row is identified by
 * tagId alone, through getPrimaryConditionClause and, via that clause, exists. Lookups of columns
 * by name are delegated to DataCourseTagEntity_Table.
 */
package com.drabeza.learning.core.data.course.database.table;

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

public final class DataCourseTagEntity_Adapter
  extends ModelAdapter<DataCourseTagEntity>
{
  public DataCourseTagEntity_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition)
  {
    super(databaseDefinition);
  }
  
  /**
   * This untyped overload casts the model, so a model of any other class fails with
   * ClassCastException.
   */
  public void bindToInsertValues(ContentValues values, Model model)
  {
    bindToInsertValues(values, (DataCourseTagEntity)model);
  }
  
  public void bindToStatement(DatabaseStatement statement, Model model)
  {
    bindToStatement(statement, (DataCourseTagEntity)model);
  }
  
  /**
   * An update carries the same three columns as an insert, so the insert mapping is reused as is.
   */
  @Override
  public final void bindToContentValues(ContentValues values, DataCourseTagEntity entity)
  {
    bindToInsertValues(values, entity);
  }
  
  /**
   * SQLite parameters are 1-based, so with start 0 the values go to indices 1, 2 and 3, matching
   * the three placeholders of the insert query. A non-zero start shifts them, so start 2 binds
   * indices 4, 5 and 6. A null field is bound as SQL NULL rather than skipped, which keeps every
   * later index in place.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DataCourseTagEntity entity, int start)
  {
    String value = entity.courseId;
    if (value != null) {
      statement.bindString(start + 1, value);
    } else {
      statement.bindNull(start + 1);
    }
    value = entity.tagId;
    if (value != null) {
      statement.bindString(start + 2, value);
    } else {
      statement.bindNull(start + 2);
    }
    value = entity.text;
    if (value != null) {
      statement.bindString(start + 3, value);
    } else {
      statement.bindNull(start + 3);
    }
  }
  
  /**
   * Keys come from the table properties' cursor keys, so they stay in step with the column names
   * used elsewhere. Null fields are put as explicit nulls, so the column is written as NULL
   * instead of being left out.
   */
  public final void bindToInsertValues(ContentValues values, DataCourseTagEntity entity)
  {
    if (entity.courseId != null) {
      values.put(DataCourseTagEntity_Table.courseId.getCursorKey(), entity.courseId);
    } else {
      values.putNull(DataCourseTagEntity_Table.courseId.getCursorKey());
    }
    if (entity.tagId != null) {
      values.put(DataCourseTagEntity_Table.tagId.getCursorKey(), entity.tagId);
    } else {
      values.putNull(DataCourseTagEntity_Table.tagId.getCursorKey());
    }
    if (entity.text != null) {
      values.put(DataCourseTagEntity_Table.text.getCursorKey(), entity.text);
    } else {
      values.putNull(DataCourseTagEntity_Table.text.getCursorKey());
    }
  }
  
  /**
   * Starts binding at parameter index 1, the layout that the insert and compiled statement queries
   * expect.
   */
  public final void bindToStatement(DatabaseStatement statement, DataCourseTagEntity entity)
  {
    bindToInsertStatement(statement, entity, 0);
  }
  
  /**
   * Runs SELECT COUNT(*) with the primary-key clause and returns true when at least one row
   * matches. Because courseId is not part of that clause, a row with the same tagId under another
   * course also counts as existing.
   */
  @Override
  public final boolean exists(DataCourseTagEntity entity, DatabaseWrapper wrapper)
  {
    return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])).from(DataCourseTagEntity.class).where(new SQLCondition[] { getPrimaryConditionClause(entity) }).count(wrapper) > 0L;
  }
  
  /**
   * Only tagId goes into the clause, matching PRIMARY KEY(`tagId`) in the creation query, so two
   * tags with equal tagId and different courseId address the same row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DataCourseTagEntity entity)
  {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DataCourseTagEntity_Table.tagId.eq(entity.tagId));
    return clause;
  }
  
  @Override
  public final Class<DataCourseTagEntity> getModelClass()
  {
    return DataCourseTagEntity.class;
  }
  
  @Override
  public final String getTableName()
  {
    return "`DataCourseTagEntity`";
  }
  
  @Override
  public final BaseProperty getProperty(String columnName)
  {
    return DataCourseTagEntity_Table.getProperty(columnName);
  }
  
  /**
   * Columns are found by name, so their order in the cursor does not matter. A column that is
   * absent (index -1) or holds NULL sets the field to null, overwriting whatever the entity held
   * before.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DataCourseTagEntity entity)
  {
    int columnIndex = cursor.getColumnIndex("courseId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.courseId = cursor.getString(columnIndex);
    } else {
      entity.courseId = null;
    }
    columnIndex = cursor.getColumnIndex("tagId");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.tagId = cursor.getString(columnIndex);
    } else {
      entity.tagId = null;
    }
    columnIndex = cursor.getColumnIndex("text");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      entity.text = cursor.getString(columnIndex);
    } else {
      entity.text = null;
    }
  }
  
  @Override
  public final DataCourseTagEntity newInstance()
  {
    return new DataCourseTagEntity();
  }
  
  /**
   * This text is identical to getInsertStatementQuery, and its placeholder order must stay in step
   * with bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery()
  {
    return "INSERT INTO `DataCourseTagEntity`(`courseId`,`tagId`,`text`) VALUES (?,?,?)";
  }
  
  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties()
  {
    return DataCourseTagEntity_Table.getAllColumnProperties();
  }
  
  /**
   * The table is only created when missing, so changing the columns here does not alter a table
   * that already exists.
   */
  @Override
  public final String getCreationQuery()
  {
    return "CREATE TABLE IF NOT EXISTS `DataCourseTagEntity`(`courseId` TEXT,`tagId` TEXT,`text` TEXT, PRIMARY KEY(`tagId`));";
  }
  
  @Override
  public final String getInsertStatementQuery()
  {
    return "INSERT INTO `DataCourseTagEntity`(`courseId`,`tagId`,`text`) VALUES (?,?,?)";
  }
}
