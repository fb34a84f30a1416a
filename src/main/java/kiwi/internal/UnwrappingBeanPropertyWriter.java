/*
 * Writes one bean property, making the value's serializer unwrapping so that its content is merged
 * into the enclosing object. serializeAsField reads the property and skips null and suppressed
 * values. It then picks the fixed serializer, or one found by the value's runtime class, and
 * writes the field name only when that serializer is not unwrapping. findAndAddSerializer and
 * withSerializer2 both convert the serializer they receive to its unwrapping form before using it.
 */
package kiwi.internal;

/**
 * Sub-class of {@link ContentSerializer} used when potential
 * "unwrapping" of the result is needed. The field name is only
 * written when the value's serializer does not unwrap; otherwise
 * the value's contents go straight into the enclosing object.
 */
public class UnwrappingBeanPropertyWriter extends ContentSerializer
{
    /**
     * Constructor for creating unwrapping instances.
     */
    public UnwrappingBeanPropertyWriter(ContentSerializer base) {
        super(base);
    }

    @Override
    public ContentSerializer withSerializer2(JsonSerializer<Object> ser)
    {
        if (UnwrappingBeanPropertyWriter.class != UnwrappingBeanPropertyWriter.class) {
            throw new IllegalStateException("UnwrappingBeanPropertyWriter sub-class does not override 'withSerializer()'; needs to!");
        }
        // Ensures that the new writer holds an unwrapping serializer, converting one that is not.
        if (!ser.isUnwrappingSerializer()) {
            ser = ser.unwrappingSerializer();
        }
        return new UnwrappingBeanPropertyWriter(this, ser);
    }

    /**
     * Constructor used when creating "re-configured" instances.
     */
    public UnwrappingBeanPropertyWriter(ContentSerializer base, JsonSerializer<Object> ser) {
        super(base, ser);
    }

    @Override
    public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov)
        throws Exception
    {
        Object value = get(bean);
        // Null values are skipped entirely
        if (value == null) {
            return;
        }
        // A value that is the bean itself goes to handleSelfReference before writing continues.
        if (value == bean) {
            handleSelfReference(bean);
        }
        // A value equal to suppressableValue is left out entirely, field name included.
        if(suppressableValue != null){
            if(suppressableValue.equals(value)){
                return;
            }
        }
        JsonSerializer<Object> ser = serializer;
        // With no fixed serializer, the dynamic cache is searched by runtime class; on a miss the
        // serializer is resolved and cached, so later values of the same class skip the
        // resolution.
        if (ser == null) {
            Class<?> cls = value.getClass();
            SerializerCache map = dynamicSerializers;
            ser = map.serializerFor(cls);
            if (ser == null) {
                ser = findAndAddSerializer(map, cls, prov);
            }
        }

        if(!ser.isUnwrappingSerializer()){
            jgen.writeFieldName(name);
        }
        if(typeSerializer == null){
            ser.serializeValue(value, jgen, prov);
        }else{
            ser.serializeValueWithType(value, jgen, prov, typeSerializer);
        }
    }


    @Override
    protected JsonSerializer<Object> findAndAddSerializer(SerializerCache map,
            Class<?> type, SerializerProvider prov)
        throws PathAwareException
    {
        JsonSerializer<Object> ser;
        if(baseType != null){
            // With a declared base type, the runtime class is resolved as a specialization of
            // baseType rather than on its own.
            JavaType ttype = prov.constructSpecializedType(baseType, type);
            ser = prov.findValueSerializerForType(ttype,this);
        }else{
            ser = prov.findValueSerializer(type, this);
        }
        if(!ser.isUnwrappingSerializer()){
            ser = ser.unwrappingSerializer();
        }
        // newWith returns a map that includes the new entry, and it replaces the field, so the
        // next lookup in serializeAsField finds it.
        dynamicSerializers = dynamicSerializers.newWith(type, ser);
        return ser;
    }




}
