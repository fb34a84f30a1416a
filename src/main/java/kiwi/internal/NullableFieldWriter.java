/*
 * Writes a property as JSON null in the unnamed field, omitted, element and typed cases. The three
 * with-name variants instead open an object and write the bean's key under propertyName. The bean
 * argument is ignored on every null path.
 */
package kiwi.internal;

import java.io.IOException;

public class NullableFieldWriter extends BaseTypeHandler {
	
	protected final String propertyName;
	
	public NullableFieldWriter(final ObjectIdResolver resolver, final ValueDescriptor propDef, final String propName) {
		super(resolver, propDef);
		propertyName = propName;
	}
	
	@Override
	public void serializeAsField(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		// Even a non-null bean produces null here; only the with-name methods read the bean.
		writeNullValue(bean, gen);
	}
	
	@Override
	public void serializeAsOmittedField(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		writeNullValue(bean, gen);
	}
	
	@Override
	public void serializeAsElement(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		writeNullValue(bean, gen);
	}
	
	@Override
	public void serializeAsFieldWithName(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		writeNamedValue(bean, gen);
	}
	
	@Override
	public void serializeAsElementWithName(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		writeNamedValue(bean, gen);
	}
	
	@Override
	public void serializeAsOmittedWithName(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		writeNamedValue(bean, gen);
	}
	
	/**
	 * Writes a null value.
	 */
	protected final void writeNullValue(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		gen.writeNull();
	}
	
	/**
	 * Starts an object and writes the bean's key under the property name.
	 */
	protected final void writeNamedValue(final Object bean, final JsonGenerator gen) throws IOException, SerializationException {
		gen.writeStartObject();
		// config.toKey turns the bean into the value written under propertyName. The object is
		// left open, because no end-object is written in this method.
		gen.writeObjectField(propertyName, config.toKey(bean));
	}
	
	@Override
	public void serializeWithType(final Object bean, final JsonGenerator gen, final Class<?> c) throws IOException, SerializationException {
		writeNullWithType(bean, gen, c);
	}
	
	protected final void writeNullWithType(final Object bean, final JsonGenerator gen, final Class<?> c) throws IOException, SerializationException {
		gen.writeNull();
	}
}
