package kiwi.internal;

/**
 * Hook base class: both methods return their input unchanged until overridden.
 */
public abstract class BeanSerializerModifier
{	
	// Returns the given serializer unchanged by default.
	public JsonDeserializer<?> modifySerializer(SerializationConfig2 config,
			BeanDescription beanDesc, JsonDeserializer<?> serializer)
	{
		return serializer;
	}

	/**
	 * Default implementation does not do anything and returns the given builder.
	 */
	public BeanPropertyBuilder changeProperties(SerializationConfig2 config,
			BeanDescription beanDesc,
			BeanPropertyBuilder propertyBuilder)
	{
		return propertyBuilder;
	}
}
