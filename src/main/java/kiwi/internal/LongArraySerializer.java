/*
 * Writes a long[] as a JSON array of numbers: serialize opens the array, serializeArray writes
 * each element in index order, and then the array is closed. createContextual returns a new
 * instance that carries the given type serializer.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class LongArraySerializer
        extends ArraySerializerBase<long[]>
{
    /**
     * Passes null, so this instance has no type serializer.
     */
    public LongArraySerializer() { this(null); }

    public LongArraySerializer(TypeSerializer vts) {
        super(long[].class, vts, null);
    }
    
    @Override
    public JsonSerializer2<?> createContextual(TypeSerializer vts) {
        return new LongArraySerializer(vts);
    }

    @Override
    public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        jgen.writeStartArray();
        serializeArray((long[]) value, jgen, provider);
        jgen.writeEndArray();
    }
    
    public void serializeArray(long[] value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonMappingException
    {
        // An empty array writes nothing here and yields [].
        for (long l : value) {
            jgen.writeNumber(l);
        }
    }
}
