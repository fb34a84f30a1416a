/*
 * Wraps the finished-courses payload under a nullable data field.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyFinishedCourse(val data: DataMyCourseFinishedData?)
