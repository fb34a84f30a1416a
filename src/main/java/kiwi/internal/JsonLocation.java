package kiwi.internal;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Location within an input source: source reference, byte and character
 * offsets, line and column.
 */
public class JsonLocation implements Serializable
{
    /**
     * Kept fixed so that serialized instances stay readable while the fields remain unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shared location used when no location information is available.
     */
    public final static JsonLocation NA = new JsonLocation("N/A", -1L, -1L, -1, -1);
    
    /**
     * Reference to the source being read, if known.
     */
    final Object sourceRef;

    /**
     * Character offset within the source; -1 if not available.
     */
    final long charOffset;

    /**
     * Byte offset within the source; -1 if not available.
     */
    final long byteOffset;

    /**
     * Line number in input, if available (-1 if not).
     */
    final int lineNr;

    /**
     * Column number, if available (-1 if not).
     */
    final int columnNr;

    /**
     * For character-based input the byte offset is unknown, so it is passed as -1L.
     */
    public JsonLocation(Object sourceRef, long charOffset, int lineNr, int colNr)
    {
        // The order is source, byte, char, line, column. Both offsets are long, so swapping them
        // still compiles.
        this(sourceRef, -1L, charOffset, lineNr, colNr);
    }
    
    @JsonCreator
    public JsonLocation(@JsonProperty("sourceRef") Object sourceRef,
    		@JsonProperty("byteOffset")  long byteOffset,
    		@JsonProperty("charOffset") long charOffset
    		,
    		@JsonProperty("lineNr") int lineNr,
    		@JsonProperty("columnNr") int columnNr)
    {
        this.sourceRef = sourceRef;
        this.byteOffset = byteOffset;
        this.charOffset = charOffset;
        this.lineNr = lineNr;
        this.columnNr = columnNr;
    }
    
    
    /**
     * Byte offset within the source, or -1L if not available.
     */
    public long getByteOffset() { return byteOffset; }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (other == null) return false;
        if (!(other instanceof JsonLocation)) return false;
        JsonLocation otherLoc = (JsonLocation) other;
        if (sourceRef == null) {
            if (otherLoc.sourceRef != null) return false;
        } else if (!sourceRef.equals(otherLoc.sourceRef)) {
            return false;
        }
        // Every field takes part, so two locations at the same line and column but with different
        // offsets are not equal.
        return (lineNr == otherLoc.lineNr) && (columnNr == otherLoc.columnNr)
                && (charOffset == otherLoc.charOffset)
                && (getByteOffset() == otherLoc.getByteOffset())
                ;
    }

    @Override
    public int hashCode()
    {
    	// A null source seeds the hash with 1. Offsets are cast to int, so only their low 32 bits
    	// count, and equal locations still hash equally.
    	int hash = (sourceRef == null) ? 1 : sourceRef.hashCode();
    	hash ^= lineNr;
        hash += columnNr;
        hash ^= (int) charOffset;
        hash += (int) byteOffset;
        return hash;
    }

    @Override
	public String toString()
    {
        StringBuilder sb = new StringBuilder(80);
        sb.append("[Source: ");
        if (sourceRef == null) {
            sb.append("UNKNOWN");
        } else {
            sb.append(sourceRef.toString());
        }
        // Only the source, line and column are printed; the offsets are left out.
        sb.append("; line: ").append(lineNr);
        sb.append(", column: ").append(columnNr);
        sb.append(']');
        return sb.toString();
    }
}
