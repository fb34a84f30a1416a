/*
 * Property that carries a fixed value object. writeValue passes that value, this property and the
 * bean to provider.a, then stores the result on the bean through the inherited handler.
 */
package kiwi.internal;

import java.io.IOException;

public class ReferenceProperty extends ValueDescriptor.NamedValueDescriptor
{
    protected final Object value;
    
    public ReferenceProperty(String name, Ko type,
    		AnnotationHolder ann, MemberAccessor valueSer, Object value)
    {
    	super(name, type, ann, valueSer);
    	this.value = value;
    }
    
    // Looks up the value registered under this property's key through the context
    public Object serializeValue(aj provider, Object bean) {
        return provider.a(this.value, this, bean);
    }
    
    public void writeValue(aj provider, Object bean)
            throws IOException
    {
        this.handler.setValue(bean, serializeValue(provider, bean));
    }
}
