/*
 * Final generic type whose only member is a get accessor typed T.
 */
package kiwi.internal;

public final class DeferredValue<T> {
  public T get() {
    throw null;
  }
}
