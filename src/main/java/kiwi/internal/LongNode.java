/*
 * Wraps a single long as a serializable node that writes a JSON number and renders its text
 * through LongFormat. Two nodes are equal only when both are exactly LongNode with the same value.
 */
package kiwi.internal;

import java.io.IOException;

public final class LongNode extends BaseSerializer {
    final long value;

    public LongNode(long value) {
        this.value = value;
    }

    public static LongNode of(long val) {
        return new LongNode(val);
    }

    @Override
    public String asText() {
        return LongFormat.format(value);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // The exact-class check stops a node of another type holding the same number from
        // comparing equal.
        if (o.getClass() != LongNode.class) return false;

        final LongNode other = (LongNode) o;
        return other.value == value;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits; for 0x100000002 that gives 2 ^ 1 = 3.
        return (int) value ^ (int) (value >> 32);
    }

    @Override
    public final void serialize(JsonGenerator jgen, SerializerProvider provider) throws IOException, SerializationException {
        jgen.writeNumber(value);
    }
}
