/*
 * Writes an int[] as a JSON array of numbers: serialize opens the array, serializeArray writes
 * each element with writeNumber, and the array is then closed, so {1, 2} becomes [1,2] and an
 * empty array becomes [].
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class IntArraySerializer
        extends ArraySerializerBase<int[]>
{
    public IntArraySerializer()
    {
        super(int[].class, null, null);
    }

    public void serializeArray(int[] value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
    {
        // A null array throws NullPointerException from the for-each loop, because nothing here
        // checks for null.
        for (int element : value) {
            jgen.writeNumber(element);
        }
    }

    @Override
    public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
    {
        jgen.writeStartArray();
        serializeArray((int[])value, jgen, provider);
        jgen.writeEndArray();
    }

    /**
     * Holds no per-context state, so the same instance serves every context.
     */
    @Override
    public JsonSerializer2<?> createContextual(TypeSerializer typeSer) {
        // nothing to resolve here, just return 'this'
        return this;
    }
}
