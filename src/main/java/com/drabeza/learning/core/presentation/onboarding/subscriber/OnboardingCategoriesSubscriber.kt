/*
 * Shows each onboarding category in the view as it arrives. When the stream completes or fails it
 * hides the loading indicator, and on failure it first shows the loading error.
 */
package com.drabeza.learning.core.presentation.onboarding.subscriber

import android.util.Log
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.onboarding.OnboardingCategoriesView
import rx.Subscriber

class OnboardingCategoriesSubscriber(private val view: OnboardingCategoriesView) : Subscriber<OnboardingCategory>() {

    private val tag = OnboardingCategoriesSubscriber::class.java.simpleName

    override fun onNext(category: OnboardingCategory?) {
        // A null item is logged and skipped, and the stream continues with the next one.
        if (category == null) {
            Log.e(tag, "Received a null onboarding category")
            return
        }
        view.showCategory(category)
    }

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable?) {
        Log.e(tag, "Error while loading onboarding categories", e)
        view.showLoadingError()
        view.hideLoading()
    }
}
