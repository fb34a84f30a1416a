package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/**
 * Deserializer for String values
 */
@JacksonStdImpl
public class StringDeserializer extends AbstractTypedDeserializer {
  public StringDeserializer() {
    super(String.class);
  }

  @Override
  public Object deserialize(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
    return deserializeString(jp, ctxt);
  }

  /**
   * Type information is ignored, and the value is read exactly as an untyped String.
   */
  public String deserializeStringWithType(DeserializationContext2 jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException, SerializationException {
    // Let's just fall back to generic handling
    return deserializeString(jp, ctxt);
  }

  public String deserializeString(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {

    // The parser must already be on the value's token. This method reads the current token and
    // never advances it.
    JsonTokenType curr = jp.currentToken();
    // Usually should just get string value:
    if (curr == JsonTokenType.VALUE_STRING) {
      return jp.getText();
    }

    // Embedded binary data is returned as Base64 text
    if (curr == JsonTokenType.VALUE_EMBEDDED_OBJECT) {
      Object ob = jp.getEmbeddedObject();
      // An embedded null gives a null String.
      if (ob == null) {
        return null;
      }
      if (ob instanceof byte[]) {
        // A byte array is returned as Base64 text. Other embedded objects fall through to their
        // toString.
        return Base64Encoder.getInstance().encode((byte[]) ob, false);
      }
      // otherwise, try conversion using toString()...
      return ob.toString();
    }
    // Other scalar values are returned as their text
    if (curr.isScalarValue()) {
      return jp.getText();
    }
    // Anything else cannot be read as a String
    throw ctxt.mappingException(valueType, curr);
  }

  @Override
  public Object deserializeWithType(DeserializationContext2 jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException, SerializationException {
    return deserializeStringWithType(jp, ctxt, typeDeserializer);
  }
}
