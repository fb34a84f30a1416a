package com.drabeza.learning.core.data.base.local.database;

import com.drabeza.learning.core.data.course.database.table.DataCourseEntity;
import com.drabeza.learning.core.data.course.database.table.DataCourseEntity_Adapter;
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity_Adapter;
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonSupportMaterialEntity_Adapter;
import com.drabeza.learning.core.data.course.database.table.DataCourseLiveLessonEntity_Adapter;
import com.drabeza.learning.core.data.course.database.table.DataCourseOpinionEntity_Adapter;
import com.drabeza.learning.core.data.course.database.table.DataCourseTagEntity_Adapter;
import com.drabeza.learning.core.data.mycourses.database.table.DataMyCourseEntity_Adapter;
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable_Adapter;
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable_Adapter;
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsTagEntityTable_Adapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The definition of LearningHubDatabase that DBFlow's annotation processor would generate: its
 * name, version, migrations and the adapters of its ten tables.
 */
public final class LearningHubDatabase_Database extends DatabaseDefinition {

  public LearningHubDatabase_Database(DatabaseHolder holder) {
    addMigration(2, new LearningHubDatabase.Migration2(DataCourseEntity.class));
    addModelAdapter(new DataCourseEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataCourseLessonEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataCourseLessonSupportMaterialEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataCourseLiveLessonEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataCourseOpinionEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataCourseTagEntity_Adapter(holder, this), holder);
    addModelAdapter(new DataMyCourseEntity_Adapter(holder, this), holder);
    addModelAdapter(new CourseListDataEntityTable_Adapter(holder, this), holder);
    addModelAdapter(new CourseListDetailsEntityTable_Adapter(holder, this), holder);
    addModelAdapter(new CourseListDetailsTagEntityTable_Adapter(holder, this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return LearningHubDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return LearningHubDatabase.VERSION;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return LearningHubDatabase.class;
  }
}
