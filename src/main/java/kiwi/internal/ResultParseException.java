/*
 * Checked exception that carries only a message, with no cause attached.
 */
package kiwi.internal;

public class ResultParseException extends Exception {
	
	public ResultParseException(final String message) {
		super(message);
	}
	
}
