package kiwi.internal;

import java.io.IOException;

/**
 * Base class for nodes that serialize themselves as {@link JsonSerializable}.
 */
public abstract class ValueNode2
extends ValueNode
implements JsonSerializable
{
	protected ValueNode2() { }
	
	@Override
	public abstract void serialize(JsonGenerator paramJsonGenerator, SerializerProvider paramSerializerProvider)
			throws IOException, SerializationException;
	
}
