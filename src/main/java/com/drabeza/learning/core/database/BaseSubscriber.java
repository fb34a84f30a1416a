package com.drabeza.learning.core.database;

import rx.Subscriber;

/**
 * A Subscriber whose callbacks do nothing unless overridden. Written in Java so that Kotlin
 * subclasses may declare onError's Throwable nullable or not.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(T t) {
  }
}
