/*
 * Gathers objects into a linked list of arrays. The caller fills an array, hands it to
 * appendChunk, and gets back a larger empty array to fill next. At the end the caller passes the
 * partly filled last array and its count to toFlatArray, toTypedArray or copyInto, which output
 * the linked chunks in order and then that array. size sums the lengths of the linked chunks only.
 * consolidate drops the list and keeps the last chunk's array as cached, which toArray and
 * capacity report.
 */
package kiwi.internal;

import java.lang.reflect.Array;
import java.util.List;

public final class ChunkedArrayBuffer {

    private ChunkedArrayBuffer.Chunk head;
    private ChunkedArrayBuffer.Chunk tail;
    private int size;
    private Object[] cached;

    public Object[] toArray() {
        consolidate();
        // Before any consolidate has kept an array, this returns a new 12-slot array of nulls
        // rather than null.
        return cached == null ? new Object[12] : cached;
    }

    public int capacity() {
        return cached == null ? 0 : cached.length;
    }

    /**
     * Only the tail chunk's array survives as cached. Earlier chunks are unlinked, and size
     * returns to zero so the buffer can be filled again.
     */
    protected void consolidate() {
        if (tail != null) {
            cached = tail.getData();
        }

        tail = null;
        head = null;
        size = 0;
    }

    public Object[] appendChunk(Object[] data) {
        ChunkedArrayBuffer.Chunk chunk = new ChunkedArrayBuffer.Chunk(data);
        if (head == null) {
            tail = chunk;
            head = chunk;
        } else {
            tail.setNext(chunk);
            tail = chunk;
        }

        int length = data.length;
        size += length;
        // Double small chunks, grow large ones by a quarter.
        int newLength = length < 16384 ? length + length : length + (length >> 2);
        return new Object[newLength];
    }

    public Object[] toFlatArray(Object[] currentChunk, int currentChunkLength) {
        int resultLength = size + currentChunkLength;
        Object[] result = new Object[resultLength];
        copyChunks(result, resultLength, currentChunk, currentChunkLength);
        return result;
    }

    public <T> T[] toTypedArray(Object[] currentChunk, int currentChunkLength, Class<T> cls) {

        final int resultLength = size + currentChunkLength;
        final Object[] result = (Object[]) Array.newInstance(cls, resultLength);

        copyChunks(result, resultLength, currentChunk, currentChunkLength);

        // Unlike toFlatArray, this resets the buffer after copying.
        consolidate();

        return (T[]) result;
    }

    /**
     * Every slot of each linked chunk is added, nulls included, followed by the first
     * currentChunkLength entries of currentChunk.
     */
    public void copyInto(Object[] currentChunk, int currentChunkLength, List<Object> existingObjects) {

        ChunkedArrayBuffer.Chunk chunk = head;
        for (; chunk != null; chunk = chunk.getNext()) {
            Object[] data = chunk.getData();
            int len = data.length;

            for (int i = 0; i < len; i++)
                existingObjects.add(data[i]);
        }

        for (int i = 0; i < currentChunkLength; i++)
            existingObjects.add(currentChunk[i]);
    }

    protected final void copyChunks(Object result, int totalSize, Object[] currentChunk, int currentChunkLength) {
        int ptr = 0;

        for (ChunkedArrayBuffer.Chunk n = head; n != null; n = n.getNext()) {
            Object[] data = n.getData();
            int dataLength = data.length;

            System.arraycopy(data, 0, result, ptr, dataLength);
            ptr += dataLength;
        }

        System.arraycopy(currentChunk, 0, result, ptr, currentChunkLength);
        ptr += currentChunkLength;

        // This throws IllegalStateException when totalSize disagrees with the chunk lengths plus
        // currentChunkLength.
        if (ptr != totalSize)
            throw new IllegalStateException("Should have gotten " + totalSize + " entries, got " + ptr);
    }

    static final class Chunk {
        ChunkedArrayBuffer.Chunk next;
        final Object[] data;

        public Chunk(Object[] data) {
            this.data = data;
        }

        public Object[] getData() {
            return data;
        }

        public ChunkedArrayBuffer.Chunk getNext() {
            return next;
        }

        /**
         * A chunk can be linked only once, so a second setNext throws rather than cutting off the
         * rest of the list.
         */
        public void setNext(ChunkedArrayBuffer.Chunk next) {
            if (this.next != null)
                throw new IllegalStateException();

            this.next = next;
        }
    }
}
