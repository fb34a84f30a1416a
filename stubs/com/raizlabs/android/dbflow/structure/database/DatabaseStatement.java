// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

  long executeInsert();

  long executeUpdateDelete();

  void close();

  void bindString(int index, String s);

  void bindNull(int index);

  void bindLong(int index, long aLong);

  void bindDouble(int index, double aDouble);
}
