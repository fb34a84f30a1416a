package kiwi.internal;

/**
 * Kept only for compatibility; the constructor passes the handled type straight to the base class.
 */
@Deprecated
public abstract class AbstractStdSerializer<T> extends BaseValueDeserializer<T> {
    protected AbstractStdSerializer(Class<T> type) {
        super(type);
    }
}
