// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

  /** The column name as a ContentValues key, quoted as in a query. */
  String getCursorKey();

  /** The column as it stands in a query. */
  String getQuery();
}
