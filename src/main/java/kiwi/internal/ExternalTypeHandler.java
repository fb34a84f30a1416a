/*
 * Resolves pairs of properties whose value and type id arrive separately, in either order, while
 * one object is read from a token stream. The Builder registers each pair under both of its names
 * at one shared index. build() returns a template whose state arrays are null, so copy() must be
 * called to get a working instance with fresh typeIds and typeDeserializers arrays for each
 * object. As names stream in, handleExternalProperty or handleTypedPropertyCandidate records the
 * type id text or buffers the value's tokens. Once both halves exist and a bean is given,
 * deserializeExternalType replays them and sets the result. completeDeserialization then finishes
 * any pair still held, and throws when only one half arrived.
 */
package kiwi.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ExternalTypeHandler {
    private final ExternalTypeProperty[] properties;
    /**
     * Maps both the value property's name and its type-id property's name to the same index in the
     * three parallel arrays.
     */
    private final HashMap<String, Integer> propertyIndexes;
    /**
     * Type id text seen so far for each index, or null until it arrives or after its pair has been
     * resolved.
     */
    private final String[] typeIds;
    /**
     * Buffered tokens of each index's value, or null until it arrives or after its pair has been
     * resolved.
     */
    private final BufferedTokens[] typeDeserializers;

    protected ExternalTypeHandler(ExternalTypeProperty[] properties, HashMap<String, Integer> propertyIndexes, String[] typeIds, BufferedTokens[] typeDeserializers) {
        this.properties = properties;
        this.propertyIndexes = propertyIndexes;
        this.typeIds = typeIds;
        this.typeDeserializers = typeDeserializers;
    }

    public ExternalTypeHandler copy() {
        return new ExternalTypeHandler(this);
    }

    /**
     * Returns false for unregistered names. matchesName is true only for the type-id name, so the
     * first branch stores the id and the second buffers the whole value structure. Whenever the
     * other half is already present and bean is non-null, the pair is resolved at once and both
     * slots are cleared, so completeDeserialization will not set it a second time. Example: "data"
     * arrives first and is buffered; "type" arrives later, typeIds[i] is set, the buffer is found,
     * and the value is deserialized and set.
     */
    public boolean handleExternalProperty(DeserializationContext2 p, DeserializationContext ctxt, String propName, Object bean) throws IOException, SerializationException {
        Integer index = this.propertyIndexes.get(propName);
        if (index == null) {
            return false;
        } else {
            int i = index;
            if (this.properties[i].matchesName(propName)) {
                this.typeIds[i] = p.getText();
                p.skipChildren();
                if (bean != null && this.typeDeserializers[i] != null) {
                    this.deserializeExternalType(p, ctxt, bean, i);
                    this.typeIds[i] = null;
                    this.typeDeserializers[i] = null;
                }
            } else {
                BufferedTokens t = new BufferedTokens(p.getCodec());
                t.copyCurrentStructure(p);
                this.typeDeserializers[i] = t;
                if (bean != null && this.typeIds[i] != null) {
                    this.deserializeExternalType(p, ctxt, bean, i);
                    this.typeIds[i] = null;
                    this.typeDeserializers[i] = null;
                }
            }

            return true;
        }
    }

    /**
     * Accepts only the type-id name: the value property's name returns false and is left to the
     * caller. Unlike handleExternalProperty, it does not call skipChildren after reading the id
     * text.
     */
    public boolean handleTypedPropertyCandidate(DeserializationContext2 p, DeserializationContext ctxt, String propName, Object bean) throws IOException, SerializationException {
        Integer index = this.propertyIndexes.get(propName);
        if (index == null) {
            return false;
        } else {
            int i = index;
            if (!this.properties[i].matchesName(propName)) {
                return false;
            } else {
                this.typeIds[i] = p.getText();
                if (bean != null && this.typeDeserializers[i] != null) {
                    this.deserializeExternalType(p, ctxt, bean, i);
                    this.typeIds[i] = null;
                    this.typeDeserializers[i] = null;
                }

                return true;
            }
        }
    }

    /**
     * Shares the properties array and index map with source, but gives this copy its own
     * null-filled arrays of the same length, so each object's ids and buffered values stay
     * separate.
     */
    protected ExternalTypeHandler(ExternalTypeHandler source) {
        this.properties = source.properties;
        this.propertyIndexes = source.propertyIndexes;
        int len = this.properties.length;
        this.typeIds = new String[len];
        this.typeDeserializers = new BufferedTokens[len];
    }

    /**
     * Checks each index: a pair with neither half is skipped, a pair with only one half throws a
     * mapping exception, and a complete pair is deserialized onto bean. The same bean reference is
     * returned.
     */
    public Object completeDeserialization(DeserializationContext2 p, DeserializationContext ctxt, Object bean) throws IOException, SerializationException {
        int i = 0;

        for (int len = this.properties.length; i < len; ++i) {
            String name;
            if (this.typeIds[i] == null) {
                if (this.typeDeserializers[i] != null) {
                    name = this.properties[i].getName();
                    throw ctxt.mappingException("Missing external type id property \'" + name + "\'");
                }
            } else {
                if (this.typeDeserializers[i] == null) {
                    // Here name is the value property's name and typeId is the type-id property's
                    // name.
                    name = this.properties[i].getValueDeserializer().getName();
                    String typeId = this.properties[i].getName();
                    throw ctxt.mappingException("Missing property \'" + name + "\' for external type id \'" + typeId);
                }

                this.deserializeExternalType(p, ctxt, bean, i);
            }
        }

        return bean;
    }

    /**
     * Needs a non-null buffered value at index. It replays a synthetic array holding the type id
     * followed by the value, then sets the result on bean.
     */
    protected final void deserializeExternalType(DeserializationContext2 p, DeserializationContext ctxt, Object bean, int index) throws IOException, SerializationException {
        BufferedTokens clone = new BufferedTokens(p.getCodec());
        clone.writeStartArray();
        clone.writeString(this.typeIds[index]);
        DeserializationContext2 tb = this.typeDeserializers[index].asParser(p);
        // Moves the replay parser onto the first buffered token, so copyCurrentStructure copies
        // the whole value and not just a part of it.
        tb.nextToken();
        clone.copyCurrentStructure(tb);
        clone.writeEndArray();
        DeserializationContext2 merged = clone.asParser(p);
        // Puts the merged parser on the opening array token, so the value deserializer reads the
        // pair as ["id", value].
        merged.nextToken();
        this.properties[index].getValueDeserializer().deserializeAndSet(merged, ctxt, bean);
    }

    public static class Builder {
        private final ArrayList<ExternalTypeProperty> properties = new ArrayList<ExternalTypeProperty>();
        private final HashMap<String, Integer> propertyIndexes = new HashMap<String, Integer>();

        public Builder() {
        }

        /**
         * Both names map to the new index; for example, addProperty(data, "type") on an empty
         * builder maps "data" and "type" to 0. A name reused by a later call overwrites its
         * earlier index.
         */
        public void addProperty(SettableBeanProperty property, String typePropertyName) {
            Integer index = Integer.valueOf(this.properties.size());
            this.properties.add(new ExternalTypeProperty(property, typePropertyName));
            this.propertyIndexes.put(property.getName(), index);
            this.propertyIndexes.put(typePropertyName, index);
        }

        // The arrays for type ids and buffered values are created by copy()
        public ExternalTypeHandler build() {
            ArrayList<ExternalTypeProperty> list = this.properties;
            ExternalTypeHandler handler = new ExternalTypeHandler(list.toArray(new ExternalTypeProperty[list.size()]), this.propertyIndexes, null, null);
            return handler;
        }
    }

    /**
     * Pairs a value property with the name of the property that carries its type id; getName
     * returns that type-id name, not the value property's name.
     */
    static final class ExternalTypeProperty {
        private final SettableBeanProperty property;
        private final String name;

        public ExternalTypeProperty(SettableBeanProperty property, String fullName) {
            this.property = property;
            this.name = fullName;
        }

        /**
         * Exact, case-sensitive comparison; n must not be null.
         */
        public boolean matchesName(String n) {
            return n.equals(this.name);
        }

        public SettableBeanProperty getValueDeserializer() {
            return this.property;
        }

        public String getName() {
            return this.name;
        }
    }
}
