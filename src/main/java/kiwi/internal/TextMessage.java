/*
 * A ValidationException subtype that only hands its message text to the superclass.
 */
package kiwi.internal;

public class TextMessage extends ValidationException {

    public TextMessage(String textMessage) {
        super(textMessage);
    }

}
