/*
 * Tells DBFlow how CourseListDataEntityTable maps onto a one-column table whose only column, id,
 * is an SQLite autoincrement key. The insert query passes NULL for id so SQLite picks the key, and
 * updateAutoIncrement copies that key back into the model. getPrimaryConditionClause then matches
 * rows by that id for exists checks and row lookups.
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

public final class CourseListDataEntityTable_Adapter extends ModelAdapter<CourseListDataEntityTable> {
  /**
   * Only the second argument reaches the superclass; the first is not used.
   */
  public CourseListDataEntityTable_Adapter(DatabaseHolder databaseDefinition,
      DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final Class<CourseListDataEntityTable> getModelClass() {
    return CourseListDataEntityTable.class;
  }

  @Override
  public final String getTableName() {
    return "`CourseListDataEntityTable`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseListDataEntityTable_Table.getProperty(columnName);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    return CourseListDataEntityTable_Table.getAllColumnProperties();
  }

  /**
   * Binds nothing because the table's only column is the autoincrement id, which the insert query
   * fills with NULL rather than a placeholder.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      CourseListDataEntityTable courseListDataEntityTable, int position) {
  }


  /**
   * The values end up holding only id, since bindToInsertValues adds no columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CourseListDataEntityTable courseListDataEntityTable) {
    contentValues.put(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable_Table.id.getCursorKey(),
        courseListDataEntityTable.id);
    bindToInsertValues(contentValues, courseListDataEntityTable);
  }

  /**
   * Binds id to placeholder 1 of the compiled query, then calls bindToInsertStatement with offset
   * 1, which adds nothing, so the statement carries just the key.
   */
  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      CourseListDataEntityTable courseListDataEntityTable) {
    databaseStatement.bindLong(1, courseListDataEntityTable.id);
    bindToInsertStatement(databaseStatement, courseListDataEntityTable, 1);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CourseListDataEntityTable courseListDataEntityTable) {
  }

  /**
   * A model whose id is 0 or negative has never received a key, so it counts as absent without a
   * query; for id 5 a COUNT runs with id = 5 and the result is true only when that count is above
   * 0.
   */
  @Override
  public final boolean exists(CourseListDataEntityTable courseListDataEntityTable,
      DatabaseWrapper databaseWrapper) {
    // counts the rows matching the primary key
    return courseListDataEntityTable.id > 0 && new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]))
    .from(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable.class).where(new SQLCondition[]{getPrimaryConditionClause(courseListDataEntityTable)}).count(databaseWrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      CourseListDataEntityTable courseListDataEntityTable) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable_Table.id.eq(courseListDataEntityTable.id));
    return clause;
  }

  /**
   * A missing or NULL id column leaves the model with 0, the value exists() treats as never saved.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      CourseListDataEntityTable courseListDataEntityTable) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      courseListDataEntityTable.id = cursor.getInt(index_id);
    } else {
      courseListDataEntityTable.id = 0;
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final CourseListDataEntityTable newInstance() {
    return new CourseListDataEntityTable();
  }

  @Override
  public final void updateAutoIncrement(CourseListDataEntityTable courseListDataEntityTable,
      Number id) {
    // The key arrives as a Number and is narrowed to int with intValue().
    courseListDataEntityTable.id = id.intValue();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Its single placeholder is the one bindToStatement fills with id.
    return "INSERT INTO `CourseListDataEntityTable`(`id`) VALUES (?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CourseListDataEntityTable`(`id`) VALUES (NULL)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ever-increasing keys and not reuse the keys of deleted
    // rows.
    return "CREATE TABLE IF NOT EXISTS `CourseListDataEntityTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT);";
  }

  @Override
  public final Number getAutoIncrementingId(
      CourseListDataEntityTable courseListDataEntityTable) {
    // Returns the current id, 0 for a model that was neither loaded nor saved.
    return courseListDataEntityTable.id;
  }
}
