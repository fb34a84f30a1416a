package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseClassNode;
import com.drabeza.learning.core.data.course.model.DataCourseClassNodeAsset;
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus;

import d.h.a.a.e.a.n_2;
import d.h.a.a.e.a.p;
import d.h.a.a.f.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored lesson of a course. An empty downloadStatus and localVideoPath mean there is no local
 * download, and deleteDownloadDataForLessonId restores those defaults.
 */
public class DataCourseLessonEntity extends c_2 {

	String downloadStatus = "";

	String localVideoPath = "";

	String courseId;

	String lessonId;

	String title;

	String description;

	int order;

	boolean trial;

	int durationSeconds;

	int userProgress;

	List<DataCourseLessonSupportMaterialEntity> supportMaterialList;

	public DataCourseLessonEntity() { }

	/**
	 * Copies a class node into a lesson of courseId, and each class asset becomes a support
	 * material keyed to this lesson's id. getClassAssets must not return null, because the loop
	 * iterates it directly.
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
	 * Only COMPLETED and STARTED count. Any other status, including the empty default, does not.
	 */
	public static boolean atLeastOneLessonIsDownloaded(String courseId) {
		List<DataCourseLessonEntity> lessons = new p().a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.courseId.a(courseId)}).e();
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
	 * An unknown lessonId does nothing. Each material is cleared and saved before the lesson
	 * itself is saved.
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
	 * supportMaterialList is not filled in here; use selectEntityByLessonId or
	 * selectEntityByCourseId when it is needed.
	 */
	public static List<DataCourseLessonEntity> fetchAllWithoutSelectingSupportMaterialList() {
		return new p().a(DataCourseLessonEntity.class).e();
	}

	public static List<DataCourseLessonEntity> fetchLessonsByCourseId(String courseId) {
		return new p().a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.courseId.a(courseId)}).e();
	}

	/**
	 * Follows the same rule as atLeastOneLessonIsDownloaded, so STARTED counts. An unknown
	 * lessonId gives false.
	 */
	public static boolean lessonIsDownloaded(String lessonId) {
		DataCourseLessonEntity lesson = new p().a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.lessonId.a(lessonId)}).f();
		if (lesson == null) {
			return false;
		}
		return DownloadStatus.COMPLETED.name().equals(lesson.downloadStatus)
				|| DownloadStatus.STARTED.name().equals(lesson.downloadStatus);
	}

	public static String selectCourseIdByLessonId(String lessonId) {
		// Only courseId is selected, so the loaded lesson carries no other column.
		DataCourseLessonEntity lesson = new p(DataCourseLessonEntity_Table.courseId)
				.a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.lessonId.a(lessonId)}).f();
		return lesson == null ? null : lesson.courseId;
	}

	public static List<DataCourseLessonEntity> selectEntityByCourseId(String courseId) {
		List<DataCourseLessonEntity> lessons = new p().a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.courseId.a(courseId)}).e();
		if (lessons == null) {
			return null;
		}
		for (DataCourseLessonEntity lesson : lessons) {
			// Runs one extra query per lesson to attach its materials.
			lesson.supportMaterialList = new p().a(DataCourseLessonSupportMaterialEntity.class)
					.a(new n_2[]{DataCourseLessonSupportMaterialEntity_Table.lessonId.a(lesson.lessonId)}).e();
		}
		return lessons;
	}

	public static DataCourseLessonEntity selectEntityByLessonId(String lessonId) {
		DataCourseLessonEntity lesson = new p().a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.lessonId.a(lessonId)}).f();
		if (lesson == null) {
			return null;
		}
		lesson.supportMaterialList = new p().a(DataCourseLessonSupportMaterialEntity.class)
				.a(new n_2[]{DataCourseLessonSupportMaterialEntity_Table.lessonId.a(lesson.lessonId)}).e();
		return lesson;
	}

	public static DataCourseLessonEntity selectTitleOrderAndLessonId(String lessonId) {
		// Only title, order and lessonId are selected. The result's other fields are not loaded,
		// and supportMaterialList is not attached.
		return new p(DataCourseLessonEntity_Table.title, DataCourseLessonEntity_Table.order,
				DataCourseLessonEntity_Table.lessonId).a(DataCourseLessonEntity.class)
				.a(new n_2[]{DataCourseLessonEntity_Table.lessonId.a(lessonId)}).f();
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

	@Override
	public void save() {
		List<DataCourseLessonSupportMaterialEntity> supportMaterialList = this.supportMaterialList;
		if (supportMaterialList != null) {
			for (DataCourseLessonSupportMaterialEntity supportMaterial : supportMaterialList) {
				// Update an already stored material in place, otherwise store the new one
				DataCourseLessonSupportMaterialEntity storedMaterial =
						DataCourseLessonSupportMaterialEntity.selectLessonSupportMaterialById(supportMaterial.supportMaterialId);
				if (storedMaterial != null) {
					// Only these three fields are copied, so a stored material keeps its own
					// filePath and other fields when the lesson is saved again.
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
