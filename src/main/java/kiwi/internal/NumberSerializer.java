/*
 * Writes any Number as a JSON number, choosing the generator's writeNumber overload by the value's
 * runtime class and, for any other Number class, writing its toString text as the number.
 */
package kiwi.internal;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class NumberSerializer extends TypedSerializerBase<Number>
{
    /**
     * Shared instance can be used, since there is no configurability
     */
    public static final NumberSerializer instance = new NumberSerializer();
    
    /**
     * Registers Number as the handled type with the base class.
     */
    public NumberSerializer() { super(Number.class); }

    @Override
    public void serialize(Number value, 
             JsonGenerator gen, SerializerProvider provider)
        throws IOException, JsonMappingException
    {
        // BigDecimal and BigInteger are tested first so their full precision is written without
        // narrowing to a primitive.
        if (value instanceof BigDecimal)
        {
            gen.writeNumber((BigDecimal) value);
        }
        else if (value instanceof BigInteger)
        {
            gen.writeNumber((BigInteger) value);
        }
        else if (value instanceof Integer)
        {
            gen.writeNumber(value.intValue());
        }
        else if (value instanceof Long)
        {
            gen.writeNumber(value.longValue());
        }
        else if (value instanceof Double)
        {
            gen.writeNumber(value.doubleValue());
        }
        else if (value instanceof Float)
        {
            gen.writeNumber(value.floatValue());
        }
        else if (value instanceof Byte)
        {
            // Byte and Short get no overload of their own here and are widened to int, so (byte) 7
            // is written as 7.
            gen.writeNumber(value.intValue());
        }
        else if (value instanceof Short)
        {
            gen.writeNumber(value.intValue());
        }
        else
        {
            // fallback to String
            gen.writeNumber(value.toString());
        }
    }
}
