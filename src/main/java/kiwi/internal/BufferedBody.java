/*
 * Abstract response body whose subclasses supply a byte source, a content type and a declared
 * length. bytes() reads the whole source into memory, closes it and checks the result against the
 * declared length. string() decodes those bytes with the content type's charset, or UTF-8 when
 * there is no content type.
 */
package kiwi.internal;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class BufferedBody implements Closeable {
	
	public abstract ByteSource source();
	public abstract ContentType contentType();
	public abstract long contentLength();
	
	private Charset charset() {
		ContentType contentType = contentType();
	    return contentType != null ? contentType.charset(IoUtils.UTF_8) : IoUtils.UTF_8;
	  }

	public final byte[] bytes() throws IOException {
		long contentLength = contentLength();
		// A byte array is indexed by int, so a declared length above Integer.MAX_VALUE is rejected
		// before anything is read.
		if (contentLength > Integer.MAX_VALUE) {
			throw new IOException("Cannot buffer entire body for content length: " + contentLength);
	    }

		ByteSource source = source();
	    byte[] bytes = null;
	    try {
	      bytes = source.readByteArray();
	    } finally {
	      // Runs even when readByteArray throws, so the source is closed on both paths.
	      IoUtils.closeQuietly(source);
	    }
	    // A length of -1 means unknown and skips the check; a declared 10 with 8 bytes read fails
	    // here.
	    if (contentLength != -1 && contentLength != bytes.length) {
	      throw new IOException("Content-Length and stream length disagree");
	    }
	    return bytes;
	}

	@Override
	public void close() {
		IoUtils.closeQuietly(source());
	}
	
	public final String string() throws IOException {
	    return new String(bytes(), charset().name());
	}

}
