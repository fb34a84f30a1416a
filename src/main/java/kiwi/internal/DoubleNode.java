/*
 * Immutable JSON number node for one double: asText formats it through LongFormat, serialize
 * writes it as a number, and equals and hashCode both follow the value's bit pattern.
 */
package kiwi.internal;

import java.io.IOException;

/** Numerical (JSON) Number values for {@link Double}s. */
public final class DoubleNode extends BaseSerializer {
  protected final double value;

  public DoubleNode(double v) {
    this.value = v;
  }

  public static DoubleNode fromDouble(double value) {
    return new DoubleNode(value);
  }

  @Override
  public String asText() {
    return LongFormat.formatDouble(this.value);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o == null) return false;
    // Exact class match, so an instance of any other class is never equal.
    if (o.getClass() != DoubleNode.class) return false;
    DoubleNode other = (DoubleNode) o;
    // Double.compare matches the bit-based hashCode: NaN equals itself and 0.0 differs from -0.0.
    return Double.compare(other.value, value) == 0;
  }

  @Override
  public int hashCode() {
    long v = Double.doubleToLongBits(value);
    // Folds the 64 bits into 32 by XOR-ing the low and high halves.
    return ((int) v) ^ ((int) (v >> 32));
  }

  @Override
  public final void serialize(JsonGenerator gen, SerializerProvider provider)
      throws IOException, SerializationException {
    gen.writeNumber(value);
  }
}
