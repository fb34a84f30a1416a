/*
 * Writes any value as a string: Date values go through provider.b with the generator, and
 * everything else is written as its toString text.
 */
package kiwi.internal;

import java.io.IOException;

public class ObjectToStringSerializer
    extends BaseValueDeserializer<Object>
{    
    final static ObjectToStringSerializer INSTANCE = new ObjectToStringSerializer();
    
    public ObjectToStringSerializer() { super(Object.class); }

    @Override
    public void serialize(Object value, ai jgen, Tj provider)
        throws IOException, _h
    {
    	if (value instanceof java.util.Date) {
    		provider.b((java.util.Date) value, jgen);
    	} else {
    		jgen.a(value.toString());
    	}
    }
}
