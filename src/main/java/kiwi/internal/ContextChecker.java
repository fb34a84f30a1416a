package kiwi.internal;

import android.content.Context;

import java.util.Map;

/**
 * Checks the context in which the application is running.
 */
public interface ContextChecker {
	
	/**
	 * Initializes this checker with the given context.
	 */
    void initialize(Context applicationContext);

	/**
	 * Checks whether the given extras match.
	 */
    boolean matches(Map<String, String> extras);
}
