/*
 * Decides what the categories screen shows when a deep link arrives. If the link holds a voucher,
 * it is stored and shown at once. Otherwise a course id from the link, or one the parser emits
 * later, starts a categories fetch, and CategoriesSubscriber turns the outcome into a view call.
 * Each Rx subscription goes into the inherited subscriptions collection.
 */
package com.drabeza.learning.core.home.categories.presenter

import com.drabeza.learning.core.analytics.events.BooleanStateEvent
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.deeplink.DeepLinkParser
import com.drabeza.learning.core.home.categories.CategoriesPresenterContract
import com.drabeza.learning.core.home.categories.CategoriesView
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.session.SessionStore
import kotlin.jvm.internal.Ref

class CategoriesPresenter(internal val view: CategoriesView,
                          private val prefs: SessionStore,
                          private val categoryObservableInteractor: CategoriesUseCase,
                          private val deepLinkHandler: DeepLinkParser) : BasePresenter2(), CategoriesPresenterContract {

    /**
     * Stays blank until a voucher is found; once it is set, later deep links are ignored.
     */
    private var selectedCategory = ""

    fun showSelectedCategory() {
        view.showCategories(selectedCategory, true)
    }

    fun handleLoadError() {
        view.showError()
    }

    fun navigateBack() {
        view.showEmptyState()
    }

    /**
     * Each fetch gets a fresh flag, shared with the subscriber, which sets it when a non-empty
     * list arrives and reads it on completion.
     */
    internal fun fetchCategories(deepLinkTarget: String?) {
        val hasCategories = Ref.BooleanRef()
        hasCategories.element = false

        val subscription = categoryObservableInteractor.subscribe(CategoriesSubscriber(this, hasCategories, deepLinkTarget))

        subscriptions.add(subscription)
    }

    private fun displayCategories(query: String) {
        view.showCategories(query, false)
    }

    fun onDeepLinkReceived(deepLink: String?) {
        // Only handled while no category has been selected yet
        if (selectedCategory.isNotBlank()) return

        // The first call sends true and then marks the app opened, so every later call sends
        // false.
        if (prefs.isFirstOpened()) {
            BooleanStateEvent(true).sendEvent()

            prefs.markFirstOpened()
        } else {
            BooleanStateEvent(false).sendEvent()
        }

        val voucher = deepLinkHandler.getVoucher(deepLink)

        if (voucher != null) {
            selectedCategory = voucher

            displayCategories(voucher)
        } else {
            val courseId = deepLinkHandler.parseCourseId(deepLink)

            if (courseId != null) {
                fetchCategories(courseId)
            } else {
                // With no id in the link, waits for one from the parser; if that stream fails, it
                // falls back to a fetch with no target.
                val subscription = deepLinkHandler.observeCourseId()
                        .subscribe(SearchQueryAction(this), ErrorAction(this))

                subscriptions.add(subscription)
            }

        }
    }
}
