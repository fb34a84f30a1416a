package com.drabeza.learning.core.data.base.local.database;

import com.drabeza.learning.core.data.course.database.table.DataCourseEntity;

import d.h.a.a.e.b.a_2;
import d.h.a.a.e.g_2;

public class LearningHubDatabase {

  public static final String NAME = "LearningHubDatabase";
  /**
   * Migration2 adds the bannerUrl and thumbUrl columns, so a version 1 database reaches this
   * version with them.
   */
  public static final int VERSION = 2;

  // Adds the banner and thumbnail URL columns to the course table.
  public static class Migration2 extends a_2<DataCourseEntity> {

    public Migration2(Class<DataCourseEntity> table) {
      super(table);
    }

    @Override
    public void onPreMigrate() {
      // These column names must stay equal to the DataCourseEntity field names bannerUrl and
      // thumbUrl.
      addColumn(g_2.TEXT, "bannerUrl");
      addColumn(g_2.TEXT, "thumbUrl");
    }
  }

}
