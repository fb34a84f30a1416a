/*
 * Builds an object through a creator that takes all its properties as arguments at once. The
 * constructor indexes the creator properties by name and prepares, by argument position, default
 * values for primitive-typed properties and the properties that receive injected values.
 * startBuilding makes a value buffer sized to the property count and pre-injects values into it.
 * Once the buffer is filled, finishBuild fills the gaps with defaults, calls the creator, and then
 * assigns the values the buffer held as a pending chain.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public final class PropertyBasedCreator
{
    final protected BeanDescription2 instantiator;

    final protected HashMap<String, SettableBeanProperty> propertyMap;

    final protected int propertyCount;

    protected Object[] defaultValues;
    
    final protected SettableBeanProperty[] injectableProperties;
    
    public PropertyBasedCreator(BeanDescription2 instantiator) {
        this.instantiator = instantiator;
        propertyMap = new HashMap<>();
        SettableBeanProperty[] xprocs = instantiator.getCreatorProperties();
        this.propertyCount = xprocs.length;
        Object[] defaults = null;
        SettableBeanProperty[] injectable = null;
        // Both arrays are allocated only when the first primitive or injectable property is seen,
        // so each stays null when there is none; slot i matches creator argument position i.
        for (int i = 0; i < propertyCount; ++i) {
            SettableBeanProperty prop = xprocs[i];
            propertyMap.put(prop.getName(), prop);
            if (prop.getType().isPrimitive()) {
                if (defaults == null) {
                    defaults = new Object[propertyCount];
                }
                // A primitive argument gets a default that is looked up by its raw class.
                defaults[i] = DefaultValues.forType(prop.getType().getRawClass());
            }
            if (prop.getInjectableValueId() != null) {
                if (injectable == null) {
                    injectable = new SettableBeanProperty[propertyCount];
                }
                injectable[i] = prop;
            }
        }
        this.defaultValues = defaults;
        this.injectableProperties = injectable;
    }

    public Collection<SettableBeanProperty> allProperties() {
        return propertyMap.values();
    }

    public SettableBeanProperty findProperty(String name) {
        return propertyMap.get(name);
    }

	public void replaceProperty(SettableBeanProperty orig, JsonDeserializer<Object> deser) {
        SettableBeanProperty newProp = orig.withValueDeserializer(deser);
        this.propertyMap.put(newProp.getName(), newProp);
        // When the new deserializer has a non-null empty value, that value becomes the default at
        // the property's own index, and the defaults array is created if none existed.
        Object Value = deser.getEmptyValue();
        if (Value != null) {
        	if(this.defaultValues == null)
        		this.defaultValues = new Object[this.propertyMap.size()];
            this.defaultValues[newProp.getPropertyIndex()] = Value;
        }
    }

    public ValueBuffer startBuilding(DeserializationContext2 ctxt, DeserializationContext deser)
    {
        ValueBuffer buffer = new ValueBuffer(ctxt, deser, propertyCount);
        SettableBeanProperty[] injectable = injectableProperties;
        if (injectable != null) {
            buffer.inject(injectable);
        }
        return buffer;
    }

	public Object finishBuild(ValueBuffer buffer)
            throws IOException
    {
        Object bean = instantiator.createFromObjectWith(buffer.fillDefaults(defaultValues));
        // Pending values are applied to the new bean in chain order, after the creator has run.
        for (PropertyValueChain pv = buffer.getPendingChain(); pv != null; pv = pv.next) {
            pv.assign(bean);
        }
        return bean;
    }
}
