/*
 * Maps DataCourseLiveLessonEntity to and from its SQLite table through DBFlow's ModelAdapter
 * hooks. Writes go through one of two paths: bindToInsertStatement binds by position into a
 * prepared statement, and bindToInsertValues binds by column key into ContentValues. Both cover
 * courseId, liveLessonId, title, description, liveTime, durationSeconds and timeZone, the column
 * order used by the INSERT strings. Reads go through loadFromCursor, which looks up each column by
 * name. A row is identified by liveLessonId alone, both in the creation query's PRIMARY KEY and in
 * getPrimaryConditionClause, which exists relies on.
 */
package com.drabeza.learning.core.data.course.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DataCourseLiveLessonEntity_Adapter extends ModelAdapter<DataCourseLiveLessonEntity> {
  public DataCourseLiveLessonEntity_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Reuses the insert form, so the ContentValues always carry every column, including the key.
   */
  public final void bindToContentValues(ContentValues values, DataCourseLiveLessonEntity model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * Binds the seven values at positions start+1 through start+7, matching the placeholder order of
   * the INSERT queries. The start offset lets the model be bound after other parameters, and
   * bindToStatement passes 0. A null string is bound with bindNull rather than bindString.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, DataCourseLiveLessonEntity model, int start) {
    if (model.courseId != null) {
      statement.bindString(1 + start, model.courseId);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.liveLessonId != null) {
      statement.bindString(2 + start, model.liveLessonId);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.title != null) {
      statement.bindString(3 + start, model.title);
    } else {
      statement.bindNull(3 + start);
    }

    if (model.description != null) {
      statement.bindString(4 + start, model.description);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.liveTime != null) {
      statement.bindString(5 + start, model.liveTime);
    } else {
      statement.bindNull(5 + start);
    }

    // The primitive int widens to long and has no null case, so a lesson loaded with a missing
    // duration is written back as 0, not NULL.
    statement.bindLong(6 + start, model.durationSeconds);

    if (model.timeZone != null) {
      statement.bindString(7 + start, model.timeZone);
    } else {
      statement.bindNull(7 + start);
    }
  }

  /**
   * Uses the same null handling as the statement binding, but keyed by column name instead of
   * position, so order does not matter here.
   */
  public final void bindToInsertValues(ContentValues values, DataCourseLiveLessonEntity model) {
    if (model.courseId != null) {
      values.put(DataCourseLiveLessonEntity_Table.courseId.getCursorKey(), model.courseId);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.courseId.getCursorKey());
    }

    if (model.liveLessonId != null) {
      values.put(DataCourseLiveLessonEntity_Table.liveLessonId.getCursorKey(), model.liveLessonId);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.liveLessonId.getCursorKey());
    }

    if (model.title != null) {
      values.put(DataCourseLiveLessonEntity_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.title.getCursorKey());
    }

    if (model.description != null) {
      values.put(DataCourseLiveLessonEntity_Table.description.getCursorKey(), model.description);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.description.getCursorKey());
    }
    if (model.liveTime != null) {
      values.put(DataCourseLiveLessonEntity_Table.liveTime.getCursorKey(), model.liveTime);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.liveTime.getCursorKey());
    }

    values.put(DataCourseLiveLessonEntity_Table.durationSeconds.getCursorKey(), model.durationSeconds);

    if (model.timeZone != null) {
      values.put(DataCourseLiveLessonEntity_Table.timeZone.getCursorKey(), model.timeZone);
    } else {
      values.putNull(DataCourseLiveLessonEntity_Table.timeZone.getCursorKey());
    }
  }

  public final void bindToStatement(DatabaseStatement statement, DataCourseLiveLessonEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Counts the rows whose liveLessonId equals the model's and reports whether there is at least
   * one. courseId plays no part, so a row with the same lesson id under a different course counts
   * as existing.
   */
  public final boolean exists(DataCourseLiveLessonEntity model, DatabaseWrapper wrapper) {
    return new Select(Method.count(new IProperty[0]))
            .from(DataCourseLiveLessonEntity.class)
            .where(new SQLCondition[]{this.getPrimaryConditionClause(model)})
            .count(wrapper) > 0L;
  }

  public final Class<DataCourseLiveLessonEntity> getModelClass() {
    return DataCourseLiveLessonEntity.class;
  }

  public final IProperty[] getAllColumnProperties() {
    return DataCourseLiveLessonEntity_Table.getAllColumnProperties();
  }

  public final BaseProperty getProperty(String columnName) {
    return DataCourseLiveLessonEntity_Table.getProperty(columnName);
  }

  /**
   * The key is liveLessonId only, mirroring PRIMARY KEY(`liveLessonId`) in getCreationQuery. The
   * two must stay in step.
   */
  public final ConditionGroup getPrimaryConditionClause(DataCourseLiveLessonEntity model) {
    ConditionGroup groups = ConditionGroup.clause();
    groups.and(DataCourseLiveLessonEntity_Table.liveLessonId.eq(model.liveLessonId));
    return groups;
  }

  /**
   * Fills an existing model from the cursor's current row. A column that is absent from the cursor
   * (index -1) or holds NULL resets the field to null, or to 0 for durationSeconds. As a result, a
   * partial projection clears fields rather than keeping their earlier values.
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
      // For example, a stored 3600 loads as 3600, while a NULL loads as 0 and cannot be told apart
      // from a real zero duration.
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

  /**
   * Same text as getInsertStatementQuery. The ? placeholders are numbered 1 to 7 in the order
   * bindToInsertStatement uses.
   */
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DataCourseLiveLessonEntity`(`courseId`,`liveLessonId`,`title`,`description`,`liveTime`,`durationSeconds`,`timeZone`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, a table that already exists keeps its old layout, so changing the
    // columns here does not alter it.
    return "CREATE TABLE IF NOT EXISTS `DataCourseLiveLessonEntity`(`courseId` TEXT,`liveLessonId` TEXT,`title` TEXT,`description` TEXT,`liveTime` TEXT,`durationSeconds` INTEGER,`timeZone` TEXT, PRIMARY KEY(`liveLessonId`));";
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `DataCourseLiveLessonEntity`(`courseId`,`liveLessonId`,`title`,`description`,`liveTime`,`durationSeconds`,`timeZone`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getTableName() {
    // Backtick-quoted, matching the quoting in the query strings.
    return "`DataCourseLiveLessonEntity`";
  }
}
