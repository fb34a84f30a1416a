/*
 * Writes each element of a Collection to the JSON generator, using either one fixed element
 * serializer or a serializer looked up for each element's runtime class. serialize casts the value
 * and delegates to serializeContents, which takes the fixed-serializer path whenever
 * valueSerializer is set. Null elements go to the provider's null writer, and when a type
 * serializer is set, elements are written with type information. Only the elements are written
 * here; no array start or end is emitted. A failure is passed to wrapAndThrow together with the
 * index of the failing element.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public class CollectionSerializer extends BeanSerializerBase {
	
	public CollectionSerializer(final JavaType elemType, final boolean staticTyping, final TypeSerializer vts, final ValueDescriptor property,
			final JsonSerializer<Object> valueSerializer) {
		super(Collection.class, elemType, staticTyping, vts, property, valueSerializer);
	}
	
	/**
	 * Method for constructing a copy of this serializer that uses the given
	 * {@link TypeSerializer}.
	 */
	@Override
	public JsonSerializer2<?> withTypeSerializer(final TypeSerializer vts) {
        // The copy keeps the element type, static typing flag, descriptor and value serializer,
        // and changes only the type serializer.
        return new CollectionSerializer(valueType, useStaticTyping, vts, propertyFilter, valueSerializer);
	}
	
	@Override
	public void serialize(final Object value, final JsonGenerator jgen, final SerializerProvider provider) throws IOException, JsonMappingException {
		serializeContents((Collection<?>) value, jgen, provider);
	}
	
	public void serializeContents(final Collection<?> value, final JsonGenerator jgen, final SerializerProvider provider) throws IOException,
			JsonMappingException {
        final JsonSerializer<Object> valueSer = valueSerializer;
		if(valueSer != null) {
			serializeContentsWithSerializer(value, jgen, provider, valueSer);
			return;
		}
		final Iterator<?> it = value.iterator();
		if(it.hasNext()) {
			int i = 0;
            // dynamicSerializers caches serializers by element class; it is read again after each
            // lookup because findSerializer can leave a different cache in that field.
            SerializerCache serializers = dynamicSerializers;
            TypeSerializer typeSer = typeSerializer;
			try {
				do {
					final Object elem = it.next();
					if(elem == null) {
						provider.serializeNull(jgen);
					} else {
						final Class<?> cc = elem.getClass();
						JsonSerializer<Object> serializer = serializers.getSerializer(cc);
						if(serializer == null) {
							// When the declared element type has generic parameters, the runtime
							// class is specialized against it so those parameters are kept;
							// otherwise the bare runtime class is used.
							serializer = valueType.hasGenericTypes() ? findSerializer(serializers, provider.constructSpecializedType(valueType, cc),
									provider) : findSerializer(serializers, cc, provider);
							serializers = dynamicSerializers;
						}
						if(typeSer == null) {
							serializer.serialize(elem, jgen, provider);
						} else {
							serializer.serializeWithType(elem, jgen, provider, typeSer);
						}
					}
					// i counts the elements already written, so wrapAndThrow receives the
					// zero-based index of the failing one, e.g. 2 when the third element throws.
					++i;
				} while(it.hasNext());
			} catch(final Exception e) {
				// Need to add reference information
				wrapAndThrow(provider, e, value, i);
			}
		}
	}
	
	public void serializeContentsWithSerializer(final Collection<?> value, final JsonGenerator jgen, final SerializerProvider provider,
			final JsonSerializer<Object> ser) throws IOException, JsonMappingException {
		final Iterator<?> it = value.iterator();
		if(it.hasNext()) {
            TypeSerializer typeSer = typeSerializer;
			int i = 0;
			do {
				final Object elem = it.next();
				try {
					if(elem == null) {
						provider.serializeNull(jgen);
					} else if(typeSer == null) {
						ser.serialize(elem, jgen, provider);
					} else {
						ser.serializeWithType(elem, jgen, provider, typeSer);
					}
				} catch(final Exception e) {
					// Need to add reference information
					wrapAndThrow(provider, e, value, i);
				}
				++i;
			} while(it.hasNext());
		}
	}
}
