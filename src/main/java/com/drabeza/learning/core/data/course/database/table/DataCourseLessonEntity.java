/*
 * Stores one course lesson per row together with its local download state, and offers static
 * queries that read lessons by course id or lesson id. Support materials live in their own table.
 * The selectEntityBy methods load them with one extra query per lesson, and save writes them
 * before the lesson row. Download state is the name of a DownloadStatus constant, or an empty
 * string for none, and both COMPLETED and STARTED count as downloaded.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseClassNode;
import com.drabeza.learning.core.data.course.model.DataCourseClassNodeAsset;
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DataCourseLessonEntity extends BaseModel {

	/**
	 * Empty means no download has been recorded. Otherwise it holds a DownloadStatus constant
	 * name, which the queries below compare using name().
	 */
	String downloadStatus = "";

	/**
	 * Reset to empty together with downloadStatus when download data is deleted.
	 */
	String localVideoPath = "";

	String courseId;

	String lessonId;

	String title;

	String description;

	int order;

	boolean trial;

	int durationSeconds;

	int userProgress;

	/**
	 * Filled by the node constructor and by the selectEntityBy methods; the other queries here do
	 * not run the support-material query.
	 */
	List<DataCourseLessonSupportMaterialEntity> supportMaterialList;

	public DataCourseLessonEntity() { }

	/**
	 * Copies the node's values and builds one support material per class asset, each tied to this
	 * lesson's id. Download status and local path keep their empty defaults.
	 */
	public DataCourseLessonEntity(String courseId, DataCourseClassNode node) {
		this.courseId = courseId;
		this.lessonId = node.getId();
		this.title = node.getTitle();
		this.description = node.getDescription();
		this.order = node.getOrder();
		this.trial = node.getTrial();
		this.durationSeconds = node.getDurationSeconds();
		this.userProgress = node.getUserProgress();
		this.supportMaterialList = new ArrayList<>();
		for (DataCourseClassNodeAsset asset : node.getClassAssets()) {
			this.supportMaterialList.add(new DataCourseLessonSupportMaterialEntity(this.lessonId, asset));
		}
	}

	/**
	 * Loads every lesson of the course and returns true at the first one whose status is COMPLETED
	 * or STARTED. A course with no lessons gives false.
	 */
	public static boolean atLeastOneLessonIsDownloaded(String courseId) {
		List<DataCourseLessonEntity> lessons = new Select().from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.courseId.eq(courseId)}).queryList();
		for (DataCourseLessonEntity lesson : lessons) {
			// A download in progress counts as downloaded
			if (DownloadStatus.COMPLETED.name().equals(lesson.downloadStatus)
					|| DownloadStatus.STARTED.name().equals(lesson.downloadStatus)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the lesson's status and video path and empties each material's filePath; an unknown
	 * lesson id returns without changes. Materials are saved directly before lesson.save. For a
	 * material already stored, save copies only lessonId, supportMaterialId and resourceType into
	 * the stored row, so the cleared path would not otherwise be written.
	 */
	public static void deleteDownloadDataForLessonId(String lessonId) {
		DataCourseLessonEntity lesson = selectEntityByLessonId(lessonId);
		if (lesson == null) {
			return;
		}
		lesson.downloadStatus = "";
		lesson.localVideoPath = "";
		for (DataCourseLessonSupportMaterialEntity supportMaterial : lesson.supportMaterialList) {
			supportMaterial.filePath = "";
			supportMaterial.save();
		}
		lesson.save();
	}

	/**
	 * Runs no support-material query for the returned lessons.
	 */
	public static List<DataCourseLessonEntity> fetchAllWithoutSelectingSupportMaterialList() {
		return new Select().from(DataCourseLessonEntity.class).queryList();
	}

	public static List<DataCourseLessonEntity> fetchLessonsByCourseId(String courseId) {
		return new Select().from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.courseId.eq(courseId)}).queryList();
	}

	/**
	 * Applies the same rule as atLeastOneLessonIsDownloaded to a single lesson; a lesson id with
	 * no row gives false.
	 */
	public static boolean lessonIsDownloaded(String lessonId) {
		DataCourseLessonEntity lesson = new Select().from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.lessonId.eq(lessonId)}).querySingle();
		if (lesson == null) {
			return false;
		}
		return DownloadStatus.COMPLETED.name().equals(lesson.downloadStatus)
				|| DownloadStatus.STARTED.name().equals(lesson.downloadStatus);
	}

	public static String selectCourseIdByLessonId(String lessonId) {
		// Selects only the courseId column, so the returned entity is used just for that value.
		DataCourseLessonEntity lesson = new Select(DataCourseLessonEntity_Table.courseId)
				.from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.lessonId.eq(lessonId)}).querySingle();
		return lesson == null ? null : lesson.courseId;
	}

	/**
	 * Issues one query for the lessons and then one more per lesson for its support materials.
	 */
	public static List<DataCourseLessonEntity> selectEntityByCourseId(String courseId) {
		List<DataCourseLessonEntity> lessons = new Select().from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.courseId.eq(courseId)}).queryList();
		if (lessons == null) {
			return null;
		}
		for (DataCourseLessonEntity lesson : lessons) {
			lesson.supportMaterialList = new Select().from(DataCourseLessonSupportMaterialEntity.class)
					.where(new SQLCondition[]{DataCourseLessonSupportMaterialEntity_Table.lessonId.eq(lesson.lessonId)}).queryList();
		}
		return lessons;
	}

	public static DataCourseLessonEntity selectEntityByLessonId(String lessonId) {
		DataCourseLessonEntity lesson = new Select().from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.lessonId.eq(lessonId)}).querySingle();
		if (lesson == null) {
			return null;
		}
		lesson.supportMaterialList = new Select().from(DataCourseLessonSupportMaterialEntity.class)
				.where(new SQLCondition[]{DataCourseLessonSupportMaterialEntity_Table.lessonId.eq(lesson.lessonId)}).queryList();
		return lesson;
	}

	public static DataCourseLessonEntity selectTitleOrderAndLessonId(String lessonId) {
		// Selects only title, order and lessonId, so the returned entity's other fields are not
		// read from the row.
		return new Select(DataCourseLessonEntity_Table.title, DataCourseLessonEntity_Table.order,
				DataCourseLessonEntity_Table.lessonId).from(DataCourseLessonEntity.class)
				.where(new SQLCondition[]{DataCourseLessonEntity_Table.lessonId.eq(lessonId)}).querySingle();
	}

	public String getDownloadStatus() {
		return downloadStatus;
	}

	public String getLessonId() {
		return lessonId;
	}

	public String getLocalVideoPath() {
		return localVideoPath;
	}

	public int getOrder() {
		return order;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Saves the materials first, then the lesson row, and a null list skips material saving
	 * entirely. Each material is looked up by supportMaterialId. A stored one takes lessonId, id
	 * and resourceType from the in-memory copy and keeps its other stored fields, such as
	 * filePath. A material not yet stored is saved as given.
	 */
	@Override
	public void save() {
		List<DataCourseLessonSupportMaterialEntity> supportMaterialList = this.supportMaterialList;
		if (supportMaterialList != null) {
			for (DataCourseLessonSupportMaterialEntity supportMaterial : supportMaterialList) {
				// Update an already stored material in place, otherwise store the new one
				DataCourseLessonSupportMaterialEntity storedMaterial =
						DataCourseLessonSupportMaterialEntity.selectLessonSupportMaterialById(supportMaterial.supportMaterialId);
				if (storedMaterial != null) {
					storedMaterial.lessonId = supportMaterial.lessonId;
					storedMaterial.supportMaterialId = supportMaterial.supportMaterialId;
					storedMaterial.resourceType = supportMaterial.resourceType;
					storedMaterial.save();
					continue;
				}
				supportMaterial.save();
			}
		}
		super.save();
	}

	public void setDownloadStatus(String downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setLocalVideoPath(String localVideoPath) {
		this.localVideoPath = localVideoPath;
	}
}
