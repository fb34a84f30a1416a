/*
 * Wraps a content serializer so that an element is written only when the provider's runtime type
 * is assignable to an allowed class. wrap picks the single-type filter for a one-element array and
 * the multi-type filter otherwise. Both filters let everything through when the runtime type is
 * null. contextualize rebuilds the filter around the contextualized inner serializer and keeps the
 * same types.
 */
package kiwi.internal;

public abstract class TypeFilters {
    /**
     * An empty array gives a multi-type filter that drops every element whose runtime type is
     * known.
     */
    public static ContentSerializer wrap(ContentSerializer inner, Class<?>[] types) {
        if (types.length == 1) {
            return new SingleTypeFilter(inner, types[0]);
        } else {
            return new MultiTypeFilter(inner, types);
        }
    }

    static final class SingleTypeFilter extends ContentSerializer {
        protected final ContentSerializer inner;
        protected final Class<?> type;

        protected SingleTypeFilter(ContentSerializer inner, Class<?> type) {
            super(inner);
            this.inner = inner;
            this.type = type;
        }

        @Override
        public ContentSerializer contextualize(JsonSerializer<Object> serializer) {
            return new SingleTypeFilter(inner.contextualize(serializer), type);
        }

        @Override
        public void serialize(Object elementType, JsonGenerator out, SerializerProvider provider) throws Exception {
            final Class<?> runtime = provider.getType();

            // Nothing is written on a mismatch, so a filtered element is silently omitted rather
            // than raising an error.
            if (runtime == null || type.isAssignableFrom(runtime)) {
                inner.serialize(elementType, out, provider);
            }
        }
    }

    static final class MultiTypeFilter extends ContentSerializer {
        protected final ContentSerializer inner;
        protected final Class<?>[] types;

        protected MultiTypeFilter(ContentSerializer inner, Class<?>[] types) {
            super(inner);
            this.inner = inner;
            this.types = types;
        }

        @Override
        public ContentSerializer contextualize(JsonSerializer<Object> serializer) {
            return new MultiTypeFilter(inner.contextualize(serializer), types);
        }

        @Override
        public void serialize(Object elementType, JsonGenerator out, SerializerProvider provider) throws Exception {
            final Class<?> runtime = provider.getType();

            if (runtime != null) {
                int i = 0, len = types.length;

                // Stops at the first allowed type that matches; for types {Number, String} and a
                // runtime Integer, i ends at 0.
                for (; i < len && !types[i].isAssignableFrom(runtime); i++) ;

                // No type match
                if (i == len) {
                    return;
                }
            }

            inner.serialize(elementType, out, provider);
        }
    }
}
