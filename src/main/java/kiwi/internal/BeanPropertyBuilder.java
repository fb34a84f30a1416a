/*
 * Gathers the parts of one bean's deserializer: regular properties, back-references, ignorable
 * names, injectable values, an any-setter, object id info and the ignore-unknown flag. Each add or
 * set call changes this builder's state, and build() passes the whole state to a new
 * BeanDeserializer. Call order matters: adding a back-reference removes any regular property with
 * the same name, but adding that property afterwards puts it back.
 */
package kiwi.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects the properties of a bean and builds its deserializer.
 */
public class BeanPropertyBuilder
{
    protected final BeanDescription beanDesc;

    /**
     * Properties collected so far, in insertion order.
     */
    protected final HashMap<String, SettableBeanProperty> properties = new LinkedHashMap<String, SettableBeanProperty>();
    
	/**
     * Back-reference properties this bean contains (if any)
     */
    protected HashMap<String, SettableBeanProperty> backRefProperties;
    
    /**
     * Names of properties that are ignored for deserialization.
     */
    protected HashSet<String> ignorableProps;
    
    protected List<ReferenceProperty> creatorProperties;

    protected PropertyReference anySetter;

    protected BeanDescription2 objectIdInfo;

    protected boolean ignoreUnknown;

    public BeanPropertyBuilder(BeanDescription beanDesc)
    {
        this.beanDesc = beanDesc;
    }

    /**
     * A later property with the same name silently replaces an earlier one, and it keeps the
     * earlier one's position in the LinkedHashMap.
     */
    public void addProperty(SettableBeanProperty beanProp, boolean isRequired) {
    	this.properties.put(beanProp.getName(), beanProp);
    }
    
    public boolean hasProperty(String name) {
    	return properties.containsKey(name);
    }
    
    public void addPropertyChecked(SettableBeanProperty property)
    {
        // The put happens before the check, so when this throws, the new property has already
        // replaced the old one in the map. Adding the same instance twice is allowed.
        SettableBeanProperty old = properties.put(property.getName(), property);
        if (old != null) {
            if (old != property) {
                throw new IllegalArgumentException("Duplicate property '"+property.getName()+"' for "+beanDesc.getType());
            }
        }
    }

    public void addBackReferenceProperty(String referenceName, SettableBeanProperty prop)
    {
        // The map is created only when the first back-reference arrives, so it stays null for
        // beans that have none.
        if (backRefProperties == null) {
            backRefProperties = new HashMap<String, SettableBeanProperty>(4);
        }
        backRefProperties.put(referenceName, prop);

        // a back-reference is no longer a regular property
        if (properties != null) {
            // The removal uses the property's own name, not referenceName. With referenceName
            // "parent" and a property named "owner", only "owner" is removed.
            properties.remove(prop.getName());
        }
    }
    
    public void addInjectable(String propName, JavaType propType,
    		AnnotationHolder contextAnnotations,
            AnnotatedMember member, Object valueId)
    {
        // Injectables go into a list, so adding the same name twice keeps both entries.
        if (creatorProperties == null) {
            creatorProperties = new ArrayList<ReferenceProperty>();
        }
        creatorProperties.add(new ReferenceProperty(propName, propType, contextAnnotations, member, valueId));
    }

    public void addIgnorable(String propName)
    {
        if (ignorableProps == null) {
            ignorableProps = new HashSet<String>();
        }
        ignorableProps.add(propName);
    }

    public void setAnySetter(PropertyReference anySetter)
    {
        // Only a second non-null any-setter is rejected. Passing null always succeeds, so clearing
        // and then setting again works.
        if (this.anySetter != null && anySetter != null) {
            throw new IllegalStateException("_anySetter already set to non-null");
        }
        this.anySetter = anySetter;
    }

    public void setIgnoreUnknown(boolean ignore) {
        ignoreUnknown = ignore;
    }

    public void setObjectIdInfo(BeanDescription2 objectIdInfo)
    {
        this.objectIdInfo = objectIdInfo;
    }
    
    public void setNamingStrategy(NamingStrategy namingStrategy)
    {
      
    }
    
    /**
     * Constructs a deserializer from the collected settings.
     */
    public JsonDeserializer<?> build(ValueDescriptor defaultViews)
    {
        // Collections that were never created (back-references, ignorables, injectables) and an
        // unset any-setter reach BeanDeserializer as null.
        SettableBeanPropertyCollection propertyCollection = new SettableBeanPropertyCollection(properties.values());
		// The property collection is initialised here, before the deserializer receives it.
		propertyCollection.init();
        return new BeanDeserializer(beanDesc, defaultViews,
        		objectIdInfo, propertyCollection, backRefProperties,
                ignorableProps, ignoreUnknown, anySetter,creatorProperties);
    }
}
