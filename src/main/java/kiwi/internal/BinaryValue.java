/*
 * Wraps a byte array as a value that writes itself as JSON binary and encodes to Base64. of() maps
 * null to null and any zero-length array to the shared EMPTY instance.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Arrays;

public final class BinaryValue extends BaseCodec
{

    final byte[] data;

    final static BinaryValue EMPTY = new BinaryValue(new byte[0]);


    public BinaryValue(byte[] data)
    {
        this.data = data;
    }


    public static BinaryValue of(byte[] data)
    {
        return (data == null) ? null
                : (data.length == 0) ? EMPTY : new BinaryValue(data);
    }

    @Override
    public String toBase64()
    {
        return Base64Encoder.getDefault().encode(data, false);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }
        // An exact class check, so no object of any other class is ever equal.
        if (o.getClass() != BinaryValue.class) {
            return false;
        }
        BinaryValue other = (BinaryValue) o;

        // Compares contents, so two distinct arrays holding the same bytes are equal.
        return Arrays.equals(other.data, data);
    }

    @Override
    public int hashCode()
    {
        // Uses only the length, so equal contents give equal hashes. Unequal arrays can collide:
        // {1,2} and {3,4} both give 2. Null data gives -1.
        return (data == null) ? -1 : data.length;
    }

    @Override
    public String toString()
    {
        return Base64Encoder.getDefault().encode(data, true);
    }

    /*
     *****************************************
     * Overrided serialization methods
     *****************************************
     */

    @Override
    public final void serialize(JsonGenerator jgen, SerializerProvider provider) throws IOException, SerializationException
    {
        jgen.writeBinary(data);
    }


}
