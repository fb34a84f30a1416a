/*
 * Maps classes to short type ids, and ids back to types, for polymorphic handling. construct
 * builds, from the registered subtypes, either a class-name-to-id map for serialization or an
 * id-to-type map for deserialization. Each id is the subtype's explicit name or its simple class
 * name. idFromValue answers from the first map and fills it lazily for classes it has not seen
 * before.
 */
package kiwi.internal;

import java.util.Collection;
import java.util.HashMap;

public class TypeNameIdResolver extends TypeIdResolverBase {
  protected final MapperConfig<?> _config;

  /** cache for speeding up repetitive id resolution.  **/
  protected final HashMap<String, String> _idResolverCache;

  /** cache for speeding up type-id to type resolution. */
  protected final HashMap<String, JavaType> _idToType;

  protected TypeNameIdResolver(MapperConfig<?> config, JavaType type, HashMap<String, String> idResolverCache, HashMap<String, JavaType> idToType) {
    super(type, config.getTypeFactory());
    this._config = config;
    _idResolverCache = idResolverCache;
    _idToType = idToType;
  }

  public static TypeNameIdResolver construct(MapperConfig<?> config, JavaType baseType, Collection<NamedType> subtypes, boolean forSer, boolean forDeser) {
    // Exactly one of forSer and forDeser must be true; passing both or neither throws
    // IllegalArgumentException.
    if (forSer == forDeser)
      throw new IllegalArgumentException();
    // Sub-class can have alternate names; if so, register
    HashMap<String, String> typeToId = null;
    HashMap<String, JavaType> idToType = null;

    if (forSer) {
      typeToId = new HashMap<String, String>();
    }
    if (forDeser) {
      idToType = new HashMap<String, JavaType>();
    }

    if (subtypes != null) {
      for (final NamedType t : subtypes) {
        Class<?> cls = t.getType();
        String id;

        if (t.hasName()) {
          id = t.getName();
        } else {
          id = simpleNameOf(cls);
        }

        if (forSer) {
          typeToId.put(cls.getName(), id);
        }
        if (forDeser) {
          JavaType prevType = idToType.get(id);
          // An existing entry is kept when the new class is a supertype of its raw class. For
          // example, if id Pet already maps to a subclass Dog, a later Animal registered under Pet
          // is skipped.
          if (prevType != null && cls.isAssignableFrom(prevType.getRawClass())) {
            continue; // already got a mapping to more generic type
          }
          idToType.put(id, config.constructType(cls));
        }
      }
    }

    return new TypeNameIdResolver(config, baseType, typeToId, idToType);
  }

  @Override
  public String toString() {
    return "[" + TypeNameIdResolver.class.getName() + "; id-to-type=" + _idToType + "]";
  }

  @Override
  public String idFromValue(Object value) {
    Class<?> cls = value.getClass();
    String key = cls.getName();
    // Lookups and inserts hold the cache's lock, because the map is a plain HashMap shared by
    // every caller.
    synchronized (_idResolverCache) {
      String name = _idResolverCache.get(key);
      // When annotation processing is on, an annotation type name takes precedence; otherwise, or
      // if none is found, the simple class name is used. Either result is cached under the full
      // class name.
      if (name == null) {

        // Prefer a type name from annotations, if annotation processing is enabled
        if (_config.isAnnotationProcessingEnabled()) {
          BeanDescription beanDesc = (BeanDescription) _config.introspectClass(cls);
          AnnotationIntrospector2 ai = _config.getAnnotationIntrospector();
          name = ai.findTypeName(beanDesc.getClassInfo());
        }
        if (name == null) {
          name = simpleNameOf(cls);
        }
        _idResolverCache.put(key, name);
      }
      return name;
    }
  }

  @Override
  public String idFromValueAndType(Object value, Class<?> type) {
    // The declared type is ignored; the id depends only on the value's runtime class.
    return idFromValue(value);
  }

  @Override
  public JavaType typeFromId(String id) throws IllegalArgumentException {
    // An unknown id gives null rather than an exception.
    return _idToType.get(id);
  }

  protected static String simpleNameOf(Class<?> cls) {
    String full = cls.getName();
    // Keeps the text after the last dot, so a nested class a.b.Outer$Inner yields Outer$Inner; a
    // class without a package keeps its full name.
    int ix = full.lastIndexOf('.');
    if (ix < 0) {
      return full;
    }
    return full.substring(ix + 1);
  }
}
