package kiwi.internal;

/**
 * A pool of reusable {@link Segment} instances, kept as a singly-linked stack. Using the pool
 * instead of allocating new objects saves the garbage collector from having to do extra work.
 */
final class ObjectPool {
  /**
   * Static-only holder; the private constructor keeps it from being created.
   */
  private ObjectPool() {
  }

  /**
   * The maximum number of bytes to pool.
   */
  static final long MAX_SIZE = 64 * 1024; // 64 KiB.

  /**
   * The most recently released segment; older ones are linked through {@link Segment#next}.
   */
  static Segment head;

  /**
   * The total size of all objects in the pool.
   */
  static long size;

  /**
   * Takes a segment from the pool, or allocates a new one if the pool is empty.
   */
  static Segment acquire() {
    synchronized (ObjectPool.class) {
      if (head != null) {
        // Take a node from the top of the pool.
        Segment result = head;
        head = result.next;
        // Cleared so the caller gets an unlinked segment, as release requires.
        result.next = null;
        // Every pooled segment counts as 2048 bytes, so MAX_SIZE allows 32 segments.
        ObjectPool.size -= 2048L; // Bytes accounted per pooled segment.
        return result;
      }
    }
    return new Segment(); // Pool is empty; allocate outside the lock.
  }

  /**
   * Returns the object to the pool. The caller must not reference the object after recycling it.
   * <ul>
   * <li>{@code segment.next} must be null.
   * <li>{@code segment.prev} must be null.
   * <li>A shared segment is not recycled.
   * </ul>
   */
  static void release(Segment segment) {
    // A linked segment would splice another list into the pool through next.
    if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
    if (segment.shared) return; // This segment cannot be recycled.
    synchronized (ObjectPool.class) {
      // With 31 pooled (63488), one more reaches 65536 and is kept; the 33rd is dropped.
      if (size + 2048L > MAX_SIZE) return; // Pool is full.
      ObjectPool.size += 2048L;
      segment.next = head;
      // Reset so the next acquire hands out an empty segment.
      segment.limit = segment.pos = 0;
      head = segment;
    }
  }
}
