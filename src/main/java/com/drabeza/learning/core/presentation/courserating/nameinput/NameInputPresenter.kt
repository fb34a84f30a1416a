/*
 * Presenter contract for name input: load a finished course that may be null, then save the
 * entered name, which may also be null.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput

import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.view.Presenter

interface NameInputPresenter : Presenter {
    fun loadFinishedCourse(finishedCourse: FinishedCourse?)
    fun saveUserName(name: String?)
}
