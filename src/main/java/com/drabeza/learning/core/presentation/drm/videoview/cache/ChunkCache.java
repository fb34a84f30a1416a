/*
 * Holds cached chunks in a map kept sorted by integer key.
 */
package com.drabeza.learning.core.presentation.drm.videoview.cache;

import java.util.TreeMap;

public class ChunkCache {

	public TreeMap<Integer, CachedChunk> chunks;
}
