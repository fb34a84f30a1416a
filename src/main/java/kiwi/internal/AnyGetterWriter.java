/*
 * Writes the entries of a Map returned by a reflected getter into the bean's output through a map
 * serializer. writeAnyGetter makes the call and checks the result, and resolve forwards to the
 * serializer.
 */
package kiwi.internal;

import java.lang.reflect.Method;
import java.util.Map;

public class AnyGetterWriter
{
	/**
	 * Actual method to call for getting the property value
	 */
	protected final Method getter;
	
	/**
	 * Type-specific serializer we need
	 */
	protected final MapSerializer mapSerializer;
	
	public AnyGetterWriter(AnnotatedMethod getterMethod, MapSerializer mapSerializer)
	{
        getter = getterMethod.getMethod();
        this.mapSerializer = mapSerializer;
	}

	public void writeAnyGetter(Object bean,
			JsonGenerator jgen, SerializerProvider segen) throws Exception
	{
		// Invoked with no arguments; reflection failures propagate as exceptions.
		Object value = getter.invoke(bean);
		// A null result writes nothing at all.
		if (value == null) {
			return;
		}
		if (value instanceof Map<?,?>) {
			mapSerializer.serializeFields((Map<?,?>) value, jgen, segen);
			return;
		}
		// Any result that is not a Map is rejected, naming the getter and the actual class.
		throw new PathAwareException("Value returned by 'any-getter' ("
                +getter.getName()+"()) not java.util.Map but "
                +value.getClass().getName());		
	}

	public void resolve(SerializerProvider provider) throws PathAwareException
	{
		mapSerializer.serialize(provider);
	}
}
