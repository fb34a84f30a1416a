/*
 * Writes a value to a JsonGenerator at an index and reports emptiness.
 */
package kiwi.internal;

import java.io.IOException;

public interface ValueWriter
{

    void write(JsonGenerator jg, int index)
            throws IOException, GenerationException;

    boolean isEmpty();
}
