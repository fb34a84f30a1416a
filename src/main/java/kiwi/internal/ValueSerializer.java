/*
 * Writes a type wrapper as a JSON object keyed by the value's type id. Each opener writes a start
 * object and a field name from config.toKey, or toKeyOfType for an explicit class, and the closers
 * write the matching end tokens. serializeNested ends what serializeTyped starts (an array, then
 * the object). serializeFlat ends what serializeWrapped starts (two objects). serializeEmpty ends
 * the single object that serialize or serializeAs starts. With key "dog", serializeTyped, then a
 * value, then serializeNested gives {"dog":[...]}.
 */
package kiwi.internal;

import java.io.IOException;

public class ValueSerializer extends BaseTypeHandler {

    public ValueSerializer(TypeIdMapper idMapper, ValueDescriptor config) {
        super(idMapper, config);
    }

    @Override
    public void serialize(Object obj, JsonOutput generator) throws IOException, SerializationException {
        generator.writeStartObject();
        generator.writeFieldName(this.config.toKey(obj));
    }

    @Override
    public void serializeTyped(Object obj, JsonOutput typeSerializer) throws IOException, SerializationException {
        typeSerializer.writeStartObject();
        typeSerializer.writeFieldName(this.config.toKey(obj));
        typeSerializer.writeStartArray();
    }

    @Override
    public void serializeWrapped(Object obj, JsonOutput wrapperName) throws IOException, SerializationException {
        wrapperName.writeStartObject();
        wrapperName.writeFieldName(this.config.toKey(obj));
        wrapperName.writeStartObject();
    }

    @Override
    public void serializeEmpty(Object obj, JsonOutput generator) throws IOException, SerializationException {
        generator.writeEndObject();
    }

    @Override
    public void serializeNested(Object obj, JsonOutput generator) throws IOException, SerializationException {
        generator.writeEndArray();
        generator.writeEndObject();
    }

    @Override
    public void serializeFlat(Object obj, JsonOutput generator) throws IOException, SerializationException {
        generator.writeEndObject();
        generator.writeEndObject();
    }

    @Override
    public void serializeAs(Object obj, JsonOutput generator, Class<?> cls) throws IOException, SerializationException {
        generator.writeStartObject();
        // The key comes from the given class rather than from obj's own runtime type.
        generator.writeFieldName(this.config.toKeyOfType(obj, cls));
    }
}
