/*
 * Presenter with no-op lifecycle hooks and a shared subscription container that onDestroy empties.
 */
package com.drabeza.learning.core.presenter

import android.content.Intent
import android.os.Bundle
import com.drabeza.learning.core.view.Presenter
import rx.subscriptions.CompositeSubscription

/**
 * A basic implementation of Presenter
 */
open class BasePresenter2 : Presenter {


    /**
     * Subclasses add Rx subscriptions here so that onDestroy can end them together.
     */
    val subscriptions = CompositeSubscription()

    override fun onDestroyView() {

    }

    /**
     * clear leaves the composite usable, so subscriptions added after onDestroy are kept rather
     * than unsubscribed straight away.
     */
    override fun onDestroy() {
        // Unsubscribe from all subscriptions
        subscriptions.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

}
