package kiwi.internal;

/**
 * Empty class with no members. It carries no state or behaviour.
 */
class Marker { }
