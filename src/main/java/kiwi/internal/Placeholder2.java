/*
 * Empty package-private class with no members.
 */
package kiwi.internal;

class Placeholder2 {
}
