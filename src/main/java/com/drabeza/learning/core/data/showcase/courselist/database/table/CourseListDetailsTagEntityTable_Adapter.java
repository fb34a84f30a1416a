package com.drabeza.learning.core.data.showcase.courselist.database.table;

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
import d.h.a.a.f.j_2;

public final class CourseListDetailsTagEntityTable_Adapter extends j_2<CourseListDetailsTagEntityTable> {
  public CourseListDetailsTagEntityTable_Adapter(c_2 holder,
      b_2 definition) {
    super(definition);
  }

  @Override
  public final d.h.a.a.e.a.a.b_2[] getAllColumnProperties() {
    return CourseListDetailsTagEntityTable_Table.getAllColumnProperties();
  }

  @Override
  public final Class<CourseListDetailsTagEntityTable> getModelClass() {
    return CourseListDetailsTagEntityTable.class;
  }

  @Override
  public final String getTableName() {
    return "`CourseListDetailsTagEntityTable`";
  }

  @Override
  public final a_2 getProperty(String columnName) {
    return CourseListDetailsTagEntityTable_Table.getProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      CourseListDetailsTagEntityTable model) {
    // Uses the same binding as inserts, so all three columns, courseId included, are always
    // written.
    bindToInsertValues(values, model);
  }

  /**
   * Binds courseId, id and text at start+1 to start+3, matching the column order of both INSERT
   * queries. Null fields use the overload that takes no value.
   */
  @Override
  public final void bindToInsertStatement(f_2 statement,
      CourseListDetailsTagEntityTable model, int start) {
    if (model.courseId != null) {
      statement.a(1 + start, model.courseId);
    } else {
      statement.a(1 + start);
    }
    if (model.id != null) {
      statement.a(2 + start, model.id);
    } else {
      statement.a(2 + start);
    }
    if (model.text != null) {
      statement.a(3 + start, model.text);
    } else {
      statement.a(3 + start);
    }
  }

  public final void bindToInsertValues(ContentValues values,
      CourseListDetailsTagEntityTable model) {
    if (model.courseId != null) {
      values.put(CourseListDetailsTagEntityTable_Table.courseId.a(), model.courseId);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.courseId.a());
    }
    if (model.id != null) {
      values.put(CourseListDetailsTagEntityTable_Table.id.a(), model.id);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.id.a());
    }
    if (model.text != null) {
      values.put(CourseListDetailsTagEntityTable_Table.text.a(), model.text);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.text.a());
    }
  }

  public final void bindToStatement(f_2 statement,
      CourseListDetailsTagEntityTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(CourseListDetailsTagEntityTable model, g_2 wrapper) {
    // Counts rows that match the primary-key clause. The model exists when the count is above
    // zero.
    return new p(k_2.a(new d.h.a.a.e.a.a.b_2[]{})).a(CourseListDetailsTagEntityTable.class).a(new n_2[]{getPrimaryConditionClause(model)}).a(wrapper)>0;
  }

  @Override
  public final e_2 getPrimaryConditionClause(CourseListDetailsTagEntityTable model) {
    // Only id is the key, so two tags with the same id cannot both be stored, even under different
    // courses.
    e_2 clause = e_2.m();
    clause.a(CourseListDetailsTagEntityTable_Table.id.a(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseListDetailsTagEntityTable model) {
    // A missing column (index -1) and SQL NULL both leave the field null, so a cursor without some
    // columns still loads.
    int index_courseId = cursor.getColumnIndex("courseId");
    if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.courseId = cursor.getString(index_courseId);
    } else {
      model.courseId = null;
    }
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_text = cursor.getColumnIndex("text");
    if(index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }
  }

  @Override
  public final CourseListDetailsTagEntityTable newInstance() {
    return new CourseListDetailsTagEntityTable();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Must list the columns in the order bindToInsertStatement binds them.
    return "INSERT INTO `CourseListDetailsTagEntityTable`(`courseId`,`id`,`text`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With IF NOT EXISTS, a table already in the database is kept as it is, so later changes to
    // this statement do not reach it.
    return "CREATE TABLE IF NOT EXISTS `CourseListDetailsTagEntityTable`(`courseId` TEXT,`id` TEXT,`text` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CourseListDetailsTagEntityTable`(`courseId`,`id`,`text`) VALUES (?,?,?)";
  }
}
