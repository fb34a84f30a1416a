/*
 * Abstract factory that builds serializers and type-id handlers from serialization settings, a
 * value type and that value's descriptor; each creator method may throw PathAwareException.
 * FactoryConfig exposes the registered extension lists, with has flags that report whether
 * serializers or deserializers are present.
 */
package kiwi.internal;

public abstract class SerializerCreator {

	public abstract TypeIdSerializer createTypeDeserializer(SerializationSettings config, ValueType type, ValueDescriptor info) throws PathAwareException;
	public abstract ObjectSerializer<Object> createSerializer(SerializationSettings config, ValueType type, ValueDescriptor info) throws PathAwareException;
	public abstract ObjectSerializer<Object> createBeanDeserializer(SerializationSettings config, ValueType type, ValueDescriptor info) throws PathAwareException;

	public static abstract class FactoryConfig {
		public abstract boolean hasDeserializers();
		public abstract boolean hasSerializers();
		public abstract Iterable<SerializerFactory2> serializers();
		public abstract Iterable<SerializerFactory2> deserializers();
		public abstract Iterable<SerializerModifier> serializerModifiers();
	}
}
