/*
 * Moves CourseListDetailsTagEntityTable rows between Java objects and the SQLite table. It
 * supplies the SQL that creates the table and inserts rows, plus the code that binds field values
 * to those statements or to ContentValues. Column metadata comes from
 * CourseListDetailsTagEntityTable_Table, and the adapter reads and writes the package-private
 * fields of the row class directly. Rows are identified by id alone, and both exists and
 * getPrimaryConditionClause rely on that.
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

public final class CourseListDetailsTagEntityTable_Adapter extends ModelAdapter<CourseListDetailsTagEntityTable> {
  public CourseListDetailsTagEntityTable_Adapter(DatabaseHolder holder,
      DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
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
  public final BaseProperty getProperty(String columnName) {
    return CourseListDetailsTagEntityTable_Table.getProperty(columnName);
  }

  /**
   * Any ContentValues write uses the same full set of three columns as an insert.
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      CourseListDetailsTagEntityTable model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds courseId, id and text to positions start+1, start+2 and start+3, which matches the
   * column order of the INSERT queries; with start 0 they fill placeholders 1 to 3. A null field
   * is bound as SQL NULL rather than skipped, so the positions of the later fields never shift.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CourseListDetailsTagEntityTable model, int start) {
    if (model.courseId != null) {
      statement.bindString(1 + start, model.courseId);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.id != null) {
      statement.bindString(2 + start, model.id);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.text != null) {
      statement.bindString(3 + start, model.text);
    } else {
      statement.bindNull(3 + start);
    }
  }

  /**
   * Keys each value by the column's cursor key and writes an explicit null for a missing field, so
   * every one of the three columns is present in the map.
   */
  public final void bindToInsertValues(ContentValues values,
      CourseListDetailsTagEntityTable model) {
    if (model.courseId != null) {
      values.put(CourseListDetailsTagEntityTable_Table.courseId.getCursorKey(), model.courseId);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.courseId.getCursorKey());
    }
    if (model.id != null) {
      values.put(CourseListDetailsTagEntityTable_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.id.getCursorKey());
    }
    if (model.text != null) {
      values.put(CourseListDetailsTagEntityTable_Table.text.getCursorKey(), model.text);
    } else {
      values.putNull(CourseListDetailsTagEntityTable_Table.text.getCursorKey());
    }
  }

  /**
   * Passes offset 0, so courseId takes the statement's first placeholder.
   */
  public final void bindToStatement(DatabaseStatement statement,
      CourseListDetailsTagEntityTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Runs a SELECT COUNT limited to rows whose id equals the model's id, and returns true when at
   * least one row matches.
   */
  @Override
  public final boolean exists(CourseListDetailsTagEntityTable model, DatabaseWrapper wrapper) {
    return new Select(Method.count(new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{})).from(CourseListDetailsTagEntityTable.class).where(new SQLCondition[]{getPrimaryConditionClause(model)}).count(wrapper)>0;
  }

  /**
   * Only id forms the key condition, matching PRIMARY KEY(`id`) in the creation query, so two tags
   * with the same id under different courses refer to the same row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseListDetailsTagEntityTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseListDetailsTagEntityTable_Table.id.eq(model.id));
    return clause;
  }

  /**
   * Looks up each column by name. A column that is absent from the cursor (index -1) or that holds
   * NULL sets the field to null, so a partial projection still loads without error but clears the
   * fields it did not select.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseListDetailsTagEntityTable model) {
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

  /**
   * The compiled and plain insert queries are identical, and bindToInsertStatement fills their
   * three placeholders.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CourseListDetailsTagEntityTable`(`courseId`,`id`,`text`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // All three columns are TEXT and only id is the primary key; IF NOT EXISTS makes a repeated
    // creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `CourseListDetailsTagEntityTable`(`courseId` TEXT,`id` TEXT,`text` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CourseListDetailsTagEntityTable`(`courseId`,`id`,`text`) VALUES (?,?,?)";
  }
}
