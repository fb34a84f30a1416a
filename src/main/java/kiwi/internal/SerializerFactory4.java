/*
 * Builds Jackson container serializers and defines two of them. Each factory method only forwards
 * its arguments to a serializer constructor. IteratorSerializer and ListSerializer extend
 * BeanSerializerBase, passing it the container class, element type, static-typing flag, type
 * serializer, property and an optional fixed element serializer. Both write elements one at a time
 * and send null elements to the provider's null serializer. ListSerializer picks one of three
 * loops, depending on whether a fixed element serializer or a type serializer is set.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

/**
 * Factory methods for the serializers of lists, collections, iterators and iterables.
 */
public class SerializerFactory4
{
    /**
     * Factory method for constructing serializers of {@link List} types.
     */
    public static JsonSerializer2<?> createListSerializer(JavaType type,
                                                        boolean staticTyping,
                                                        TypeSerializer vts, ValueDescriptor property,
                                                        JsonSerializer<Object> elementSerializer)
    {
        // A non-null element serializer makes ListSerializer skip the lookup it would otherwise do
        // for each element.
        return new ListSerializer(type, staticTyping, vts, property, elementSerializer);
    }

    /**
     * Factory method for constructing serializers of {@link java.util.Collection} types.
     */
    public static JsonSerializer2<?> createCollectionSerializer(JavaType type,
                                                              boolean staticTyping, TypeSerializer vts, ValueDescriptor property,
                                                              JsonSerializer<Object> elementSerializer)
    {
        return new CollectionSerializer(type, staticTyping, vts, property, elementSerializer);
    }

    public static JsonSerializer2<?> createIteratorSerializer(JavaType type,
                                                            boolean staticTyping, TypeSerializer vts, ValueDescriptor property)
    {
        // Iterators get no fixed element serializer, so each element's serializer is found from
        // its class as the element is read.
        return new IteratorSerializer(type, staticTyping, vts, property);
    }

    public static JsonSerializer2<?> createIterableSerializer(final JavaType type,
                                                            final boolean staticTyping, TypeSerializer vts, final ValueDescriptor property)
    {
        return new IterableSerializer(type, staticTyping, vts, property);
    }

    public static JsonSerializer<?> createArraySerializer(JavaType type, ValueDescriptor property)
    {
        // Unlike the other factories, this one returns a plain JsonSerializer and takes no type
        // serializer or typing flag.
        return new ArraySerializer(type, property);
    }

    /*
    /**********************************************************
    /* Container serializer types
    /**********************************************************
     */

    @JacksonStdImpl
    public static class IteratorSerializer
        extends BeanSerializerBase
    {
        public IteratorSerializer(JavaType type,
                                 boolean staticTyping, TypeSerializer vts, ValueDescriptor property)
        {
            // Passes null as the element serializer, so serializeIterator always asks the provider
            // for serializers.
            super(Iterator.class, type, staticTyping, vts, property, null);
        }

        @Override
        public JsonSerializer2<?> withResolvedSerializer(TypeSerializer vts) 
        {
            // Only the type serializer changes; the element type, typing flag and property carry
            // over from this instance.
            return new IteratorSerializer(valueType, useStaticTyping, vts, propertyFilter);
        }
        
        @Override
        public void serializeElements(Object v, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonMappingException
        {
            serializeIterator((Iterator<?>) v, jgen, provider);
        }

        public void serializeIterator(Iterator<?> it, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
        {
            // An empty iterator writes nothing. This check is needed because the do-while calls
            // next() before it first tests hasNext().
            if (it.hasNext()) {
                TypeSerializer typeSer = typeSerializer;
                ValueDescriptor prop = propertyFilter;
                Object elem = null;
                JsonSerializer<Object> prevSerializer = null;
                Class<?> prevClass = null;
                    
                do {
                    elem = it.next();
                    // In a do-while, continue jumps to the hasNext() test, so a null element does
                    // not end the loop.
                    if (elem == null) {
                        provider.defaultSerializeNull(jgen);
                        continue;
                    }
                    // Only one serializer is cached. For elements of classes A, A, B, A the
                    // provider is asked three times, because a lookup is reused only when the same
                    // class repeats back to back.
                    JsonSerializer<Object> currSerializer = prevSerializer;
                    Class<?> cc = elem.getClass();
                    // look the serializer up again only when the element class changes
                    if (cc != prevClass) {
                        currSerializer = provider.findValueSerializer(cc, prop);
                        prevSerializer = currSerializer;
                        prevClass = cc;
                    }
                    // With a type serializer, serializeWithType writes type information alongside
                    // each element.
                    if (typeSer == null) {
                        currSerializer.serialize(elem, jgen, provider);
                    } else {
                        currSerializer.serializeWithType(elem, jgen, provider, typeSer);
                    }
                } while (it.hasNext());
            }
        }
    }

    /**
     * Container serializer used for java.util.List types.
     */
    @JacksonStdImpl
    public static class ListSerializer
        extends BeanSerializerBase
    {
        public ListSerializer(JavaType type, boolean staticTyping, TypeSerializer vts,
                ValueDescriptor property, JsonSerializer<Object> elementSerializer)
        {
            super(List.class, type, staticTyping, vts, property, elementSerializer);
        }

        @Override
        public JsonSerializer2<?> withResolvedSerializer(TypeSerializer vts) 
        {
            // Keeps the fixed element serializer along with the new type serializer.
            return new ListSerializer(valueType, useStaticTyping, vts, propertyFilter, valueSerializer);
        }
        
        @Override
        public void serializeElements(Object v, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonMappingException
        {
            serializeList((List<?>) v, jgen, provider);
        }

        /**
         * Writes only the elements, never the array start or end markers, so an empty list
         * produces no output here.
         */
        public void serializeList(List<?> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
        {
            // Order of precedence: a fixed element serializer wins, then a type serializer, then a
            // lookup for each element with no type information.
            JsonSerializer<Object> valueSer = valueSerializer;
            
            if (valueSer != null) {
                serializeListWithSerializer(value, jgen, provider, valueSer);
                return;
            }
            if (typeSerializer != null) {
                serializeListWithType(value, jgen, provider);
                return;
            }
            int i = 0;
            // The size is read once before the loop. get(i) is cheap on random-access lists but
            // walks a LinkedList on every call.
            final int len = value.size();

            if (len == 0) {
                return;
            }
            Object elem = null;
            
            try {
                // Held in a local, so the field is read again only after a lookup that may have
                // changed it.
                SerializerCache serializers = dynamicSerializers;
                
                for (; i < len; ++i) {
                    elem = value.get(i);
                    if (elem == null) {
                        provider.defaultSerializeNull(jgen);
                        continue;
                    }
                    Class<?> cc = elem.getClass();
                    // The cache is keyed by exact runtime class, so subclasses of a cached class
                    // are looked up separately.
                    JsonSerializer<Object> serializer = serializers.serializerFor(cc);
                    if (serializer == null) {
                        // nope, need to find it, and possible dynamic one...
                        if (valueType.hasGenericTypes()) {
                            // For a generic element type such as List<Map<String,Integer>>, the
                            // element's class is combined with the declared type, so its type
                            // parameters are kept when the serializer is chosen.
                            serializer = findSerializerForType(serializers,
                                provider.constructSpecializedType(valueType, cc),
                            provider);
                        } else {
                            serializer = findSerializer(serializers,
                            cc, provider);
                        }
                        serializers = dynamicSerializers; // so we find up-to-date one
                    }
                    serializer.serialize(elem, jgen, provider);
                }
            } catch (Exception e) {
                // i is the index reached when the failure happened, so the wrapped exception can
                // point to the element that failed.
                wrapAndThrow(provider, e, value, i);
            }
        }
        
        /**
         * Alternative serialization method used when using type information
         */
        public void serializeListWithType(List<?> value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonMappingException
        {
            final int len = value.size();

            if (len == 0) {
                return;
            }
            int i = 0;
            Object elem = null;
            
            try {
                TypeSerializer typeSer = typeSerializer;
                SerializerCache serializers = dynamicSerializers;
                
                for (; i < len; ++i) {
                    elem = value.get(i);
                    if (elem == null) {
                        provider.defaultSerializeNull(jgen);
                        continue;
                    }
                    Class<?> cc = elem.getClass();
                    JsonSerializer<Object> serializer = serializers.serializerFor(cc);
                    if (serializer == null) {
                        // nope, need to find it, and possible dynamic one...
                        if (valueType.hasGenericTypes()) {
                            serializer = findSerializerForType(serializers,
                                provider.constructSpecializedType(valueType, cc),
                            provider);
                        } else {
                            serializer = findSerializer(serializers,
                            cc, provider);
                        }
                        serializers = dynamicSerializers; // so we find up-to-date one
                    }
                    // Every non-null element is written with type information, using the same
                    // typeSer.
                    serializer.serializeWithType(elem, jgen, provider, typeSer);
                }
            } catch (Exception e) {
                wrapAndThrow(provider, e, value, i);
            }
        }
        
        /**
         * Alternative serialization method used when static serializer is available
         */
        public void serializeListWithSerializer(List<?> value, JsonGenerator jgen, SerializerProvider provider,
             JsonSerializer<Object> ser)
             throws IOException, JsonMappingException
        {
            final int len = value.size();

            if (len == 0) {
                return;
            }
            int i = 0;
            Object elem = null;
            
            // Read once outside the loop. The fixed serializer writes every element, and adds type
            // information only when typeSer is set.
            TypeSerializer typeSer = typeSerializer;
            try {
                for (; i < len; ++i) {
                    elem = value.get(i);
                    if (elem == null) {
                        provider.defaultSerializeNull(jgen);
                        continue;
                    }
                    if (typeSer == null) {
                        ser.serialize(elem, jgen, provider);
                    } else {
                        ser.serializeWithType(elem, jgen, provider, typeSer);
                    }
                }
            } catch (Exception e) {
                wrapAndThrow(provider, e, value, i);
            }
        }
        
    }
}
