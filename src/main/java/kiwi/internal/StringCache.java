package kiwi.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small bounded-memory cache of interned strings, evicting the least recently
 * used entries.
 */
public final class StringCache extends LinkedHashMap<String, String>
{

	public static final StringCache INSTANCE = new StringCache();

	private static final int MAX_ENTRIES = 192;

	private StringCache()
	{
		// Access order set to true puts the least recently used entry first, and removeEldestEntry
		// evicts it once size exceeds 192.
		super(MAX_ENTRIES, 0.8f, true);
	}

	/**
	 * Returns the cached interned string equal to {@code key}, caching it if
	 * it is not present yet.
	 */
	public synchronized String canonicalize(String key)
	{
		// get() reorders an access-ordered map, so even lookups need this method's lock. A null
		// key throws NullPointerException at intern().
		String cached = get(key);
		if (cached == null)
		{
			cached = key.intern();
			put(cached, cached);
		}
		return cached;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, String> eldest)
	{
		return size() > MAX_ENTRIES;
	}
}
