package kiwi.internal;

/**
 * Declares no methods; NamedValueDescriptor stores one per value.
 */
public interface Marker {
}
