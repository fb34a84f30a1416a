/*
 * Translates DataCourseEntity objects to and from rows of the DataCourseEntity SQLite table for
 * the DBFlow framework. Writes go through either ContentValues or a prepared statement. The
 * statement's sixteen positional parameters follow the column order of the INSERT text. Reads copy
 * cursor columns back into fields by name. Column descriptors and name lookup come from
 * DataCourseEntity_Table, and the id column alone is the primary key used for existence checks and
 * row matching.
 */
package com.drabeza.learning.core.data.course.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Keeps no state of its own: each method works only on the model and on the statement, cursor or
 * values object it is given.
 */
public final class DataCourseEntity_Adapter extends ModelAdapter<DataCourseEntity> {

  /**
   * Constructor for this adapter.
   */
  public DataCourseEntity_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition){
    super(databaseDefinition);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
    // Delegates to the table class, so the set of columns and their order are defined in one
    // place.
    return DataCourseEntity_Table.getAllColumnProperties();
  }

  @Override
  public final Class<DataCourseEntity> getModelClass() {
    return DataCourseEntity.class;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // An unknown column name throws IllegalArgumentException, as it does in
    // DataCourseEntity_Table.getProperty.
    return DataCourseEntity_Table.getProperty(columnName);
  }

  /**
   * Fills one ContentValues entry per column, keyed by the property's cursor key. Reference fields
   * that are null get putNull, so the key is still present and the column is written as NULL
   * rather than left out. Numeric fields are put as they are, and the boolean is stored as 1 or 0
   * to match its INTEGER column.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, DataCourseEntity model) {
    if (model.id != null) {
      contentValues.put(DataCourseEntity_Table.id.getCursorKey(), model.id);
    } else {
      contentValues.putNull(DataCourseEntity_Table.id.getCursorKey());
    }

    if (model.title != null) {
      contentValues.put(DataCourseEntity_Table.title.getCursorKey(), model.title);
    } else {
      contentValues.putNull(DataCourseEntity_Table.title.getCursorKey());
    }

    if (model.description != null) {
      contentValues.put(DataCourseEntity_Table.description.getCursorKey(), model.description);
    } else {
      contentValues.putNull(DataCourseEntity_Table.description.getCursorKey());
    }

    if (model.restriction != null) {
      contentValues.put(DataCourseEntity_Table.restriction.getCursorKey(), model.restriction);
    } else {
      contentValues.putNull(DataCourseEntity_Table.restriction.getCursorKey());
    }

    // Unlike the text fields, the numeric fields are written without a null check; a model that
    // never set durationHours stores 0.
    contentValues.put(DataCourseEntity_Table.durationHours.getCursorKey(), model.durationHours);

    if (model.categoryId != null) {
      contentValues.put(DataCourseEntity_Table.categoryId.getCursorKey(), model.categoryId);
    } else {
      contentValues.putNull(DataCourseEntity_Table.categoryId.getCursorKey());
    }

    if (model.categoryName != null) {
      contentValues.put(DataCourseEntity_Table.categoryName.getCursorKey(), model.categoryName);
    } else {
      contentValues.putNull(DataCourseEntity_Table.categoryName.getCursorKey());
    }

    if (model.publisherId != null) {
      contentValues.put(DataCourseEntity_Table.publisherId.getCursorKey(), model.publisherId);
    } else {
      contentValues.putNull(DataCourseEntity_Table.publisherId.getCursorKey());
    }

    if (model.publisherName != null) {
      contentValues.put(DataCourseEntity_Table.publisherName.getCursorKey(), model.publisherName);
    } else {
      contentValues.putNull(DataCourseEntity_Table.publisherName.getCursorKey());
    }

    contentValues.put(DataCourseEntity_Table.userProgress.getCursorKey(), model.userProgress);

    // true becomes 1 and false becomes 0; loadFromCursor reads back only 1 as true.
    contentValues.put(DataCourseEntity_Table.addedByUser.getCursorKey(), model.addedByUser ? 1 : 0);

    contentValues.put(DataCourseEntity_Table.registeredUsersCount.getCursorKey(), model.registeredUsersCount);

    contentValues.put(DataCourseEntity_Table.opinionsCount.getCursorKey(), model.opinionsCount);

    contentValues.put(DataCourseEntity_Table.scoresAverage.getCursorKey(), model.scoresAverage);

    if (model.bannerUrl != null) {
      contentValues.put(DataCourseEntity_Table.bannerUrl.getCursorKey(), model.bannerUrl);
    } else {
      contentValues.putNull(DataCourseEntity_Table.bannerUrl.getCursorKey());
    }

    if (model.thumbUrl != null) {
      contentValues.put(DataCourseEntity_Table.thumbUrl.getCursorKey(), model.thumbUrl);
    } else {
      contentValues.putNull(DataCourseEntity_Table.thumbUrl.getCursorKey());
    }

  }

  /**
   * Update values are identical to insert values, including the id column.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, DataCourseEntity model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the sixteen parameters in the same order as the column list of getInsertStatementQuery,
   * and start shifts every index. With start 0, id goes to parameter 1 and thumbUrl to 16; with
   * start 3, they go to 4 and 19. Reordering a bind here without reordering the SQL text would put
   * values in the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DataCourseEntity model, int start) {
    if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.title != null) {
      statement.bindString(2 + start, model.title);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.description != null) {
      statement.bindString(3 + start, model.description);
    } else {
      statement.bindNull(3 + start);
    }

    if (model.restriction != null) {
      statement.bindString(4 + start, model.restriction);
    } else {
      statement.bindNull(4 + start);
    }

    // Numeric fields are bound as longs to match their INTEGER columns.
    statement.bindLong(5 + start, model.durationHours);

    if (model.categoryId != null) {
      statement.bindString(6 + start, model.categoryId);
    } else {
      statement.bindNull(6 + start);
    }

    if (model.categoryName != null) {
      statement.bindString(7 + start, model.categoryName);
    } else {
      statement.bindNull(7 + start);
    }

    if (model.publisherId != null) {
      statement.bindString(8 + start, model.publisherId);
    } else {
      statement.bindNull(8 + start);
    }

    if (model.publisherName != null) {
      statement.bindString(9 + start, model.publisherName);
    } else {
      statement.bindNull(9 + start);
    }

    statement.bindLong(10 + start, model.userProgress);

    // Uses the same 1/0 encoding as bindToInsertValues, bound as a long.
    statement.bindLong(11 + start,model.addedByUser ? 1L : 0L);

    statement.bindLong(12 + start, model.registeredUsersCount);

    statement.bindLong(13 + start, model.opinionsCount);

    // Bound with bindLong into an INTEGER column and read back with getInt, so this column keeps
    // only whole numbers.
    statement.bindLong(14 + start, model.scoresAverage);

    if (model.bannerUrl != null) {
      statement.bindString(15 + start, model.bannerUrl);
    } else {
      statement.bindNull(15 + start);
    }

    if (model.thumbUrl != null) {
      statement.bindString(16 + start, model.thumbUrl);
    } else {
      statement.bindNull(16 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DataCourseEntity model) {
    // Offset 0 makes the parameter indexes run from 1 to 16.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(DataCourseEntity model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the primary-key clause, so the result is true when at least
    // one row has the model's id.
    return new Select(Method.count()).from(DataCourseEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Matches a row by id only; the other fifteen columns play no part in finding the row to update,
   * delete or check.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(DataCourseEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(DataCourseEntity_Table.id.eq(model.id));
    return clause;
  }

  /**
   * Looks up each column by name rather than by position, so a cursor from a narrower projection
   * still loads. A missing column (index -1) or a SQL NULL sets the field to null for text, 0 for
   * numbers and false for addedByUser. Every field is overwritten in each case, so values already
   * in the model are not kept.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, DataCourseEntity model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }

    int index_restriction = cursor.getColumnIndex("restriction");
    if(index_restriction != -1 && !cursor.isNull(index_restriction)) {
      model.restriction = cursor.getString(index_restriction);
    } else {
      model.restriction = null;
    }

    int index_durationHours = cursor.getColumnIndex("durationHours");
    if(index_durationHours != -1 && !cursor.isNull(index_durationHours)) {
      model.durationHours = cursor.getInt(index_durationHours);
    } else {
      model.durationHours = 0;
    }

    int index_categoryId = cursor.getColumnIndex("categoryId");
    if(index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
      model.categoryId = cursor.getString(index_categoryId);
    } else {
      model.categoryId = null;
    }

    int index_categoryName = cursor.getColumnIndex("categoryName");
    if(index_categoryName != -1 && !cursor.isNull(index_categoryName)) {
      model.categoryName = cursor.getString(index_categoryName);
    } else {
      model.categoryName = null;
    }

    int index_publisherId = cursor.getColumnIndex("publisherId");
    if(index_publisherId != -1 && !cursor.isNull(index_publisherId)) {
      model.publisherId = cursor.getString(index_publisherId);
    } else {
      model.publisherId = null;
    }

    int index_publisherName = cursor.getColumnIndex("publisherName");
    if(index_publisherName != -1 && !cursor.isNull(index_publisherName)) {
      model.publisherName = cursor.getString(index_publisherName);
    } else {
      model.publisherName = null;
    }

    int index_userProgress = cursor.getColumnIndex("userProgress");
    if(index_userProgress != -1 && !cursor.isNull(index_userProgress)) {
      model.userProgress = cursor.getInt(index_userProgress);
    } else {
      model.userProgress = 0;
    }

    int index_addedByUser = cursor.getColumnIndex("addedByUser");
    if(index_addedByUser != -1 && !cursor.isNull(index_addedByUser)) {
      // Only a stored value of exactly 1 reads as true; 0, 2 or any other integer reads as false.
      model.addedByUser = cursor.getInt(index_addedByUser) == 1;
    } else {
      model.addedByUser = false;
    }

    int index_registeredUsersCount = cursor.getColumnIndex("registeredUsersCount");
    if(index_registeredUsersCount != -1 && !cursor.isNull(index_registeredUsersCount)) {
      model.registeredUsersCount = cursor.getInt(index_registeredUsersCount);
    } else {
      model.registeredUsersCount = 0;
    }

    int index_opinionsCount = cursor.getColumnIndex("opinionsCount");
    if(index_opinionsCount != -1 && !cursor.isNull(index_opinionsCount)) {
      model.opinionsCount = cursor.getInt(index_opinionsCount);
    } else {
      model.opinionsCount = 0;
    }

    int index_scoresAverage = cursor.getColumnIndex("scoresAverage");
    if(index_scoresAverage != -1 && !cursor.isNull(index_scoresAverage)) {
      model.scoresAverage = cursor.getInt(index_scoresAverage);
    } else {
      model.scoresAverage = 0;
    }

    int index_bannerUrl = cursor.getColumnIndex("bannerUrl");
    if(index_bannerUrl != -1 && !cursor.isNull(index_bannerUrl)) {
      model.bannerUrl = cursor.getString(index_bannerUrl);
    } else {
      model.bannerUrl = null;
    }

    int index_thumbUrl = cursor.getColumnIndex("thumbUrl");
    if(index_thumbUrl != -1 && !cursor.isNull(index_thumbUrl)) {
      model.thumbUrl = cursor.getString(index_thumbUrl);
    } else {
      model.thumbUrl = null;
    }

  }

  @Override
  public final DataCourseEntity newInstance() {
    return new DataCourseEntity();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this query do nothing when the table already exists, so it never changes
    // the columns of an existing table.
    return "CREATE TABLE IF NOT EXISTS `DataCourseEntity`(`id` TEXT,`title` TEXT,`description` TEXT,`restriction` TEXT,`durationHours` INTEGER,`categoryId` TEXT,`categoryName` TEXT,`publisherId` TEXT,`publisherName` TEXT,`userProgress` INTEGER,`addedByUser` INTEGER,`registeredUsersCount` INTEGER,`opinionsCount` INTEGER,`scoresAverage` INTEGER,`bannerUrl` TEXT,`thumbUrl` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // A plain INSERT without a conflict clause. Under SQLite's default ABORT behaviour, inserting
    // a second row with an existing id fails on the primary key.
    return "INSERT INTO `DataCourseEntity`(`id`,`title`,`description`,`restriction`,`durationHours`,`categoryId`,`categoryName`,`publisherId`,`publisherName`,`userProgress`,`addedByUser`,`registeredUsersCount`,`opinionsCount`,`scoresAverage`,`bannerUrl`,`thumbUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so the same parameter order applies to both.
    return "INSERT INTO `DataCourseEntity`(`id`,`title`,`description`,`restriction`,`durationHours`,`categoryId`,`categoryName`,`publisherId`,`publisherName`,`userProgress`,`addedByUser`,`registeredUsersCount`,`opinionsCount`,`scoresAverage`,`bannerUrl`,`thumbUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned in backquotes so it can be placed directly into SQL text.
    return "`DataCourseEntity`";
  }
}
