/*
 * Presenter whose only work is asking its view to initialize once the hosting activity is created.
 */
package com.drabeza.learning.core.completedcourses.presenter

import android.os.Bundle
import com.drabeza.learning.core.completedcourses.contract.CompletedCoursesPresenterContract
import com.drabeza.learning.core.completedcourses.contract.CompletedCoursesViewInitializer
import com.drabeza.learning.core.presenter.BasePresenter2

class CompletedCoursesPresenter(private val view: CompletedCoursesViewInitializer) :
    BasePresenter2(),
    CompletedCoursesPresenterContract {

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Runs only after the inherited onActivityCreated has returned.
        view.initialize()
    }
}
