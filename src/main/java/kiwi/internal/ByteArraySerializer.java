/*
 * Writes a byte array as one binary JSON value; the typed variant surrounds that same value with
 * the type serializer's prefix and suffix.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/** Serializer that writes byte arrays as binary values. */
@JacksonStdImpl
public final class ByteArraySerializer extends BaseValueDeserializer<byte[]> {

  public ByteArraySerializer() {
    super(byte[].class);
  }

  @Override
  public void serializeValue(byte[] value, JsonGenerator jgen, SerializerProvider provider)
      throws IOException, GeneratorException {
    jgen.writeBinary(value);
  }

  @Override
  public void serializeWithType(
      byte[] value,
      JsonGenerator jgen,
      SerializerProvider provider,
      TypeSerializer typeSer)
      throws IOException, GeneratorException {
    // Prefix, value and suffix must stay in this order so the type information encloses the binary
    // value.
    typeSer.writeTypePrefix(value, jgen);
    jgen.writeBinary(value);
    typeSer.writeTypeSuffix(value, jgen);
  }
}
