/*
 * Serializes values that know how to write themselves. Both methods hand the generator and
 * provider straight to the value and add no output of their own.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.map.annotate.JacksonStdImpl;

@JacksonStdImpl
public class JsonSerializableSerializer2
extends BaseValueDeserializer<JsonSerializable>
{
	/**
	 * Shared instance; because the constructor is protected, code outside this package can create
	 * one only through a subclass.
	 */
	public final static JsonSerializableSerializer2 INSTANCE = new JsonSerializableSerializer2();
	
	protected JsonSerializableSerializer2() { super(JsonSerializable.class); }
	
	@Override
	public void serialize(JsonSerializable value, JsonGenerator jgen, SerializerProvider provider)
			throws IOException, JsonMappingException
	{
		value.serialize(jgen, provider);
	}
	
	@Override
	public final void serializeWithType(JsonSerializable value, JsonGenerator jgen,
			SerializerProvider provider, TypeSerializer typeSer)
			throws IOException, JsonMappingException
	{
		value.serializeWithType(jgen, provider, typeSer);
	}
}
