package kiwi.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link TimeoutSpec} which forwards calls to another. Useful for subclassing.
 */
public class ForwardingTimeout extends TimeoutSpec {
  /**
   * Never null, because both the constructor and setDelegate reject null. Forwarded calls
   * therefore need no check.
   */
  private TimeoutSpec delegate;

  public ForwardingTimeout(TimeoutSpec delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  /** Sets the timeout to which this instance is delegating and returns this. */
  public final ForwardingTimeout setDelegate(TimeoutSpec delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
    return this;
  }

  /** Returns the timeout to which this instance is delegating. */
  public final TimeoutSpec delegate() {
    return delegate;
  }

  @Override public boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override public long deadlineNanoTime() {
    return delegate.deadlineNanoTime();
  }

  /**
   * Returns the delegate's result, not this wrapper. Calls chained on the result act on the
   * delegate directly, and the same applies to the other setters below.
   */
  @Override public TimeoutSpec deadline(long duration) {
    return delegate.deadline(duration);
  }

  @Override public TimeoutSpec clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override public TimeoutSpec timeout(long timeout, TimeUnit unit) {
    return delegate.timeout(timeout, unit);
  }

  @Override public TimeoutSpec clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override public void throwIfReached() throws IOException {
    delegate.throwIfReached();
  }
}
