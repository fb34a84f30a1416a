package com.drabeza.learning.core.data.course.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import d.h.a.a.e.a.a.a_2;
import d.h.a.a.e.a.a.b_2;
import d.h.a.a.e.a.e_2;
import d.h.a.a.e.a.k_2;
import d.h.a.a.e.a.n_2;
import d.h.a.a.e.a.p;
import d.h.a.a.f.b.f_2;
import d.h.a.a.f.b.g_2;
import d.h.a.a.f.j_2;

public final class DataCourseLiveLessonEntity_Adapter extends j_2<DataCourseLiveLessonEntity> {
  public DataCourseLiveLessonEntity_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final void bindToContentValues(ContentValues values, DataCourseLiveLessonEntity model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * Positions follow the column order of the INSERT query, 1 to 7 plus start; reordering either
   * side puts values in the wrong columns. With start 0, timeZone goes to position 7.
   */
  public final void bindToInsertStatement(f_2 statement, DataCourseLiveLessonEntity model, int start) {
    if (model.courseId != null) {
      statement.a(1 + start, model.courseId);
    } else {
      // Null fields take the one-argument call, so each of the seven positions gets exactly one
      // call either way.
      statement.a(1 + start);
    }

    if (model.liveLessonId != null) {
      statement.a(2 + start, model.liveLessonId);
    } else {
      statement.a(2 + start);
    }

    if (model.title != null) {
      statement.a(3 + start, model.title);
    } else {
      statement.a(3 + start);
    }

    if (model.description != null) {
      statement.a(4 + start, model.description);
    } else {
      statement.a(4 + start);
    }

    if (model.liveTime != null) {
      statement.a(5 + start, model.liveTime);
    } else {
      statement.a(5 + start);
    }

    // durationSeconds is a primitive int, so it has no null branch; 0 is written for lessons whose
    // duration was unknown.
    statement.a(6 + start, model.durationSeconds);

    if (model.timeZone != null) {
      statement.a(7 + start, model.timeZone);
    } else {
      statement.a(7 + start);
    }
  }

  /**
   * Writes all seven columns by name, including the key liveLessonId; null fields become explicit
   * NULL entries rather than being left out.
   */
  public final void bindToInsertValues(ContentValues values, DataCourseLiveLessonEntity model) {
    if (model.courseId != null) {
      values.put(DataCourseLiveLessonEntity_Table.courseId.a(), model.courseId);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.courseId.a());
    }

    if (model.liveLessonId != null) {
      values.put(DataCourseLiveLessonEntity_Table.liveLessonId.a(), model.liveLessonId);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.liveLessonId.a());
    }

    if (model.title != null) {
      values.put(DataCourseLiveLessonEntity_Table.title.a(), model.title);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.title.a());
    }

    if (model.description != null) {
      values.put(DataCourseLiveLessonEntity_Table.description.a(), model.description);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.description.a());
    }
    if (model.liveTime != null) {
      values.put(DataCourseLiveLessonEntity_Table.liveTime.a(), model.liveTime);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.liveTime.a());
    }

    values.put(DataCourseLiveLessonEntity_Table.durationSeconds.a(), model.durationSeconds);

    if (model.timeZone != null) {
      values.put(DataCourseLiveLessonEntity_Table.timeZone.a(), model.timeZone);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.timeZone.a());
    }
  }

  public final void bindToStatement(f_2 statement, DataCourseLiveLessonEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * True only when the query built here, filtered by the key clause, yields more than 0.
   */
  public final boolean exists(DataCourseLiveLessonEntity model, g_2 wrapper) {
    return new p(k_2.a(new b_2[0]))
            .a(DataCourseLiveLessonEntity.class)
            .a(new n_2[]{this.getPrimaryConditionClause(model)})
            .a(wrapper) > 0L;
  }

  public final Class<DataCourseLiveLessonEntity> getModelClass() {
    return DataCourseLiveLessonEntity.class;
  }

  public final b_2[] getAllColumnProperties() {
    return DataCourseLiveLessonEntity_Table.getAllColumnProperties();
  }

  public final a_2 getProperty(String columnName) {
    return DataCourseLiveLessonEntity_Table.getProperty(columnName);
  }

  /**
   * Matches on liveLessonId alone, the table's PRIMARY KEY; courseId plays no part, so one lesson
   * id under two courses is a single row.
   */
  public final e_2 getPrimaryConditionClause(DataCourseLiveLessonEntity model) {
    e_2 groups = e_2.m();
    groups.a(DataCourseLiveLessonEntity_Table.liveLessonId.a(model.liveLessonId));
    return groups;
  }

  /**
   * Columns are found by name. A column missing from the cursor and a NULL value both reset the
   * field, to null or to 0 for durationSeconds, so no value from an earlier load survives.
   */
  public final void loadFromCursor(Cursor cursor, DataCourseLiveLessonEntity model) {
    int index = cursor.getColumnIndex("courseId");
    if (index != -1 && !cursor.isNull(index)) {
      model.courseId = cursor.getString(index);
    } else {
      model.courseId = null;
    }

    index = cursor.getColumnIndex("liveLessonId");
    if (index != -1 && !cursor.isNull(index)) {
      model.liveLessonId = cursor.getString(index);
    } else {
      model.liveLessonId = null;
    }

    index = cursor.getColumnIndex("title");
    if (index != -1 && !cursor.isNull(index)) {
      model.title = cursor.getString(index);
    } else {
      model.title = null;
    }

    index = cursor.getColumnIndex("description");
    if (index != -1 && !cursor.isNull(index)) {
      model.description = cursor.getString(index);
    } else {
      model.description = null;
    }

    index = cursor.getColumnIndex("liveTime");
    if (index != -1 && !cursor.isNull(index)) {
      model.liveTime = cursor.getString(index);
    } else {
      model.liveTime = null;
    }

    index = cursor.getColumnIndex("durationSeconds");
    if (index != -1 && !cursor.isNull(index)) {
      model.durationSeconds = cursor.getInt(index);
    } else {
      model.durationSeconds = 0;
    }

    index = cursor.getColumnIndex("timeZone");
    if (index != -1 && !cursor.isNull(index)) {
      model.timeZone = cursor.getString(index);
    } else {
      model.timeZone = null;
    }
  }


  public final DataCourseLiveLessonEntity newInstance() {
    return new DataCourseLiveLessonEntity();
  }

  public final String getCompiledStatementQuery() {
    // Plain INSERT with no ON CONFLICT clause, so SQLite rejects a second row whose liveLessonId
    // is already stored. The column order must match bindToInsertStatement.
    return "INSERT INTO `DataCourseLiveLessonEntity`(`courseId`,`liveLessonId`,`title`,`description`,`liveTime`,`durationSeconds`,`timeZone`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table, so column changes here do not reach
    // tables already created.
    return "CREATE TABLE IF NOT EXISTS `DataCourseLiveLessonEntity`(`courseId` TEXT,`liveLessonId` TEXT,`title` TEXT,`description` TEXT,`liveTime` TEXT,`durationSeconds` INTEGER,`timeZone` TEXT, PRIMARY KEY(`liveLessonId`));";
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `DataCourseLiveLessonEntity`(`courseId`,`liveLessonId`,`title`,`description`,`liveTime`,`durationSeconds`,`timeZone`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getTableName() {
    return "`DataCourseLiveLessonEntity`";
  }
}
