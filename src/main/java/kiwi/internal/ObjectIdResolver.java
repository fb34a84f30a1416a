package kiwi.internal;

/**
 * Maps between types and their string keys.
 */
public interface ObjectIdResolver
{
    /**
     * Registers the given type with this resolver.
     */
    public void register(JavaType id);

    /**
     * Returns the key for the given value.
     */
    public String toKey(Object canonicalKey);

    /**
     * Returns the type for the given key.
     */
    public JavaType lookup(String key);

    /**
     * Like {@link #toKey}, but also given the type to use for the value.
     */
    public String toKeyOfType(Object canonicalKey, Class<?> scope);
}
