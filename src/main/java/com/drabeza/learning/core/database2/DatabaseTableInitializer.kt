/*
 * When run as an ActionListener, empties course and course-list tables. It opens the writable side
 * of the DBFlow database registered under a fixed name, then deletes every row from each listed
 * table one after another.
 */
package com.drabeza.learning.core.database2

import android.content.Context
import com.drabeza.learning.core.data.course.database.table.DataCourseEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonSupportMaterialEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseLiveLessonEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseOpinionEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseTagEntity
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDataEntityTable
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsEntityTable
import com.drabeza.learning.core.data.showcase.courselist.database.table.CourseListDetailsTagEntityTable
import com.drabeza.learning.core.database.ActionListener
import com.raizlabs.android.dbflow.config.FlowManager

class DatabaseTableInitializer(private val context: Context) : ActionListener {

    override fun execute() {
        // The lookup is by name, so this string must match the name the DBFlow database is
        // declared with.
        val database = FlowManager.getDatabase("LearningHubDatabase")
        val transaction = database.getWritableDatabase()

        // Only each class's simple name is used, and it is taken as the table name, so a table
        // named differently from its entity class would not be emptied.
        val tables =  arrayOf(
                DataCourseEntity::class.java,
                CourseListDataEntityTable::class.java,
                CourseListDetailsEntityTable::class.java,
                CourseListDetailsTagEntityTable::class.java,
                DataCourseEntity::class.java,
                DataCourseLessonEntity::class.java,
                DataCourseLessonSupportMaterialEntity::class.java,
                DataCourseLiveLessonEntity::class.java,
                DataCourseOpinionEntity::class.java,
                DataCourseTagEntity::class.java
        )

        for (table in tables.iterator()) {
            // A null where clause with null arguments matches every row, so the table keeps its
            // schema but loses all its data.
            transaction.delete(table.simpleName, null, null)
        }
    }

}
