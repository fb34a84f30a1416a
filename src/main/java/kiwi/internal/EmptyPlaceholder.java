/*
 * Declares a package-private class that has no members.
 */
package kiwi.internal;

class EmptyPlaceholder {
}
