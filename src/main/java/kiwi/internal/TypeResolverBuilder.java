/*
 * Describes a fluent builder. init, inclusion, typeProperty and defaultImpl each return the
 * implementing type T, so calls can be chained. The build methods then produce a type serializer
 * or type deserializer for a base type and its named subtypes, using Jackson's JsonTypeInfo id
 * kind and inclusion style.
 */
package kiwi.internal;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Builder class used for constructing custom {@link TypeDeserializer}s and
 * {@link TypeSerializer}s.
 *
 */
public interface TypeResolverBuilder<T extends TypeResolverBuilder<T>> {
	public T init(JsonTypeInfo.Id idType, ObjectIdResolver res);

	public T inclusion(JsonTypeInfo.As includeAs);

	public T typeProperty(String propName);

	public T defaultImpl(Class<?> defaultImpl);

	public TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType baseType,
			Collection<NamedType> subtypes, ValueDescriptor beanProp);

	public TypeDeserializer buildTypeDeserializer(DeserializationConfig config, JavaType baseType,
			Collection<NamedType> subtypes, ValueDescriptor t);

	public Class<?> getDefaultImpl();
}
