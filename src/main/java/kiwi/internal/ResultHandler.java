package kiwi.internal;

/**
 * Marker interface for result handlers.
 */
public interface ResultHandler<T> {

}
