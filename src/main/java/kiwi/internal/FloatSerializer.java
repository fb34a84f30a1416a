/*
 * Jackson standard serializer for Float that writes the unboxed float through jgen.a. A static
 * INSTANCE exists alongside the public constructor.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class FloatSerializer
    extends TypedSerializerBase<Float>
{
    final static FloatSerializer INSTANCE = new FloatSerializer();
    
    public FloatSerializer() { super(Float.class); }

    @Override
    public void serialize(Float value, ai jgen, Tj provider)
        throws IOException, _h
    {
        jgen.a(value.floatValue());
    }
}
