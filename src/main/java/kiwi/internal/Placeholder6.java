package kiwi.internal;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class Placeholder6 {
}
