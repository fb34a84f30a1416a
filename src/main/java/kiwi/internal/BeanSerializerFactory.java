/*
 * Chooses and builds JSON serializers for Java types, with a shared DEFAULT instance backed by an
 * empty SerializerFactoryConfig. createSerializer tries, in order, a class-annotated serializer,
 * then a container serializer or the configured simple-serializer factories, then primary types,
 * add-on types, a bean serializer and finally annotation lookup, stopping at the first non-null
 * result. For beans, buildBeanSerializer gathers writers through findBeanProperties and
 * constructBeanProperty, lets each BeanSerializerModifier change, reorder and update them, and
 * applies view filtering before building. The config's three arrays are the state shared across
 * calls, and they are fixed at construction.
 */
package kiwi.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/** Factory that creates serializers for beans and other types. */
public class BeanSerializerFactory extends BasicSerializerFactory {

  /**
   * Passing null makes the constructor supply a new SerializerFactoryConfig with no factories or
   * modifiers.
   */
  public static final BeanSerializerFactory DEFAULT = new BeanSerializerFactory(null);

  protected final SerializerFactory.FactoryConfig config;

  protected BeanSerializerFactory(SerializerFactory.FactoryConfig config) {
    // A null config is replaced here so every later this.config access can skip a null check.
    this.config = (config == null) ? new SerializerFactoryConfig() : config;
  }

  @Override
  protected Iterable<SerializerFactory2> getBeanModifiers() {
    // Returns the config's serializers array, the same one createSerializer walks for simple
    // serializers.
    return this.config.serializers();
  }

  /**
   * Resolves a serializer for the element type of a container by asking the introspector for a
   * content-type resolver on the accessor; with none, it falls back to the default type serializer
   * for that element type.
   */
  public TypeSerializer findTypeSerializer(
      JavaType baseType,
      SerializationConfig config,
      AnnotatedMember accessor,
      ValueDescriptor src)
      throws PathAwareException {
    JavaType type = baseType.getContentType();
    Introspector ai = config.getIntrospector();
    TypeResolverBuilder<?> builder = ai.findContentTypeResolver(config, accessor, baseType);
    if (builder == null) {
      return this.findDefaultTypeSerializer(config, type, src);
    }
    // Named subtypes collected for this accessor are handed to the builder along with the content
    // type.
    Collection<NamedType> subtypes =
        config.getAnnotationIntrospector().collectAndResolveSubtypes(accessor, config, ai);
    return builder.buildTypeSerializer(config, type, subtypes, src);
  }

  @Override
  public JsonSerializer<Object> findCustomSerializer(
      SerializationConfig config, JavaType type, ValueDescriptor src) {
    // hasSerializers tests the modifiers array, which is also what deserializers() returns, so an
    // empty array skips the introspection below.
    if (!this.config.hasSerializers()) {
      return null;
    }
    // The class is introspected once and the same description goes to each factory in order; the
    // first non-null serializer wins, and null means none matched.
    BeanDescription aanBeanDesc = (BeanDescription) config.introspectClass(type.getRawClass());
    for (SerializerFactory2 factory : this.config.deserializers()) {
      JsonSerializer<?> custom = factory.createSimpleSerializer(config, type, aanBeanDesc, src);
      if (custom != null) {
        return (JsonSerializer<Object>) custom;
      }
    }
    return null;
  }

  /**
   * Drops, in place, each property with a getter but no setter; properties with both, or with only
   * a setter, stay. For example, id (getter and setter) and total (getter only) leave just id.
   */
  protected void removeNonVisibleProperties(
      SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyDefinition> props) {
    Iterator<BeanPropertyDefinition> it = props.iterator();
    while (it.hasNext()) {
      BeanPropertyDefinition property = it.next();
      if (property.hasGetter() && !property.hasSetter()) {
        it.remove();
      }
    }
  }

  @Override
  public JsonSerializer<Object> createSerializer(
      SerializationConfig config, JavaType origType, ValueDescriptor src)
      throws PathAwareException {
    // The description of the requested type is replaced below only when annotations change the raw
    // class.
    BeanDescription beanDesc = (BeanDescription) config.pass(origType);
    // first: a serializer declared through class annotations
    JsonSerializer<Object> ser = findAnnotatedSerializer(config, beanDesc.getClassInfo(), src);
    if (ser != null) {
      return ser;
    }

    // Otherwise, check type-related overrides for which this is valid:
    JavaType type =
        modifyType(
            config, beanDesc.getClassInfo(), origType); // may differ from origType if annotations change it
    // staticTyping is true exactly when modifyType returned a different JavaType instance, and it
    // is passed to each later lookup.
    boolean staticTyping = (type != origType);
    if (type != origType) {
      // A new description is needed only when the raw class changed; a change in type parameters
      // alone keeps the original one.
      if (type.getRawClass() != origType.getRawClass()) {
        beanDesc = (BeanDescription) config.pass(type);
      }
    }

    // The container test uses the original type while the lookup itself uses the possibly modified
    // one.
    if (origType.isContainerType()) {
      ser = (JsonSerializer<Object>) findContainerSerializer(config, type, beanDesc, src, staticTyping);
    } else {
      // Configured factories are asked in array order, and the loop stops at the first that
      // returns a serializer.
      for (SerializerFactory2 factory : this.config.serializers()) {
        ser = (JsonSerializer<Object>) factory.createSimpleSerializer(config, type, beanDesc, src);
        if (ser != null) {
          break;
        }
      }
      if (ser == null) {
        // no serializers via extensions/annotations, look for primary types
        ser = findSerializerByPrimaryType(type, config, beanDesc, src, staticTyping);
        if (ser == null) {
          // then: add-on types...
          ser = findSerializerByAddonType(type, config, beanDesc, src, staticTyping);
          if (ser == null) {
            // then: general Bean serializer (for POJOs)
            ser = findBeanSerializer(config, type, beanDesc, src);
            if (ser == null) {
              ser = findSerializerByAnnotation(config, type, beanDesc, src, staticTyping);
            }
          }
        }
      }
    }
    // Can be null when no step found a serializer.
    return ser;
  }

  /**
   * Turns the bean's property definitions into writers: properties with an ignorable type or no
   * primary member go first, then getter-only ones when REQUIRE_SETTERS_FOR_GETTERS is on. Returns
   * null, not an empty list, when nothing remains; buildBeanSerializer turns that null into an
   * empty list.
   */
  protected List<BeanPropertyWriter> findBeanProperties(
      SerializationConfig config, BeanDescription beanDesc) throws PathAwareException {
    List<BeanPropertyDefinition> properties = beanDesc.findProperties();
    Introspector ai = config.getIntrospector();

    // Ignore any types annotated with any of ignorable-type annotations:
    removeIgnorableTypes(config, beanDesc, properties);

    // And remove properties that have a getter but no setter...
    if (config.isEnabled(SerializationConfig.Feature.REQUIRE_SETTERS_FOR_GETTERS)) {
      removeNonVisibleProperties(config, beanDesc, properties);
    }
    if (properties.isEmpty()) return null;
    // Static typing is decided once for the whole bean and shared by every writer built in the
    // loop.
    boolean staticTyping = usesStaticTyping(config, beanDesc, null, null);
    BeanPropertyBuilder pb = newPropertyBuilder(config, beanDesc);
    // First: gather basic data
    ArrayList<BeanPropertyWriter> props = new ArrayList<>(properties.size());
    TypeBindings bindings = beanDesc.bindingsForBeanType();
    for (BeanPropertyDefinition property : properties) {
      AnnotatedMember accessor = property.getPrimaryMember();
      // back references are skipped
      Introspector.ReferenceInfo refInfo = ai.findReferenceInfo(accessor);
      // A back-reference property gets no writer, so the result can be shorter than the filtered
      // definition list.
      if (refInfo != null && refInfo.isBackReference()) continue;
      String name = property.getName();
      final BeanPropertyWriter prop;
      // Any accessor that is not an AnnotatedMethod is cast to AnnotatedField.
      if (accessor instanceof AnnotatedMethod) {
        prop = constructBeanProperty(config, bindings, pb, staticTyping, name, (AnnotatedMethod) accessor);
      } else {
        prop = constructBeanProperty(config, bindings, pb, staticTyping, name, (AnnotatedField) accessor);
      }
      props.add(prop);
    }
    return props;
  }

  /**
   * The filter id found on the bean's class by the introspector is what buildBeanSerializer stores
   * on the builder.
   */
  protected Object findFilterId(SerializationConfig config, BeanDescription beanDesc) {
    return config.getIntrospector().findFilterId(beanDesc.getClassInfo());
  }

  /**
   * A class is a bean candidate only if DefaultValues finds no serializer annotation on it and
   * does not list it as a built-in type.
   */
  protected boolean isPotentialBeanType(Class<?> type) {
    return (DefaultValues.findSerializerAnnotation(type) == null) && !DefaultValues.isBuiltinType(type);
  }

  /**
   * Returns null for non-candidates, so createSerializer moves on to annotation lookup. Otherwise
   * the built serializer passes through each BeanSerializerModifier in order, each receiving the
   * previous result, and only when hasDeserializers reports a non-empty propertyFilters array.
   */
  public JsonSerializer<Object> findBeanSerializer(
      SerializationConfig config, JavaType type, BeanDescription beanDesc, ValueDescriptor src)
      throws PathAwareException {
    if (!isPotentialBeanType(type.getRawClass())) {
      return null;
    }
    JsonSerializer<Object> ser = buildBeanSerializer(config, beanDesc, src);
    if (this.config.hasDeserializers()) {
      for (BeanSerializerModifier mod : this.config.serializerModifiers()) {
        ser = (JsonSerializer<Object>) mod.modifySerializer(config, beanDesc, ser);
      }
    }
    return ser;
  }

  /**
   * Unlike findTypeSerializer, resolves a type serializer for the declared type itself rather than
   * its content type.
   */
  public TypeSerializer createTypeSerializer(
      JavaType baseType,
      SerializationConfig config,
      AnnotatedMember accessor,
      ValueDescriptor src)
      throws PathAwareException {
    Introspector ai = config.getIntrospector();
    TypeResolverBuilder<?> builder = ai.findTypeResolver(config, accessor, baseType);
    // Defaulting: if no annotations on member, check value class
    if (builder == null) {
      return findDefaultTypeSerializer(config, baseType, src);
    }
    Collection<NamedType> subtypes =
        config.getAnnotationIntrospector().collectAndResolveSubtypes(accessor, config, ai);
    return builder.buildTypeSerializer(config, baseType, subtypes, src);
  }

  /**
   * Removes, in place, properties with no primary member and properties whose raw type the
   * introspector marks ignorable.
   */
  protected void removeIgnorableTypes(
      SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyDefinition> properties) {
    Introspector ai = config.getIntrospector();
    // caches the ignorable-type check per raw type
    HashMap<Class<?>, Boolean> ignores = new HashMap<>();
    Iterator<BeanPropertyDefinition> it = properties.iterator();
    while (it.hasNext()) {
      AnnotatedMember accessor = it.next().getPrimaryMember();
      if (accessor == null) {
        it.remove();
        continue;
      }
      Class<?> type = accessor.getRawType();
      // Each raw type is checked at most once per call; for example, three String properties cost
      // one isIgnorableType check and two map hits.
      Boolean result = ignores.get(type);
      if (result == null) {
        result = ai.isIgnorableType(((BeanDescription) config.introspectClass(type)).getClassInfo());
        // No answer from the introspector counts as not ignorable, and that false is cached too.
        if (result == null) {
          result = Boolean.FALSE;
        }
        ignores.put(type, result);
      }
      if (result) {
        it.remove();
      }
    }
  }

  /**
   * Order matters: modifiers first change the raw property list, ignored names are then removed,
   * modifiers reorder, and only after setProperties can applyViews read the list back from the
   * builder.
   */
  protected JsonSerializer<Object> buildBeanSerializer(
      SerializationConfig config, BeanDescription beanDesc, ValueDescriptor src)
      throws PathAwareException {
    if (beanDesc.getBeanClass() == Object.class) {
      throw new IllegalArgumentException("Can not create bean serializer for Object.class");
    }
    BeanSerializerBuilder builder = newSerializerBuilder(beanDesc);
    List<BeanPropertyWriter> props = findBeanProperties(config, beanDesc);
    // A bean with no properties left still gets a builder, and the modifiers below receive a list,
    // never null.
    if (props == null) {
      props = new ArrayList<>();
    }
    if (this.config.hasDeserializers()) {
      for (BeanSerializerModifier mod : this.config.serializerModifiers()) {
        props = mod.changeProperties(config, beanDesc, props);
      }
    }
    // Both calls work on props in place; sortProperties returns the list unchanged.
    filterIgnoredProperties(config, beanDesc, props);
    sortProperties(config, beanDesc, props);
    if (this.config.hasDeserializers()) {
      for (BeanSerializerModifier mod : this.config.serializerModifiers()) {
        props = mod.orderProperties(config, beanDesc, props);
      }
    }
    builder.setProperties(props);
    builder.setFilterId(findFilterId(config, beanDesc));
    // An any-getter is written through a MapSerializer built for its declared type, with a default
    // type serializer for that type's content type.
    AnnotatedMethod anyGetter = beanDesc.findAnyGetter();
    if (anyGetter != null) {
      if (config.isEnabled(SerializationConfig.Feature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
        anyGetter.fixAccess();
      }
      JavaType type = anyGetter.getType(beanDesc.bindingsForBeanType());
      MapSerializer mapSerializer =
          MapSerializer.construct(
              null,
              type,
              config.isEnabled(SerializationConfig.Feature.USE_STATIC_TYPING),
              findDefaultTypeSerializer(config, type.getContentType(), src),
              src,
              null,
              null);
      builder.setAnyGetter(new AnyGetterWriter(anyGetter, mapSerializer));
    }
    // Must follow setProperties, since it reads the builder's property list.
    applyViews(config, builder);
    // Each modifier may return a different builder, and the next modifier receives that
    // replacement.
    if (this.config.hasDeserializers()) {
      for (BeanSerializerModifier mod : this.config.serializerModifiers()) {
        builder = mod.updateBuilder(config, beanDesc, builder);
      }
    }
    JsonSerializer<Object> ser = (JsonSerializer<Object>) builder.build();
    // When build yields null, a class with annotations still gets an empty serializer, while one
    // without returns null.
    return (ser == null && beanDesc.hasClassAnnotations())
        ? (JsonSerializer<Object>) builder.buildEmpty()
        : ser;
  }

  protected BeanPropertyWriter constructFilteredWriter(BeanPropertyWriter writer, Class<?>[] views) {
    return FilteredBeanPropertyWriter.create(writer, views);
  }

  protected BeanPropertyBuilder newPropertyBuilder(SerializationConfig config, BeanDescription beanDesc) {
    return new BeanPropertyBuilder(config, beanDesc);
  }

  protected BeanSerializerBuilder newSerializerBuilder(BeanDescription beanDesc) {
    return new BeanSerializerBuilder(beanDesc);
  }

  protected List<BeanPropertyWriter> filterIgnoredProperties(
      SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> props) {
    String[] ignored = config.getIntrospector().findPropertiesToIgnore(beanDesc.getClassInfo());
    if (ignored != null && ignored.length > 0) {
      HashSet<String> ignoredSet = CollectionUtil.arrayToSet(ignored);
      Iterator<BeanPropertyWriter> it = props.iterator();
      while (it.hasNext()) {
        if (ignoredSet.contains(it.next().getName())) {
          it.remove();
        }
      }
    }
    return props;
  }

  /**
   * Builds an array where slot i holds property i: wrapped in a filtered writer if it declares
   * views, kept as is if it has none and DEFAULT_VIEW_INCLUSION is on, or null otherwise. With
   * inclusion on and properties a and b (with views) the array is a, filtered b; with inclusion
   * off it is null, filtered b.
   */
  protected void applyViews(SerializationConfig config, BeanSerializerBuilder builder) {
    List<BeanPropertyWriter> props = builder.getProperties();
    boolean includeByDefault = config.isEnabled(SerializationConfig.Feature.DEFAULT_VIEW_INCLUSION);
    int size = props.size();
    BeanPropertyWriter[] filtered = new BeanPropertyWriter[size];
    int viewsFound = 0;
    for (int i = 0; i < size; i++) {
      BeanPropertyWriter prop = props.get(i);
      Class<?>[] views = prop.getViews();
      if (views == null) {
        if (includeByDefault) {
          filtered[i] = prop;
        }
      } else {
        viewsFound++;
        filtered[i] = constructFilteredWriter(prop, views);
      }
    }
    // nothing view-specific and everything included by default: no filtering needed
    if (includeByDefault && viewsFound == 0) {
      return;
    }
    // Reached when some property declares views or inclusion is off; with inclusion off and no
    // views, every slot is null.
    builder.setFilteredProperties(filtered);
  }

  /**
   * Access is widened only when CAN_OVERRIDE_ACCESS_MODIFIERS is on. The type is resolved against
   * the bean's bindings, and a content type serializer is looked up only when DefaultValues
   * reports a container class, otherwise it stays null.
   */
  protected BeanPropertyWriter constructBeanProperty(
      SerializationConfig config,
      TypeBindings bindings,
      BeanPropertyBuilder pb,
      boolean staticTyping,
      String name,
      AnnotatedMember accessor)
      throws PathAwareException {
    if (config.isEnabled(SerializationConfig.Feature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
      accessor.fixAccess();
    }
    JavaType type = accessor.getType(bindings);
    ValueDescriptor.Simple property =
        new ValueDescriptor.Simple(name, type, pb.getClassAnnotations(), accessor);
    JsonSerializer<Object> annotatedSerializer = findAnnotatedSerializer(config, accessor, property);
    TypeSerializer contentTypeSer =
        DefaultValues.isContainerClass(type.getRawClass())
            ? findTypeSerializer(type, config, accessor, property)
            : null;
    BeanPropertyWriter writer =
        pb.buildWriter(
            name,
            type,
            annotatedSerializer,
            createTypeSerializer(type, config, accessor, property),
            contentTypeSer,
            accessor,
            staticTyping);
    // These views are what applyViews later reads to decide filtering.
    writer.setViews(config.getIntrospector().findSerializationViews(accessor));
    return writer;
  }

  /**
   * Returns the list as given; buildBeanSerializer ignores the return value.
   */
  @Deprecated
  protected List<BeanPropertyWriter> sortProperties(
      SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> props) {
    return props;
  }

  /**
   * Holds three arrays fixed at construction: serializers for createSerializer, modifiers reported
   * by hasSerializers and deserializers(), and propertyFilters reported by hasDeserializers and
   * serializerModifiers().
   */
  public static class SerializerFactoryConfig extends SerializerFactory.FactoryConfig {
    /**
     * Shared empty arrays stand in for null arguments, so each iterable accessor yields an empty
     * sequence.
     */
    protected final static SerializerFactory2[] NO_MODIFIERS = new SerializerFactory2[0];
    protected final static BeanSerializerModifier[] NO_PROPERTY_FILTERS =
        new BeanSerializerModifier[0];

    protected final SerializerFactory2[] serializers;
    protected final SerializerFactory2[] modifiers;
    protected final BeanSerializerModifier[] propertyFilters;

    /** 0-arg constructor for configuration */
    public SerializerFactoryConfig() {
      this(null, null, null);
    }

    @Override
    public boolean hasSerializers() {
      return this.modifiers.length > 0;
    }

    @Override
    public boolean hasDeserializers() {
      return this.propertyFilters.length > 0;
    }

    @Override
    public Iterable<SerializerFactory2> serializers() {
      return CollectionUtil.asIterable(this.serializers);
    }

    @Override
    public Iterable<SerializerFactory2> deserializers() {
      return CollectionUtil.asIterable(this.modifiers);
    }

    @Override
    public Iterable<BeanSerializerModifier> serializerModifiers() {
      return CollectionUtil.asIterable(this.propertyFilters);
    }

    protected SerializerFactoryConfig(
        SerializerFactory2[] allSerializers,
        SerializerFactory2[] modifiers,
        BeanSerializerModifier[] filters) {
      // Null arguments become the shared empty arrays; non-null arrays are kept as given.
      this.serializers = (allSerializers == null) ? NO_MODIFIERS : allSerializers;
      this.modifiers = (modifiers == null) ? NO_MODIFIERS : modifiers;
      this.propertyFilters = (filters == null) ? NO_PROPERTY_FILTERS : filters;
    }
  }
}
