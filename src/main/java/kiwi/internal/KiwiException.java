/*
 * Checked exception that carries only a detail message.
 */
package kiwi.internal;

@SuppressWarnings("serial")
public class KiwiException extends Exception {
	
	public KiwiException(final String detailMessage) {
		super(detailMessage);
	}

}
