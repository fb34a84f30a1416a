/*
 * Declares an empty package-private class with no members.
 */
package kiwi.internal;

class EmptyHolder {}
