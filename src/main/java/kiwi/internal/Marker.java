package kiwi.internal;

/**
 * Empty, with no members: it carries no state or behaviour.
 * Declares no methods; NamedValueDescriptor stores one per value.
 */
public interface Marker {
}
