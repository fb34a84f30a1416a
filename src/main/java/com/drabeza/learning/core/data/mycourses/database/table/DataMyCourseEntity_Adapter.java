package com.drabeza.learning.core.data.mycourses.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.c_2;

import d.h.a.a.e.a.a.a_2;
import d.h.a.a.e.a.e_2;
import d.h.a.a.e.a.k_2;
import d.h.a.a.e.a.n_2;
import d.h.a.a.e.a.p;
import d.h.a.a.f.b.f_2;
import d.h.a.a.f.b.g_2;
import d.h.a.a.f.i_2;
import d.h.a.a.f.j_2;

/**
 * Maps DataMyCourseEntity to a seven-column table keyed by id.
 */
public final class DataMyCourseEntity_Adapter
  extends j_2<DataMyCourseEntity>
{
  public DataMyCourseEntity_Adapter(c_2 holder, b_2 databaseDefinition)
  {
    super(databaseDefinition);
  }
  
  public void bindToInsertValues(ContentValues values, i_2 model)
  {
    bindToInsertValues(values, (DataMyCourseEntity)model);
  }
  
  public void bindToStatement(f_2 statement, i_2 model)
  {
    bindToStatement(statement, (DataMyCourseEntity)model);
  }
  
  @Override
  public final void bindToContentValues(ContentValues values, DataMyCourseEntity entity)
  {
    bindToInsertValues(values, entity);
  }
  
  @Override
  public final void bindToInsertStatement(f_2 statement, DataMyCourseEntity entity, int start)
  {
    // Positions start + 1 to start + 7 follow the insert query's column order. Reordering either
    // side shifts values into the wrong columns.
    String value = entity.id;
    if (value != null) {
      statement.a(start + 1, value);
    } else {
      statement.a(start + 1);
    }
    value = entity.title;
    if (value != null) {
      statement.a(start + 2, value);
    } else {
      statement.a(start + 2);
    }
    // The int fields have no null path, so these columns are always bound with a value.
    statement.a(start + 3, entity.durationHours);
    statement.a(start + 4, entity.scoresAverage);
    statement.a(start + 5, entity.userProgress);
    value = entity.restriction;
    if (value != null) {
      statement.a(start + 6, value);
    } else {
      statement.a(start + 6);
    }
    // The table declares isFinished INTEGER, so the flag is stored as 1 or 0.
    long finishedValue;
    if (entity.isFinished) {
      finishedValue = 1L;
    } else {
      finishedValue = 0L;
    }
    statement.a(start + 7, finishedValue);
  }
  
  public final void bindToInsertValues(ContentValues values, DataMyCourseEntity entity)
  {
    if (entity.id != null) {
      values.put(DataMyCourseEntity_Table.id.a(), entity.id);
    } else {
      values.putNull(DataMyCourseEntity_Table.id.a());
    }
    if (entity.title != null) {
      values.put(DataMyCourseEntity_Table.title.a(), entity.title);
    } else {
      values.putNull(DataMyCourseEntity_Table.title.a());
    }
    values.put(DataMyCourseEntity_Table.durationHours.a(), Integer.valueOf(entity.durationHours));
    values.put(DataMyCourseEntity_Table.scoresAverage.a(), Integer.valueOf(entity.scoresAverage));
    values.put(DataMyCourseEntity_Table.userProgress.a(), Integer.valueOf(entity.userProgress));
    if (entity.restriction != null) {
      values.put(DataMyCourseEntity_Table.restriction.a(), entity.restriction);
    } else {
      values.putNull(DataMyCourseEntity_Table.restriction.a());
    }
    // Uses the same 1/0 encoding as bindToInsertStatement, so both write paths store the same
    // value.
    values.put(DataMyCourseEntity_Table.isFinished.a(), Integer.valueOf(entity.isFinished ? 1 : 0));
  }
  
  public final void bindToStatement(f_2 statement, DataMyCourseEntity entity)
  {
    bindToInsertStatement(statement, entity, 0);
  }
  
  @Override
  public final boolean exists(DataMyCourseEntity entity, g_2 wrapper)
  {
    return new p(k_2.a(new d.h.a.a.e.a.a.b_2[0])).a(DataMyCourseEntity.class).a(new n_2[] { getPrimaryConditionClause(entity) }).a(wrapper) > 0L;
  }
  
  @Override
  public final e_2 getPrimaryConditionClause(DataMyCourseEntity entity)
  {
    e_2 clause = e_2.m();
    // Only id is matched, in line with PRIMARY KEY(`id`).
    clause.a(DataMyCourseEntity_Table.id.a(entity.id));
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
  public final a_2 getProperty(String columnName)
  {
    return DataMyCourseEntity_Table.getProperty(columnName);
  }
  
  @Override
  public final void loadFromCursor(Cursor cursor, DataMyCourseEntity entity)
  {
    // A missing column or a SQL NULL gives null for text fields and 0 for int fields. A stored
    // NULL and a stored 0 therefore read the same.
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
    columnIndex = cursor.getColumnIndex("isFinished");
    if ((columnIndex != -1) && (!cursor.isNull(columnIndex))) {
      boolean finished;
      // Only 1 reads as true. Any other stored integer, such as 2, reads as false, as do NULL and
      // a missing column.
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
  
  @Override
  public final String getCompiledStatementQuery()
  {
    // Must stay identical to getInsertStatementQuery and to the bind order in
    // bindToInsertStatement.
    return "INSERT INTO `DataMyCourseEntity`(`id`,`title`,`durationHours`,`scoresAverage`,`userProgress`,`restriction`,`isFinished`) VALUES (?,?,?,?,?,?,?)";
  }
  
  @Override
  public final d.h.a.a.e.a.a.b_2[] getAllColumnProperties()
  {
    return DataMyCourseEntity_Table.getAllColumnProperties();
  }
  
  @Override
  public final String getCreationQuery()
  {
    // IF NOT EXISTS leaves an existing table unchanged, so a column added here will not appear in
    // a table already created.
    return "CREATE TABLE IF NOT EXISTS `DataMyCourseEntity`(`id` TEXT,`title` TEXT,`durationHours` INTEGER,`scoresAverage` INTEGER,`userProgress` INTEGER,`restriction` TEXT,`isFinished` INTEGER, PRIMARY KEY(`id`));";
  }
  
  @Override
  public final String getInsertStatementQuery()
  {
    return "INSERT INTO `DataMyCourseEntity`(`id`,`title`,`durationHours`,`scoresAverage`,`userProgress`,`restriction`,`isFinished`) VALUES (?,?,?,?,?,?,?)";
  }
}
