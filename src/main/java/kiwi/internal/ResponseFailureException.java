/*
 * Serialization exception carrying a message and a JSON location, optionally with a cause; both
 * constructors pass everything straight to the superclass.
 */
package kiwi.internal;

public class ResponseFailureException extends SerializationException {

    /**
     * For JDK-level serialization
     */
    static final long serialVersionUID = 123;

    public ResponseFailureException(String msg, JsonLocation loc) {
        super(msg, loc);
    }

    public ResponseFailureException(String msg, JsonLocation loc, Throwable problem) {
        super(msg, loc, problem);
    }
}
