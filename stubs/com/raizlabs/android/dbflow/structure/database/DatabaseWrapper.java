// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;

public interface DatabaseWrapper {

  void execSQL(String query);

  void beginTransaction();

  void setTransactionSuccessful();

  void endTransaction();

  int getVersion();

  DatabaseStatement compileStatement(String rawQuery);

  Cursor rawQuery(String query, String[] selectionArgs);

  long updateWithOnConflict(String tableName, ContentValues contentValues, String where,
      String[] whereArgs, int conflictAlgorithm);

  int delete(String tableName, String whereClause, String[] whereArgs);
}
