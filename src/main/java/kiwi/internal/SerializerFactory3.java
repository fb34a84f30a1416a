/*
 * Declares four abstract lookups, each taking a SerializationConfig2 and a JavaType (three also
 * take a ValueDescriptor) and returning the handler found for that type. Subclasses implement all
 * four, and each lookup may throw PathAwareException.
 */
package kiwi.internal;

public abstract class SerializerFactory3 {


	protected SerializerFactory3()
    {
    }

    public abstract JsonDeserializer<Object> findValueSerializer(SerializationConfig2 config,
    			JavaType valueType, ValueDescriptor valuePropertDescriptor)
    		throws PathAwareException;

    public abstract CachedName findTypeSerializer(SerializationConfig2 config, JavaType type)
		throws PathAwareException;

	public abstract JsonDeserializer<Object> findContentSerializer(SerializationConfig2 config,
			JavaType contentType, ValueDescriptor contentPropertDescriptor)
		throws PathAwareException;

	public abstract TypeDeserializer findTypeDeserializer(SerializationConfig2 config,
			JavaType baseType, ValueDescriptor beandesc)
		throws PathAwareException;
}
