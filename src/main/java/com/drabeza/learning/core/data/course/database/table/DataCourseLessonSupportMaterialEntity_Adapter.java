/*
 * Maps DataCourseLessonSupportMaterialEntity objects to and from rows of their SQLite table under
 * DBFlow's ModelAdapter contract. All five columns are text; supportMaterialId is the primary key
 * and lessonId links a row to its lesson. bindToInsertStatement fills placeholders by position in
 * insert-query order, and bindToInsertValues fills ContentValues by column key. loadFromCursor
 * reads columns back by name, giving null for any absent or NULL column. Property lookup comes
 * from DataCourseLessonSupportMaterialEntity_Table.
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

public final class DataCourseLessonSupportMaterialEntity_Adapter extends ModelAdapter<DataCourseLessonSupportMaterialEntity> {
  public DataCourseLessonSupportMaterialEntity_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition_Entity) {
    super(databaseDefinition_Entity);
  }

  @Override
  public final Class<DataCourseLessonSupportMaterialEntity> getModelClass() {
    return DataCourseLessonSupportMaterialEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`DataCourseLessonSupportMaterialEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return DataCourseLessonSupportMaterialEntity_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String column) {
    return DataCourseLessonSupportMaterialEntity_Table.getProperty(column);
  }

  @Override
  public final String getCreationQuery() {
    // supportMaterialId is the primary key, so two materials with the same id cannot both be
    // stored. lessonId is an ordinary column, so one lesson can own many rows. IF NOT EXISTS
    // leaves an already existing table's columns as they are.
    return "CREATE TABLE IF NOT EXISTS `DataCourseLessonSupportMaterialEntity`(`lessonId` TEXT,`supportMaterialId` TEXT,`resourceType` TEXT,`filePath` TEXT,`encryptedResourceUrl` TEXT, PRIMARY KEY(`supportMaterialId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order fixes placeholder positions: lessonId 1, supportMaterialId 2, resourceType
    // 3, filePath 4, encryptedResourceUrl 5.
    return "INSERT INTO `DataCourseLessonSupportMaterialEntity`(`lessonId`,`supportMaterialId`,`resourceType`,`filePath`,`encryptedResourceUrl`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so the same binding order applies.
    return "INSERT INTO `DataCourseLessonSupportMaterialEntity`(`lessonId`,`supportMaterialId`,`resourceType`,`filePath`,`encryptedResourceUrl`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt,
      DataCourseLessonSupportMaterialEntity model, int start) {
    // Each index is start plus the placeholder position, and a null string is bound as SQL NULL.
    // An empty filePath, the entity's default, is bound as an empty string and not as NULL.
    if (model.lessonId != null) {
      stmt.bindString(start + 1, model.lessonId);
    } else {
      stmt.bindNull(start + 1);
    }
    if (model.supportMaterialId != null) {
      stmt.bindString(start + 2, model.supportMaterialId);
    } else {
      stmt.bindNull(start + 2);
    }
    if (model.resourceType != null) {
      stmt.bindString(start + 3, model.resourceType);
    } else {
      stmt.bindNull(start + 3);
    }
    if (model.filePath != null) {
      stmt.bindString(start + 4, model.filePath);
    } else {
      stmt.bindNull(start + 4);
    }
    if (model.encryptedResourceUrl != null) {
      stmt.bindString(start + 5, model.encryptedResourceUrl);
    } else {
      stmt.bindNull(start + 5);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      DataCourseLessonSupportMaterialEntity model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Keyed by cursor key, so unlike the statement binding the order of the puts does not matter; a
   * null field becomes an explicit NULL entry.
   */
  public final void bindToInsertValues(ContentValues values,
      DataCourseLessonSupportMaterialEntity model) {
    if (model.lessonId != null) {
      values.put(DataCourseLessonSupportMaterialEntity_Table.lessonId.getCursorKey(), model.lessonId);
    } else {
      values.putNull(DataCourseLessonSupportMaterialEntity_Table.lessonId.getCursorKey());
    }
    if (model.supportMaterialId != null) {
      values.put(DataCourseLessonSupportMaterialEntity_Table.supportMaterialId.getCursorKey(), model.supportMaterialId);
    } else {
      values.putNull(DataCourseLessonSupportMaterialEntity_Table.supportMaterialId.getCursorKey());
    }
    if (model.resourceType != null) {
      values.put(DataCourseLessonSupportMaterialEntity_Table.resourceType.getCursorKey(), model.resourceType);
    } else {
      values.putNull(DataCourseLessonSupportMaterialEntity_Table.resourceType.getCursorKey());
    }
    if (model.filePath != null) {
      values.put(DataCourseLessonSupportMaterialEntity_Table.filePath.getCursorKey(), model.filePath);
    } else {
      values.putNull(DataCourseLessonSupportMaterialEntity_Table.filePath.getCursorKey());
    }
    if (model.encryptedResourceUrl != null) {
      values.put(DataCourseLessonSupportMaterialEntity_Table.encryptedResourceUrl.getCursorKey(), model.encryptedResourceUrl);
    } else {
      values.putNull(DataCourseLessonSupportMaterialEntity_Table.encryptedResourceUrl.getCursorKey());
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement stmt,
      DataCourseLessonSupportMaterialEntity model) {
    // Start 0 gives placeholder indexes 1 to 5.
    bindToInsertStatement(stmt, model, 0);
  }

  @Override
  public final boolean exists(DataCourseLessonSupportMaterialEntity model, DatabaseWrapper wrapper) {
    // counts the rows matching this model's primary key
    return new Select(Method.count(new IProperty[0])).from(DataCourseLessonSupportMaterialEntity.class).where(new SQLCondition[]{getPrimaryConditionClause(model)}).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      DataCourseLessonSupportMaterialEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only supportMaterialId identifies a row and lessonId plays no part, so exists reports true
    // for a material already stored under another lesson.
    clause.and(DataCourseLessonSupportMaterialEntity_Table.supportMaterialId.eq(model.supportMaterialId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, DataCourseLessonSupportMaterialEntity model) {
    // Each column is found by name; an absent column (-1) or a NULL value sets the field to null
    // instead of keeping its old value.
    int index_lessonId = cursor.getColumnIndex("lessonId");
    if (index_lessonId != -1 && !cursor.isNull(index_lessonId)) {
      model.lessonId = cursor.getString(index_lessonId);
    } else {
      model.lessonId = null;
    }
    int index_supportMaterialId = cursor.getColumnIndex("supportMaterialId");
    if (index_supportMaterialId != -1 && !cursor.isNull(index_supportMaterialId)) {
      model.supportMaterialId = cursor.getString(index_supportMaterialId);
    } else {
      model.supportMaterialId = null;
    }
    int index_resourceType = cursor.getColumnIndex("resourceType");
    if (index_resourceType != -1 && !cursor.isNull(index_resourceType)) {
      model.resourceType = cursor.getString(index_resourceType);
    } else {
      model.resourceType = null;
    }
    int index_filePath = cursor.getColumnIndex("filePath");
    if (index_filePath != -1 && !cursor.isNull(index_filePath)) {
      model.filePath = cursor.getString(index_filePath);
    } else {
      // filePath becomes null here, not the empty string a new entity starts with, so code that
      // reads it after a load must allow null.
      model.filePath = null;
    }
    int index_encryptedResourceUrl = cursor.getColumnIndex("encryptedResourceUrl");
    if (index_encryptedResourceUrl != -1 && !cursor.isNull(index_encryptedResourceUrl)) {
      model.encryptedResourceUrl = cursor.getString(index_encryptedResourceUrl);
    } else {
      model.encryptedResourceUrl = null;
    }
  }

  @Override
  public final DataCourseLessonSupportMaterialEntity newInstance() {
    // Empty instance that loadFromCursor then fills.
    return new DataCourseLessonSupportMaterialEntity();
  }
}
