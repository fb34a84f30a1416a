/*
 * Abstract base for serializers that adds nothing to BaseCodec except a protected constructor.
 */
package kiwi.internal;

public abstract class BaseSerializer extends BaseCodec
{
    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    protected BaseSerializer() {
    }
}
