package kiwi.internal;

import java.io.IOException;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in.
 */
public interface Interceptor {
  LoadedData intercept(Chain chain) throws IOException;

  /**
   * Passed to intercept. proceed takes a TypeResolver and yields LoadedData or throws IOException.
   */
  interface Chain {
    LoadedData proceed(TypeResolver resolver) throws IOException;
  }
}
