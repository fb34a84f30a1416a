/*
 * Hooks that may supply a replacement type for serialization or deserialization; both return null,
 * meaning no override.
 */
package kiwi.internal;

public abstract class PropertyOverrides {
    public JavaType forDeserialization(SerializationConfig2 deserializationConfig, JavaType declaredType) {
        return null;
    }

    public JavaType forSerialization(SerializationConfig2 serializationConfig, JavaType declaredType) {
        return null;
    }
}
