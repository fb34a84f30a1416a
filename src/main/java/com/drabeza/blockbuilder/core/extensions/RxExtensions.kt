/*
 * Applies the usual threading to Singles and Completables, with the work on the io scheduler and
 * results on the Android main thread, and subscribes a Single with an observer.
 */
package com.drabeza.blockbuilder.core.extensions

import com.drabeza.blockbuilder.core.base.BaseSingleObserver
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal fun <R : Any> Single<R>.setupCommonSchedulers(): Single<R> =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

internal fun Completable.setupCommonSchedulers(): Completable =
    this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

internal fun <T : Any?> Single<T>.subscribeWithObserver(subscriber: BaseSingleObserver<T>) {
    // Returns nothing, so no Disposable reaches the caller.
    subscribe(subscriber)
}
