// Stand-in for DBFlow 3.x (com.raizlabs.android:dbflow, not served): only the members the app calls, over android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

public interface Model {

  void save();

  void delete();

  void update();

  void insert();

  boolean exists();
}
