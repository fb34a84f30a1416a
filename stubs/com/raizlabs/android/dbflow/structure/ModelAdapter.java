// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class ModelAdapter<TModel> {

  private final DatabaseDefinition databaseDefinition;

  public ModelAdapter(DatabaseDefinition databaseDefinition) {
    this.databaseDefinition = databaseDefinition;
  }

  public abstract IProperty[] getAllColumnProperties();

  public abstract Class<TModel> getModelClass();

  public abstract BaseProperty getProperty(String columnName);

  public abstract void bindToInsertValues(ContentValues contentValues, TModel model);

  public abstract void bindToContentValues(ContentValues contentValues, TModel model);

  public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

  public void bindToInsertStatement(DatabaseStatement statement, TModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  public void bindToStatement(DatabaseStatement statement, TModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

  public boolean exists(TModel model) {
    return exists(model, getDatabase());
  }

  public abstract ConditionGroup getPrimaryConditionClause(TModel model);

  public abstract void loadFromCursor(Cursor cursor, TModel model);

  public abstract TModel newInstance();

  public abstract String getCreationQuery();

  public abstract String getInsertStatementQuery();

  public abstract String getCompiledStatementQuery();

  public abstract String getTableName();

  public void updateAutoIncrement(TModel model, Number id) {
  }

  public Number getAutoIncrementingId(TModel model) {
    throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
  }

  public String getAutoIncrementingColumnName() {
    throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
  }

  private DatabaseWrapper getDatabase() {
    return databaseDefinition.getWritableDatabase();
  }

  /** Updates the row when it exists, else inserts it (as DBFlow's ModelSaver does). */
  public void save(TModel model) {
    DatabaseWrapper wrapper = getDatabase();
    if (!exists(model, wrapper) || !update(model, wrapper)) {
      insert(model, wrapper);
    }
  }

  public void insert(TModel model) {
    insert(model, getDatabase());
  }

  public void update(TModel model) {
    update(model, getDatabase());
  }

  private long insert(TModel model, DatabaseWrapper wrapper) {
    DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
    try {
      bindToInsertStatement(statement, model);
      long id = statement.executeInsert();
      if (id > -1) {
        updateAutoIncrement(model, id);
      }
      return id;
    } finally {
      statement.close();
    }
  }

  private boolean update(TModel model, DatabaseWrapper wrapper) {
    ContentValues values = new ContentValues();
    bindToContentValues(values, model);
    QueryBuilder where = new QueryBuilder();
    getPrimaryConditionClause(model).appendConditionToQuery(where);
    return wrapper.updateWithOnConflict(getTableName(), values, where.getQuery(),
        where.getArguments(), SQLiteDatabase.CONFLICT_ABORT) != 0;
  }

  public void delete(TModel model) {
    QueryBuilder where = new QueryBuilder();
    getPrimaryConditionClause(model).appendConditionToQuery(where);
    getDatabase().delete(getTableName(), where.getQuery(), where.getArguments());
  }
}
