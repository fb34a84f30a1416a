/*
 * Holds one tag of a course: its id and text, copied from a DataCourseModelTag, alongside the
 * given course id.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseModelTag;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DataCourseTagEntity extends BaseModel {

    /**
     * Stays null when the empty constructor is used.
     */
    String courseId = null;

    String tagId;

    String text;

    public DataCourseTagEntity() {
    }

    public DataCourseTagEntity(String courseId, DataCourseModelTag tag) {
        this.courseId = courseId;
        this.tagId = tag.getId();
        this.text = tag.getText();
    }
}
