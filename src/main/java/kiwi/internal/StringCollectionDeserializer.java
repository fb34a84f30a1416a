/*
 * Reads a JSON value into a Collection<String>. deserialize goes through deserializeCollection,
 * which either builds the collection from a delegate value or creates an empty one and fills it
 * through deserializeInto. deserializeInto picks a reader by input shape: a lone value, an array
 * of default elements read as raw text, or an array read through the element deserializer.
 * delegateDeserializer is set only by accept, so accept must run before deserializing for the
 * delegate path to be used.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Collection;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public final class StringCollectionDeserializer extends ContainerDeserializerBase implements Visitor {
  /**
   * Declared type of the Collection.
   */
  protected final JavaType type;

  /**
   * Value deserializer.
   */
  protected final JsonDeserializer<String> elementDeserializer;

  /**
   * True if the element deserializer is the default one, so plain text can be read directly.
   */
  protected final boolean isDefaultElement;

  /**
   * Used for creating instances of the Collection type.
   */
  protected final BeanDescription2 valueInstantiator;

  /**
   * Deserializer for the delegate type, if instances are created through a delegate.
   */
  protected JsonDeserializer<Object> delegateDeserializer;

  public StringCollectionDeserializer(JavaType type, JsonDeserializer<?> elemDeser, BeanDescription2 inst) {
    super(type.getRawClass());
    this.type = type;
    this.elementDeserializer = (JsonDeserializer<String>) elemDeser;
    this.valueInstantiator = inst;
    // Computed once here; when true, arrays skip the element deserializer and take each token's
    // text.
    isDefaultElement = isDefaultDeserializer(elemDeser);
  }

  @Override
  public Object deserialize(DeserializationContext2 parser, DeserializationContext ctxt) throws IOException, SerializationException {
    return deserializeCollection(parser, ctxt);
  }

  @Override
  public JsonDeserializer<Object> getContentDeserializer() {
    // Exposes the element deserializer under the Object-typed signature; the double cast changes
    // only the static type.
    return (JsonDeserializer<Object>) (JsonDeserializer<?>) elementDeserializer;
  }

  public Collection<String> deserializeCollection(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
    // Use the delegate if the instantiator has one
    if (delegateDeserializer != null) {
      // The delegate value is read first and passed to createUsingDelegate; this path does no
      // array handling of its own.
      return (Collection<String>) valueInstantiator.createUsingDelegate(delegateDeserializer.deserialize(jp, ctxt));
    }
    Collection<String> result = (Collection<String>) valueInstantiator.createUsingDefault();
    deserializeInto(jp, ctxt, result);
    return result;
  }

  @Override
  public Object deserializeInto(DeserializationContext2 p, DeserializationContext ctx, Object op) throws IOException,
      SerializationException {
    return deserializeInto(p, ctx, (Collection<String>) op);
  }

  @Override
  public void accept(SerializationConfig2 cfg, SerializerFactory3 p) throws PathAwareException {
    final DelegateCreator delegateCreator = valueInstantiator.getDelegateCreator();
    // A deserializer is resolved only when the instantiator has a delegate creator; otherwise
    // delegateDeserializer keeps its earlier value.
    if (delegateCreator != null) {
      final JavaType delegateType = valueInstantiator.getDelegateType();
      delegateDeserializer = findValueDeserializer(cfg, p, delegateType, new ValueDescriptor.NamedValueDescriptor(null, delegateType, null, delegateCreator));
    }
  }

  public Collection<String> deserializeInto(DeserializationContext2 jp, DeserializationContext ctxt, Collection<String> result) throws IOException, SerializationException {
    // Input not positioned at an array start is treated as a single element, so "x" becomes a
    // collection holding only "x" when the feature allows it.
    if (!jp.isExpectedStartArrayToken()) {
      return deserializeSingle(jp, ctxt, result);
    }

    if (isDefaultElement) {
      return deserializeDefault(jp, ctxt, result);
    }
    return deserializeArray(jp, ctxt, result);
  }

  private Collection<String> deserializeArray(DeserializationContext2 jp, DeserializationContext ctxt, Collection<String> result) throws IOException, SerializationException {

    final JsonDeserializer<String> valueDeser = elementDeserializer;

    JsonTokenType t;
    while (true) {
      t = jp.nextToken();
      if (t == JsonTokenType.END_ARRAY) {
        break;
      }

      // A JSON null adds a null element rather than being skipped, so ["a", null] yields two
      // entries.
      String value = (t == JsonTokenType.VALUE_NULL) ? null : valueDeser.deserialize(jp, ctxt);
      result.add(value);
    }
    return result;
  }

  private final Collection<String> deserializeSingle(DeserializationContext2 jp, DeserializationContext ctxt, Collection<String> result) throws IOException, SerializationException {
    // Without ACCEPT_SINGLE_VALUE_AS_ARRAY, a non-array input is rejected with a mapping exception
    // for the collection's raw class.
    if (!ctxt.isEnabled(SerializationConfig2.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)) {
      throw ctxt.mappingException(type.getRawClass());
    }
    String value;
    final JsonDeserializer<String> valueDeser = elementDeserializer;

    if (jp.currentToken() == JsonTokenType.VALUE_NULL) {
      value = null;
    } else if (valueDeser == null) {
      value = jp.getText();
    } else {
      value = valueDeser.deserialize(jp, ctxt);
    }
    result.add(value);
    return result;
  }

  /**
   * Faster path for elements of the default type: reads the text directly.
   */
  private Collection<String> deserializeDefault(DeserializationContext2 jp, DeserializationContext ctxt, Collection<String> result) throws IOException, SerializationException {
    while (true) {
      JsonTokenType t = jp.nextToken();
      if (t == JsonTokenType.END_ARRAY) {
        return result;
      }
      // Each token's text becomes the element without passing through elementDeserializer; nulls
      // still become null entries.
      String value = (t == JsonTokenType.VALUE_NULL) ? null : jp.getText();
      result.add(value);
    }
  }

  @Override
  public Object deserializeWithType(DeserializationContext2 jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException, SerializationException {
    // Typed input is handed whole to the type deserializer's array reader.
    return typeDeserializer.deserializeTypedFromArray(jp, ctxt);
  }

}
