/*
 * Wraps another DeserializationContext2 and forwards each overridden call to it, so a subclass can
 * override just the calls it needs while all others reach the wrapped instance unchanged. Most
 * overrides return the delegate's result as is. The exceptions are skipChildren, which returns the
 * wrapper itself, and close2, which returns nothing.
 */
package kiwi.internal;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DelegatingJsonParser extends DeserializationContext2 {
    /**
     * Protected and not final, so subclasses can read or replace the wrapped instance. The
     * constructor stores whatever it is given, null included, in which case the first forwarded
     * call throws NullPointerException.
     */
    protected DeserializationContext2 delegate;

    public DelegatingJsonParser(final DeserializationContext2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public JsonLocation getCurrentLocation() {
        return delegate.getCurrentLocation();
    }

    @Override
    public JsonLocation getTokenLocation() {
        return delegate.getTokenLocation();
    }

    @Override
    public int getIntValue() throws IOException, ResponseFailureException {
        return delegate.getIntValue();
    }

    @Override
    public byte getByteValue() throws IOException, ResponseFailureException {
        return delegate.getByteValue();
    }

    @Override
    public short getShortValue() throws IOException, ResponseFailureException {
        return delegate.getShortValue();
    }

    @Override
    public long getLongValue() throws IOException, ResponseFailureException {
        return delegate.getLongValue();
    }

    @Override
    public BigInteger getBigIntegerValue() throws IOException, ResponseFailureException {
        return delegate.getBigIntegerValue();
    }

    @Override
    public float getFloatValue() throws IOException, ResponseFailureException {
        return delegate.getFloatValue();
    }

    @Override
    public double getDoubleValue() throws IOException, ResponseFailureException {
        return delegate.getDoubleValue();
    }

    @Override
    public BigDecimal getDecimalValue() throws IOException, ResponseFailureException {
        return delegate.getDecimalValue();
    }

    @Override
    public Object getEmbeddedObject() throws IOException, ResponseFailureException {
        return delegate.getEmbeddedObject();
    }

    @Override
    public byte[] getBinaryValue(Base64Variant variant) throws IOException, ResponseFailureException {
        return delegate.getBinaryValue(variant);
    }

    @Override
    public ParsingContext getParsingContext() {
        return delegate.getParsingContext();
    }

    /**
     * The text array, offset and length all come from the same delegate, so the offset and length
     * refer to the array this call returns.
     */
    @Override
    public char[] getTextCharacters() throws IOException, ResponseFailureException {
        return delegate.getTextCharacters();
    }

    @Override
    public int getTextLength() throws IOException, ResponseFailureException {
        return delegate.getTextLength();
    }

    @Override
    public Number getNumberValue() throws IOException, ResponseFailureException {
        return delegate.getNumberValue();
    }

    @Override
    public NumberType getNumberType() throws IOException, ResponseFailureException {
        return delegate.getNumberType();
    }

    @Override
    public JsonTokenType getCodec() {
        return delegate.getCodec();
    }

    @Override
    public int getTextOffset() throws IOException, ResponseFailureException {
        return delegate.getTextOffset();
    }

    @Override
    public String getText() throws IOException, ResponseFailureException {
        return delegate.getText();
    }

    /**
     * Only the delegate advances past the nested content. Returning this rather than the
     * delegate's result keeps chained calls on the wrapper, so a subclass's overrides are not
     * bypassed after skipping.
     */
    @Override
    public DeserializationContext2 skipChildren() throws IOException, ResponseFailureException {
        delegate.skipChildren();
        return this;
    }

    @Override
    public String getValueAsString() throws IOException, ResponseFailureException {
        return delegate.getValueAsString();
    }

    /**
     * Closing the wrapper closes the wrapped instance too, so the two share one lifecycle.
     */
    @Override
    public void close2() {
        delegate.close2();
    }

}
