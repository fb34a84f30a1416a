package kiwi.internal;

import java.io.IOException;

/**
 * Intermediate base class for deserializers
 * that delegate actual deserialization to
 * type deserializer.
 */
public abstract class AbstractTypedDeserializer<T>
    extends StdDeserializer<T>
{
    protected AbstractTypedDeserializer(Class<?> valueType) {
        super(valueType);
    }

    /**
     * Ignores this deserializer's own logic. The type deserializer reads both the type id and the
     * value.
     */
    @Override
    public Object deserializeTyped(DeserializationContext2 jp, DeserializationContext ctxt,
            TypeDeserializer typeDeserializer)
        throws IOException, SerializationException
    {
        return typeDeserializer.deserialize(jp, ctxt);
    }
}
