/*
 * Collects a presenter's Rx subscriptions in one CompositeDisposable that subclasses add to. clear
 * disposes all of them but leaves the container usable for new ones.
 */
package com.drabeza.blockbuilder.flow

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter {

    protected val disposables = CompositeDisposable()

    fun releaseSubscriptions() {
        disposables.clear()
    }
}
