/*
 * Timeout that never expires: both configuring calls return this same object, and throwIfReached
 * never throws.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class NoOpTimeout extends TimeoutSpec {

	@Override
	public TimeoutSpec timeout(long timeout) {
		return this;
	}

	@Override
	public TimeoutSpec deadline(long deadlineNanoTime, TimeUnit unit) {
		return this;
	}

	@Override
	public void throwIfReached() throws IOException {
	}
}
