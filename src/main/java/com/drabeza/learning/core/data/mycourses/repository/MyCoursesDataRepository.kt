/*
 * Serves a user's finished and unfinished course lists from the learning server when a connection
 * is reported and from the local course table otherwise. Two flags record which source last served
 * each list. The persist methods read these flags, so a persist call should follow the fetch whose
 * result it saves. Loading more pages works only online; offline it yields nothing.
 */
package com.drabeza.learning.core.data.mycourses.repository

import com.drabeza.learning.core.data.base.connection.InternetConnectionVerifier
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.mycourses.completed.query.FinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.completed.query.LoadMoreFinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.database.table.DataMyCourseEntity
import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse
import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import com.drabeza.learning.core.data.mycourses.uncompleted.query.LoadMoreUnfinishedCourseListQuery
import com.drabeza.learning.core.data.mycourses.uncompleted.query.UnfinishedCourseListQuery
import com.drabeza.learning.core.mycourses.repository.MyCoursesRepository
import rx.Observable

class MyCoursesDataRepository(
  val internetConnectionVerifier: InternetConnectionVerifier) : MyCoursesRepository {

  /**
   * Read by the persist methods. True means the last fetch of this list came from the server, so
   * its result may be saved. Both flags start true.
   */
  private var lastUncompletedCoursesFetchWasFromRemote = true
  private var lastCompletedCoursesFetchWasFromRemote = true

  private fun fetchCompletedCoursesFromLocal(): Observable<DataMyFinishedCourse> {
    return Observable.fromCallable {
      // This is set inside the callable, so the flag flips only when the observable is subscribed,
      // not when this method is called.
      lastCompletedCoursesFetchWasFromRemote = false
      DataMyCourseEntity.selectAllFinishedToDataModel()
    }
  }

  private fun fetchCompletedCoursesFromRemote(): Observable<DataMyFinishedCourse> {
    // This is set at call time, unlike the local path, so the flag is already true before the
    // server request runs or fails.
    lastCompletedCoursesFetchWasFromRemote = true
    return LearningServerAPIBuilder().build().queryFinishedCourses(
      FinishedCourseListQuery())
  }

  private fun fetchUncompletedCoursesFromLocal(): Observable<DataMyUnfinishedCourse> {
    return Observable.fromCallable {
      lastUncompletedCoursesFetchWasFromRemote = false
      DataMyCourseEntity.selectAllUnfinishedToDataModel()
    }
  }

  private fun fetchUncompletedCoursesFromRemote(): Observable<DataMyUnfinishedCourse> {
    lastUncompletedCoursesFetchWasFromRemote = true
    return LearningServerAPIBuilder().build().queryUnfinishedCourses(
      UnfinishedCourseListQuery())
  }

  override fun fetchCompletedCourses(): Observable<DataMyFinishedCourse> {
    // Comparing with true makes a null connectivity answer count as offline, so the local copy is
    // read.
    return if (internetConnectionVerifier.isConnectedToInternet() == true) {
      fetchCompletedCoursesFromRemote()
    } else {
      fetchCompletedCoursesFromLocal()
    }
  }

  override fun fetchUncompletedCourses(): Observable<DataMyUnfinishedCourse> {
    return if (internetConnectionVerifier.isConnectedToInternet() == true) {
      fetchUncompletedCoursesFromRemote()
    } else {
      fetchUncompletedCoursesFromLocal()
    }
  }

  override fun loadMoreCompletedCourses(cursor: String): Observable<DataMyFinishedCourse> {
    // Paging is server-only. Offline, this returns an empty observable that completes with no
    // items. A null connectivity answer throws here through the !! operator.
    return if (internetConnectionVerifier.isConnectedToInternet()!!) {
      LearningServerAPIBuilder().build().loadMoreFinishedCourses(
        LoadMoreFinishedCourseListQuery(cursor))
    } else {
      Observable.empty<DataMyFinishedCourse>()
    }
  }

  override fun loadMoreUncompletedCourses(cursor: String): Observable<DataMyUnfinishedCourse> {
    return if (internetConnectionVerifier.isConnectedToInternet()!!) {
      LearningServerAPIBuilder().build().loadMoreUnfinishedCourses(
        LoadMoreUnfinishedCourseListQuery(cursor))
    } else {
      Observable.empty<DataMyUnfinishedCourse>()
    }
  }

  override fun persistDataCourseIfFetchedFromRemote(course: DataMyUnfinishedCourse) {
    // Only server data is saved, so rows read back from the local table are not written again. The
    // result depends on which fetch of this list ran last.
    if (course != null && lastUncompletedCoursesFetchWasFromRemote) {
      DataMyCourseEntity.fromDataMyUnfinishedCourse(course).forEach {
        it.save()
      }
    }
  }

  override fun persistDataCourseIfFetchedFromRemote(course: DataMyFinishedCourse) {
    // Same rule as the unfinished overload, but it uses the finished-list flag.
    if (course != null && lastCompletedCoursesFetchWasFromRemote) {
      DataMyCourseEntity.fromDataMyFinishedCourse(course).forEach {
        it.save()
      }
    }
  }
}
