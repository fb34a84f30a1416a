/*
 * Feeds a loaded Showcase into the home view, hiding the loading indicator on emission, completion
 * and error, and showing the error layout on failure.
 */
package com.drabeza.learning.core.showcase.presenter

import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.home.HomeView
import com.drabeza.learning.core.showcase.model.Showcase

class ShowcaseSubscriber(private val view: HomeView) : BaseSubscriber<Showcase>() {
    /**
     * Each emission hides loading, then calls the empty-state, featured-courses, categories and
     * showcase renderers in that order, passing the same category list to the last two.
     */
    override fun onNext(showcase: Showcase) {
        super.onNext(showcase)
        view.hideLoading()
        view.showEmptyState()
        view.showFeaturedCourses()
        view.showCategories(showcase.categories)
        view.showShowcase(showcase.categories)
    }

    override fun onCompleted() {
        super.onCompleted()

        view.hideLoading()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)

        view.hideLoading()
        view.showErrorLayout()
    }
}
