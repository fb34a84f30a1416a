/*
 * Declares the contract for finding a deserializer for each kind of type: beans, arrays,
 * references, collection-like and map-like types, collections, maps, tree nodes, keys and type
 * information. Each lookup receives the configuration, the type to handle and the property being
 * processed, and reports failure with DeserializerFactoryException. The nested ClassInfo describes
 * the providers a subclass can consult: value instantiators, key and enum deserializers, modifiers
 * and custom deserializers.
 */
package kiwi.internal;

/**
 * Abstract factory for the deserializers of the various kinds of types.
 */
abstract public class DeserializerFactory
{
	/**
	 * One shared zero-length array that subclasses can use when there are no resolvers, instead of
	 * allocating a new one each time.
	 */
	protected final static TypeSerializerResolver[] NO_MODIFIERS = new TypeSerializerResolver[0];

	/**
	 * The result is typed JsonDeserializer<Object>, while the other lookups return wildcard types.
	 */
	public abstract JsonDeserializer<Object> findBeanDeserializer(
			SerializationConfig2 config, SerializerFactory3 ctxt,
			JavaType type, ValueDescriptor property) throws DeserializerFactoryException;
 
	
	public abstract JsonDeserializer<?> findArrayDeserializer(SerializationConfig2 config, SerializerFactory3 ctxt,ArrayType type,ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findReferenceDeserializer(
			SerializationConfig2 config, SerializerFactory3 ctxt,
			JavaType calculateType, ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findCollectionLikeDeserializer(SerializationConfig2 config,
			SerializerFactory3 ctxt, CollectionLikeType type,ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findTreeNodeDeserializer(
			SerializationConfig2 config, SerializerFactory3 ctxt,
			JavaType calculateType, ValueDescriptor property) throws DeserializerFactoryException;

	/**
	 * Unlike most lookups, key deserializers receive no SerializerFactory3 context, only the
	 * configuration, type and property.
	 */
	public abstract KeyDeserializer findKeyDeserializer(
			SerializationConfig2 config, JavaType calculateType, ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findMapDeserializer(SerializationConfig2 config,
			SerializerFactory3 ctxt, MapType type,ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findMapLikeDeserializer(SerializationConfig2 config,
			SerializerFactory3 ctxt, MapLikeType type,ValueDescriptor property) throws DeserializerFactoryException;

	public abstract JsonDeserializer<?> findCollectionDeserializer(SerializationConfig2 config,
			SerializerFactory3 ctxt, 
			CollectionType type,ValueDescriptor property) throws DeserializerFactoryException;

	/**
	 * Type deserializers are also found without the SerializerFactory3 context.
	 */
	public abstract TypeDeserializer findTypeDeserializer(SerializationConfig2 config,
			JavaType calculateType,ValueDescriptor property) throws DeserializerFactoryException;

	
	
	/**
	 * Several getters are paired with a boolean has-check, so a caller can skip iterating when
	 * nothing is registered.
	 */
	public static abstract class ClassInfo {
		public abstract Iterable<ValueInstantiators> getValueInstantiators();

		public abstract boolean hasValueInstantiators();

		public abstract Iterable<KeyDeserializers> getKeyDeserializers();

		public abstract boolean hasKeyDeserializers();

		public abstract Iterable<EnumDeserializers> getEnumDeserializers();

		public abstract Iterable<PropertyOverrides> getDeserializerModifiers();

		public abstract boolean hasModifiers();

		public abstract boolean hasCustomDeserializers();

		public abstract Iterable<TypeSerializerResolver> getDeserializers();
	}

	
}
