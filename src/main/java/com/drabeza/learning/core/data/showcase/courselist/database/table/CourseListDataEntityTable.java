/*
 * Moves a course list between its in-memory entity form and DBFlow rows. The private constructor
 * splits a CourseListDataEntity into one CourseListDetailsEntityTable per edge, save() writes
 * those detail rows before its own row, and fetch() builds a CourseListDataEntity again from every
 * stored detail row. Its own table holds only an autoincremented id, and no detail column refers
 * to that id, so fetch reads the detail table alone.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import android.util.Log;

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataCoursesEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataPageEdgesEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListPageInfoEntity;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseListDataEntityTable extends BaseModel {

    /**
     * Autoincremented key that stays 0 until the adapter copies back the id SQLite assigned on
     * insert.
     */
    int id;

    List<CourseListDetailsEntityTable> courseDetails = null;

    public static boolean existsAny() {
        // row count of the table
        return new Select().from(CourseListDataEntityTable.class).count() > 0L;
    }

    public static CourseListDataEntity fetch() {
        List<CourseListEntity> listCourseDetails = new ArrayList<>();

        // Reads every detail row with no filter, so courses stored by earlier saves appear too;
        // the page info is built from fixed values (false, false and empty strings).
        for (CourseListDetailsEntity detailsEntity : CourseListDetailsEntityTable.fetchAll() ) {
            listCourseDetails.add(new CourseListEntity(detailsEntity, ""));
        }

        return new CourseListDataEntity(new CourseListDataCoursesEntity(new CourseListDataPageEdgesEntity(new CourseListPageInfoEntity(false, false, "", ""), listCourseDetails)));
    }

    public static CourseListDataEntityTable fromCourseListDataEntity(CourseListDataEntity entity) {
        return new CourseListDataEntityTable(entity);
    }

    public CourseListDataEntityTable() {
    }

    private CourseListDataEntityTable(CourseListDataEntity data) {
        courseDetails = new ArrayList<>();

        // An exception part way through, such as a null data, courses or edges link, is logged and
        // ends the loop; if the third edge throws, courseDetails keeps the first two and save()
        // still stores them.
        try {
            for (CourseListEntity courseListEntity : data.getData().getCourses().getEdges()) {
                courseDetails.add(CourseListDetailsEntityTable.fromCourseListDetailsEntity(courseListEntity.getNode()));
            }
        } catch (Exception e) {
            Log.e(CourseListDetailsEntityTable.class.getSimpleName(), "Error: " + e.getMessage());
        }
    }

    @Override
    public void save() {
        if (courseDetails != null) {
            for (CourseListDetailsEntityTable courseDetail : courseDetails) {
                courseDetail.save();
            }
        }

        super.save();
    }
}
