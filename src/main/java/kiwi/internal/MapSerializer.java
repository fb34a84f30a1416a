/*
 * Writes a Java Map as a JSON object, one field per entry, within Jackson serialization. construct
 * derives key and value types from the map type and builds an instance; resolve then fills in the
 * key serializer and, for static value typing, a single value serializer. serialize and
 * serializeWithType pick one of three loops: a fixed value serializer, polymorphic values written
 * with a type serializer, or per-entry lookup by runtime class through a cache that grows as new
 * classes appear. All three loops apply the same rules for null keys, null values and ignored
 * keys.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public class MapSerializer extends JsonSerializer2<Map<?, ?>> implements Visitor2 {

    /**
     * Used as both key and value type when construct receives no map type.
     */
    protected final static JavaType OBJECT_TYPE = TypeFactory.unknownType();

    /**
     * Property being serialized, passed on to serializer lookups.
     */
    protected final ValueDescriptor property;

    /**
     * Set of entries to omit during serialization, if any
     */
    protected final HashSet<String> ignoredKeys;

    /**
     * Static typing type for Map keys.
     */
    protected final JavaType keyType;

    /**
     * Static typing type for Map values.
     */
    protected final JavaType valueType;

    /**
     * Flag that indicates whether value type serialization should be
     * "static"; if true, a serializer for the declared value type
     * is resolved up front.
     */
    protected final boolean valueTypeIsStatic;

    /**
     * Type serializer used for values, for polymorphic types.
     */
    protected final TypeSerializer typeSerializer;

    /**
     * Serializer for map keys.
     */
    protected JsonSerializer<Object> keySerializer;

    /**
     * Value serializer to use, if it can be statically determined.
     */
    protected JsonSerializer<Object> valueSerializer;

    /**
     * Cache of serializers for dynamically resolved value types.
     */
    protected SerializerCache dynamicSerializers;

    /**
     * Stores the ignored set by reference rather than copying it.
     */
    protected MapSerializer(HashSet<String> ignoredKeys, JavaType keyType, JavaType valueType,
            boolean valueTypeIsStatic,
            TypeSerializer vts, JsonSerializer<Object> keySerializer,
            JsonSerializer<Object> valueSerializer,
            ValueDescriptor property) {
        super(Map.class, false);
        this.property = property;
        this.ignoredKeys = ignoredKeys;
        this.keyType = keyType;
        this.valueType = valueType;
        this.valueTypeIsStatic = valueTypeIsStatic;
        this.typeSerializer = vts;

        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
        // Every instance, including copies made by withTypeSerializer, starts with an empty cache
        // of dynamically resolved serializers.
        dynamicSerializers = SerializerCache.emptyMap();
    }

    /**
     * Method called to serialize fields of the Map.
     */
    public void serializeFields(Map<?, ?> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        // A type serializer means values are polymorphic, so the typed loop, which looks
        // serializers up itself and writes type ids, takes over entirely.
        if (typeSerializer != null) {
            serializeTypedFields(value, jgen, provider);
            return;
        }

        // Fields are copied to locals once per call; serializers, unlike the others, is reread
        // after each resolution because resolving may replace dynamicSerializers with a new cache.
        final JsonSerializer<Object> keySerializer = this.keySerializer;
        final HashSet<String> ignored = this.ignoredKeys;
        // When WRITE_NULL_MAP_VALUES is disabled, entries with null values are dropped along with
        // their key; e.g. {a=1, b=null} is written as just the field a.
        final boolean skipNulls = !provider.isEnabled(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES);
        SerializerCache serializers = dynamicSerializers;

        for (Map.Entry<?, ?> entry : value.entrySet()) {
            Object valueElem = entry.getValue();
            Object keyElem = entry.getKey();
            // A null key is written by the provider's null-key serializer and is never checked
            // against skipNulls or the ignored set, so its value is written even when null.
            if (keyElem == null) {
                provider.getNullKeySerializer().serialize(null, jgen, provider);
            } else {
                // Both skip checks run before the key is written, so a skipped entry leaves
                // nothing in the output.
                if (skipNulls && valueElem == null) {
                    continue;
                }
                // and then omit if found in ignored list
                if (ignored != null && ignored.contains(keyElem)) {
                    // Matching uses equals against a set of Strings, so only String keys can
                    // match; an Integer key 5 is written even if "5" is ignored.
                    continue;
                }
                // keySerializer must already be set, by the constructor or by resolve; the key is
                // written as the field name ahead of its value.
                keySerializer.serialize(keyElem, jgen, provider);
            }
            // And then value
            if (valueElem == null) {
                provider.defaultSerializeNull(jgen);
            } else {
                // Lookup is by exact runtime class, so a HashMap value and a LinkedHashMap value
                // each get their own cache entry.
                Class<?> cc = valueElem.getClass();
                JsonSerializer<Object> ser = serializers.serializerFor(cc);
                if (ser == null) {
                    // generic value types are specialized to the runtime class first
                    if (valueType.hasGenericTypes()) {
                        // Specializing keeps the declared type parameters, e.g. a declared
                        // List<String> holding an ArrayList becomes ArrayList<String>, so the
                        // serializer still knows the element type.
                        JavaType fullType = provider.constructSpecializedType(valueType, cc);
                        ser = resolveDynamicSerializerForType(serializers, fullType, provider);
                    } else {
                        ser = resolveDynamicSerializer(serializers, cc, provider);
                    }
                    // The resolver may have stored a larger cache in dynamicSerializers; rereading
                    // it lets later entries in this call find the serializer just added.
                    serializers = dynamicSerializers;
                }
                try {
                    ser.serialize(valueElem, jgen, provider);
                } catch (Exception e) {
                    // The key is passed as text for the error path, so a null key shows as "null".
                    wrapAndThrow(provider, e, value, "" + keyElem);
                    throw null;
                }
            }
        }
    }

    /**
     * Unlike serializeFields, nothing is cached across calls: only the last seen class and its
     * serializer are remembered, so a run of same-class values needs one lookup while alternating
     * classes look up on every change, e.g. values A, B, A cost three lookups.
     */
    protected void serializeTypedFields(Map<?, ?> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        final JsonSerializer<Object> keySerializer = this.keySerializer;
        final HashSet<String> ignored = this.ignoredKeys;
        final boolean skipNulls = !provider.isEnabled(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES);
        Class<?> lastClass = null;
        JsonSerializer<Object> valueSer = null;

        for (Map.Entry<?, ?> entry : value.entrySet()) {
            Object valueElem = entry.getValue();
            Object keyElem = entry.getKey();
            if (keyElem == null) {
                provider.getNullKeySerializer().serialize(null, jgen, provider);
            } else {
                // First key:
                if (skipNulls && valueElem == null) {
                    continue;
                }
                if (ignored != null && ignored.contains(keyElem)) {
                    continue;
                }
                keySerializer.serialize(keyElem, jgen, provider);
            }
            // And then value
            if (valueElem == null) {
                provider.defaultSerializeNull(jgen);
            } else {
                Class<?> cc = valueElem.getClass();
                if (cc != lastClass) {
                    // Looked up by raw class with this serializer's property, not specialized from
                    // valueType as in serializeFields.
                    valueSer = provider.findValueSerializer(cc, property);
                    lastClass = cc;
                }
                try {
                    // Each value is written together with its type id through the shared
                    // typeSerializer.
                    valueSer.serializeWithType(valueElem, jgen, provider, typeSerializer);
                } catch (Exception e) {
                    wrapAndThrow(provider, e, value, "" + keyElem);
                    throw null;
                }
            }
        }
    }

    /**
     * Copies every setting but swaps in the given type serializer; the copy gets a fresh, empty
     * dynamic cache.
     */
    @Override
    public JsonSerializer2<?> withTypeSerializer(TypeSerializer vts) {
        MapSerializer ser = new MapSerializer(ignoredKeys, keyType, valueType, valueTypeIsStatic, vts,
                keySerializer, this.valueSerializer,
                property);
        if (valueSerializer != null) {
            ser.valueSerializer = this.valueSerializer;
        }
        return ser;
    }

    /**
     * ignoredList becomes a set, or null when absent or empty; a null mapType leaves both key and
     * value typed as unknown.
     */
    public static MapSerializer construct(String[] ignoredList, JavaType mapType,
            boolean staticValueType, TypeSerializer vts, ValueDescriptor property,
            JsonSerializer<Object> keySerializer, JsonSerializer<Object> valueSerializer) {

        HashSet<String> ignored = toIgnoredSet(ignoredList);
        JavaType keyType, valueType;

        if (mapType == null) {
            keyType = valueType = OBJECT_TYPE;
        } else {
            keyType = mapType.getKeyType();
            valueType = mapType.getContentType();
        }
        // If value type is final, it's same as forcing static value
        // typing:
        if (!staticValueType) {
            // A final value type has no subclasses, so one serializer can be resolved up front;
            // e.g. Map<String,String> counts as static even when staticValueType was false.
            staticValueType = (valueType != null) && valueType.isFinal();
        }
        MapSerializer ser = new MapSerializer(ignored, keyType,
                valueType, staticValueType, vts, keySerializer,
                valueSerializer, property);
        return ser;
    }

    /**
     * Returns null rather than an empty set for a null or empty array, which is why each loop
     * checks ignored for null before calling contains.
     */
    private static HashSet<String> toIgnoredSet(String[] ignoredList) {
        // First: anything to ignore at all?
        HashSet<String> ignored = null;
        if (ignoredList != null && ignoredList.length > 0) {
            ignored = new HashSet<String>(ignoredList.length);
            for (String prop : ignoredList) {
                ignored.add(prop);
            }
        }
        return ignored;
    }

    /**
     * An empty map writes just the braces, {}, without touching the key or value serializers.
     */
    @Override
    public void serialize(Map<?, ?> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        jgen.writeStartObject();
        if (!value.isEmpty()) {
            // A value serializer fixed by the constructor or by resolve takes precedence over
            // per-entry lookup.
            JsonSerializer<Object> valueSer = this.valueSerializer;
            if (valueSer != null) {
                serializeFieldsUsing(value, jgen, provider, valueSer);
            } else {
                serializeFields(value, jgen, provider);
            }
        }
        jgen.writeEndObject();
    }

    /**
     * Same as serialize, but the fields sit between the type prefix and suffix written by typeSer
     * instead of plain braces; typeSer here describes the map itself, while the typeSerializer
     * field is for its values.
     */
    @Override
    public void serializeWithType(Map<?, ?> value, JsonGenerator jgen, SerializerProvider provider,
            TypeSerializer typeSer)
            throws IOException, JsonMappingException {
        typeSer.writeTypePrefixForObject(value, jgen);
        if (!value.isEmpty()) {
            JsonSerializer<Object> valueSer = this.valueSerializer;
            if (valueSer != null) {
                serializeFieldsUsing(value, jgen, provider, valueSer);
            } else {
                serializeFields(value, jgen, provider);
            }
        }
        typeSer.writeTypeSuffixForObject(value, jgen);
    }

    /**
     * Alternative serialization method used when a value serializer
     * has already been resolved.
     */
    protected void serializeFieldsUsing(Map<?, ?> value, JsonGenerator jgen, SerializerProvider provider,
            JsonSerializer<Object> ser)
            throws IOException, JsonMappingException {
        final JsonSerializer<Object> keySerializer = this.keySerializer;
        final HashSet<String> ignored = this.ignoredKeys;
        // With a type serializer present, every value is written with type information through the
        // one fixed serializer.
        final TypeSerializer typeSer = this.typeSerializer;
        final boolean skipNulls = !provider.isEnabled(SerializationConfig.Feature.WRITE_NULL_MAP_VALUES);

        for (Map.Entry<?, ?> entry : value.entrySet()) {
            Object valueElem = entry.getValue();
            Object keyElem = entry.getKey();
            if (keyElem == null) {
                provider.getNullKeySerializer().serialize(null, jgen, provider);
            } else {
                // First key:
                if (skipNulls && valueElem == null) {
                    continue;
                }
                if (ignored != null && ignored.contains(keyElem)) {
                    continue;
                }
                keySerializer.serialize(keyElem, jgen, provider);
            }

            // And then value
            if (valueElem == null) {
                provider.defaultSerializeNull(jgen);
            } else {
                try {
                    if (typeSer == null) {
                        ser.serialize(valueElem, jgen, provider);
                    } else {
                        ser.serializeWithType(valueElem, jgen, provider, typeSer);
                    }
                } catch (Exception e) {
                    wrapAndThrow(provider, e, value, "" + keyElem);
                    throw null;
                }
            }
        }
    }

    /**
     * Must run before serialization: it supplies the key serializer when none was given and, for
     * static value typing, the shared value serializer; serializers already set are kept.
     */
    @Override
    public void resolve(SerializerProvider provider) throws PathAwareException {
        if (valueTypeIsStatic && valueSerializer == null) {
            valueSerializer = provider.findValueSerializer(valueType, property);
        }
        if (keySerializer == null) {
            keySerializer = provider.findKeySerializer(keyType, property);
        }
    }

    /**
     * Asks the cache for the class's serializer; the cache may return a new map holding the
     * addition, which then replaces dynamicSerializers so later lookups find it.
     */
    protected final JsonSerializer<Object> resolveDynamicSerializer(SerializerCache cache, Class<?> subtype,
            SerializerProvider provider) throws PathAwareException {
        SerializerCache.SerializerAndMapResult result = cache.findAndAddSerializer(subtype, provider, property);
        if (cache != result.map) {
            dynamicSerializers = result.map;
        }
        return result.serializer;
    }

    /**
     * Same as resolveDynamicSerializer but keyed by a full JavaType, used for generic value types
     * after specialization.
     */
    protected final JsonSerializer<Object> resolveDynamicSerializerForType(SerializerCache cache, JavaType type,
            SerializerProvider provider) throws PathAwareException {
        SerializerCache.SerializerAndMapResult result = cache.findAndAddSerializer(type, provider, property);
        if (cache != result.map) {
            dynamicSerializers = result.map;
        }
        return result.serializer;
    }
}
