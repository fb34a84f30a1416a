/*
 * Checked exception that carries only a message, with no cause attached.
 */
package kiwi.internal;

public class ValidationException extends Exception {
	
	public ValidationException(String message) {
		super(message);
	}
	
}
