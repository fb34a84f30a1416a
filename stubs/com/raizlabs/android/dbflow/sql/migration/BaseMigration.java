// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {

  @Override
  public void onPreMigrate() {
  }

  @Override
  public void onPostMigrate() {
  }
}
