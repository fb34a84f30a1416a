/*
 * Writes the whitespace and punctuation of pretty-printed JSON straight to a JsonGenerator as raw
 * characters, with one hook per structural event. Object events go through objectIndenter, which
 * by default starts a new line indented two spaces per level. Array events go through
 * arrayIndenter, which by default writes a single space. nestingDepth is the shared state: opening
 * hooks raise it after writing the bracket and closing hooks lower it before indenting, but only
 * when that indenter's isEmpty() is false, so the default inline array style never changes the
 * depth.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.Arrays;

/**
 * Default {@link JsonGeneratorWriter} implementation.
 */
public class DefaultPrettyPrinter implements JsonGeneratorWriter
{

    /**
     * Inline by default, so array elements stay on one line separated by spaces; its isEmpty() is
     * true, which keeps the array hooks from changing nestingDepth.
     */
    protected ValueWriter arrayIndenter = new InlineIndenter();

    protected ValueWriter objectIndenter = new DefaultIndenter();

    /**
     * Flag that defines whether spaces are written around the colon of an
     * object field or not.
     */
    protected boolean spaceAfterColon = true;

    /**
     * Current nesting depth for {@link #objectIndenter} and
     * {@link #arrayIndenter}.
     */
    protected int nestingDepth = 0;

    @Override
    public void writeIntValue(JsonGenerator jgen, int entries) throws IOException, JsonMappingException {
        // Closes an object: the depth drops before indenting so the brace lines up with the line
        // that opened it. For example, a top-level object opened at depth 0 holds its fields at
        // depth 1 and closes with a newline, zero spaces and '}'.
        if (!objectIndenter.isEmpty()) {
            --nestingDepth;
        }
        if (entries>0) {
            objectIndenter.write(jgen, nestingDepth);
        } else {
            jgen.writeRawChar(' ');
        }
        jgen.writeRawChar('}');
    }

    
    @Override
    public void writeBooleanValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        objectIndenter.write(jgen, nestingDepth);
    }

  
    @Override
    public void writeStringValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        // Separator between array elements: a comma, then the array indenter (a single space by
        // default), giving '1, 2'.
        jgen.writeRawChar(',');
        arrayIndenter.write(jgen, nestingDepth);
    }

    @Override
    public void writeLongValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        if (!arrayIndenter.isEmpty()) {
            ++nestingDepth;
        }
        // The depth rises before the bracket here, but only for an indenter that is not empty.
        jgen.writeRawChar('[');
    }

    @Override
    public void writeDoubleValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        // Field names and values are joined by ' : ' by default, or by a bare ':' when the flag is
        // off.
        if (spaceAfterColon) {
            jgen.writeRawString(" : ");
        } else {
            jgen.writeRawChar(':');
        }
    }

    @Override
    public void writeFloatValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        jgen.writeRawChar(',');
        objectIndenter.write(jgen, nestingDepth);
    }

   
    @Override
    public void writeCharValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        // The bracket is written before the depth rises, so the entry indent that follows uses the
        // inner level.
        jgen.writeRawChar('{');
        if (!objectIndenter.isEmpty()) {
            ++nestingDepth;
        }
    }

   
    @Override
    public void writeObjectValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        jgen.writeRawChar(' ');
    }

    @Override
    public void writeByteValue(JsonGenerator jgen, int entries) throws IOException, JsonMappingException {
        if (!arrayIndenter.isEmpty()) {
            --nestingDepth;
        }
        // Same rule as for objects: an empty array is written as '[ ]'.
        if (entries>0) {
            arrayIndenter.write(jgen, nestingDepth);
        } else {
            jgen.writeRawChar(' ');
        }
        jgen.writeRawChar(']');
    }

    @Override
    public void writeNullValue(JsonGenerator jgen) throws IOException, JsonMappingException {
        arrayIndenter.write(jgen, nestingDepth);
    }

    /*
    /********************************************************************** 
    /* Helper classes
    /********************************************************************** 
     */

    /**
     * Default linefeed-based indenter which uses platform-linefeeds
     * and space characters for indentation.
     */
    public static class DefaultIndenter implements ValueWriter
    {

        static final String lineSeparator;

        static {
            String lf = null;
            try {
                // Reading the property can throw under a security manager; any failure or a
                // missing value falls back to '\n'.
                lf = System.getProperty("line.separator");
            } catch (Throwable t) { }

            lineSeparator = (lf == null) ? "\n" : lf;
        }

        @Override
        public void write(JsonGenerator jg, int level) throws IOException, JsonMappingException {
            jg.writeRawString(lineSeparator);
            // Two spaces per nesting level, written in chunks of at most 64
            int numSpaces = level+level;
            // For example, level 40 gives 80 spaces, written as one 64-char chunk and then 16, so
            // no single write runs past the 64-char buffer.
            while (numSpaces > 64) {
                jg.writeRawChars(spaces, 0, 64);
                numSpaces -= spaces.length;
            }
            jg.writeRawChars(spaces, 0, numSpaces);
        }

        /**
         * Outputs a linefeed between elements
         */
        @Override
        public boolean isEmpty() { return false; }

        final static char[] spaces = new char[64];
        static {
            Arrays.fill(spaces, ' ');
        }
    }

    /**
     * Indenter that writes a single space instead of a linefeed.
     */
    public static class InlineIndenter implements ValueWriter
    {
        /**
         * Ignores the level, so nested arrays gain no extra indentation.
         */
        @Override
        public void write(JsonGenerator jg, int level) throws IOException, JsonMappingException {
            jg.writeRawChar(' ');
        }

        @Override
        public boolean isEmpty() { return true; }
    }


	
}
