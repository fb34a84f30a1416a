/*
 * Callback that receives a serialization config and a serializer factory, and may throw
 * PathAwareException.
 */
package kiwi.internal;

public interface Visitor {
    void accept(SerializationConfig2 sc, SerializerFactory3 sp) throws PathAwareException;
}
