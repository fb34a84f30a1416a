/*
 * Caps reads from the wrapped source by the remainingBytes counter of a shared BlockReader, and
 * lowers that counter by each count actually read.
 */
package kiwi.internal;

import java.io.IOException;

class LimitedSource extends DelegatingSource {

    final BlockReader limit;

    LimitedSource(BlockReader limit, RawSource source) {
        super(source);
        this.limit = limit;
    }

    @Override public long read(zh sink, long byteCount) throws IOException {
        if (limit.remainingBytes == 0) return -1;

        // For example, with 10 bytes remaining and 100 requested, at most 10 are asked for; if 4
        // arrive, 6 remain. A -1 is returned before the subtraction, which would otherwise raise
        // the count.
        long bytesRead = super.read(sink, Math.min(byteCount, limit.remainingBytes));
        if (bytesRead == -1) return -1;

        limit.remainingBytes -= bytesRead;
        return bytesRead;
    }

}
