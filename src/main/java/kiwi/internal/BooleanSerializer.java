/*
 * Jackson serializer that writes each Boolean as a JSON true or false through the generator.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/**
 * Serializer that writes {@link Boolean} values as JSON booleans.
 */
@JacksonStdImpl
public final class BooleanSerializer
    extends AbstractEntityHandler<Boolean>
{
    final boolean value;

    public BooleanSerializer(boolean v) {
        super(Boolean.class);
        value = v;
    }

    @Override
    public void serialize(Boolean bv, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
    {
        // Unboxing a null bv throws NullPointerException, so null values must be handled before
        // this method is reached.
        jgen.writeBoolean(bv.booleanValue());
    }
}
