/*
 * Wraps a name string and lazily derives three encodings of it through the NameCodec singleton,
 * caching each one after its first request. Identity, hashing and toString all use the name alone.
 */
package kiwi.internal;

public class CachedName implements SecretSource {

    protected final String name;
    /**
     * Each cache starts null and is filled on first use; callers receive the cached array itself,
     * not a copy.
     */
    protected char[] cachedChars;
    protected byte[] cachedBytes;
    protected byte[] encodedBytes;

    public CachedName(String name) {
        this.name = name;
    }

    @Override
    public final String getId() {
        return name;
    }

    @Override
    public final byte[] getBytes() {
        byte[] b = encodedBytes;
        if (b == null) {
            b = NameCodec.getInstance().encodeBytes(name);
            encodedBytes = b;
        }
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        // The argument must have the exact runtime class CachedName, so a subclass instance passed
        // here is equal only to itself.
        if (o == null || o.getClass() != CachedName.class) return false;
        CachedName arg = (CachedName) o;
        return this.name.equals(arg.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final char[] getChars() {
        char[] c = cachedChars;
        if (c == null) {
            c = NameCodec.getInstance().encodeChars(name);
            cachedChars = c;
        }
        return c;
    }

    @Override
    public final byte[] getHash() {
        // Cached in cachedBytes, a separate field from encodedBytes, which getBytes uses.
        byte[] h = cachedBytes;
        if (h == null) {
            h = NameCodec.getInstance().hashBytes(name);
            cachedBytes = h;
        }
        return h;
    }

    @Override
    public final String toString() {
        return name;
    }
}
