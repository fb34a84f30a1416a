package com.drabeza.learning.core.data.course.database.table;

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
 * Maps DataCourseTagEntity to three TEXT columns keyed by tagId alone, as the creation query
 * declares.
 */
public final class DataCourseTagEntity_Adapter
  extends j_2<DataCourseTagEntity>
{
  /**
   * The holder argument is not kept; only databaseDefinition reaches the superclass.
   */
  public DataCourseTagEntity_Adapter(c_2 holder, b_2 databaseDefinition)
  {
    super(databaseDefinition);
  }
  
  public void bindToInsertValues(ContentValues values, i_2 model)
  {
    bindToInsertValues(values, (DataCourseTagEntity)model);
  }
  
  public void bindToStatement(f_2 statement, i_2 model)
  {
    bindToStatement(statement, (DataCourseTagEntity)model);
  }
  
  @Override
  public final void bindToContentValues(ContentValues values, DataCourseTagEntity entity)
  {
    bindToInsertValues(values, entity);
  }
  
  @Override
  public final void bindToInsertStatement(f_2 statement, DataCourseTagEntity entity, int start)
  {
    // Positions start + 1 to start + 3 must follow the column order of the insert query. A null
    // field takes the one-argument call instead of a value.
    String value = entity.courseId;
    if (value != null) {
      statement.a(start + 1, value);
    } else {
      statement.a(start + 1);
    }
    value = entity.tagId;
    if (value != null) {
      statement.a(start + 2, value);
    } else {
      statement.a(start + 2);
    }
    value = entity.text;
    if (value != null) {
      statement.a(start + 3, value);
    } else {
      statement.a(start + 3);
    }
  }
  
  public final void bindToInsertValues(ContentValues values, DataCourseTagEntity entity)
  {
    if (entity.courseId != null) {
      values.put(DataCourseTagEntity_Table.courseId.a(), entity.courseId);
    } else {
      values.putNull(DataCourseTagEntity_Table.courseId.a());
    }
    if (entity.tagId != null) {
      values.put(DataCourseTagEntity_Table.tagId.a(), entity.tagId);
    } else {
      values.putNull(DataCourseTagEntity_Table.tagId.a());
    }
    if (entity.text != null) {
      values.put(DataCourseTagEntity_Table.text.a(), entity.text);
    } else {
      values.putNull(DataCourseTagEntity_Table.text.a());
    }
  }
  
  public final void bindToStatement(f_2 statement, DataCourseTagEntity entity)
  {
    bindToInsertStatement(statement, entity, 0);
  }
  
  @Override
  public final boolean exists(DataCourseTagEntity entity, g_2 wrapper)
  {
    return new p(k_2.a(new d.h.a.a.e.a.a.b_2[0])).a(DataCourseTagEntity.class).a(new n_2[] { getPrimaryConditionClause(entity) }).a(wrapper) > 0L;
  }
  
  @Override
  public final e_2 getPrimaryConditionClause(DataCourseTagEntity entity)
  {
    e_2 clause = e_2.m();
    // Only tagId is matched, in line with PRIMARY KEY(`tagId`), so tags with the same tagId under
    // different courseId values address one row.
    clause.a(DataCourseTagEntity_Table.tagId.a(entity.tagId));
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
  public final a_2 getProperty(String columnName)
  {
    return DataCourseTagEntity_Table.getProperty(columnName);
  }
  
  @Override
  public final void loadFromCursor(Cursor cursor, DataCourseTagEntity entity)
  {
    // A column absent from the cursor and a SQL NULL both leave the field null, so the two cases
    // cannot be told apart afterwards.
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
  
  @Override
  public final String getCompiledStatementQuery()
  {
    // Must stay identical to getInsertStatementQuery and to the bind order in
    // bindToInsertStatement.
    return "INSERT INTO `DataCourseTagEntity`(`courseId`,`tagId`,`text`) VALUES (?,?,?)";
  }
  
  @Override
  public final d.h.a.a.e.a.a.b_2[] getAllColumnProperties()
  {
    return DataCourseTagEntity_Table.getAllColumnProperties();
  }
  
  @Override
  public final String getCreationQuery()
  {
    // IF NOT EXISTS leaves an existing table untouched, so column changes here do not reach a
    // table already created.
    return "CREATE TABLE IF NOT EXISTS `DataCourseTagEntity`(`courseId` TEXT,`tagId` TEXT,`text` TEXT, PRIMARY KEY(`tagId`));";
  }
  
  @Override
  public final String getInsertStatementQuery()
  {
    return "INSERT INTO `DataCourseTagEntity`(`courseId`,`tagId`,`text`) VALUES (?,?,?)";
  }
}
