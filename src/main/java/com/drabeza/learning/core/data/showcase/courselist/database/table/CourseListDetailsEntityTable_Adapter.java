/*
 * Tells DBFlow how CourseListDetailsEntityTable maps onto a thirteen-column table keyed by the
 * text id. The model is written either through a prepared statement, where bindToInsertStatement
 * fills the thirteen placeholders in column order, or through ContentValues keyed by each
 * property's cursor key. loadFromCursor reads it back column by column, by name.
 * getPrimaryConditionClause and exists identify a row by id alone, and tags are not handled here,
 * since they are not columns of this table.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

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
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CourseListDetailsEntityTable_Adapter extends ModelAdapter<CourseListDetailsEntityTable> {
  /**
   * The first argument is ignored; only the second reaches ModelAdapter.
   */
  public CourseListDetailsEntityTable_Adapter(DatabaseHolder databaseDefinition,
      DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<CourseListDetailsEntityTable> getModelClass() {
    return CourseListDetailsEntityTable.class;
  }


  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseListDetailsEntityTable_Table.getProperty(columnName);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    return CourseListDetailsEntityTable_Table.getAllColumnProperties();
  }

  /**
   * Placeholders are numbered from 1 and shifted by position: with position 0, as bindToStatement
   * passes, id goes to 1 and userProgress to 13, matching the column list of
   * getCompiledStatementQuery. Reordering these bindings without reordering that list would write
   * values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      CourseListDetailsEntityTable courseListDetailsEntityTable, int position) {
    // a(index, value) binds a value, a(index) binds null
    String id = courseListDetailsEntityTable.id;
    // Each text field binds SQL NULL when it is null, so a null is stored as NULL and never passed
    // to bindString.
    if (id != null) {
      databaseStatement.bindString(1 + position, id);
    } else {
      databaseStatement.bindNull(1 + position);
    }
    String title = courseListDetailsEntityTable.title;
    if (title != null) {
      databaseStatement.bindString(2 + position, title);
    } else {
      databaseStatement.bindNull(2 + position);
    }
    String description = courseListDetailsEntityTable.description;
    if (description != null) {
      databaseStatement.bindString(3 + position, description);
    } else {
      databaseStatement.bindNull(3 + position);
    }
    String restriction = courseListDetailsEntityTable.restriction;
    if (restriction != null) {
      databaseStatement.bindString(4 + position, restriction);
    } else {
      databaseStatement.bindNull(4 + position);
    }
    // int fields have no null state, so they are always bound as numbers; a course with no
    // duration stores 0.
    databaseStatement.bindLong(5 + position, courseListDetailsEntityTable.durationHours);
    String categoryId = courseListDetailsEntityTable.categoryId;
    if (categoryId != null) {
      databaseStatement.bindString(6 + position, categoryId);
    } else {
      databaseStatement.bindNull(6 + position);
    }
    String categoryName = courseListDetailsEntityTable.categoryName;
    if (categoryName != null) {
      databaseStatement.bindString(7 + position, categoryName);
    } else {
      databaseStatement.bindNull(7 + position);
    }
    String publisherId = courseListDetailsEntityTable.publisherId;
    if (publisherId != null) {
      databaseStatement.bindString(8 + position, publisherId);
    } else {
      databaseStatement.bindNull(8 + position);
    }
    String publisherName = courseListDetailsEntityTable.publisherName;
    if (publisherName != null) {
      databaseStatement.bindString(9 + position, publisherName);
    } else {
      databaseStatement.bindNull(9 + position);
    }
    // The four counters take placeholders 10 to 13, after the nine text and duration columns.
    databaseStatement.bindLong(10 + position, courseListDetailsEntityTable.registeredUsersCount);
    databaseStatement.bindLong(11 + position, courseListDetailsEntityTable.opinionsCount);
    databaseStatement.bindLong(12 + position, courseListDetailsEntityTable.scoresAverage);
    databaseStatement.bindLong(13 + position, courseListDetailsEntityTable.userProgress);
  }


  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CourseListDetailsEntityTable courseListDetailsEntityTable) {
    // Delegates because bindToInsertValues writes every column, id included; this table has no
    // autoincrement column to add separately.
    bindToInsertValues(contentValues, courseListDetailsEntityTable);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      CourseListDetailsEntityTable courseListDetailsEntityTable) {
    // Offset 0 lines placeholders 1 to 13 up with the compiled query.
    bindToInsertStatement(databaseStatement, courseListDetailsEntityTable, 0);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CourseListDetailsEntityTable courseListDetailsEntityTable) {
    // Each nullable text field is put with putNull when absent, so its key is present with an
    // explicit NULL and is not left out of the values.
    if (courseListDetailsEntityTable.id != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.id.getCursorKey(), courseListDetailsEntityTable.id);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.id.getCursorKey());
    }
    if (courseListDetailsEntityTable.title != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.title.getCursorKey(), courseListDetailsEntityTable.title);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.title.getCursorKey());
    }
    if (courseListDetailsEntityTable.description != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.description.getCursorKey(), courseListDetailsEntityTable.description);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.description.getCursorKey());
    }
    if (courseListDetailsEntityTable.restriction != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.restriction.getCursorKey(), courseListDetailsEntityTable.restriction);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.restriction.getCursorKey());
    }
    // Integer fields are put as they are, so 0 is stored for an unset duration or counter.
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.durationHours.getCursorKey(), courseListDetailsEntityTable.durationHours);
    if (courseListDetailsEntityTable.categoryId != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.categoryId.getCursorKey(), courseListDetailsEntityTable.categoryId);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.categoryId.getCursorKey());
    }
    if (courseListDetailsEntityTable.categoryName != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.categoryName.getCursorKey(), courseListDetailsEntityTable.categoryName);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.categoryName.getCursorKey());
    }
    if (courseListDetailsEntityTable.publisherId != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.publisherId.getCursorKey(), courseListDetailsEntityTable.publisherId);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.publisherId.getCursorKey());
    }
    if (courseListDetailsEntityTable.publisherName != null) {
      contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.publisherName.getCursorKey(), courseListDetailsEntityTable.publisherName);
    } else {
      contentValues.putNull( com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.publisherName.getCursorKey());
    }
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.registeredUsersCount.getCursorKey(), courseListDetailsEntityTable.registeredUsersCount);
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.opinionsCount.getCursorKey(), courseListDetailsEntityTable.opinionsCount);
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.scoresAverage.getCursorKey(), courseListDetailsEntityTable.scoresAverage);
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.userProgress.getCursorKey(), courseListDetailsEntityTable.userProgress);
  }

  /**
   * A match needs a stored row whose id equals this model's id, and the primary key keeps the
   * count at 0 or 1.
   */
  @Override
  public final boolean exists(CourseListDetailsEntityTable courseListDetailsEntityTable,
      DatabaseWrapper databaseWrapper) {
    // counts the rows matching the primary key
    return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]))
    .from(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable.class).where(new SQLCondition[]{getPrimaryConditionClause(courseListDetailsEntityTable)}).count(databaseWrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      CourseListDetailsEntityTable courseListDetailsEntityTable) {
    // id is the only key column, so the clause holds one equality condition; a changed title or
    // counter does not change which row is matched.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Table.id.eq(courseListDetailsEntityTable.id));
    return clause;
  }

  /**
   * Each column is looked up by name, so the cursor's column order does not matter; a column
   * missing from the projection (index -1) or holding NULL yields null for text fields and 0 for
   * integer fields.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      CourseListDetailsEntityTable courseListDetailsEntityTable) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      courseListDetailsEntityTable.id = cursor.getString(index_id);
    } else {
      courseListDetailsEntityTable.id = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      courseListDetailsEntityTable.title = cursor.getString(index_title);
    } else {
      courseListDetailsEntityTable.title = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      courseListDetailsEntityTable.description = cursor.getString(index_description);
    } else {
      courseListDetailsEntityTable.description = null;
    }
    int index_restriction = cursor.getColumnIndex("restriction");
    if (index_restriction != -1 && !cursor.isNull(index_restriction)) {
      courseListDetailsEntityTable.restriction = cursor.getString(index_restriction);
    } else {
      courseListDetailsEntityTable.restriction = null;
    }
    // A stored NULL and a stored 0 both read back as 0.
    int index_durationHours = cursor.getColumnIndex("durationHours");
    if (index_durationHours != -1 && !cursor.isNull(index_durationHours)) {
      courseListDetailsEntityTable.durationHours = cursor.getInt(index_durationHours);
    } else {
      courseListDetailsEntityTable.durationHours = 0;
    }
    int index_categoryId = cursor.getColumnIndex("categoryId");
    if (index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
      courseListDetailsEntityTable.categoryId = cursor.getString(index_categoryId);
    } else {
      courseListDetailsEntityTable.categoryId = null;
    }
    int index_categoryName = cursor.getColumnIndex("categoryName");
    if (index_categoryName != -1 && !cursor.isNull(index_categoryName)) {
      courseListDetailsEntityTable.categoryName = cursor.getString(index_categoryName);
    } else {
      courseListDetailsEntityTable.categoryName = null;
    }
    int index_publisherId = cursor.getColumnIndex("publisherId");
    if (index_publisherId != -1 && !cursor.isNull(index_publisherId)) {
      courseListDetailsEntityTable.publisherId = cursor.getString(index_publisherId);
    } else {
      courseListDetailsEntityTable.publisherId = null;
    }
    int index_publisherName = cursor.getColumnIndex("publisherName");
    if (index_publisherName != -1 && !cursor.isNull(index_publisherName)) {
      courseListDetailsEntityTable.publisherName = cursor.getString(index_publisherName);
    } else {
      courseListDetailsEntityTable.publisherName = null;
    }
    int index_registeredUsersCount = cursor.getColumnIndex("registeredUsersCount");
    if (index_registeredUsersCount != -1 && !cursor.isNull(index_registeredUsersCount)) {
      courseListDetailsEntityTable.registeredUsersCount = cursor.getInt(index_registeredUsersCount);
    } else {
      courseListDetailsEntityTable.registeredUsersCount = 0;
    }
    int index_opinionsCount = cursor.getColumnIndex("opinionsCount");
    if (index_opinionsCount != -1 && !cursor.isNull(index_opinionsCount)) {
      courseListDetailsEntityTable.opinionsCount = cursor.getInt(index_opinionsCount);
    } else {
      courseListDetailsEntityTable.opinionsCount = 0;
    }
    int index_scoresAverage = cursor.getColumnIndex("scoresAverage");
    if (index_scoresAverage != -1 && !cursor.isNull(index_scoresAverage)) {
      courseListDetailsEntityTable.scoresAverage = cursor.getInt(index_scoresAverage);
    } else {
      courseListDetailsEntityTable.scoresAverage = 0;
    }
    // userProgress follows the same rule, so a course saved without progress reads back 0.
    int index_userProgress = cursor.getColumnIndex("userProgress");
    if (index_userProgress != -1 && !cursor.isNull(index_userProgress)) {
      courseListDetailsEntityTable.userProgress = cursor.getInt(index_userProgress);
    } else {
      courseListDetailsEntityTable.userProgress = 0;
    }
  }


  /**
   * Uses the public no-argument constructor; loadFromCursor then fills the fields.
   */
  @Override
  public final CourseListDetailsEntityTable newInstance() {
    return new CourseListDetailsEntityTable();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders in the same order as the bindings in bindToInsertStatement.
    return "INSERT INTO `CourseListDetailsEntityTable`(`id`,`title`,`description`,`restriction`,`durationHours`,`categoryId`,`categoryName`,`publisherId`,`publisherName`,`registeredUsersCount`,`opinionsCount`,`scoresAverage`,`userProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Same text as the compiled query, because this table has no autoincrement column to leave
    // out.
    return "INSERT INTO `CourseListDetailsEntityTable`(`id`,`title`,`description`,`restriction`,`durationHours`,`categoryId`,`categoryName`,`publisherId`,`publisherName`,`registeredUsersCount`,`opinionsCount`,`scoresAverage`,`userProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is a TEXT primary key with no autoincrement, so keys come from the course data; durations
    // and counters are INTEGER and the other fields TEXT.
    return "CREATE TABLE IF NOT EXISTS `CourseListDetailsEntityTable`(`id` TEXT,`title` TEXT,`description` TEXT,`restriction` TEXT,`durationHours` INTEGER,`categoryId` TEXT,`categoryName` TEXT,`publisherId` TEXT,`publisherName` TEXT,`registeredUsersCount` INTEGER,`opinionsCount` INTEGER,`scoresAverage` INTEGER,`userProgress` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getTableName() {
    // Quoted with backticks, matching the table name in the queries above.
    return "`CourseListDetailsEntityTable`";
  }
}
