package kiwi.internal;

import java.io.IOException;

/**
 * Subclasses supply only writeValue; write is final, so type information never changes the output.
 */
public abstract class AbstractEntityHandler<T> extends TypedSerializerBase<T> {
    protected AbstractEntityHandler(Class<T> cls) {
        super(cls);
    }

    // Type information is ignored: the value is always written the plain way.
    @Override
    public final void write(T value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer)
            throws IOException, JsonMappingException {
        writeValue(value, jgen, provider);
    }

}
