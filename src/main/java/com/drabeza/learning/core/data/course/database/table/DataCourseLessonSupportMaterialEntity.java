/*
 * Holds one lesson's support material as a DBFlow model; its package-private fields are read and
 * written directly by its adapter in the same package. It can be built from a
 * DataCourseClassNodeAsset together with the owning lesson id, and selectLessonSupportMaterialById
 * reads back at most one stored row.
 */
package com.drabeza.learning.core.data.course.database.table;

import com.drabeza.learning.core.data.course.model.DataCourseClassNodeAsset;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;

public class DataCourseLessonSupportMaterialEntity extends BaseModel {

    String supportMaterialId;
    String lessonId;
    String resourceType;
    /**
     * filePath and encryptedResourceUrl start as empty strings instead of null, but loading a row
     * whose column is NULL sets them to null.
     */
    String filePath = "";

    String encryptedResourceUrl = "";

    public DataCourseLessonSupportMaterialEntity() {
    }

    /**
     * filePath keeps its empty default until setFilePath is called.
     */
    public DataCourseLessonSupportMaterialEntity(String lessonId, DataCourseClassNodeAsset dataCourseClassNodeAsset) {
        this.lessonId = lessonId;
        this.supportMaterialId = dataCourseClassNodeAsset.getId();
        this.resourceType = dataCourseClassNodeAsset.getResourceType();
        this.encryptedResourceUrl = dataCourseClassNodeAsset.getEncResourceUrl();
    }

    public static DataCourseLessonSupportMaterialEntity selectLessonSupportMaterialById(String lessonId) {
        // single row whose supportMaterialId equals the given id
        DataCourseLessonSupportMaterialEntity result = new Select()
                .from(DataCourseLessonSupportMaterialEntity.class)
                .where(new SQLCondition[]{DataCourseLessonSupportMaterialEntity_Table.supportMaterialId.eq(lessonId)}).querySingle();

        if (result == null) {
            result = null;
        }

        // null when no row matches.
        return result;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
