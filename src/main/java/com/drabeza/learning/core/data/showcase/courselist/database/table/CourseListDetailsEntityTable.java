/*
 * Stores one course as a flat row: category and publisher are split into id and name columns,
 * while tags live as CourseListDetailsTagEntityTable rows keyed by the course id. The private
 * constructor copies a CourseListDetailsEntity into the fields, and save() writes the tags first,
 * then the course row. fetchAll() reads each course row, loads its tags with a second query and
 * builds CourseListDetailsEntity objects again.
 */
package com.drabeza.learning.core.data.showcase.courselist.database.table;

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsCategoryEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsPublisherEntity;
import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDetailsTagEntity;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CourseListDetailsEntityTable extends BaseModel {

    /**
     * Primary key of the table, so the table holds at most one row per id; tags use it as their
     * courseId, which is how fetchAll finds them again.
     */
    String id = null;

    String title = null;

    String description = null;

    String restriction = null;

    int durationHours = 0;

    String categoryId = null;

    String categoryName = null;

    String publisherId = null;

    String publisherName = null;

    /**
     * Not a column of the course table; it is filled by the constructor or by fetchAll and written
     * through save().
     */
    List<CourseListDetailsTagEntityTable> tags = null;

    int registeredUsersCount = 0;

    int opinionsCount = 0;

    int scoresAverage = 0;

    int userProgress = 0;


    public static boolean exists(String courseId) {
        // single row lookup by id
        return new Select().from(CourseListDetailsEntityTable.class).where(new SQLCondition[]{CourseListDetailsEntityTable_Table.id.eq(courseId)}).querySingle() != null;
    }

    public static boolean existsAny() {
        return new Select().from(CourseListDetailsEntityTable.class).count() > 0L;
    }

    public static List<CourseListDetailsEntity> fetchAll() {
        List<CourseListDetailsEntityTable> list = new ArrayList<>();

        // A failing query is swallowed and leaves the list empty, so callers get an empty result
        // instead of an exception.
        try {
            list = new Select().from(CourseListDetailsEntityTable.class).queryList();
        } catch (Exception ignored) {
        }

        List<CourseListDetailsEntity> entityList = new ArrayList<>();

        for(CourseListDetailsEntityTable entity : list) {
            // One extra query per course, so n stored courses cost n + 1 queries in total.
            entity.tags = new Select()
                    .from(CourseListDetailsTagEntityTable.class)
                    .where(new SQLCondition[]{CourseListDetailsTagEntityTable_Table.courseId.eq(entity.id)})
                    .queryList();

            List<CourseListDetailsTagEntity> listTags = new ArrayList<>();
            if (entity.tags != null) {
                for (CourseListDetailsTagEntityTable tagTable : entity.tags) {
                    listTags.add(new CourseListDetailsTagEntity(tagTable.id, tagTable.text));
                }
            }

            // The sixth argument is always an empty string, since no column stores that value.
            entityList.add(new CourseListDetailsEntity(entity.id,
                    entity.title,
                    entity.description,
                    entity.restriction,
                    entity.durationHours,
                    "",
                    new CourseListDetailsCategoryEntity(entity.categoryId, entity.categoryName),
                    new CourseListDetailsPublisherEntity(entity.publisherId, entity.publisherName),
                    listTags,
                    entity.registeredUsersCount,
                    entity.opinionsCount,
                    entity.scoresAverage, entity.userProgress));
        }

        return entityList;
    }

    public static CourseListDetailsEntityTable fromCourseListDetailsEntity(CourseListDetailsEntity entity) {
        return new CourseListDetailsEntityTable(entity);
    }

    public CourseListDetailsEntityTable() {}

    private CourseListDetailsEntityTable(CourseListDetailsEntity data) {
        // id is set first because the tag loop below passes this.id to each tag; running the loop
        // earlier would pass null.
        this.id = data.getId();
        this.title = data.getTitle();
        this.description = data.getDescription();
        this.restriction = data.getRestriction();
        this.durationHours = data.getDurationHours();
        // A null category or publisher throws here; when called from CourseListDataEntityTable's
        // constructor, that stops the remaining courses from being copied.
        this.categoryId = data.getCategory().getId();
        this.categoryName = data.getCategory().getName();
        this.publisherId = data.getPublisher().getId();
        this.publisherName = data.getPublisher().getDisplayName();

        this.tags = new ArrayList<>();
        for (CourseListDetailsTagEntity tagEntity : data.getTags()) {
            this.tags.add(new CourseListDetailsTagEntityTable(this.id, tagEntity));
        }

        this.registeredUsersCount = data.getRegisteredUsersCount();
        this.scoresAverage = data.getScoresAverage();
        this.opinionsCount = data.getOpinionsCount();
        // If reading the progress throws, userProgress stays 0 and the rest of the object is kept.
        try {
            this.userProgress = data.getUserProgress();
        } catch (Exception ignored) {}
    }

    /**
     * Tags are written before the course row, so a tag save that throws leaves the course row
     * unsaved.
     */
    @Override
    public void save() {
        if (this.tags != null) {
            for (CourseListDetailsTagEntityTable tag : this.tags) {
                tag.save();
            }
        }

        super.save();
    }
}
