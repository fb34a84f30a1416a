/*
 * Stores one course from the user's finished or unfinished course list as a database row and
 * converts between these rows and the paged response models. fromDataMyFinishedCourse and
 * fromDataMyUnfinishedCourse flatten the response edges into entities, setting isFinished to true
 * or false. selectAllFinishedToDataModel and selectAllUnfinishedToDataModel read rows back by that
 * flag and wrap them in the same nested response shape with fixed page info. Rows are written and
 * read through BaseModel and DataMyCourseEntity_Adapter.
 */
package com.drabeza.learning.core.data.mycourses.database.table;

import com.drabeza.learning.core.data.mycourses.model.DataMyCourseDataCourses;
import com.drabeza.learning.core.data.mycourses.model.DataMyCourseFinishedData;
import com.drabeza.learning.core.data.mycourses.model.DataMyCoursePageEdge;
import com.drabeza.learning.core.data.mycourses.model.DataMyCoursePageInfo;
import com.drabeza.learning.core.data.mycourses.model.DataMyCoursePageNode;
import com.drabeza.learning.core.data.mycourses.model.DataMyCourseUnfinishedData;
import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse;
import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataMyCourseEntity
  extends BaseModel
{
  String id = "";
  int durationHours = 0;
  /**
   * Separates the finished list from the unfinished one, and it is the only filter
   * selectEntityList applies. It is stored as 1 or 0.
   */
  boolean isFinished = false;
  int scoresAverage = 0;
  String title = "";
  int userProgress = 0;
  String restriction = "";
  
  /**
   * Package-private so that DataMyCourseEntity_Adapter.newInstance can create an empty entity for
   * loadFromCursor to fill.
   */
  DataMyCourseEntity() {}
  
  /**
   * Walks data, then userConcludedCourses, then edges, skipping null edges and turning every other
   * edge into an entity with isFinished true. A null at any level of that chain, or a null course,
   * throws NullPointerException, which is caught below so the caller gets an empty list.
   */
  public static List<DataMyCourseEntity> fromDataMyFinishedCourse(DataMyFinishedCourse course)
  {
    try
    {
      List<DataMyCourseEntity> list = new ArrayList<>();
      Iterator<DataMyCoursePageEdge> edges = course.getData().getUserConcludedCourses().getEdges().iterator();
      while (edges.hasNext())
      {
        DataMyCoursePageEdge edge = edges.next();
        if (edge != null) {
          list.add(new DataMyCourseEntity(edge, true));
        }
      }
      return list;
    }
    // a missing level in the response yields an empty list
    catch (NullPointerException e) {}
    return new ArrayList<>();
  }
  
  /**
   * Mirrors the finished variant, but reads userUnfinishedCourses and marks each entity with
   * isFinished false.
   */
  public static List<DataMyCourseEntity> fromDataMyUnfinishedCourse(DataMyUnfinishedCourse course)
  {
    try
    {
      List<DataMyCourseEntity> list = new ArrayList<>();
      Iterator<DataMyCoursePageEdge> edges = course.getData().getUserUnfinishedCourses().getEdges().iterator();
      while (edges.hasNext())
      {
        DataMyCoursePageEdge edge = edges.next();
        if (edge != null) {
          list.add(new DataMyCourseEntity(edge, false));
        }
      }
      return list;
    }
    // a missing level in the response yields an empty list
    catch (NullPointerException e) {}
    return new ArrayList<>();
  }
  
  /**
   * Rebuilds one edge per stored row. The node's third argument and the edge's second argument are
   * filled with empty strings, because the row has no column for them.
   */
  private static List<DataMyCoursePageEdge> mapEntityListToDataModelList(List<DataMyCourseEntity> list)
  {
    return CollectionsKt.map(list, new Function1<DataMyCourseEntity, DataMyCoursePageEdge>()
    {
      @Override
      public DataMyCoursePageEdge invoke(DataMyCourseEntity entity)
      {
        return new DataMyCoursePageEdge(new DataMyCoursePageNode(entity.id, entity.title, "", entity.durationHours, entity.scoresAverage, entity.userProgress, entity.restriction), "");
      }
    });
  }
  
  // page info used for courses read from the local database
  private static DataMyCoursePageInfo mountOfflinePageInfo()
  {
    // Both Boolean arguments receive this same false value, and both string arguments are empty.
    Boolean noMorePages = Boolean.valueOf(false);
    return new DataMyCoursePageInfo(noMorePages, noMorePages, "", "");
  }
  
  /**
   * Reads every row with isFinished = true and nests it as DataMyFinishedCourse,
   * DataMyCourseFinishedData, DataMyCourseDataCourses, the same path that fromDataMyFinishedCourse
   * reads. A round trip therefore keeps exactly the fields this class stores.
   */
  public static DataMyFinishedCourse selectAllFinishedToDataModel()
  {
    return new DataMyFinishedCourse(new DataMyCourseFinishedData(new DataMyCourseDataCourses(mountOfflinePageInfo(), mapEntityListToDataModelList(selectEntityList(Boolean.valueOf(true))))));
  }
  
  public static DataMyUnfinishedCourse selectAllUnfinishedToDataModel()
  {
    return new DataMyUnfinishedCourse(new DataMyCourseUnfinishedData(new DataMyCourseDataCourses(mountOfflinePageInfo(), mapEntityListToDataModelList(selectEntityList(Boolean.valueOf(false))))));
  }
  
  /**
   * The empty property array selects all columns, and rows are filtered only on the flag; no
   * ordering is requested.
   */
  private static List<DataMyCourseEntity> selectEntityList(Boolean finished)
  {
    return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(DataMyCourseEntity.class).where(new SQLCondition[] { DataMyCourseEntity_Table.isFinished.eq(finished) }).queryList();
  }
  
  /**
   * Each field falls back to "" or 0 when the node or that value is null, so this path never
   * stores a null, and the numeric wrappers are unboxed with intValue. A node with a null id still
   * gets id "", so several such edges share one primary-key value.
   */
  private DataMyCourseEntity(DataMyCoursePageEdge edge, boolean isFinished)
  {
    if ((edge.getNode() != null) && (edge.getNode().getId() != null)) {
      this.id = edge.getNode().getId();
    } else {
      this.id = "";
    }
    if ((edge.getNode() != null) && (edge.getNode().getTitle() != null)) {
      this.title = edge.getNode().getTitle();
    } else {
      this.title = "";
    }
    if ((edge.getNode() != null) && (edge.getNode().getDurationHours() != null)) {
      this.durationHours = edge.getNode().getDurationHours().intValue();
    } else {
      this.durationHours = 0;
    }
    if ((edge.getNode() != null) && (edge.getNode().getScoresAverage() != null)) {
      this.scoresAverage = edge.getNode().getScoresAverage().intValue();
    } else {
      this.scoresAverage = 0;
    }
    if ((edge.getNode() != null) && (edge.getNode().getUserProgress() != null)) {
      this.userProgress = edge.getNode().getUserProgress().intValue();
    } else {
      this.userProgress = 0;
    }
    if ((edge.getNode() != null) && (edge.getNode().getRestriction() != null)) {
      this.restriction = edge.getNode().getRestriction();
    } else {
      this.restriction = "";
    }
    this.isFinished = isFinished;
  }
}
