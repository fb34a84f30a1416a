/*
 * Pairs a file path, empty by default, with its chunk index.
 */
package com.drabeza.learning.core.presentation.drm.videoview.cache;

public class CachedChunk {

	public String path = "";
	public ChunkIndex chunkIndex;
}
