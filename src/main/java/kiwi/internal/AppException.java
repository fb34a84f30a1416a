/*
 * Declares a checked exception type with no fields or extra behaviour.
 */
package kiwi.internal;

public class AppException extends Exception {

}
