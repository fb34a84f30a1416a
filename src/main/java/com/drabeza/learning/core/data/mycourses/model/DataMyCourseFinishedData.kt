/*
 * Data part of the concluded-courses reply; the page may be null.
 */
package com.drabeza.learning.core.data.mycourses.model

data class DataMyCourseFinishedData(val userConcludedCourses: DataMyCourseDataCourses?)
