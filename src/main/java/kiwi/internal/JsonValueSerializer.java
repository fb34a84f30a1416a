/*
 * Serializes a bean as the single value returned by a reflected no-argument method. The value's
 * serializer comes from one of three places: the one passed to the constructor, one that
 * serialize(provider) resolves from the declared return type and caches, or, when neither exists,
 * one looked up on every call for the value's runtime class. serializeWithType also writes the
 * type prefix and suffix around the value when the cached serializer is a standard one for a
 * simple type. Reflection failures are unwrapped and rethrown with the bean and the method name as
 * the path.
 */
package kiwi.internal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/**
 * Serializes an object by invoking its value method and serializing the
 * returned value.
 */
@JacksonStdImpl
public class JsonValueSerializer extends BaseValueDeserializer<Object> implements Visitor2 {

	protected final Method valueMethod;

	protected JsonSerializer<Object> valueSerializer;

	protected final ValueDescriptor valueType2;

	/**
	 * Set when the statically resolved serializer is a standard one for a
	 * simple type; the type prefix and suffix are then written around the value.
	 */
	protected boolean wrapSerialization;

	public JsonValueSerializer(final Method valueMethod,
			final JsonSerializer<Object> valueSerializer,
			final ValueDescriptor valueType2) {
		super(Object.class);
		this.valueMethod = valueMethod;
		this.valueSerializer = valueSerializer;
		this.valueType2 = valueType2;
	}

	@Override
	public void serialize(final Object bean, final JsonGenerator jgen, final SerializerProvider provider)
			throws IOException, JsonMappingException {

		try {
			// A null return writes JSON null and skips the serializer lookup.
			final Object value = valueMethod.invoke(bean, new Object[] {});
			if (value == null) {
				provider.serializeNull(jgen);
				return;
			}
			JsonSerializer<Object> ser = valueSerializer;
			if (ser == null) {
				ser = provider.findValueSerializer(value.getClass(), true, valueType2);
			}
			ser.serialize(value, jgen, provider);
		} catch (final IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			Throwable t = e;
			// Peels nested InvocationTargetException layers so the method's own exception is the
			// one reported. Errors are rethrown unchanged, IOExceptions have already passed
			// through above, and anything else is wrapped with the bean and "name()" as its path
			// element.
			while ((t instanceof InvocationTargetException) && (t.getCause() != null)) {
				t = t.getCause();
			}
			if (t instanceof Error) {
				throw (Error) t;
			}

			throw PathAwareException.wrapWithPath(t, bean,
					valueMethod.getName() + "()");
		}
	}

	@Override
	@SuppressWarnings("nls")
	public String toString() {
		final Class<?> cls = valueMethod.getDeclaringClass();
		return "(@JsonValue serializer for method " + cls + "#" + valueMethod.getName() + ")";
	}

	@Override
	public void serializeWithType(final Object bean, final JsonGenerator jgen, final SerializerProvider provider,
			final TypeSerializer typeSer2)
			throws IOException, SerializationException {

		try {
			Object value = valueMethod.invoke(bean, new Object[] {});

			if (value == null) {
				provider.serializeNull(jgen);
				return;
			}

			final JsonSerializer<Object> ser = valueSerializer;

			// Common case first: has statically defined serializer
			if (ser != null) {
				// Only serialize(provider) sets this, for String, Integer, Boolean, Double or
				// their primitives with a standard serializer; otherwise type output is left to
				// the value serializer's own serializeWithType.
				if (wrapSerialization) {
					typeSer2.writeTypePrefix(bean, jgen);
				}
				ser.serializeWithType(value, jgen, provider, typeSer2);
				if (wrapSerialization) {
					typeSer2.writeTypeSuffix(bean, jgen);
				}
				return;
			}

			// Otherwise resolve a serializer for the runtime type of the value
			JsonSerializer<Object> ser2 = provider.findValueSerializer(value.getClass(), true, valueType2);
			ser2.serialize(value, jgen, provider);
		} catch (final IOException ioe) {
			throw ioe;
		} catch (Exception e) {
			Throwable t = e;
			while ((t instanceof InvocationTargetException) && (t.getCause() != null)) {
				t = t.getCause();
			}
			if (t instanceof Error) {
				throw (Error) t;
			}

			throw PathAwareException.wrapWithPath(t, bean, valueMethod.getName() + "()");
		}
	}

	/**
	 * Here we also need to find the underlying value serializer...
	 */
	@Override
	public void serialize(final SerializerProvider provider)
			throws PathAwareException {
		// Resolves eagerly only when no serializer was supplied and the type is fixed, either
		// because static typing is enabled or because the declared return type is final; otherwise
		// lookups stay per value.
		if ((valueSerializer == null)
				&& (provider.isEnabled(SerializationConfig.Feature.USE_STATIC_TYPING) || Modifier
						.isFinal(valueMethod.getReturnType().getModifiers()))) {
			JavaType t = provider.constructType(valueMethod.getGenericReturnType());
			valueSerializer = provider.findValueSerializer(t, false, valueType2);
			wrapSerialization = isDefaultSerializer(t, valueSerializer);
		}
	}

	protected boolean isDefaultSerializer(final JavaType type, final JsonSerializer<?> ser) {
		Class<?> cls = type.getRawClass();
		if (type.isPrimitive()) {
			if ((cls != Integer.TYPE) && (cls != Boolean.TYPE) && (cls != Double.TYPE)) {
				return false;
			}
		} else {
			if ((cls != String.class) && (cls != Integer.class) && (cls != Boolean.class) && (cls != Double.class)) {
				return false;
			}
		}
		// Example: a method declared to return String whose resolved serializer class carries
		// @JacksonStdImpl yields true, while a method returning Long yields false whatever its
		// serializer.
		return ser.getClass().getAnnotation(JacksonStdImpl.class) != null;
	}
}
