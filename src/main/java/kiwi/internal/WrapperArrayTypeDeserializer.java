/*
 * Reads polymorphic values stored as a JSON array holding a type id string followed by the value.
 * Every entry point funnels into _deserializeWrapped, which reads the id, finds that id's
 * deserializer, reads the value, and then requires a closing END_ARRAY if the input began as an
 * array. When the array or the id string is missing, a BaseTypeIdResolver with a default
 * implementation supplies the base type's id; otherwise a wrong-token error is thrown.
 */
package kiwi.internal;

import java.io.IOException;

import org.codehaus.jackson.annotate.JsonTypeInfo;

public class WrapperArrayTypeDeserializer extends TypeDeserializerBase {
    public WrapperArrayTypeDeserializer(JavaType bt, ObjectIdResolver idRes, ValueDescriptor property, Class<?> defaultImpl) {
        super(bt, idRes, property, defaultImpl);
    }

    @Override
    public JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.WRAPPER_ARRAY;
    }

    @Override
    public Object deserializeFromObject(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        return _deserializeWrapped(jp, ctxt);
    }

    @Override
    public Object deserializeFromAny(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        return _deserializeWrapped(jp, ctxt);
    }

    @Override
    public Object deserializeFromArray(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        return _deserializeWrapped(jp, ctxt);
    }

    @Override
    public Object deserializeFromString(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        return _deserializeWrapped(jp, ctxt);
    }

    private final Object _deserializeWrapped(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        // Checked before reading the id, because _deserializeTypeId advances the parser past the
        // opening array.
        boolean wantEndArray = jp.isExpectedStartArray();
        Object value = findDeserializer(ctxt, _deserializeTypeId(jp, ctxt)).deserialize(jp, ctxt);
        if (wantEndArray) {
            JsonTokenType t = jp.nextToken();
            // For ["Dog",{...}] the parser must reach the closing bracket after the object; any
            // other token is an error.
            if (t != JsonTokenType.END_ARRAY) {
                throw ctxt.wrongTokenException(jp, JsonTokenType.END_ARRAY, "expected closing END_ARRAY after type information and deserialized value");
            }
        }
        return value;
    }

    protected final String _deserializeTypeId(DeserializationContext2 jp, DeserializationContext ctxt) throws IOException, SerializationException {
        if (!jp.isExpectedStartArray()) {
            // Without an array there is nowhere to read an id, so only the base-type fallback can
            // continue.
            if (!(this.idResolver instanceof BaseTypeIdResolver) || this.defaultImpl == null) {
                throw ctxt.wrongTokenException(jp, JsonTokenType.START_ARRAY, "need JSON Array to contain As.WRAPPER_ARRAY type information for class " + getBaseTypeName());
            }
            return ((BaseTypeIdResolver) this.idResolver).idFromBaseType();
        } else if (jp.nextToken() != JsonTokenType.VALUE_STRING) {
            if (!(this.idResolver instanceof BaseTypeIdResolver) || this.defaultImpl == null) {
                throw ctxt.wrongTokenException(jp, JsonTokenType.VALUE_STRING, "need JSON String that contains type id (for subtype of " + getBaseTypeName() + ")");
            }
            return ((BaseTypeIdResolver) this.idResolver).idFromBaseType();
        } else {
            String typeId = jp.getText();
            // Moves onto the value's first token; for ["Dog",{...}] the id is "Dog" and the parser
            // then sits on START_OBJECT.
            jp.nextToken();
            return typeId;
        }
    }
}
