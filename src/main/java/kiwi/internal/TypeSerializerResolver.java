/*
 * Lookup contract returning an Ej for a requested type, with one findDeserializer overload per
 * type shape: array, collection-like, collection, plain Ko, map-like and map type infos, plus
 * Class-keyed and ci-subtype-keyed forms. Each overload receives a SerializationConfig2, most also
 * receive the factory, a BeanIntrospection and a property, and all may throw PathAwareException.
 */
package kiwi.internal;

public interface TypeSerializerResolver
{
    /**
     * Unlike the later container forms, this one has no BeanIntrospection; its ValueDescriptor is
     * passed in the slot named intr.
     */
    public Ej<?> findDeserializer(ArrayTypeInfo type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, ValueDescriptor intr,
            Vj elementTypeSerializer, Ej<?> elementValueSerializer)
        throws PathAwareException;

    /**
     * From here on, the container forms take a BeanIntrospection and a separate ValueDescriptor
     * property before their element or content Vj and Ej.
     */
    public Ej<?> findDeserializer(CollectionLikeTypeInfo type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, BeanIntrospection intr,
            ValueDescriptor property, Vj elementTypeSerializer,
            Ej<?> elementValueSerializer)
        throws PathAwareException;

    public Ej<?> findDeserializer(CollectionTypeInfo type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, BeanIntrospection intr,
            ValueDescriptor property, Vj keyTypeSerializer,
            Ej<?> keyValueSerializer)
        throws PathAwareException;

    public Ej<?> findDeserializer(Ko type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, BeanIntrospection intr,
            ValueDescriptor property)
        throws PathAwareException;
    
    /**
     * The map forms add a MapKeyDeserializer ahead of the content Vj and Ej.
     */
    public Ej<?> findDeserializer(MapLikeTypeInfo type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, BeanIntrospection intr,
            ValueDescriptor property, MapKeyDeserializer polyDeserializer, Vj contentTypeSerializer,
            Ej<?> contentValueSerializer)
        throws PathAwareException;

    public Ej<?> findDeserializer(MapTypeInfo type, SerializationConfig2 config,
            SerializerFactory3 serializeFactory, BeanIntrospection intr,
            ValueDescriptor property, MapKeyDeserializer keyDeserializer, Vj contentTypeSerializer,
            Ej<?> contentValueSerializer)
        throws PathAwareException;

    public Ej<?> findDeserializer(Class<?> findForClass, SerializationConfig2 config, BeanIntrospection intr, ValueDescriptor property)
        throws PathAwareException;

    /**
     * Resolves from a ci subtype and needs neither a factory nor an introspection.
     */
    public Ej<?> findDeserializer(Class<? extends ci> deserializationType, SerializationConfig2 config,
                                      ValueDescriptor property)
        throws PathAwareException;
}
