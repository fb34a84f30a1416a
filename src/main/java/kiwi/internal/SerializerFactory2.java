package kiwi.internal;

/**
 * Picks a serializer by the shape of the type. The container methods receive key, element-type and
 * element-value serializers that the caller has already resolved, together with the property being
 * written.
 */
public interface SerializerFactory2 {
	
	/**
	 * Method that will construct serializer instance for the given type.
	 */
    JsonSerializer<?> createSimpleSerializer(SerializationConfig config, JavaType type, BeanDescription beanDesc, ValueDescriptor prop);
	
	/**
	 * Method that will construct serializer instance that is suitable for Java
	 * arrays
	 */
    JsonSerializer<?> createArraySerializer(SerializationConfig config, ArrayType type, BeanDescription beanDesc, ValueDescriptor prop,
			TypeSerializer elementTypeSerializer, JsonSerializer<Object> elementValueSerializer);
	
	/**
	 * Method that will construct serializer instance that is suitable for
	 * collection types
	 */
    JsonSerializer<?> createCollectionSerializer(SerializationConfig config, CollectionLikeType type, BeanDescription beanDesc,
			ValueDescriptor prop, TypeSerializer elementTypeSerializer, JsonSerializer<Object> elementValueSerializer);
	
	/**
	 * Method that will construct serializer instance that is suitable for maps
	 */
    JsonSerializer<?> createMapSerializer(SerializationConfig config, MapType type, BeanDescription beanDesc,
			ValueDescriptor prop, JsonSerializer<Object> keySerializer, TypeSerializer elementTypeSerializer,
			JsonSerializer<Object> elementValueSerializer);
	
	/**
	 * Method that will construct serializer instance that is suitable for
	 * map-like types
	 */
    JsonSerializer<?> createMapLikeSerializer(SerializationConfig config, MapLikeType type, BeanDescription beanDesc,
			ValueDescriptor prop, JsonSerializer<Object> keySerializer, TypeSerializer elementTypeSerializer,
			JsonSerializer<Object> elementValueSerializer);
}
