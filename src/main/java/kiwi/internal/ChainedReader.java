/*
 * Presents several parsers as one token stream. It delegates to the first reader and, when a
 * reader's next() returns null, moves on to the following one until a token turns up or the chain
 * runs out. concat builds chains and flattens any chain it is given, so nesting never adds depth.
 * close closes the current delegate and every reader after it.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChainedReader extends DelegatingJsonParser {

	/**
	 * All readers of the chain in processing order; the first one is the
	 * initial delegate.
	 */
	protected final DeserializationContext2[] readers;

	/**
	 * Index in readers of the next reader to use.
	 */
	protected int index;

	protected ChainedReader(DeserializationContext2[] parsers) {
		super(parsers[0]);
		readers = parsers;
		// Starts at 1 because readers[0] is already installed as the delegate by the super
		// constructor.
		index = 1;
	}

	/**
	 * Chains two readers, flattening readers that are already chained.
	 */
	public static ChainedReader concat(DeserializationContext2 first, DeserializationContext2 second)
    {
        DeserializationContext2[] parsers;

		// Chain arguments are unpacked, so concat(chain of [A, B], C) gives the flat array [A, B,
		// C] rather than [chain, C].
		if (first instanceof ChainedReader || second instanceof ChainedReader) {
            ArrayList<DeserializationContext2> p = new ArrayList<DeserializationContext2>();
            if (first instanceof ChainedReader) {
                ((ChainedReader)first).collectInto(p);
            } else {
                p.add(first);
            }
            if (second instanceof ChainedReader) {
                ((ChainedReader)second).collectInto(p);
            } else {
                p.add(second);
            }
            parsers = p.toArray(new DeserializationContext2[p.size()]);
        } else {
            parsers = new DeserializationContext2[] { first, second };
        }
        return new ChainedReader(parsers);
    }
	
	// Switches the delegate to the next reader; false when none is left.
	protected boolean advance() {
		if (index < readers.length) {
			// Post-increment moves index past the reader that is now the delegate.
			delegate = readers[index++];
			return true;
		}
		return false;
	}

	@Override
	public void close() throws IOException {
		// do-while, so the current delegate is closed even when no reader is left; when the loop
		// ends index equals readers.length. Readers before the current one are not closed here.
		do {
			delegate.close();
		} while (advance());
	}

	@Override
    public JsonTokenType next() throws IOException, ResponseFailureException
    {
        // A null token means this reader is spent, so the loop below tries each remaining reader
        // in order. Once all are spent, every later call returns null.
        JsonTokenType t = delegate.next();
        if (t != null) { return t; }
        while (advance()) {
            t = delegate.next();
            if (t != null) { return t; }
        }
        return null;
    }

    protected void collectInto(List<DeserializationContext2> result)
    {
        int len = readers.length;
        // Starts at index-1, the current delegate, so readers already passed are left out: with
        // [A, B, C] and index 2 (delegate B) it adds B and C.
        for (int i = index-1; i < len; ++i) {
            DeserializationContext2 p = readers[i];
            if (p instanceof ChainedReader) {
                ((ChainedReader) p).collectInto(result);
            } else {
                result.add(p);
            }
        }
    }
}
