package kiwi.internal;

/**
 * A 2048-byte chunk whose readable bytes lie between pos and limit. Shared arrays may be read by
 * other segments and are never shifted.
 */
final class Segment {
    /** The next byte of application data byte to read in this segment. */
    int pos;

    /** The first byte of available data ready to be written to. */
    int limit;

    /** True if other segments use the same byte array. */
    boolean shared;

    /** True if this segment owns the byte array and can append to it, extending {@code limit}. */
    boolean owned;

    /** Next segment in a linked or circularly-linked list. */
    Segment next;

    /** Previous segment in a circularly-linked list. */
    Segment prev;

    final byte[] data;

    /**
     * The copy reads the same array, so the source is marked shared as well; neither may move
     * bytes afterwards.
     */
    Segment(Segment segment_) {
        this(segment_.data, segment_.pos, segment_.limit);
        segment_.shared = true;
    }

    /**
     * Wrapped arrays are never owned, so writeTo rejects such a segment as a sink.
     */
    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owned = false;
        this.shared = true;
    }

    Segment() {
        this.data = new byte[2048];
        this.owned = true;
        this.shared = false;
    }

    /**
     * Inserts after this in a circular list; next must already be non-null.
     */
    public Segment push(Segment segment_) {
        segment_.prev = this;
        segment_.next = next;
        next.prev = segment_;
        next = segment_;
        return segment_;
    }

    /**
     * Splits without copying. Example: pos=0, limit=100, split(30) gives a prefix over 0..30,
     * inserted before this, and leaves this over 30..100.
     */
    public Segment split(int byteCount_) {
        if (byteCount_ <= 0 || byteCount_ > limit - pos) {
            throw new IllegalArgumentException();
        }

        Segment prefix = new Segment(this);
        prefix.limit = prefix.pos + byteCount_;
        pos += byteCount_;
        prev.push(prefix);
        return prefix;
    }

    public Segment remove() {
        Segment result = next == this ? null : next;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public void writeTo(Segment sink_, int byteCount_) {
        if (!sink_.owned) {
            throw new IllegalArgumentException();
        }

        // Example: sink pos=1000, limit=2000, 100 bytes to add. 2100 > 2048, so the 1000 live
        // bytes move to 0..1000 and the write lands at 1000..1100.
        if (sink_.limit + byteCount_ > 2048) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink_.shared) {
                throw new IllegalArgumentException();
            }
            if (sink_.limit + byteCount_ - sink_.pos > 2048) {
                throw new IllegalArgumentException(); // Total size exceeds a single segment.
            }
            // Shift the bytes to the beginning of the segment.
            System.arraycopy(sink_.data, sink_.pos, sink_.data, 0, sink_.limit - sink_.pos);
            sink_.limit -= sink_.pos;
            sink_.pos = 0;
        }

        System.arraycopy(data, pos, sink_.data, sink_.limit, byteCount_);
        sink_.limit += byteCount_;
        pos += byteCount_;
    }

    public void compact() {
        if (prev == this) {
            throw new IllegalStateException();
        }
        if (!prev.owned) {
            return; // Cannot compact: prev isn't writable.
        }
        int byteCount = limit - pos;
        // prev.pos counts as free space only when prev is unshared and can be shifted. Example:
        // pos=500, limit=1800 gives 248 + 500 = 748.
        int availableByteCount = 2048 - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > availableByteCount) {
            return; // Cannot compact: not enough writable space in prev.
        }
        writeTo(prev, byteCount);
        remove();
        // Released only after being unlinked, so the pool never gets a segment still in a list.
        ObjectPool.release(this);
    }
}
