/*
 * Serializes SerializableValue objects by handing the generator and provider back to the value
 * itself. Because the constructor is protected, callers use the shared INSTANCE.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public class JsonSerializableSerializer extends AbstractStdSerializer<SerializableValue> {

  public static final JsonSerializableSerializer INSTANCE = new JsonSerializableSerializer();

  protected JsonSerializableSerializer() {
    super(SerializableValue.class);
  }

  @Override
  public void serialize(SerializableValue value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonMappingException {
    value.serialize(jgen, provider);
  }

  @Override
  public final void serializeWithType(SerializableValue value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException, JsonMappingException {
    // Only values that are also JsonSerializable write their own type information. Others fall
    // back to serialize, and the type serializer is not used for them.
    if (value instanceof JsonSerializable) {
      ((JsonSerializable) value).serializeWithType(jgen, provider, typeSer);
    } else {
      // well, if it doesn't do type info, we'll just use the default mechanism
      serialize(value, jgen, provider);
    }
  }
}
