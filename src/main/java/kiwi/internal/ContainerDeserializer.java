/*
 * Builds ValueNode trees from a token stream by recursive descent: deserializeObject and
 * deserializeArray each loop over tokens from jp, calling each other for nested containers and
 * deserializeAny for everything else, with every node made by the given NodeFactory. Strings are
 * handled inline in each loop, numbers pick their node type from the token's number type and two
 * context features, and a repeated field name goes to the overridable handleField hook after the
 * newer value has been stored.
 */
package kiwi.internal;

import java.io.IOException;

/**
 * Base class for deserializers of {@link ValueNode} trees (objects and arrays).
 */

abstract class ContainerDeserializer<N extends ValueNode> extends StdDeserializer<N> {
    public ContainerDeserializer(Class<N> class1) {
        super(class1);
    }

    /**
     * Delegates to deserializeTypedFromAny, leaving the type deserializer to read the type id from
     * whatever shape the value has.
     */
    @Override
    public Object deserializeWithType(DeserializationContext2 jp, DeserializationContext ctxt,
                                      TypeDeserializer typeDeserializer) throws IOException, SerializationException {
        return typeDeserializer.deserializeTypedFromAny(jp, ctxt);
    }

    /**
     * Method that handles recursive building of {@link ArrayNode}s.
     */
    protected final ArrayNode deserializeArray(DeserializationContext2 jp, DeserializationContext ctxt, NodeFactory nodeFactory) throws IOException,
            SerializationException {
        // Expects START_ARRAY to be already consumed: the loop's first nextToken reads the first
        // element and END_ARRAY ends it, so [] yields an empty node.
        final ArrayNode node = nodeFactory.arrayNode();
        while (true) {
            switch (jp.nextToken()) {
                case START_OBJECT:
                    node.add(deserializeObject(jp, ctxt, nodeFactory));
                    continue;
                case START_ARRAY:
                    node.add(deserializeArray(jp, ctxt, nodeFactory));
                    continue;
                case END_ARRAY:
                    return node;
                case VALUE_STRING:
                    node.add(nodeFactory.textNode(jp.text()));
                    // break leaves only the switch, so the loop goes on to the next element just
                    // as the continue cases do.
                    break;
                default:
                    node.add(deserializeAny(jp, ctxt, nodeFactory));
            }
        }
    }

    protected final ValueNode deserializeAny(DeserializationContext2 jp, DeserializationContext ctxt, NodeFactory nodeFactory) throws IOException,
            SerializationException {
        // Dispatches on the token already current and reads nothing ahead, so callers must have
        // advanced jp onto the value first.
        switch (jp.currentToken()) {
            case START_OBJECT:
                return deserializeObject(jp, ctxt, nodeFactory);
            case START_ARRAY:
                return deserializeArray(jp, ctxt, nodeFactory);
            case VALUE_STRING:
                return nodeFactory.textNode(jp.text());
            // A FIELD_NAME here means the object's START_OBJECT was already consumed;
            // deserializeObject accepts this state and reads fields from it.
            case FIELD_NAME:
                return deserializeObject(jp, ctxt, nodeFactory);
            case VALUE_EMBEDDED_OBJECT: {
                Object ob = jp.embeddedObject();
                if (ob == null) {
                    return nodeFactory.nullNode();
                }
                // Only an exact byte[] becomes a binary node; any other embedded object is wrapped
                // as a POJO node.
                if (ob.getClass() == byte[].class) {
                    return nodeFactory.binaryNode((byte[]) ob);
                }
                return nodeFactory.pojoNode(ob);
            }
            case VALUE_NUMBER_INT: {
                DeserializationContext2.NumberType numberType = jp.numberType();
                // Either condition forces BigInteger; otherwise INT gives an int node and anything
                // else a long, so 5000000000, reported as LONG, becomes a long node unless
                // USE_BIG_INTEGER_FOR_INTS is on.
                if (numberType == DeserializationContext2.NumberType.BIG_INTEGER || ctxt.isEnabled(SerializationConfig2.Feature.USE_BIG_INTEGER_FOR_INTS)) {
                    return nodeFactory.numberNode(jp.bigIntegerValue());
                } else if (numberType == DeserializationContext2.NumberType.INT) {
                    return nodeFactory.numberNode(jp.intValue());
                } else {
                    return nodeFactory.numberNode(jp.longValue());
                }
            }
            case VALUE_NUMBER_FLOAT: {
                DeserializationContext2.NumberType numberType = jp.numberType();
                if (numberType == DeserializationContext2.NumberType.BIG_DECIMAL || ctxt.isEnabled(SerializationConfig2.Feature.USE_BIG_DECIMAL_FOR_FLOATS)) {
                    return nodeFactory.numberNode(jp.decimalValue());
                } else {
                    return nodeFactory.numberNode(jp.doubleValue());
                }
            }
            case VALUE_TRUE:
                return nodeFactory.booleanNode(true);
            case VALUE_FALSE:
                return nodeFactory.booleanNode(false);
            case VALUE_NULL:
                return nodeFactory.nullNode();
            default:
                // Reached for tokens that cannot start a value here, such as END_OBJECT or
                // END_ARRAY.
                throw ctxt.mappingException(handledType());

        }
    }

    protected final ObjectNode deserializeObject(DeserializationContext2 jp, DeserializationContext ctxt, NodeFactory nodeFactory) throws IOException,
            SerializationException {
        ObjectNode node = nodeFactory.objectNode();
        JsonTokenType t = jp.currentToken();
        // Skips START_OBJECT when present so the loop starts on the first FIELD_NAME; when called
        // with FIELD_NAME already current it starts there directly.
        if (t == JsonTokenType.START_OBJECT) {
            t = jp.nextToken();
        }
        // Stops on the first token that is not FIELD_NAME, normally END_OBJECT, so {} gives an
        // empty node.
        for (; t == JsonTokenType.FIELD_NAME; t = jp.nextToken()) {
            // We know it's of form "key" then colon, so:
            String key = jp.currentName();
            final JsonTokenType next = jp.nextToken();
            ValueNode value;
            switch (next) {
                case START_OBJECT:
                    value = deserializeObject(jp, ctxt, nodeFactory);
                    break;
                case START_ARRAY:
                    value = deserializeArray(jp, ctxt, nodeFactory);
                    break;
                case VALUE_STRING:
                    value = nodeFactory.textNode(jp.text());
                    break;
                default: // here we delegate else we need to duplicate code
                    value = deserializeAny(jp, ctxt, nodeFactory);
            }
            // put keeps the latest value, so for {"a":1,"a":2} the node holds 2 and handleField
            // receives old 1 and value 2.
            final ValueNode old = node.put(key, value);
            // the same field name occurred more than once
            if (old != null) {
                handleField(key, node, old, value);
            }
        }
        return node;
    }

    /**
     * Method called if the same field is found multiple times. Does nothing by default.
     */
    protected void handleField(String key, ObjectNode node, ValueNode old, ValueNode value) throws SerializationException {
    }
}
