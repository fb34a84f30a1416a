/*
 * Reads a JSON object into an EnumMap of the configured enum type, turning each field name into an
 * enum key with the key deserializer and each value with the value deserializer. deserialize
 * delegates to deserializeEnumMap, while deserializeWithType hands the whole job to the given type
 * deserializer.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.EnumMap;

public class EnumMapDeserializer extends StdDeserializer {
	
	protected final Class<?> enumType;
	
	protected final JsonDeserializer<Enum<?>> keyDeserializer;
	
	protected final JsonDeserializer<Object> valueDeserializer;
	
	public EnumMapDeserializer(final Class<?> enumType, final JsonDeserializer<?> keyDeser, final JsonDeserializer<Object> valueDeser) {
		super(EnumMap.class);
		this.enumType = enumType;
		keyDeserializer = (JsonDeserializer<Enum<?>>) keyDeser;
		valueDeserializer = valueDeser;
	}
	
	@SuppressWarnings("rawtypes")
	private EnumMap<?, ?> newEnumMap() {
		// A raw constructor is used because enumType is a wildcard Class; the map accepts only
		// constants of that enum as keys.
		return new EnumMap(enumType);
	}
	
	@Override
	public Object deserialize(final TokenParser parser, final DeserializationContext context) throws IOException, SerializationException {
		return deserializeEnumMap(parser, context);
	}
	
	public EnumMap<?, ?> deserializeEnumMap(final TokenParser parser, final DeserializationContext context) throws IOException,
			SerializationException {
		// Ok: must point to START_OBJECT
		if(parser.currentToken() != JsonTokenType.START_OBJECT) {
			throw context.mappingException(EnumMap.class);
		}
		final EnumMap<?, ?> result = newEnumMap();
		
		// Each pass advances to the next field name, and the loop stops at END_OBJECT, so an empty
		// object {} gives an empty map.
		while(parser.nextToken() != JsonTokenType.END_OBJECT) {
			// Need key deserializer first
			@SuppressWarnings("rawtypes")
			final Enum key = keyDeserializer.deserialize(parser, context);
			// A null key is rejected rather than stored and is reported as a name outside the
			// declared enum constants.
			if(key == null) {
				throw context.mappingException(enumType, "value not one of declared Enum instance names");
			}
			// A JSON null value is stored as null without calling the value deserializer.
			final JsonTokenType token = parser.nextToken();
			@SuppressWarnings({ "rawtypes", "unchecked" })
			final Object value = (token == JsonTokenType.VALUE_NULL) ? null : valueDeserializer.deserialize(parser, context);
			((EnumMap) result).put(key, value);
		}
		return result;
	}
	
	@Override
	public Object deserializeWithType(final TokenParser jp, final DeserializationContext ctxt, final TypeDeserializer typeDeserializer)
			throws IOException, SerializationException {
		return typeDeserializer.deserialize(jp, ctxt);
	}
}
