/*
 * Holds the database name and schema version and an alter-table migration for the course entity's
 * table; the migration takes the table class and adds two text columns before migrating.
 */
package com.drabeza.learning.core.data.base.local.database;

import com.drabeza.learning.core.data.course.database.table.DataCourseEntity;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.SQLiteType;

public class LearningHubDatabase {

  public static final String NAME = "LearningHubDatabase";
  public static final int VERSION = 2;

  // Adds the banner and thumbnail URL columns to the course table.
  public static class Migration2 extends AlterTableMigration<DataCourseEntity> {

    public Migration2(Class<DataCourseEntity> table) {
      super(table);
    }

    @Override
    public void onPreMigrate() {
      // Both columns are TEXT, matching the String fields bannerUrl and thumbUrl of the course
      // entity.
      addColumn(SQLiteType.TEXT, "bannerUrl");
      addColumn(SQLiteType.TEXT, "thumbUrl");
    }
  }

}
