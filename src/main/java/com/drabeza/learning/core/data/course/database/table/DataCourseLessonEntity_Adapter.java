/*
 * Maps DataCourseLessonEntity objects to and from rows of the DataCourseLessonEntity SQLite table
 * under DBFlow's ModelAdapter contract. Writes go through bindToInsertStatement or
 * bindToInsertValues, which fill the ten columns in the same order as the creation and insert
 * queries. Reads go through loadFromCursor, which finds each column by name. Column properties and
 * name lookup come from DataCourseLessonEntity_Table, and lessonId is the primary key behind
 * getPrimaryConditionClause and exists. Null text fields become SQL NULL and booleans become 1 or
 * 0; absent or NULL columns read back as null, 0 or false.
 */
package com.drabeza.learning.core.data.course.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;

public final class DataCourseLessonEntity_Adapter extends ModelAdapter<DataCourseLessonEntity> {
  public DataCourseLessonEntity_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition_Entity) {
    super(databaseDefinition_Entity);
  }

  @Override
  public final Class<DataCourseLessonEntity> getModelClass() {
    return DataCourseLessonEntity.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name the same way the SQL text below and the _Table name lookup do.
    return "`DataCourseLessonEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DataCourseLessonEntity_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String column) {
    return DataCourseLessonEntity_Table.getProperty(column);
  }

  @Override
  public final String getCreationQuery() {
    // lessonId is the only primary key, so two rows with the same lessonId cannot both be stored.
    // order is backtick-quoted because ORDER is an SQL keyword. IF NOT EXISTS leaves an already
    // existing table as it is, so a column change here does not reach a database that already has
    // the table.
    return "CREATE TABLE IF NOT EXISTS `DataCourseLessonEntity`(`courseId` TEXT,`lessonId` TEXT,`title` TEXT,`description` TEXT,`order` INTEGER,`trial` INTEGER,`userProgress` INTEGER,`durationSeconds` INTEGER,`downloadStatus` TEXT,`localVideoPath` TEXT, PRIMARY KEY(`lessonId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column list fixes placeholder positions: courseId is 1, lessonId 2, title 3, and so on
    // up to localVideoPath at 10, and bindToInsertStatement must bind in exactly this order.
    return "INSERT INTO `DataCourseLessonEntity`(`courseId`,`lessonId`,`title`,`description`,`order`,`trial`,`userProgress`,`durationSeconds`,`downloadStatus`,`localVideoPath`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so the same binding order applies.
    return "INSERT INTO `DataCourseLessonEntity`(`courseId`,`lessonId`,`title`,`description`,`order`,`trial`,`userProgress`,`durationSeconds`,`downloadStatus`,`localVideoPath`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt,
      DataCourseLessonEntity model, int start) {
    // Each index is start plus the column's 1-based placeholder position; with start 0, as
    // bindToStatement passes, courseId lands on 1 and localVideoPath on 10. A null string is bound
    // as SQL NULL instead of being handed to bindString.
    if (model.courseId != null) {
      stmt.bindString(start + 1, model.courseId);
    } else {
      stmt.bindNull(start + 1);
    }
    if (model.lessonId != null) {
      stmt.bindString(start + 2, model.lessonId);
    } else {
      stmt.bindNull(start + 2);
    }
    if (model.title != null) {
      stmt.bindString(start + 3, model.title);
    } else {
      stmt.bindNull(start + 3);
    }
    if (model.description != null) {
      stmt.bindString(start + 4, model.description);
    } else {
      stmt.bindNull(start + 4);
    }
    // Primitive int fields cannot be null, so they are bound directly as longs with no null
    // branch.
    stmt.bindLong(start + 5, model.order);
    // The boolean goes into an INTEGER column as 1 for true and 0 for false, and loadFromCursor
    // turns it back by comparing with 1.
    stmt.bindLong(start + 6, model.trial ? 1L : 0L);
    stmt.bindLong(start + 7, model.userProgress);
    stmt.bindLong(start + 8, model.durationSeconds);
    if (model.downloadStatus != null) {
      stmt.bindString(start + 9, model.downloadStatus);
    } else {
      stmt.bindNull(start + 9);
    }
    if (model.localVideoPath != null) {
      stmt.bindString(start + 10, model.localVideoPath);
    } else {
      stmt.bindNull(start + 10);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      DataCourseLessonEntity model) {
    // ContentValues writes reuse the key-based binding below, so both write paths store the same
    // values.
    bindToInsertValues(contentValues, model);
  }

  /**
   * Fills the same ten columns as the insert statement, but keyed by each property's cursor key
   * instead of by position, so the order of the puts does not matter; a null text field becomes an
   * explicit NULL entry.
   */
  public final void bindToInsertValues(ContentValues values,
      DataCourseLessonEntity model) {
    if (model.courseId != null) {
      values.put(DataCourseLessonEntity_Table.courseId.getCursorKey(), model.courseId);
    } else {
      values.putNull(DataCourseLessonEntity_Table.courseId.getCursorKey());
    }
    if (model.lessonId != null) {
      values.put(DataCourseLessonEntity_Table.lessonId.getCursorKey(), model.lessonId);
    } else {
      values.putNull(DataCourseLessonEntity_Table.lessonId.getCursorKey());
    }
    if (model.title != null) {
      values.put(DataCourseLessonEntity_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(DataCourseLessonEntity_Table.title.getCursorKey());
    }
    if (model.description != null) {
      values.put(DataCourseLessonEntity_Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(DataCourseLessonEntity_Table.description.getCursorKey());
    }
    values.put(DataCourseLessonEntity_Table.order.getCursorKey(), model.order);
    // Stored as the int 1 or 0 to match the INTEGER column and the statement binding.
    values.put(DataCourseLessonEntity_Table.trial.getCursorKey(), model.trial ? 1 : 0);
    values.put(DataCourseLessonEntity_Table.userProgress.getCursorKey(), model.userProgress);
    values.put(DataCourseLessonEntity_Table.durationSeconds.getCursorKey(), model.durationSeconds);
    if (model.downloadStatus != null) {
      values.put(DataCourseLessonEntity_Table.downloadStatus.getCursorKey(), model.downloadStatus);
    } else {
      values.putNull(DataCourseLessonEntity_Table.downloadStatus.getCursorKey());
    }
    if (model.localVideoPath != null) {
      values.put(DataCourseLessonEntity_Table.localVideoPath.getCursorKey(), model.localVideoPath);
    } else {
      values.putNull(DataCourseLessonEntity_Table.localVideoPath.getCursorKey());
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement stmt, DataCourseLessonEntity model) {
    // Start 0 makes the placeholder indexes run from 1 to 10.
    bindToInsertStatement(stmt, model, 0);
  }

  @Override
  public final boolean exists(DataCourseLessonEntity model, DatabaseWrapper wrapper) {
    // counts the rows matching this model's primary key
    return new Select(Method.count(new IProperty[0])).from(DataCourseLessonEntity.class).where(new SQLCondition[]{getPrimaryConditionClause(model)}).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DataCourseLessonEntity model) {
    // Only lessonId, the primary key, goes into the condition, so exists treats two models with
    // the same lessonId as the same row even if every other field differs.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DataCourseLessonEntity_Table.lessonId.eq(model.lessonId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DataCourseLessonEntity model) {
    // Columns are found by name, so the cursor's column order does not matter. getColumnIndex
    // gives -1 for an absent column, and an absent or NULL column resets the field instead of
    // keeping its old value, so a reused model carries nothing over from an earlier row.
    int index_courseId = cursor.getColumnIndex("courseId");
    if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.courseId = cursor.getString(index_courseId);
    } else {
      model.courseId = null;
    }
    int index_lessonId = cursor.getColumnIndex("lessonId");
    if (index_lessonId != -1 && !cursor.isNull(index_lessonId)) {
      model.lessonId = cursor.getString(index_lessonId);
    } else {
      model.lessonId = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    // Numeric columns fall back to 0 when absent or NULL, so a NULL order reads back as 0.
    int index_order = cursor.getColumnIndex("order");
    if (index_order != -1 && !cursor.isNull(index_order)) {
      model.order = cursor.getInt(index_order);
    } else {
      model.order = 0;
    }
    int index_trial = cursor.getColumnIndex("trial");
    if (index_trial != -1 && !cursor.isNull(index_trial)) {
      // Only a stored 1 reads as true; 0, or any other integer such as 2, reads as false.
      model.trial = cursor.getInt(index_trial) == 1;
    } else {
      model.trial = false;
    }
    int index_userProgress = cursor.getColumnIndex("userProgress");
    if (index_userProgress != -1 && !cursor.isNull(index_userProgress)) {
      model.userProgress = cursor.getInt(index_userProgress);
    } else {
      model.userProgress = 0;
    }
    int index_durationSeconds = cursor.getColumnIndex("durationSeconds");
    if (index_durationSeconds != -1 && !cursor.isNull(index_durationSeconds)) {
      model.durationSeconds = cursor.getInt(index_durationSeconds);
    } else {
      model.durationSeconds = 0;
    }
    int index_downloadStatus = cursor.getColumnIndex("downloadStatus");
    if (index_downloadStatus != -1 && !cursor.isNull(index_downloadStatus)) {
      model.downloadStatus = cursor.getString(index_downloadStatus);
    } else {
      model.downloadStatus = null;
    }
    int index_localVideoPath = cursor.getColumnIndex("localVideoPath");
    if (index_localVideoPath != -1 && !cursor.isNull(index_localVideoPath)) {
      model.localVideoPath = cursor.getString(index_localVideoPath);
    } else {
      model.localVideoPath = null;
    }
  }

  @Override
  public final DataCourseLessonEntity newInstance() {
    // Empty instance that loadFromCursor then fills.
    return new DataCourseLessonEntity();
  }
}
