package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/**
 * Writes a short[] value as a sequence of JSON numbers, one per element, in array order.
 */
@JacksonStdImpl
public final class ShortArraySerializer extends ArraySerializerBase<short[]> {
    public ShortArraySerializer() {
        this((TypeSerializer)null);
    }

    @Override
    public JsonSerializer2<?> withValueTypeSerializer(TypeSerializer typeSerializer) {
        // Returns a new instance, so this serializer keeps its own type serializer.
        return new ShortArraySerializer(typeSerializer);
    }

    @Override
    public void serialize(Object value, JsonGenerator generator, SerializerProvider provider) throws IOException, JsonMappingException {
        generator.writeStartArray();
        // A value that is not a short[] fails here with ClassCastException.
        this.serializeContents((short[])value, generator, provider);
        generator.writeEndArray();
    }

    public ShortArraySerializer(TypeSerializer typeSerializer) {
        super(short[].class, typeSerializer, (BeanProperty)null);
    }

    /**
     * Writes only the elements; a null array throws NullPointerException.
     */
    public void serializeContents(short[] values, JsonGenerator generator, SerializerProvider provider) throws IOException, JsonMappingException {
        for (short value : values) {
            generator.writeNumber(value);
        }
    }
}
