package com.drabeza.blockbuilder.core.base

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds its subscription to pendingDisposables, so the owner can dispose it.
 */
abstract class BaseSingleObserver<T>(private val pendingDisposables: CompositeDisposable) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {
        pendingDisposables.add(d)
    }

    override fun onError(e: Throwable) {
    }
}
