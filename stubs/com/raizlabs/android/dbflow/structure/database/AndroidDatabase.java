// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class AndroidDatabase implements DatabaseWrapper {

  private final SQLiteDatabase database;

  public AndroidDatabase(SQLiteDatabase database) {
    this.database = database;
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  @Override
  public void execSQL(String query) {
    database.execSQL(query);
  }

  @Override
  public void beginTransaction() {
    database.beginTransaction();
  }

  @Override
  public void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  @Override
  public void endTransaction() {
    database.endTransaction();
  }

  @Override
  public int getVersion() {
    return database.getVersion();
  }

  @Override
  public DatabaseStatement compileStatement(String rawQuery) {
    return new AndroidDatabaseStatement(database.compileStatement(rawQuery));
  }

  @Override
  public Cursor rawQuery(String query, String[] selectionArgs) {
    return database.rawQuery(query, selectionArgs);
  }

  @Override
  public long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
      String[] whereArgs, int conflictAlgorithm) {
    return database.updateWithOnConflict(tableName, contentValues, where, whereArgs,
        conflictAlgorithm);
  }

  @Override
  public int delete(String tableName, String whereClause, String[] whereArgs) {
    return database.delete(tableName, whereClause, whereArgs);
  }

  static class AndroidDatabaseStatement implements DatabaseStatement {

    private final SQLiteStatement statement;

    AndroidDatabaseStatement(SQLiteStatement statement) {
      this.statement = statement;
    }

    @Override
    public long executeInsert() {
      return statement.executeInsert();
    }

    @Override
    public long executeUpdateDelete() {
      return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
      statement.close();
    }

    @Override
    public void bindString(int index, String s) {
      statement.bindString(index, s);
    }

    @Override
    public void bindNull(int index) {
      statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long aLong) {
      statement.bindLong(index, aLong);
    }

    @Override
    public void bindDouble(int index, double aDouble) {
      statement.bindDouble(index, aDouble);
    }
  }
}
