/*
 * Serializes a TimeZone as its ID string, and in typed form wraps that string in the type
 * serializer's prefix and suffix.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.TimeZone;

public class TimeZoneSerializer extends TypedSerializerBase<TimeZone>
{
    public static final TimeZoneSerializer instance = new TimeZoneSerializer();

    public TimeZoneSerializer() { super(TimeZone.class); }

    @Override
    public void serialize(TimeZone value, JsonGenerator gen, SerializerProvider provider)
            throws IOException, JsonMappingException
    {
        // Writes only the ID, such as "UTC"; the offset and other state are not written.
        gen.writeString(value.getID());
    }

    @Override
    public void serialize(TimeZone value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer)
            throws IOException, JsonMappingException
    {
        // Prefix, value, suffix must come in this order so the type information brackets the
        // written ID.
        typeSer.writeTypePrefix(value, gen, TimeZone.class);
        serialize(value, gen, provider);
        typeSer.writeTypeSuffix(value, gen);
    }
}
