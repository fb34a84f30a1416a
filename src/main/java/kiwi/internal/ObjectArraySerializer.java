/*
 * Serializes an Object[] as a sequence of element values, choosing each element's serializer in
 * one of three ways: a fixed serializer given or resolved up front, per-class lookup that also
 * writes type ids through a type serializer, or per-class lookup alone. Lookups go through a
 * per-instance SerializerCache that may be replaced by the one a lookup returns. Null elements go
 * through the provider's null serializer. I/O errors pass through unchanged; other failures are
 * unwrapped from reflection wrappers and rethrown with the failing element and its index.
 */
package kiwi.internal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public class ObjectArraySerializer
        extends ArraySerializerBase<Object[]>
        implements Visitor2 {
    /*
    /**********************************************************
    /* Configuration
    /**********************************************************
     */

    /**
     * Declared type of contained elements.
     */
    protected final JavaType elementType;

    /**
     * Whether element types can be considered static or not.
     */
    final protected boolean staticTyping;

    /**
     * Serializers found for the runtime classes of elements.
     */
    protected SerializerCache serializerCache;

    /**
     * Value serializer to use, if it can be statically determined
     */
    protected JsonSerializer<Object> elementSerializer;

    /**
     * Each instance starts with its own empty SerializerCache; elementSerializer may be null, in
     * which case serialize(provider) or per-element lookup supplies one.
     */
    public ObjectArraySerializer(JavaType elemType, boolean staticTyping,
                                 TypeSerializer vts, ValueDescriptor property, JsonSerializer<Object> elementSerializer) {
        super(Object[].class, vts, property);
        elementType = elemType;
        this.staticTyping = staticTyping;
        serializerCache = SerializerCache.create();
        this.elementSerializer = elementSerializer;
    }

    /*
    /**********************************************************
    /* Life-cycle: creating instances  etc
    /**********************************************************
     */

    @Override
    public JsonSerializer2<?> withValueTypeSerializer(TypeSerializer vts) {
        // Copies every setting except the type serializer; the copy gets a fresh cache because the
        // constructor always creates one.
        return new ObjectArraySerializer(elementType, staticTyping, vts, property, elementSerializer);
    }

    /*
    /**********************************************************
    /* Actual serialization
    /**********************************************************
     */

    @Override
    public void serializeElements(Object value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        // The cast is unchecked, so a value that is not an Object[] raises ClassCastException.
        serializeContents((Object[]) value, jgen, provider);
    }

    public void serializeContents(Object[] value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        final int len = value.length;
        // An empty array writes nothing and never touches the cache.
        if (len == 0) {
            return;
        }
        // A known serializer wins even when a type serializer is also set;
        // serializeContentsWithSerializer applies the type serializer itself.
        if (elementSerializer != null) {
            serializeContentsWithSerializer(value, jgen, provider, elementSerializer);
            return;
        }
        if (valueTypeSerializer != null) {
            serializeContentsDynamic(value, jgen, provider);
            return;
        }
        // i and elem are declared outside the try so the catch can report which element failed.
        int i = 0;
        Object elem = null;
        try {
            SerializerCache cache = serializerCache;
            for (; i < len; ++i) {
                elem = value[i];
                if (elem == null) {
                    provider.defaultSerializeNull(jgen);
                } else {
                    Class<?> cc = elem.getClass();
                    JsonSerializer<Object> serializer = cache.getSerializer(cc);
                    // On a cache miss the serializer is resolved and stored, so later elements of
                    // the same class skip the lookup.
                    if (serializer == null) {
                        // Minor optimization to avoid most calls; but need to keep in mind
                        // rare but possible cases where static and dynamic types are diff
                      if (elementType.hasGenericTypes()) {
                        // With generic declared types, the runtime class is specialized from the
                        // declared type so its type parameters carry over; e.g. a declared
                        // List<String> with an ArrayList element is looked up as
                        // ArrayList<String>.
                        JavaType t = provider.constructSpecializedType(elementType, cc);
                        serializer = lookupSerializerForType(cache, t, provider);
                      }
                      else {
                        // Without generics the raw runtime class is enough.
                        serializer = lookupSerializer(cache, cc, provider);
                      }
                    }
                    serializer.serialize(elem, jgen, provider);
                }
            }
        } catch (IOException ioe) {
            // I/O failures are rethrown as they are.
            throw ioe;
        } catch (Exception e) {
            // Need to add reference information
            Throwable t = e;
            // Strips nested reflection wrappers down to the real cause, stopping at a wrapper that
            // has no cause.
            while (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            // Errors shouldn't be wrapped
            if (t instanceof Error) {
                // Errors are rethrown unchanged rather than wrapped.
                throw (Error) t;
            }
            // i is not advanced after a throw, so it is the index of the failing element, reported
            // together with that element.
            throw PathAwareException.wrapWithPath(t, elem, i);
        }
    }

    /**
     * Same loop as the generic path, but each element is written with its type id, and lookup
     * always uses the raw runtime class without generic specialization.
     */
    public void serializeContentsDynamic(Object[] value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException {
        final int len = value.length;
        final TypeSerializer typeSer = valueTypeSerializer;
        int i = 0;
        Object elem = null;
        try {
            SerializerCache cache = serializerCache;
            for (; i < len; ++i) {
                elem = value[i];
                if (elem == null) {
                    provider.defaultSerializeNull(jgen);
                } else {
                    Class<?> cc = elem.getClass();
                    JsonSerializer<Object> serializer = cache.getSerializer(cc);
                    if (serializer == null) {
                        serializer = lookupSerializer(cache, cc, provider);
                    }
                    serializer.serializeWithType(elem, jgen, provider, typeSer);
                }
            }
        } catch (IOException ioe) {
            throw ioe;
        } catch (Exception e) {
            Throwable t = e;
            while (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            // Errors shouldn't be wrapped
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw PathAwareException.wrapWithPath(t, elem, i);
        }
    }

    /**
     * Here the try sits inside the loop, and i is the loop counter, so the reported index still
     * matches the failing element. The type serializer is read once per call; when it is null,
     * elements are written without type ids.
     */
    public void serializeContentsWithSerializer(Object[] value, JsonGenerator jgen, SerializerProvider provider,
                                                JsonSerializer<Object> ser)
            throws IOException, JsonMappingException {
        final int len = value.length;
        final TypeSerializer typeSer = valueTypeSerializer;
        Object elem = null;
        for (int i = 0; i < len; ++i) {
            try {
                elem = value[i];
                if (elem == null) {
                    provider.defaultSerializeNull(jgen);
                } else if (typeSer == null) {
                    ser.serialize(elem, jgen, provider);
                } else {
                    ser.serializeWithType(elem, jgen, provider, typeSer);
                }
            } catch (IOException ioe) {
                throw ioe;
            } catch (Exception e) {
                Throwable t = e;
                while (t instanceof InvocationTargetException && t.getCause() != null) {
                    t = t.getCause();
                }
                // Errors shouldn't be wrapped
                if (t instanceof Error) {
                    throw (Error) t;
                }
                throw PathAwareException.wrapWithPath(t, elem, i);
            }
        }
    }

    /**
     * Despite its name this only resolves: with static typing and no serializer yet, it looks one
     * up for the declared element type once and keeps it, so serializeContents then takes the
     * fixed-serializer path.
     */
    @Override
    public void serialize(SerializerProvider provider)
            throws PathAwareException {
        if (staticTyping && (elementSerializer == null)) {
            elementSerializer = provider.findValueSerializer(elementType, property);
        }
    }

    /**
     * Asks the cache to find and add the serializer; if it returns a different cache instance,
     * that instance replaces the field so later lookups see the new entry. The cache argument, not
     * the field, is what gets compared.
     */
    protected final JsonSerializer<Object> lookupSerializer(SerializerCache cache, Class<?> cc, SerializerProvider provider)
            throws PathAwareException {
        SerializerCache.TypeAndSerializer result = cache.findAndAddSerializer(cc, provider, property);
        SerializerCache wrappercache = result.cache;
        if (cache != wrappercache) {
            serializerCache = wrappercache;
        }
        return result.serializer;
    }

    /**
     * Same as lookupSerializer but keyed by a full JavaType, used for generic element types.
     */
    protected final JsonSerializer<Object> lookupSerializerForType(SerializerCache cache, JavaType t, SerializerProvider provider)
            throws PathAwareException {
        SerializerCache.TypeAndSerializer result = cache.findAndAddSerializer(t, provider, property);
        SerializerCache wrappercache = result.cache;
        if (cache != wrappercache) {
            serializerCache = wrappercache;
        }
        return result.serializer;
    }
}
