package kiwi.internal;

import java.io.IOException;

/**
 * Base class for types that serialize themselves as a JSON string holding
 * their name, computed by {@link #computeName()} unless one is cached.
 */
public abstract class NamedValueSerializer extends JavaType implements JsonSerializable
{
    /**
     * Volatile so a name set by one thread is seen by readers; getName reads it once into a local.
     */
    volatile String cachedName;

    protected NamedValueSerializer(Class<?> cls, int indexInParent, Object annotated, Object contextAnnotations)
    {
        super(cls, indexInParent);
        // These are returned unchanged by getValue and getDelegate.
        value = annotated;
        delegate = contextAnnotations;
    }

    /*
    /**********************************************************************
    /* Serialization
    /********************************************************************** 
     */

    /**
     * Writes the name wrapped in the type serializer's prefix and suffix.
     */
    @Override
    public void serializeWithType(JsonGenerator jgen, SerializerProvider provider,
            TypeSerializer typeSer)
        throws IOException, SerializationException
    {
        // Prefix, name and suffix must stay in this order so the type wrapping surrounds the
        // scalar.
        typeSer.writeTypePrefixForScalar(this,jgen);
        serialize(jgen, provider);
        typeSer.writeTypeSuffixForScalar(this,jgen);

    }

    /*
    /**********************************************************************
    /* Property accessors
    /********************************************************************** 
     */

    /**
     * Returns the cached name, or a newly computed one when none is cached.
     */
    @Override
    public String getName() {
        String n = cachedName;
        if (n == null) {
            // The computed name is not stored, so it is computed again on every call while
            // cachedName is null.
            n = computeName();
        }
        return n;
    }

    /**
     * Returns the value object given at construction.
     */
    @Override
    public <T> T getValue() { return (T) value; }

    /**
     * Returns the delegate object given at construction.
     */
    @Override
    public <T> T getDelegate() { return (T) delegate; }

    /*
    /**********************************************************************
    /* Standard methods; for default JsonSerializer
    /********************************************************************** 
     */

    @Override public void serialize(JsonGenerator jgen, SerializerProvider provider)
        throws IOException, SerializationException
    {
        jgen.writeString(getName());
    }

    /*
    /**********************************************************************
    /* Internal methods
    /********************************************************************** 
     */

    protected abstract String computeName();
}
