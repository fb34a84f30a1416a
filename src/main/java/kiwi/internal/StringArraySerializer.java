/*
 * Writes a String[] as JSON string elements. resolve looks up the provider's serializer for String
 * and keeps it only when it is not a standard Jackson one. Once one is kept, serializeContents
 * hands every element to it instead of writing the strings directly. Null entries become JSON null
 * either way, written directly or through the provider's null serializer.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class StringArraySerializer
    extends ArraySerializerBase<String[]>
    implements Visitor2
{
    /**
     * Value serializer to use for the elements; if this property is null,
     * the strings are written directly.
     */
    protected JsonSerializer<Object> elementSerializer;

    public StringArraySerializer(ValueDescriptor p) {
        // The base class receives null where a type serializer would go, and
        // withResolvedSerializer returns this unchanged, so no type information is written for any
        // element.
        super(String[].class, null, p);
    }

    public void serializeContents(String[] value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonMappingException
    {
        final int len = value.length;
        // An empty array returns before any serializer is checked and writes no elements.
        if (len == 0) {
            return;
        }
        JsonSerializer<Object> ser = elementSerializer;
        if (ser != null) {
            serializeContentsWithSerializer(value, jgen, provider, ser);
            return;
        }
        for (int i = 0; i < len; ++i) {
            if (value[i] == null) {
                jgen.writeNull();
            } else {
                jgen.writeString(value[i]);
            }
        }
    }

    @Override
    public void serializeElements(Object v, JsonGenerator g, SerializerProvider p)
        throws IOException, JsonMappingException
    {
        serializeContents((String[]) v, g, p);
    }

    private void serializeContentsWithSerializer(String[] value, JsonGenerator jgen, SerializerProvider provider,
                                                 JsonSerializer<Object> ser)
            throws IOException, JsonMappingException
    {
        final int len = value.length;
        for (int i = 0; i < len; ++i) {
            if (value[i] == null) {
                provider.defaultSerializeNull(jgen);
            } else {
                ser.serialize(value[i], jgen, provider);
            }
        }
    }

    @Override
    public void resolve(SerializerProvider v)
            throws PathAwareException
    {
        // If the lookup finds nothing, elementSerializer keeps its earlier value, which is null
        // unless an earlier resolve set it.
        JsonSerializer<Object> ser = v.findValueSerializer(String.class, property);
        // only a custom (non-standard) serializer replaces the direct string output
        if (ser != null && (ser.getClass().<JacksonStdImpl>getAnnotation(JacksonStdImpl.class) == null)) {
            elementSerializer = ser;
        }
    }

    @Override
    public JsonSerializer2<?> withResolvedSerializer(TypeSerializer vts)
    {
        return this;
    }
}
