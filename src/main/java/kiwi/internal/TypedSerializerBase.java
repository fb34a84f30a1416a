/*
 * Serializes with type information by writing the type prefix, the plain serialized value and the
 * type suffix, in that order; subclasses supply serialize. The second constructor accepts an
 * unchecked Class<?>.
 */
package kiwi.internal;

import java.io.IOException;

public abstract class TypedSerializerBase<T> extends BaseValueDeserializer<T> {

  protected TypedSerializerBase(Class<T> t) {
    super(t);
  }

  @Override
  public void serializeWithType(T value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException, JsonMappingException {
    typeSer.writeTypePrefix(value, jgen);
    serialize(value, jgen, provider);
    typeSer.writeTypeSuffix(value, jgen);
  }

  protected TypedSerializerBase(Class<?> t, boolean dummy) {
    super((Class<T>) t);
  }
}
