/*
 * Declares an empty package-private class with no fields or methods.
 */
package kiwi.internal;

class ReservedMarker {
}
