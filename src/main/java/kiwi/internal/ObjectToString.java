/*
 * Converts any object to a String, returning a fallback instead of null; the one-argument form's
 * fallback is the empty string.
 */
package kiwi.internal;

public class ObjectToString {

    public static String asString(Object object) {
        return asString(object, "");
    }

    public static String asString(Object object, String str) {
        return object == null ? str : object instanceof String ? (String) object : object.toString();
    }
}
