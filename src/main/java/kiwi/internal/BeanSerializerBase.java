/*
 * Serializes a bean as a JSON array whose contents come from the subclass's serializeFields. Plain
 * serialize brackets those fields with start and end array tokens, while serializeWithType uses
 * the type serializer's array prefix and suffix instead. The serialize(SerializerProvider) hook
 * resolves the value serializer ahead of time when static typing applies. The findSerializer
 * overloads look up serializers in a cache and keep whatever cache instance the lookup hands back
 * in dynamicSerializers.
 */
package kiwi.internal;

import java.io.IOException;

public abstract class BeanSerializerBase<T> extends JsonSerializer2<T> implements Visitor2 {
    protected final ValueDescriptor propertyFilter;
    protected JsonSerializer<Object> valueSerializer;

    protected final TypeSerializer typeSerializer;
    protected final JavaType valueType;
    protected SerializerCache dynamicSerializers;

    protected final boolean useStaticTyping;

    protected BeanSerializerBase(Class<?> handledType, JavaType valueType, boolean staticTyping, TypeSerializer typeSerializer, ValueDescriptor beanProperty, JsonSerializer<Object> valueSerializer) {
        super(handledType, false);
        this.valueType = valueType;
        // A final value type cannot have runtime subtypes, so static typing is forced on even when
        // the caller passed false.
        this.useStaticTyping = staticTyping || (valueType != null && valueType.isFinal());
        this.typeSerializer = typeSerializer;
        this.propertyFilter = beanProperty;
        this.valueSerializer = valueSerializer;
        this.dynamicSerializers = SerializerCache.empty();
    }

    @Override
    public final void serialize(T bean, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonMappingException {
        jgen.writeStartArray();
        serializeFields(bean, jgen, provider);
        jgen.writeEndArray();
    }

    @Override
    public final void serializeWithType(T bean, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) throws IOException, JsonMappingException {
        typeSer.writeTypePrefixForArray(bean, jgen);
        serializeFields(bean, jgen, provider);
        typeSer.writeTypeSuffixForArray(bean, jgen);
    }

    @Override
    public void serialize(SerializerProvider visitor) throws PathAwareException {
        // The serializer is resolved at most once, and only for static typing with a known type;
        // otherwise the field keeps the value passed to the constructor.
        if (this.useStaticTyping && this.valueType != null && this.valueSerializer == null) {
            this.valueSerializer = visitor.findValueSerializer(this.valueType, this.propertyFilter);
        }
    }

    protected final JsonSerializer<Object> findSerializer(SerializerCache cache, Class<?> type, SerializerProvider provider) throws PathAwareException {
        SerializerCache.Result result = cache.findForClass(type, provider, this.propertyFilter);
        // The lookup may return a different cache instance, for example one extended with the new
        // entry, so it is stored for later lookups to reuse.
        if (cache != result.cache) {
            this.dynamicSerializers = result.cache;
        }
        return result.serializer;
    }

    protected final JsonSerializer<Object> findSerializer(SerializerCache cache, JavaType type, SerializerProvider provider) throws PathAwareException {
        SerializerCache.Result result = cache.findForType(type, provider, this.propertyFilter);
        if (cache != result.cache) {
            this.dynamicSerializers = result.cache;
        }
        return result.serializer;
    }

    /**
     * Writes the bean's contents between the array markers that serialize or the type serializer
     * has already written.
     */
    protected abstract void serializeFields(T t, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonMappingException;
}
