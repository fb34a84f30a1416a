/*
 * Maps DataCourseOpinionEntity to and from its SQLite table for DBFlow. Both write paths cover the
 * seven columns courseId, opinionId, score, comment, userName, cursor and date, in the order of
 * the INSERT strings: bindToInsertStatement binds by position, and bindToInsertValues binds by
 * key. loadFromCursor reads the columns back by name. opinionId alone identifies a row, both in
 * the creation query's PRIMARY KEY and in getPrimaryConditionClause, which exists builds on.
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

public final class DataCourseOpinionEntity_Adapter extends ModelAdapter<DataCourseOpinionEntity> {
  public DataCourseOpinionEntity_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Delegates to the insert form, so the ContentValues also carry opinionId and courseId.
   */
  public final void bindToContentValues(ContentValues values, DataCourseOpinionEntity model) {
    this.bindToInsertValues(values, model);
  }

  /**
   * Parameter i + start receives the i-th column of the INSERT list. A null string column is bound
   * as NULL, while score is always bound as a number.
   */
  public final void bindToInsertStatement(DatabaseStatement statement, DataCourseOpinionEntity model, int start) {
    if (model.courseId != null) {
      statement.bindString(1 + start, model.courseId);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.opinionId != null) {
      statement.bindString(2 + start, model.opinionId);
    } else {
      statement.bindNull(2 + start);
    }

    // The primitive score widens to long, so a score of 4 is bound as 4L.
    statement.bindLong(3 + start, model.score);

    if (model.comment != null) {
      statement.bindString(4 + start, model.comment);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.userName != null) {
      statement.bindString(5 + start, model.userName);
    } else {
      statement.bindNull(5 + start);
    }

    if (model.cursor != null) {
      statement.bindString(6 + start, model.cursor);
    } else {
      statement.bindNull(6 + start);
    }

    if (model.date != null) {
      statement.bindString(7 + start, model.date);
    } else {
      statement.bindNull(7 + start);
    }
  }

  /**
   * Writes each column under its cursor key from the Table class. Order does not matter here, but
   * the keys must cover the same seven columns as the statement binding.
   */
  public final void bindToInsertValues(ContentValues values, DataCourseOpinionEntity model) {
    if (model.courseId != null) {
      values.put(DataCourseOpinionEntity_Table.courseId.getCursorKey(), model.courseId);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.courseId.getCursorKey());
    }

    if (model.opinionId != null) {
      values.put(DataCourseOpinionEntity_Table.opinionId.getCursorKey(), model.opinionId);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.opinionId.getCursorKey());
    }

    values.put(DataCourseOpinionEntity_Table.score.getCursorKey(), model.score);

    if (model.comment != null) {
      values.put(DataCourseOpinionEntity_Table.comment.getCursorKey(), model.comment);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.comment.getCursorKey());
    }

    if (model.userName != null) {
      values.put(DataCourseOpinionEntity_Table.userName.getCursorKey(), model.userName);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.userName.getCursorKey());
    }

    if (model.cursor != null) {
      values.put(DataCourseOpinionEntity_Table.cursor.getCursorKey(), model.cursor);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.cursor.getCursorKey());
    }

    if (model.date != null) {
      values.put(DataCourseOpinionEntity_Table.date.getCursorKey(), model.date);
    } else {
      values.putNull(DataCourseOpinionEntity_Table.date.getCursorKey());
    }
  }

  /**
   * Binds from position 1, the first placeholder of the INSERT query.
   */
  public final void bindToStatement(DatabaseStatement statement, DataCourseOpinionEntity model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Counts the rows that share the model's opinionId and returns true when at least one exists.
   * courseId and cursor are ignored.
   */
  public final boolean exists(DataCourseOpinionEntity model, DatabaseWrapper wrapper) {
    return new Select(Method.count(new IProperty[0]))
            .from(DataCourseOpinionEntity.class)
            .where(new SQLCondition[]{this.getPrimaryConditionClause(model)})
            .count(wrapper) > 0L;
  }

  public final Class<DataCourseOpinionEntity> getModelClass() {
    return DataCourseOpinionEntity.class;
  }

  public final IProperty[] getAllColumnProperties() {
    return DataCourseOpinionEntity_Table.getAllColumnProperties();
  }

  public final BaseProperty getProperty(String columnName) {
    return DataCourseOpinionEntity_Table.getProperty(columnName);
  }

  /**
   * Matches PRIMARY KEY(`opinionId`) in getCreationQuery, and exists depends on the two agreeing.
   */
  public final ConditionGroup getPrimaryConditionClause(DataCourseOpinionEntity model) {
    ConditionGroup groups = ConditionGroup.clause();
    groups.and(DataCourseOpinionEntity_Table.opinionId.eq(model.opinionId));
    return groups;
  }

  /**
   * Reads the cursor's current row into the given model. Each column is found by its plain name.
   * If a column is missing from the result (index -1) or holds NULL, the string fields become null
   * and score becomes 0, overwriting whatever the model held.
   */
  public final void loadFromCursor(Cursor cursor, DataCourseOpinionEntity model) {
    int index = cursor.getColumnIndex("courseId");
    if (index != -1 && !cursor.isNull(index)) {
      model.courseId = cursor.getString(index);
    } else {
      model.courseId = null;
    }

    index = cursor.getColumnIndex("opinionId");
    if (index != -1 && !cursor.isNull(index)) {
      model.opinionId = cursor.getString(index);
    } else {
      model.opinionId = null;
    }

    index = cursor.getColumnIndex("score");
    if (index != -1 && !cursor.isNull(index)) {
      // For example, a stored score of 5 loads as 5, while a NULL or an absent score column loads
      // as 0.
      model.score = cursor.getInt(index);
    } else {
      model.score = 0;
    }

    index = cursor.getColumnIndex("comment");
    if (index != -1 && !cursor.isNull(index)) {
      model.comment = cursor.getString(index);
    } else {
      model.comment = null;
    }

    index = cursor.getColumnIndex("userName");
    if (index != -1 && !cursor.isNull(index)) {
      model.userName = cursor.getString(index);
    } else {
      model.userName = null;
    }

    index = cursor.getColumnIndex("cursor");
    if (index != -1 && !cursor.isNull(index)) {
      model.cursor = cursor.getString(index);
    } else {
      model.cursor = null;
    }

    index = cursor.getColumnIndex("date");
    if (index != -1 && !cursor.isNull(index)) {
      model.date = cursor.getString(index);
    } else {
      model.date = null;
    }
  }


  /**
   * Returns a blank instance for loadFromCursor to populate, using the entity's no-argument
   * constructor.
   */
  public final DataCourseOpinionEntity newInstance() {
    return new DataCourseOpinionEntity();
  }

  /**
   * Identical to getInsertStatementQuery, and its placeholder order must match
   * bindToInsertStatement.
   */
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DataCourseOpinionEntity`(`courseId`,`opinionId`,`score`,`comment`,`userName`,`cursor`,`date`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    // Runs its CREATE only when the table is missing, so column changes here leave an existing
    // table untouched.
    return "CREATE TABLE IF NOT EXISTS `DataCourseOpinionEntity`(`courseId` TEXT,`opinionId` TEXT,`score` INTEGER,`comment` TEXT,`userName` TEXT,`cursor` TEXT,`date` TEXT, PRIMARY KEY(`opinionId`));";
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `DataCourseOpinionEntity`(`courseId`,`opinionId`,`score`,`comment`,`userName`,`cursor`,`date`) VALUES (?,?,?,?,?,?,?)";
  }

  public final String getTableName() {
    // Quoted with backticks, like every identifier in the query strings above.
    return "`DataCourseOpinionEntity`";
  }
}
