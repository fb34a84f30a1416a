/*
 * Holds serialization settings as a feature bitmask inherited from the base config, plus an
 * inclusion rule, bean class and naming strategy. Each Feature owns one bit, and isEnabled tests
 * that bit. Several getters derive behaviour from the flags: visibilityChecker switches off
 * getter, is-getter or field detection, and getIntrospector falls back to a default when
 * annotations are off. The with methods return new instances through copy constructors that carry
 * over the inclusion, bean class and naming strategy.
 */
package kiwi.internal;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class SerializationConfig extends ConfigBase.FeatureConfig {
    protected NamingStrategy namingStrategy;
    protected Class<?> beanClass;
    protected JsonSerialize.Inclusion serializationInclusion = null;

    public SerializationConfig(ClassInspector base, Introspector annotationIntrospector, VisibilityRules vc, ViewFilters vf, SubtypeIntrospector subtypeIntr, TypeResolverProvider typeResolverProvider, HandlerFactory serializerFactory) {
        // Starting flags are gathered from each Feature's enabledByDefault value.
        super(base, annotationIntrospector, vc, vf, subtypeIntr, typeResolverProvider, serializerFactory, collectFeatureDefaults(Feature.class));
        this.namingStrategy = null;
    }

    @Override
    public void enableFeature(ConfigBase.ConfigFeature f) {
        // The generic feature is cast to Feature, so a feature from another enum fails with
        // ClassCastException.
        enable((Feature) f);
    }

    @Override
    public void disableFeature(ConfigBase.ConfigFeature f) {
        disable((Feature) f);
    }

    @Override
    public boolean canOverrideAccessModifiers() {
        return isEnabled(Feature.CAN_OVERRIDE_ACCESS_MODIFIERS);
    }

    @Override
    public boolean sortPropertiesAlphabetically() {
        return isEnabled(Feature.SORT_PROPERTIES_ALPHABETICALLY);
    }

    @Override
    public VisibilityRules<?> visibilityChecker() {
        // Each disabled detection feature narrows one kind of member to Visibility.NONE; the
        // result of every with call replaces vchecker so the restrictions accumulate.
        VisibilityRules vchecker = super.visibilityChecker();
        if (!isEnabled(Feature.AUTO_DETECT_GETTERS)) {
            vchecker = vchecker.withGetterVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(Feature.AUTO_DETECT_IS_GETTERS)) {
            vchecker = vchecker.withIsGetterVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(Feature.AUTO_DETECT_FIELDS)) {
            vchecker = vchecker.withFieldVisibility(JsonAutoDetect.Visibility.NONE);
        }
        return vchecker;
    }

    public Class<?> getBeanClass() {
        return this.beanClass;
    }

    public JsonSerialize.Inclusion getSerializationInclusion() {
        // An explicit inclusion wins; otherwise the flag decides, so with default flags the result
        // is ALWAYS, and after disabling WRITE_NULL_PROPERTIES it is NON_NULL.
        return this.serializationInclusion != null ? this.serializationInclusion : isEnabled(Feature.WRITE_NULL_PROPERTIES) ? JsonSerialize.Inclusion.ALWAYS : JsonSerialize.Inclusion.NON_NULL;
    }

    public NamingStrategy getNamingStrategy() {
        return this.namingStrategy;
    }

    @Override
    public String toString() {
        // Shows the raw flag bits in hex, for example 0x2 when only AUTO_DETECT_GETTERS (ordinal
        // 1) is set.
        return "[SerializationConfig: flags=0x" + Integer.toHexString(this.featureFlags) + "]";
    }

    public SerializationConfig withIntrospector(SubtypeIntrospector subtypeIntr) {
        return new SerializationConfig(this, this.base.withSubtypeIntrospector(subtypeIntr));
    }

    @Override
    public boolean usesAnnotations() {
        return isEnabled(Feature.USE_ANNOTATIONS);
    }

    @Deprecated
    public void enable(Feature f) {
        super.enableFeature(f);
    }

    public SerializationConfig withSerializationInclusion(JsonSerialize.Inclusion incl) {
        return new SerializationConfig(this, incl);
    }

    @Deprecated
    public void disable(Feature f) {
        super.disableFeature(f);
    }

    public <T extends TypeDescription> T pass(JavaType type) {
        // The description is cast unchecked to whatever type the caller expects.
        return (T) getClassInspector().describeForSerialization(this, type, this);
    }

    protected SerializationConfig(SerializationConfig src, HashMap<MixInKey, Class<?>> mixins, ViewFilters nueViewFilters) {
        this(src, src.base);
        this.mixIns = mixins;
        this.viewFilters = nueViewFilters;
    }

    public SerializationConfig withViewMode(ViewFilters vf) {
        HashMap<MixInKey, Class<?>> mixins = this.mixIns;
        // The new config reuses this mix-in map, and the flag records on this instance that the
        // map is now shared.
        this.mixInsShared = true;
        return new SerializationConfig(this, mixins, vf);
    }

    public JsonSerializer<Object> serializerInstance(AnnotatedItem annotated, Class<? extends JsonSerializer<?>> serClass) {
        HandlerFactory factory = getHandlerFactory();
        if (factory != null) {
            JsonSerializer ser = factory.createSerializer(this, annotated, serClass);
            if (ser != null) {
                return ser;
            }
        }
        // Used when there is no handler factory or it returns null; reflective creation may bypass
        // access modifiers when CAN_OVERRIDE_ACCESS_MODIFIERS is enabled.
        return DefaultValues.createInstance(serClass, canOverrideAccessModifiers());
    }

    protected SerializationConfig(SerializationConfig src, ConfigBase.BaseSettings features) {
        super(src, features, src.viewFilters);
        this.serializationInclusion = src.serializationInclusion;
        this.beanClass = src.beanClass;
        this.namingStrategy = src.namingStrategy;
    }

    @Override
    public Introspector getIntrospector() {
        if (isEnabled(Feature.USE_ANNOTATIONS)) {
            return super.getIntrospector();
        }
        return Introspector.defaultInstance();
    }

    @Override
    public TypeDescription forType(JavaType t) {
        // The casts choose the describe overload that takes a base config and a mix-in source.
        return getClassInspector().describe((ConfigBase) this, t, (ClassInspector.MixInSource) this);
    }

    public boolean isEnabled(Feature f) {
        // A nonzero result means the feature's bit is set; for example AUTO_DETECT_FIELDS has
        // ordinal 3, mask 8.
        return (this.featureFlags & f.getMask()) != 0;
    }

    protected SerializationConfig(SerializationConfig src, JsonSerialize.Inclusion incl) {
        super(src);
        this.serializationInclusion = incl;
        // Keeps the flag consistent with the inclusion: NON_NULL clears the bit, and any other
        // value, null included, sets it.
        if (this.serializationInclusion == JsonSerialize.Inclusion.NON_NULL) {
            this.featureFlags &= ~Feature.WRITE_NULL_PROPERTIES.getMask();
        } else {
            this.featureFlags |= Feature.WRITE_NULL_PROPERTIES.getMask();
        }
        this.beanClass = src.beanClass;
        this.namingStrategy = src.namingStrategy;
    }

    public enum Feature implements ConfigBase.ConfigFeature {
        USE_ANNOTATIONS(true),
        AUTO_DETECT_GETTERS(true),
        AUTO_DETECT_IS_GETTERS(true),
        AUTO_DETECT_FIELDS(true),
        CAN_OVERRIDE_ACCESS_MODIFIERS(true),
        REQUIRE_SETTERS_FOR_GETTERS(false),
        @Deprecated
        WRITE_NULL_PROPERTIES(true),
        USE_STATIC_TYPING(false),
        DEFAULT_VIEW_INCLUSION(true),
        WRAP_ROOT_VALUE(false),
        INDENT_OUTPUT(false),
        SORT_PROPERTIES_ALPHABETICALLY(false),
        FAIL_ON_EMPTY_BEANS(true),
        WRAP_EXCEPTIONS(true),
        CLOSE_CLOSEABLE(false),
        FLUSH_AFTER_WRITE_VALUE(true),
        WRITE_DATES_AS_TIMESTAMPS(true),
        WRITE_DATE_KEYS_AS_TIMESTAMPS(false),
        WRITE_CHAR_ARRAYS_AS_JSON_ARRAYS(false),
        WRITE_ENUMS_USING_TO_STRING(false),
        WRITE_ENUMS_USING_INDEX(false),
        WRITE_NULL_MAP_VALUES(true),
        WRITE_EMPTY_JSON_ARRAYS(true);

        final boolean _defaultState;

        private Feature(boolean defaultState) {
            this._defaultState = defaultState;
        }

        @Override
        public boolean enabledByDefault() {
            return this._defaultState;
        }

        @Override
        public int getMask() {
            // One bit per constant by ordinal; the 23 constants use bits 0 to 22, which fits in an
            // int. Reordering constants changes every mask.
            return 1 << ordinal();
        }
    }
}
