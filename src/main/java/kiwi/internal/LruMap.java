/*
 * Access-ordered LinkedHashMap that evicts its least recently used entry whenever an insertion
 * pushes the size above maxSize; reads through get also count as use.
 */
package kiwi.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K,V> extends LinkedHashMap<K,V>
{
	protected final int maxSize;
	
	public LruMap(final int initialCapacity, final int maxSize)
	{
		super(initialCapacity, 0.8f, true);
		this.maxSize = maxSize;
	}

    @Override
	protected boolean removeEldestEntry(final Map.Entry<K,V> eldest) {
        return size() > maxSize;
    }
}
