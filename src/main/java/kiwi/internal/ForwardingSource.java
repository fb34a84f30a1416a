/*
 * Reads from a source and copies each chunk of read bytes into a cache sink. It closes that sink
 * when the source reports end of data and calls the listener's abort when reading fails or the
 * stream is closed early. The closed flag ensures that at most one of these two outcomes happens.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

class ForwardingSource implements BufferSource {
	
	final Owner owner;
	
	final ByteSource source;
	
	final Listener listener;
	
	final BufferedSink cacheSink;
	
	boolean closed;
	
	ForwardingSource(final Owner cacheResponseCache, final ByteSource source, final Listener cacheRequest,
			final BufferedSink cacheBody) {
		this.owner = cacheResponseCache;
		this.source = source;
		this.listener = cacheRequest;
		this.cacheSink = cacheBody;
	}
	
	@Override
	public long read(final Buffer sink, final long byteCount) throws IOException {
		long bytesRead;
		try {
			bytesRead = source.read(sink, byteCount);
		} catch(final IOException e) {
			if(!closed) {
				closed = true;
				listener.abort(); // Failed to read a complete cache response.
			}
			throw e;
		}
		
		if(bytesRead == -1) {
			if(!closed) {
				closed = true;
				cacheSink.close(); // The cache response is complete!
			}
			return -1;
		}
		// The new bytes are the last bytesRead bytes appended to sink, so the copy starts at
		// sink.size() - bytesRead; e.g. a size of 100 after reading 30 copies offsets 70 to 99.
		sink.copyTo(cacheSink.buffer(), sink.size() - bytesRead, bytesRead);
		cacheSink.emitCompleteSegments();
		return bytesRead;
	}
	
	@Override
	public void close() throws IOException {
		// If the stream is not yet finished, the remaining data is discarded with a 100
		// millisecond limit; only when that fails is the cache write aborted, and the source is
		// closed in either case.
		if(!closed && !Discarder.discard(this, 100, TimeUnit.MILLISECONDS)) {
			closed = true;
			listener.abort(); // Failed to read a complete cache response.
		}
		source.close();
	}
	
	@Override
	public TimeoutSpec timeout() {
		return source.timeout();
	}
}
