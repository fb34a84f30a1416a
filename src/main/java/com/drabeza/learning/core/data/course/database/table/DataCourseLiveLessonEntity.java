/*
 * Holds one live lesson row for a course, copied from a DataCourseLiveClassNode together with the
 * owning course id. The fields are package-private so the adapter in this package can read and
 * write them directly.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseLiveClassNode;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DataCourseLiveLessonEntity extends BaseModel {
    String courseId;

    String liveLessonId;

    String title;
    
    String description;

    String liveTime;

    int durationSeconds;

    String timeZone;

    public DataCourseLiveLessonEntity() {
    }

    public DataCourseLiveLessonEntity(String courseId, DataCourseLiveClassNode liveClass) {
        this.courseId = courseId;
        this.liveLessonId = liveClass.getId();
        this.title = liveClass.getTitle();
        this.description = liveClass.getDescription();
        this.liveTime = liveClass.getLiveTime();
        // A null duration from the node becomes 0 because the int field cannot hold null.
        this.durationSeconds = liveClass.getDurationSeconds() == null ? 0 : liveClass.getDurationSeconds();
        this.timeZone = liveClass.getTimeZone();
    }
}
