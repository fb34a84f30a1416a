/*
 * Declares callbacks that each write one kind of value to the JsonGenerator passed in. Only
 * writeIntValue and writeByteValue receive the value as an argument, so the other callbacks must
 * take what they write from the implementing object. Any callback may fail with IOException or
 * JsonMappingException.
 */
package kiwi.internal;

import java.io.IOException;

/**
 * Callbacks that write output to a {@link JsonGenerator}.
 */
public interface JsonGeneratorWriter {

    public abstract void writeNullValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeIntValue(JsonGenerator jgen, int value) throws IOException, JsonMappingException;

    public abstract void writeBooleanValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    /**
     * The byte value arrives as an int, the same way writeIntValue receives its value.
     */
    public abstract void writeByteValue(JsonGenerator jgen, int value) throws IOException, JsonMappingException;

    public abstract void writeStringValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeLongValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeDoubleValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeFloatValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeCharValue(JsonGenerator jgen) throws IOException, JsonMappingException;

    public abstract void writeObjectValue(JsonGenerator jgen) throws IOException, JsonMappingException;

}
