/*
 * Maps one course to a stored row and back. The private constructor flattens a network DataCourse
 * into columns, category and publisher included, and builds tag, lesson, opinion and live-lesson
 * child entities that carry the course id. fromCourseId reads those rows again and rebuilds a
 * DataCourse, filling in fixed placeholder strings for URLs that are not stored. The four child
 * lists live in fields, and save() writes them before the course row itself. The update helpers
 * load a full entity first, so that save() has its child lists to iterate.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourse;
import com.drabeza.learning.core.data.course.model.DataCourseClassEdge;
import com.drabeza.learning.core.data.course.model.DataCourseClassNode;
import com.drabeza.learning.core.data.course.model.DataCourseClassNodeAsset;
import com.drabeza.learning.core.data.course.model.DataCourseData;
import com.drabeza.learning.core.data.course.model.DataCourseLiveClassEdge;
import com.drabeza.learning.core.data.course.model.DataCourseLiveClassNode;
import com.drabeza.learning.core.data.course.model.DataCourseModel;
import com.drabeza.learning.core.data.course.model.DataCourseModelCategory;
import com.drabeza.learning.core.data.course.model.DataCourseModelClass;
import com.drabeza.learning.core.data.course.model.DataCourseModelLiveClass;
import com.drabeza.learning.core.data.course.model.DataCourseModelOpinion;
import com.drabeza.learning.core.data.course.model.DataCourseModelPublisher;
import com.drabeza.learning.core.data.course.model.DataCourseModelTag;
import com.drabeza.learning.core.data.course.model.DataCourseOpinionEdge;
import com.drabeza.learning.core.data.course.model.DataCourseOpinionNode;
import com.drabeza.learning.core.data.course.model.DataCoursePageInfo;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DataCourseEntity extends BaseModel {

  /**
   * Every course query here matches this column against the given course id, and child rows are
   * looked up by the same value in their courseId column.
   */
  String id = null;

  String title = null;

  String description = null;

  String restriction = null;

  int durationHours = 0;

  /**
   * Category and publisher are each stored as an id and name pair, and fromCourseId rebuilds them
   * as DataCourseModelCategory and DataCourseModelPublisher; for the publisher, the display name
   * is what is stored.
   */
  String categoryId = null;

  String categoryName = null;

  String publisherId = null;

  String publisherName = null;

  int userProgress = 0;

  public boolean addedByUser = false;

  int registeredUsersCount = 0;

  int opinionsCount = 0;

  /**
   * Holds 0 when the model's average is null; getScoreAverage does the conversion.
   */
  int scoresAverage = 0;

  /**
   * Defaults to an empty string; these two columns are the ones LearningHubDatabase.Migration2
   * adds.
   */
  String bannerUrl = "";

  String thumbUrl = "";

  /**
   * Child rows kept in memory. The converting constructor, mountEntityByCourseId or
   * selectEntityByCourseId fills them; save() iterates all four, so none may be null when it runs.
   */
  List<DataCourseTagEntity> tags = null;
  List<DataCourseLessonEntity> lessons = null;
  List<DataCourseOpinionEntity> opinions = null;
  List<DataCourseLiveLessonEntity> liveLessons = null;

  public DataCourseEntity() {
  }

  /**
   * Copies the nested course model field by field and turns each connection's edges into child
   * entities tagged with this course id; model getters are assumed non-null for category,
   * publisher, tags and the three connections.
   */
  private DataCourseEntity(DataCourse dataCourse) {
    DataCourseModel model = dataCourse.getData().getCourse();
    id = model.getId();
    title = model.getTitle();
    description = model.getDescription();
    restriction = model.getRestriction();
    durationHours = model.getDurationHours();
    bannerUrl = model.getBannerUrl();
    thumbUrl = model.getThumbUrl();
    categoryId = model.getCategory().getId();
    categoryName = model.getCategory().getName();
    publisherId = model.getPublisher().getId();
    publisherName = model.getPublisher().getDisplayName();
    userProgress = model.getUserProgress();
    // A null Boolean from the model is stored as false, because the field is a primitive boolean.
    addedByUser = model.getAddedByUser() != null ? model.getAddedByUser() : false;
    tags = new ArrayList<>();
    for (DataCourseModelTag tag : model.getTags()) {
      tags.add(new DataCourseTagEntity(id, tag));
    }
    registeredUsersCount = model.getRegisteredUsersCount();
    opinionsCount = model.getOpinionsCount();
    scoresAverage = getScoreAverage(model.getScoresAverage());
    lessons = new ArrayList<>();
    // Edges are unwrapped to their nodes; only opinions keep the edge cursor, which fromCourseId
    // later puts back on each rebuilt opinion edge.
    for (DataCourseClassEdge classEdge : model.getClasses().getEdges()) {
      DataCourseClassNode dataCourseClassNode = classEdge.getNode();
      lessons.add(new DataCourseLessonEntity(id, dataCourseClassNode));
    }
    opinions = new ArrayList<>();
    for (DataCourseOpinionEdge dataCourseOpinionEdge : model.getOpinions().getEdges()) {
      DataCourseOpinionNode dataCourseOpinionNode = dataCourseOpinionEdge.getNode();
      opinions.add(
          new DataCourseOpinionEntity(
              id, dataCourseOpinionNode, dataCourseOpinionEdge.getCursor()));
    }
    liveLessons = new ArrayList<>();
    for (DataCourseLiveClassEdge classEdge : model.getLiveClasses().getEdges()) {
      DataCourseLiveClassNode dataCourseLiveClassNode = classEdge.getNode();
      liveLessons.add(new DataCourseLiveLessonEntity(id, dataCourseLiveClassNode));
    }
  }

  /**
   * True when a single-row query for the id returns a row; no child tables are read.
   */
  public static boolean exists(String courseId) {
    return new Select().from(DataCourseEntity.class)
        .where(DataCourseEntity_Table.id.eq(courseId))
        .querySingle()
        != null;
  }

  /**
   * The course row must already be stored, since mountEntityByCourseId uses the queried row
   * without a null check; exists can be called first.
   */
  public static DataCourse fromCourseId(String courseId) {
    // One page info, with no next or previous page and empty cursors, is shared by all three
    // connections, so the stored rows come back as one page.
    DataCoursePageInfo dataCoursePageInfo =
        new DataCoursePageInfo(false, false, "", "");
    DataCourseEntity dataCourseEntity = mountEntityByCourseId(courseId);
    List<DataCourseModelTag> tags = new ArrayList<>();
    for (DataCourseTagEntity tag : dataCourseEntity.tags) {
      tags.add(new DataCourseModelTag(tag.tagId, tag.text));
    }
    List<DataCourseClassEdge> lessons = new ArrayList<>();
    for (DataCourseLessonEntity lesson : dataCourseEntity.lessons) {
      List<DataCourseClassNodeAsset> assets = new ArrayList<>();
      for (DataCourseLessonSupportMaterialEntity supportMaterial : lesson.supportMaterialList) {
        // A null or empty stored path becomes this placeholder, so a material that was never
        // downloaded still gets a non-empty path.
        String filePath = "NOT_DOWNLOADED_RESOURCE_URL";
        if(supportMaterial.filePath != null && !"".equals(supportMaterial.filePath)) {
          filePath = supportMaterial.filePath;
        }
        String uri = filePath;
        // For DOCUMENT materials the uri is the stored encrypted resource URL; for every other
        // type it equals filePath, e.g. a saved path or the placeholder.
        if(supportMaterial.resourceType.equals("DOCUMENT")) {
          uri = supportMaterial.encryptedResourceUrl;
        }

        assets.add(new DataCourseClassNodeAsset(supportMaterial.supportMaterialId,
            supportMaterial.resourceType, filePath, uri));
      }

      // All three video URL arguments get the same value: the local video path when it is
      // non-empty, otherwise the NOT_DOWNLOADED_VIDEO_URL placeholder.
      DataCourseClassNode node = new DataCourseClassNode(
          lesson.lessonId,
          lesson.title,
          lesson.description,
          "",
          lesson.userProgress,
          lesson.order,
          lesson.trial,
          lesson.localVideoPath != null && !"".equals(lesson.localVideoPath) ? lesson.localVideoPath : "NOT_DOWNLOADED_VIDEO_URL",
          lesson.localVideoPath != null && !"".equals(lesson.localVideoPath) ? lesson.localVideoPath : "NOT_DOWNLOADED_VIDEO_URL",
          lesson.localVideoPath != null && !"".equals(lesson.localVideoPath) ? lesson.localVideoPath : "NOT_DOWNLOADED_VIDEO_URL",
          lesson.durationSeconds,
          assets
      );
      // Rebuilt lesson and live-class edges get empty cursors, because no cursor is stored for
      // them.
      lessons.add(new DataCourseClassEdge(node, ""));
    }
    List<DataCourseOpinionEdge> opinions = new ArrayList<>();
    for (DataCourseOpinionEntity opinion : dataCourseEntity.opinions) {
      DataCourseOpinionNode node =
          new DataCourseOpinionNode(
              opinion.opinionId, opinion.date, opinion.score, opinion.comment, opinion.userName);
      opinions.add(new DataCourseOpinionEdge(node, opinion.cursor));
    }
    List<DataCourseLiveClassEdge> liveClasses = new ArrayList<>();
    for (DataCourseLiveLessonEntity liveLesson : dataCourseEntity.liveLessons) {
      // The live URL is always the NOT_DOWNLOADED_LIVE_URL placeholder, since the live lesson
      // row's fields used here hold no link.
      DataCourseLiveClassNode node =
          new DataCourseLiveClassNode(
              liveLesson.liveLessonId,
              liveLesson.title,
              liveLesson.description,
              "",
              liveLesson.liveTime,
              "NOT_DOWNLOADED_LIVE_URL",
              liveLesson.durationSeconds,
              liveLesson.timeZone);
      liveClasses.add(new DataCourseLiveClassEdge(node, ""));
    }
    return new DataCourse(
        new DataCourseData(
            new DataCourseModel(
                dataCourseEntity.id,
                dataCourseEntity.addedByUser,
                dataCourseEntity.userProgress,
                dataCourseEntity.title,
                dataCourseEntity.description,
                dataCourseEntity.restriction,
                "",
                "",
                dataCourseEntity.durationHours,
                new DataCourseModelCategory(dataCourseEntity.categoryId, dataCourseEntity.categoryName),
                new DataCourseModelPublisher(dataCourseEntity.publisherId, dataCourseEntity.publisherName),
                tags,
                dataCourseEntity.registeredUsersCount,
                dataCourseEntity.opinionsCount,
                dataCourseEntity.scoresAverage,
                new DataCourseModelClass(dataCoursePageInfo, lessons),
                new DataCourseModelOpinion(dataCoursePageInfo, opinions),
                new DataCourseModelLiveClass(dataCoursePageInfo, liveClasses)
            )));
  }

  public static DataCourseEntity fromDataCourse(DataCourse dataCourse) {
    return new DataCourseEntity(dataCourse);
  }

  /**
   * Converts a nullable average to the primitive column, e.g. null gives 0 and 4 gives 4.
   */
  private int getScoreAverage(Integer scoresAverage) {
    return (scoresAverage != null) ? scoresAverage : 0;
  }

  /**
   * Loads the course row and all its children, including each lesson's support materials, which
   * fromCourseId needs; it throws if the row is missing.
   */
  private static DataCourseEntity mountEntityByCourseId(String courseId) {
    DataCourseEntity dataCourseEntity =
        new Select().from(DataCourseEntity.class)
            .where(DataCourseEntity_Table.id.eq(courseId))
            .querySingle();
    dataCourseEntity.tags =
        new Select().from(DataCourseTagEntity.class)
            .where(DataCourseTagEntity_Table.courseId.eq(courseId))
            .queryList();
    dataCourseEntity.opinions =
        new Select().from(DataCourseOpinionEntity.class)
            .where(DataCourseOpinionEntity_Table.courseId.eq(courseId))
            .queryList();

    // One extra query runs per lesson to attach its support materials, so a course with 10 lessons
    // costs 10 material queries.
    List<DataCourseLessonEntity> critical = new Select().from(DataCourseLessonEntity.class).where(DataCourseLessonEntity_Table.courseId.eq(courseId)).queryList();
    for (DataCourseLessonEntity lesson : critical) {
      lesson.supportMaterialList = new Select().from(DataCourseLessonSupportMaterialEntity.class).where(DataCourseLessonSupportMaterialEntity_Table.lessonId.eq(lesson.lessonId)).queryList();
    }
    dataCourseEntity.lessons = critical;

    dataCourseEntity.liveLessons =
        new Select().from(DataCourseLiveLessonEntity.class)
            .where(DataCourseLiveLessonEntity_Table.courseId.eq(courseId))
            .queryList();
    return dataCourseEntity;
  }

  /**
   * Same loading as mountEntityByCourseId, but it returns null for an unknown id and leaves lesson
   * loading to DataCourseLessonEntity.selectEntityByCourseId.
   */
  private static DataCourseEntity selectEntityByCourseId(String courseId) {
    DataCourseEntity dataCourseEntity = new Select().from(DataCourseEntity.class)
        .where(DataCourseEntity_Table.id.eq(courseId))
        .querySingle();
    if(dataCourseEntity == null) {
      return null;
    }

    dataCourseEntity.tags = new Select().from(DataCourseTagEntity.class)
        .where(DataCourseTagEntity_Table.courseId.eq(courseId))
        .queryList();
    dataCourseEntity.lessons = DataCourseLessonEntity.selectEntityByCourseId(courseId);
    dataCourseEntity.opinions = new Select().from(DataCourseOpinionEntity.class)
        .where(DataCourseOpinionEntity_Table.courseId.eq(courseId))
        .queryList();
    dataCourseEntity.liveLessons = new Select().from(DataCourseLiveLessonEntity.class)
        .where(DataCourseLiveLessonEntity_Table.courseId.eq(courseId))
        .queryList();
    return dataCourseEntity;
  }

  /**
   * Only title and bannerUrl are selected, so only getTitle and getBannerUrl are meant to be read
   * from the result; it is null when no row matches.
   */
  public static DataCourseEntity selectTitleAndBannerUrl(String courseId) {
    return new Select(
        DataCourseEntity_Table.title,
        DataCourseEntity_Table.bannerUrl).from(DataCourseEntity.class)
        .where(DataCourseEntity_Table.id.eq(courseId))
        .querySingle();
  }

  /**
   * A full load is needed because save() walks every child list; an unknown course id is a silent
   * no-op.
   */
  public static void updateAddedByUser(boolean addedByUser, String courseId) {
    DataCourseEntity dataCourseEntity = selectEntityByCourseId(courseId);
    if(dataCourseEntity == null) {
      return;
    }
    dataCourseEntity.addedByUser = addedByUser;
    dataCourseEntity.save();
  }

  /**
   * Same pattern as updateAddedByUser: it loads the course with its children, changes one column
   * and saves, and does nothing for an unknown id.
   */
  public static void updateLocalProgress(String courseId, int userProgress) {
    DataCourseEntity dataCourseEntity = selectEntityByCourseId(courseId);
    if(dataCourseEntity == null) {
      return;
    }
    dataCourseEntity.userProgress = userProgress;
    dataCourseEntity.save();
  }

  public String getBannerUrl() {
    return bannerUrl;
  }

  public List<DataCourseLessonEntity> getLessons() {
    return lessons;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Writes the children first and the course row last. The lists must be filled, as after the
   * converting constructor or selectEntityByCourseId; an instance built with the public no-arg
   * constructor has null lists and would throw here.
   */
  @Override
  public void save() {
    for (DataCourseTagEntity dataCourseTagEntity : tags) {
      dataCourseTagEntity.save();
    }
    for (DataCourseLessonEntity dataCourseLessonEntity : lessons) {
      // An already stored lesson is updated field by field so its other columns are kept.
      DataCourseLessonEntity entity = DataCourseLessonEntity.selectEntityByLessonId(dataCourseLessonEntity.lessonId);
      if(entity != null) {
        entity.courseId = dataCourseLessonEntity.courseId;
        entity.title = dataCourseLessonEntity.title;
        entity.description = dataCourseLessonEntity.description;
        entity.order = dataCourseLessonEntity.order;
        entity.trial = dataCourseLessonEntity.trial;
        entity.durationSeconds = dataCourseLessonEntity.durationSeconds;
        entity.userProgress = dataCourseLessonEntity.userProgress;
        entity.save();
      } else {
        dataCourseLessonEntity.save();
      }
    }
    for (DataCourseOpinionEntity dataCourseOpinionEntity : opinions) {
      dataCourseOpinionEntity.save();
    }
    for (DataCourseLiveLessonEntity dataCourseLiveLessonEntity : liveLessons) {
      dataCourseLiveLessonEntity.save();
    }
    // The course row itself is written only after every child list has been saved.
    super.save();
  }
}
