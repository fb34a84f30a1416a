/*
 * Declares a byte-reading contract on top of RawSource. It covers fixed-width integer reads (with
 * paired Le-suffixed forms), line and array reads, skipping, lookahead through require and peek,
 * searching with indexOf, and an end check. Every method may throw IOException.
 */
package kiwi.internal;

import java.io.IOException;

public interface ByteSource extends RawSource {

    byte readByte() throws IOException;
    short readShort() throws IOException;
    long indexOf(byte b) throws IOException;
    zh buffer();

    int readInt() throws IOException;

    long readLong() throws IOException;
    public String readLine() throws IOException;

    byte[] readByteArray() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;

    void require(long byteCount) throws IOException;

    ByteSequence peek(long byteCount) throws IOException;

    int readIntLe() throws IOException;
    short readShortLe() throws IOException;
    boolean exhausted() throws IOException;

}
