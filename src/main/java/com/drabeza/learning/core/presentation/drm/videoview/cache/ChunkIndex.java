package com.drabeza.learning.core.presentation.drm.videoview.cache;

/**
 * Holds a chunk's integer position, which is zero until assigned.
 */
public class ChunkIndex {

	public int index;

	/** Where the chunk ends, in milliseconds of the video. */
	public int end;

}
