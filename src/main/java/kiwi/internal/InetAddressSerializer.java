/*
 * Writes an InetAddress as a single JSON string taken from its toString() form. That form is split
 * at the first '/'. When type information is required, the same string is wrapped in the type
 * serializer's scalar prefix and suffix.
 */
package kiwi.internal;

import java.io.IOException;
import java.net.InetAddress;

public class InetAddressSerializer extends TypedSerializerBase<InetAddress> {
    public static final InetAddressSerializer INSTANCE = new InetAddressSerializer();

    public InetAddressSerializer() {
        super(InetAddress.class);
    }

    @Override
    public void serialize(InetAddress paramInetAddress, JsonGenerator paramJsonGenerator,
                          SerializerProvider paramSerializerProvider) throws IOException, JsonMappingException {
        // toString() gives "hostname/address": keep the host name if present, else the address
        String str2 = paramInetAddress.toString().trim();
        int i = str2.indexOf('/');
        String str1;
        if (i >= 0) {
            if (i == 0) {
                str1 = str2.substring(1);
            } else {
                str1 = str2.substring(0, i);
            }
        } else {
            str1 = str2;
        }
        paramJsonGenerator.writeString(str1);
    }

    @Override
    public void serializeWithType(InetAddress paramInetAddress, JsonGenerator paramJsonGenerator,
                                  SerializerProvider paramSerializerProvider, TypeSerializer paramTypeSerializer)
            throws IOException, JsonMappingException {
        // The type prefix is written with InetAddress.class itself, not the runtime subclass.
        paramTypeSerializer.writeTypePrefixForScalar(paramInetAddress, paramJsonGenerator, InetAddress.class);
        serialize(paramInetAddress, paramJsonGenerator, paramSerializerProvider);
        paramTypeSerializer.writeTypeSuffixForScalar(paramInetAddress, paramJsonGenerator);
    }
}
