package kiwi.internal;

import java.io.IOException;
import java.util.HashMap;

/**
 * Common functionality for actual concrete deserializers.
 */
public abstract class TypeDeserializerBase
    extends TypeDeserializer
{
    protected final JavaType baseType;

    protected final ObjectIdResolver idResolver;

    protected final ValueDescriptor property;

    /**
     * Lazily constructed mappings from type id to deserializer,
     * used to avoid full resolution for common ids.
     */
    protected final HashMap<String, JsonDeserializer<Object>> deserializers;

    /**
     * We may also have a default implementation to use
     */
    protected final JavaType defaultImpl;

    /**
     * For efficient operation we will lazily link in deserializer
     * for default implementation type.
     */
    protected JsonDeserializer<Object> deserializer;

    /**
     * With a null defaultImpl, unknown type ids fail. Otherwise the default is specialized from
     * baseType once, here.
     */
    protected TypeDeserializerBase(JavaType baseType, ObjectIdResolver idRes,
                                   ValueDescriptor property, Class<?> defaultImpl) {
        this.baseType = baseType;
        idResolver = idRes;
        this.property = property;
        deserializers = new HashMap<String, JsonDeserializer<Object>>();
        if (defaultImpl == null) {
            this.defaultImpl = null;
        } else {
            this.defaultImpl = baseType.forceSpecialize(defaultImpl);
        }
    }

    /**
     * Method called to find actual deserializer based on type identifier.
     */
    protected final JsonDeserializer<Object> findDeserializer(DeserializationContext context,
                                                              String typeId) throws IOException, SerializationException {
        JsonDeserializer<Object> deser;
        // The whole lookup and insert runs under the map lock, so concurrent callers build at most
        // one deserializer per id.
        synchronized (deserializers) {
            deser = deserializers.get(typeId);
            if (deser == null) {
                // Need to construct new instance with provided type id
                JavaType type = idResolver.lookup(typeId);
                // For an unknown id, throw if there is no default, else fall back to the default
                // deserializer.
                if (type == null) {
                    if (defaultImpl == null) {
                        // No default implementation: throw an exception.
                        throw context.unknownTypeException(baseType, typeId);
                    }
                    // This is cached under the unknown id too, so repeats of that id skip the
                    // resolver.
                    deser = findDefaultDeserializer(context);
                } else {
                    // Same type class as the base type: specialize the base type instead
                    if ((baseType != null)
                            && (baseType.getClass() == type.getClass())) {
                        // Specializing baseType keeps its generic details instead of using the
                        // bare looked-up type.
                        type = baseType.specialize(type.getRawClass());
                    }
                    deser = context.getProvider().findValueDeserializer(context.getContext(),
                            type, property);
                }
                // Also, better cache it
                deserializers.put(typeId, deser);
            }
        }
        return deser;
    }

    /*
    /**********************************************************
    /* TypeDeserializer implementation
    /**********************************************************
     */

    @Override
    public String getTypeIdName() {
        // Always null in this base class.
        return null;
    }

    @Override
    public String getBaseTypeName() {
        return (baseType.getRawClass().getName());
    }

    @Override
    public String toString() {
        return '[' + getClass().getName() + "; base-type:" + baseType
                + "; id-resolver: " + idResolver + ']';
    }
    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */

    protected final JsonDeserializer<Object> findDefaultDeserializer(DeserializationContext ctxt)
            throws IOException, SerializationException {
        // Returns null when there is no default. Otherwise it resolves once, locking on
        // defaultImpl, which is final and non-null past this check.
        if (defaultImpl == null) {
            return null;
        }
        // Cache the deserializer for the default implementation
        synchronized (defaultImpl) {
            if (deserializer == null) {
                deserializer = ctxt.getProvider().findValueDeserializer(ctxt.getContext(), defaultImpl, property);
            }
            return deserializer;
        }
    }
}
