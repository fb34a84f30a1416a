/*
 * Copies the configuration of another bean serializer and writes only that bean's fields, with no
 * object start or end. The properties therefore land inside whatever object the caller has already
 * opened. A set property filter id switches to the filtered field writer. The class reports itself
 * as unwrapping and returns itself as its own unwrapping serializer.
 */
package kiwi.internal;

import java.io.IOException;

/**
 * Bean serializer that writes the bean's properties without wrapping them
 * in an enclosing JSON object.
 *
 */
public class UnwrappingBeanSerializer extends BeanSerializerBase
{
	public UnwrappingBeanSerializer(BeanSerializerBase src)
    {
        super(src);
    }

    @Override
    public final void serialize(Object bean, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonMappingException
    {
        if (propertyFilterId != null) {
            serializeFieldsFiltered(bean, jgen, provider);
        } else {
        	serializeFields(bean, jgen, provider);
        }
    }

    @Override
    public String toString() {
        return "UnwrappingBeanSerializer for "+handledType().getName();
    }

    @Override
    public JsonSerializer<Object> getUnwrappingSerializer() {
    	return this;
    }

    @Override
    public boolean isUnwrappingSerializer() {
    	return true;
    }
}
