/*
 * Reads a boolean through the inherited parseBooleanValue and wraps it in a new AtomicBoolean. The
 * constructor registers AtomicBoolean as the handled type with the base class.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanSerializer
    extends AbstractTypedDeserializer
{
    public AtomicBooleanSerializer() {
        super(AtomicBoolean.class);
    }

    @Override
    public Object deserialize(DeserializationContext2 jp, aj ctxt)
        throws IOException, SerializationException
    {
    	// Delegates so that callers needing the typed AtomicBoolean result can call
    	// readAtomicBoolean directly.
    	return readAtomicBoolean(jp, ctxt);
    }

    public AtomicBoolean readAtomicBoolean(DeserializationContext2 jp, aj ctxt)
        throws IOException, SerializationException
    {
        return new AtomicBoolean(parseBooleanValue(jp, ctxt));
        
    }
}
