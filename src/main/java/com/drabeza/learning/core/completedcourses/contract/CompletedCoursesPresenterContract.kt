/*
 * Marker contract for the completed-courses presenter; adds nothing to Presenter.
 */
package com.drabeza.learning.core.completedcourses.contract

import com.drabeza.learning.core.view.Presenter

interface CompletedCoursesPresenterContract : Presenter
