/*
 * Writes a float[] as a JSON array with one number per element. writeFloats emits the elements in
 * order, so an empty array becomes []. createContextual returns a new instance that carries the
 * given type serializer.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class FloatArraySerializer extends ArraySerializerBase<float[]> {
    /**
     * The no-argument form passes no type serializer.
     */
    public FloatArraySerializer() {
        this(null);
    }

    public FloatArraySerializer(TypeSerializer vts) {
        super(float[].class, vts, null);
    }

    @Override
    public void serialize(Object value,JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonMappingException {
        jgen.writeStartArray();
        writeFloats((float[]) value, jgen, provider);
        jgen.writeEndArray();
    }

    @Override
    public ContainerSerializer<?> createContextual(TypeSerializer vts) {
        return new FloatArraySerializer(vts);
    }

    /**
     * The order of the array is kept; {1.5f, 2f} writes the numbers 1.5 and 2.0 in that order.
     */
    public void writeFloats(float[] xs, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonMappingException {
        for (float x : xs) {
            jgen.writeFloat(x);
        }
    }
}
