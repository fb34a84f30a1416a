package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsTagEntity;

import d.h.a.a.f.c_2;

/**
 * Database row for a tag of a course.
 *
 */

public class CourseListDetailsTagEntityTable extends c_2 {

    /**
     * Links the tag to its course. It stays null unless the two-argument constructor sets it or a
     * cursor supplies it.
     */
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
