/*
 * A singleton JSON node for null: it writes a JSON null, reports the schema type "null", and is
 * equal only to itself; the private constructor leaves INSTANCE as the only instance built here.
 */
package kiwi.internal;

import java.io.IOException;

/**
 * Node that maps Java Nulls.
 */
public final class NullNode
        extends BaseCodec {
    public final static NullNode INSTANCE = new NullNode();

    private NullNode() {
    }

    public static NullNode getInstance() {
        return INSTANCE;
    }

    @Override
    public final void serialize(JsonGenerator gen, SerializerProvider provider)
            throws IOException, SerializationException {
        gen.writeNull();
    }

    @Override
    public String getSchemaType() {
        return "null";
    }

    @Override
    public boolean equals(Object o) {
        // Identity comparison is enough because this class creates no instance besides INSTANCE.
        return (o == this);
    }
}
