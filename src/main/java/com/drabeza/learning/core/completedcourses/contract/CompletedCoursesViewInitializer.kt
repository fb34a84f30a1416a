/*
 * Callback the completed-courses presenter invokes so its view sets itself up.
 */
package com.drabeza.learning.core.completedcourses.contract

interface CompletedCoursesViewInitializer {
    fun initialize()
}
