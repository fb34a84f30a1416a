/*
 * Handles the result of saving onboarding categories. A true result opens the course id passed in,
 * or goes home when that id is empty. False, null or an error shows the save error.
 */
package com.drabeza.learning.core.presentation.onboarding.subscriber

import android.util.Log
import com.drabeza.learning.core.onboarding.OnboardingCategoriesView
import rx.Observer

class AddCategoriesSubscriber(
    private val view: OnboardingCategoriesView,
    private val courseIdFromDeeplink: String
) :
        Observer<Boolean> {

    private val tag = AddCategoriesSubscriber::class.java.simpleName

    override fun onNext(userCreated: Boolean?) {
        if (userCreated != null && userCreated) {
            // An empty string selects home, so callers without a course pass "".
            if (courseIdFromDeeplink.isNotEmpty()) {
                view.goToCourse(courseIdFromDeeplink)
            } else {
                view.goToHome()
            }
        } else {
            view.showSaveError()
        }
    }

    /**
     * Loading is hidden here or in onError, never in onNext.
     */
    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable?) {
        Log.e(tag, "Error while saving categories", e)
        view.showSaveError()
        view.hideLoading()
    }
}
