/*
 * Serializes one fixed value captured at construction: through jgen.z() when it is null and
 * through jgen.a(value) otherwise. Equality, hashing and both text forms depend on that value
 * alone.
 */
package kiwi.internal;

import java.io.IOException;

public final class ConstantValue extends BaseCodec {

    protected final Object value;

    public ConstantValue(Object value) { this.value = value; }

    @Override
    public final void serialize(ai jgen, Tj provider)
        throws IOException, SerializationException
    {
        if (this.value == null) {
            jgen.z();
        } else {
            jgen.a(this.value);
        }
    }

    @Override
    public String describe() {
        return (this.value == null) ? "null" : this.value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // Compares the exact runtime class, so only another ConstantValue can be equal; two
        // instances holding equal values, or both holding null, compare equal.
        if (o.getClass() != ConstantValue.class) return false;
        ConstantValue other = (ConstantValue) o;
        if (this.value == null) {
        	return (other.value == null);
        }
        return this.value.equals(other.value);
    }
    @Override
    public int hashCode() {
        // Null maps to 0, consistent with equals treating two null values as equal.
        return (this.value == null) ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
