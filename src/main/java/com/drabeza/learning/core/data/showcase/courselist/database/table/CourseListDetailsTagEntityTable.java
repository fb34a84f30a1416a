/*
 * Holds one tag row linked to a course. The two-argument constructor copies the tag's id and text
 * and records the owning course id; the empty constructor leaves the fields to be filled from a
 * cursor.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsTagEntity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Database row for a tag of a course.
 *
 */

public class CourseListDetailsTagEntityTable extends BaseModel {

    String courseId = null;

    String id;

    String text;

    public CourseListDetailsTagEntityTable() {
    }

    public CourseListDetailsTagEntityTable(String parentId, CourseListDetailsTagEntity entity) {
        this.courseId = parentId;
        this.id = entity.getId();
        this.text = entity.getText();
    }

}
