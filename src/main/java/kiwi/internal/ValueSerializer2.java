package kiwi.internal;

import java.io.IOException;

/**
 * Writes the JSON wrapper around a value, keyed by the id that idResolver computes from the value,
 * or from the value and a given class. Each opening method starts an object and then opens a
 * nested object, an array or a bare field name under that id. The closing methods write the
 * matching end tokens, so callers must pair them: serialize or serializeWithType with
 * serializeNullPair, serializeAsInt with serializeEmptyArray, and serializeAsLong with
 * serializeNull.
 */
public class ValueSerializer2 extends BaseTypeHandler {
    public ValueSerializer2(ObjectIdResolver paramObjectIdResolver, ValueDescriptor paramBeanProperty) {
        super(paramObjectIdResolver, paramBeanProperty);
    }

    @Override
    public void serialize(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        paramJsonGenerator.writeStartObject();
        // This leaves two objects open, the outer wrapper and the one under the id key, which
        // serializeNullPair closes.
        paramJsonGenerator.writeObjectFieldStart(idResolver.idFromValue(paramObject));
    }

    @Override
    public void serializeAsInt(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        paramJsonGenerator.writeStartObject();
        // This leaves an array open inside the wrapper, which serializeEmptyArray closes before
        // the object.
        paramJsonGenerator.writeArrayFieldStart(idResolver.idFromValue(paramObject));
    }

    @Override
    public void serializeAsLong(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        paramJsonGenerator.writeStartObject();
        // Only the field name is written here, so the caller writes the value before serializeNull
        // closes the wrapper.
        paramJsonGenerator.writeFieldName(idResolver.idFromValue(paramObject));
    }

    @Override
    public void serializeNull(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        // This closes a single object, which balances the wrapper opened by serializeAsLong.
        paramJsonGenerator.writeEndObject();
    }

    @Override
    public void serializeNullPair(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        paramJsonGenerator.writeEndObject();
        paramJsonGenerator.writeEndObject();
    }

    @Override
    public void serializeEmptyArray(Object paramObject, JsonGenerator paramJsonGenerator)
            throws IOException, SerializationException {
        // The array has to be closed before its enclosing object, or the generator's nesting order
        // is broken.
        paramJsonGenerator.writeEndArray();
        paramJsonGenerator.writeEndObject();
    }

    @Override
    public void serializeWithType(Object paramObject, JsonGenerator paramJsonGenerator, Class<?> paramClass)
            throws IOException, SerializationException {
        paramJsonGenerator.writeStartObject();
        // Here the id is derived from both the value and the given class, rather than from the
        // value alone.
        paramJsonGenerator.writeObjectFieldStart(idResolver.idFromValueAndType(paramObject, paramClass));
    }
}
