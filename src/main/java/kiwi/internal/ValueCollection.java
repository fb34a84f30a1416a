/*
 * Contract for types that expose their values as one Collection.
 */
package kiwi.internal;

import java.util.Collection;

public interface ValueCollection<T> {
    public Collection<T> getValues();
}
