/*
 * Base for value handlers that keep the raw Class of the value they handle and rethrow failures
 * raised while handling a bean property or an element. The wrapAndThrow overloads decide whether
 * an exception passes through unchanged or goes to PathAwareException.wrapWithPath, tagged with a
 * field name or an index.
 */
package kiwi.internal;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

public abstract class BaseValueDeserializer<T>
        extends JsonSerializer<T>
{
    protected BaseValueDeserializer(Class<T> t)
    {

        valueType = t;
    }

    protected BaseValueDeserializer(JavaType type)
    {

        valueType = (Class<T>) type.getRawClass();
    }

    protected BaseValueDeserializer(Class<?> t, boolean bogus)
    {

        valueType = (Class<T>) t;
    }

    /**
     * A null serializer yields false.
     */
    protected boolean isStandardDeserializer(JsonSerializer<?> ser)
    {
        // standard implementations are marked with JacksonStdImpl
        return (ser != null) && (ser.getClass().getAnnotation(JacksonStdImpl.class) != null);
    }

    public final Class<T> getValueType()
    {
        return valueType;
    }

    protected final Class<T> valueType;

    /**
     * Peels off InvocationTargetException layers for as long as each has a cause, and rethrows any
     * Error as is. An IOException passes through unchanged unless wrapping is on and it is a
     * PathAwareException. With wrapping off, a RuntimeException passes through. Everything else,
     * including a checked non-IO exception with wrapping off, goes to wrapWithPath with the bean
     * and field name. For example, an IllegalStateException is rethrown with wrapping off but
     * wrapped with it on.
     */
    public void wrapAndThrow(SerializerProvider serializers, Throwable t, Object bean, String fieldName)
            throws IOException
    {

        // unwrap reflective invocation wrappers
        for (; (t instanceof InvocationTargetException) && (t.getCause() != null); t = t.getCause()) ;
        if (t instanceof Error) {
            throw (Error) t;
        }

        // A null provider counts as wrapping enabled.
        boolean wrap = (serializers == null) || (serializers.isEnabled(SerializationConfig.Feature.WRAP_EXCEPTIONS));
        if (t instanceof IOException) {
            if (!wrap || !(t instanceof PathAwareException)) {
                throw (IOException) t;
            }
        }
        else if (!wrap) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        }


        throw PathAwareException.wrapWithPath(t, bean, fieldName);
    }

    /**
     * Follows the same decision steps as the field-name overload; only the path entry given to
     * wrapWithPath is an element index.
     */
    public void wrapAndThrow(SerializerProvider serializers, Throwable t, Object bean, int index)
            throws IOException
    {

        // unwrap reflective invocation wrappers
        for (; (t instanceof InvocationTargetException) && (t.getCause() != null); t = t.getCause()) ;
        if (t instanceof Error) {
            throw (Error) t;
        }

        boolean wrap = (serializers == null) || (serializers.isEnabled(SerializationConfig.Feature.WRAP_EXCEPTIONS));
        if (t instanceof IOException) {
            if (!wrap || !(t instanceof PathAwareException)) {
                throw (IOException) t;
            }
        }
        else if (!wrap) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        }


        throw PathAwareException.wrapWithPath(t, bean, index);
    }
}
