/*
 * An empty package-private class with no members and no behavior.
 */
package kiwi.internal;

class RegisterPurchaseSwitchMap {}
