/*
 * Starts loading highlights once the host activity is created and routes the results into the view
 * through a HighlightsSubscriber. The interactor subscription is added to the subscriptions
 * collection inherited from BasePresenter2.
 */
package com.drabeza.learning.core.highlights.presenter

import android.os.Bundle
import com.drabeza.learning.core.showcase.highlights.interactor.HighlightListInteractor
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.highlights.HighlightsScreen
import com.drabeza.learning.core.highlights.HighlightsView
import com.drabeza.learning.core.highlights.subscriber.HighlightsSubscriber

internal class HighlightsPresenter(private val view: HighlightsView, private val fetchHighlightsInteractor: HighlightListInteractor) :
        BasePresenter2(), HighlightsScreen {

    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        // Runs after the base class has handled onActivityCreated, so fetching starts only once
        // that step has finished.
        fetchHighlights()
    }

    private fun fetchHighlights() {
        subscriptions.add(fetchHighlightsInteractor.subscribe(HighlightsSubscriber(view)))
    }

}
