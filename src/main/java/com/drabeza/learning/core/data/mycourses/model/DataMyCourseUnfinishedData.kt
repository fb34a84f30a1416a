/*
 * Holds a user's unfinished course list, which may be null.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCourseUnfinishedData(
  val userUnfinishedCourses: DataMyCourseDataCourses?)
