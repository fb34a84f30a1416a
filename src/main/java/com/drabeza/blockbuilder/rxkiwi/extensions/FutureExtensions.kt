/*
 * Converts a java.util.concurrent.Future into each RxJava type. The fromFuture operators block the
 * subscribing thread on Future.get until the result arrives.
 */
package com.drabeza.blockbuilder.rxkiwi.extensions

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.Future

fun <T> Future<T>.toFlowable(): Flowable<T> = Flowable.fromFuture(this)

fun <T> Future<T>.toMaybe(): Maybe<T> = Maybe.fromFuture(this)

fun <T> Future<T>.toObservable(): Observable<T> = Observable.fromFuture(this)

fun <T> Future<T>.toSingle(): Single<T> = Single.fromFuture(this)
