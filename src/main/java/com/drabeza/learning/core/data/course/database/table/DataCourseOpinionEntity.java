/*
 * Holds one course opinion row: the score, comment, author name and creation time copied from a
 * DataCourseOpinionNode, plus the course id and a cursor string supplied by the caller.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseOpinionNode;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DataCourseOpinionEntity extends BaseModel {
    String courseId;

    String opinionId;

    int score;

    String comment;

    String userName;

    String cursor;

    String date;

    public DataCourseOpinionEntity() {
    }

    public DataCourseOpinionEntity(String courseId, DataCourseOpinionNode courseOpinion, String cursor) {
        this.courseId = courseId;
        this.opinionId = courseOpinion.getId();
        // A null score becomes 0, so once stored a missing score looks the same as a real zero.
        this.score = courseOpinion.getScore() == null ? 0 : courseOpinion.getScore();
        this.comment = courseOpinion.getComment();
        this.userName = courseOpinion.getUserName();
        this.cursor = cursor;
        this.date = courseOpinion.getCreatedTime();
    }
}
