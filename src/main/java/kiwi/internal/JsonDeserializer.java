package kiwi.internal;

import java.io.IOException;

/**
 * Base class for json deserializers.
 */

public abstract class JsonDeserializer<T> {
    // // // Public API

    /**
     * Method for deserializing a value.
     * 
     * @param jp The {@link DeserializationContext2} to read from.
     * @param ctxt The {@link DeserializationContext} to use.
     * @return The deserialized object.
     */
    public abstract T deserialize(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException,
            SerializationException;

    /**
     * Updating an existing value is rejected by default. Subclasses that support it must override
     * this method.
     */
    public T deserializeInto(DeserializationContext2 jp, DeserializationContext ctxt, T intoValue)
            throws IOException, SerializationException {
        throw new UnsupportedOperationException();
    }

    /**
     * Value to use for a null. Default implementation simply returns {@link #getEmptyValue},
     * so sub-classes may need to override this.
     */
    public T getNullValue() {
        // Without an override, both JSON null and an empty value give Java null.
        return getEmptyValue();
    }

    public Object deserializeWithType(DeserializationContext2 jp, DeserializationContext ctxt,
                                      TypeDeserializer typeDeserializer) throws IOException, SerializationException {
        return typeDeserializer.deserializeTypedFromAny(jp, ctxt);
    }

    // // // Default implementations:

    /**
     * @return Empty value for this type; defaults to Java null.
     */

    public T getEmptyValue() {
        return null;
    }

    /**
     * The default needs no further resolution, so it hands back this same instance.
     */
    public JsonDeserializer<T> resolve() {
        return this;
    }

    // // // Helper classes

    public static abstract class UntypedDeserializer extends JsonDeserializer<Object> {}

}
