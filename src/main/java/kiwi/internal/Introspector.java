/*
 * Abstract set of hooks that serialization code can query for class and member metadata: names and
 * aliases, inclusion, ignore and required markers, custom serializers and converters, subtypes,
 * views, property order and reference pairs. The instance methods here that have bodies give a
 * neutral answer: null, false, the input unchanged or the given default. A subclass therefore
 * overrides only the hooks it supports but must implement every abstract one. defaultInstance
 * hands out the shared NopIntrospector.
 */
package kiwi.internal;

import java.lang.annotation.Annotation;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public abstract class Introspector {
	
	/**
	 * Immutable pair of a reference kind and a property name. Values built by the two factories
	 * always carry a kind, so exactly one of isManagedReference and isBackReference is true. The
	 * public constructor accepts any kind, including null, and then both checks are false.
	 */
	public static class ReferenceInfo {
		
		private final String name;
		
		public ReferenceInfo(ReferenceType type, String name) {
			this.type = type;
			this.name = name;
		}
		
		public enum ReferenceType { 
			MANAGED_REFERENCE, BACK_REFERENCE;
		}
		
		public static Introspector.ReferenceInfo managedReference(String name) {
		      return new Introspector.ReferenceInfo(ReferenceType.MANAGED_REFERENCE, name);
		    }
		
		public static Introspector.ReferenceInfo backReference(String name) {
		      return new ReferenceInfo(Introspector.ReferenceInfo.ReferenceType.BACK_REFERENCE, name);
		    }
		
		private final ReferenceType type;
		
		public boolean isBackReference() {
			return this.type == ReferenceType.BACK_REFERENCE;
		}
		
		public String getName() {
			return this.name;
		}
		
		public boolean isManagedReference() {
			return this.type == ReferenceType.MANAGED_REFERENCE;
		}
		
	}
	

	/**
	 * Returns the shared NopIntrospector.INSTANCE, not a new object on each call.
	 */
	public static Introspector defaultInstance() {
		return NopIntrospector.INSTANCE;
	}
	  
	/**
	 * The default refinement is the identity: the serializer passed in is returned unchanged.
	 */
	public SerializerSpec<?> refineSerializer(AnnotatedClassInfo classInfo, SerializerSpec<?> serializer) {
		return serializer;
	}

	public abstract Class<?> refineDeserializationType(AnnotatedItem item, ValueType type, String name);

	public abstract String findGetterName(AnnotatedGetter getter);

	public abstract String findSetterName(AnnotatedSetter setter);

	public abstract String findEnumValue(Enum<?> value);

	/**
	 * Returns null, not an empty list, when no subtypes are known.
	 */
	public List<NamedSubtype> findSubtypes(AnnotatedItem item) {
		return null;
	}

	/**
	 * Passes the caller's default straight back, so without an override the inclusion rule never
	 * changes.
	 */
	public JsonSerialize.Inclusion findSerializationInclusion(AnnotatedItem item,
			JsonSerialize.Inclusion defaultInclusion) {
		return defaultInclusion;
	}

	public abstract Class<?> refineSerializationType(AnnotatedItem item, ValueType type, String name);

	public abstract boolean hasIgnoreMarker(IgnorableMember member);

	public abstract String findSerializedName(AnnotatedClassInfo classInfo);
		  
	/**
	 * These defaults return null, reporting that no key deserializer, serializer, deserializer or
	 * reference information was found.
	 */
	public TypeResolverSpec<?> findKeyDeserializer(MapperSettings<?> config, AnnotatedMemberInfo member, ValueType type) { return null; }
	public TypeResolverSpec<?> findSerializer(MapperSettings<?> config, AnnotatedClassInfo classInfo, ValueType type) { return null; }
	public TypeResolverSpec<?> findDeserializer(MapperSettings<?> config, AnnotatedMemberInfo member, ValueType type) { return null; }
	public ReferenceInfo findReferenceInfo(AnnotatedMemberInfo member) { return null; }
	/**
	 * A Boolean wrapper lets null stand for unspecified, apart from an explicit true or false;
	 * findCreatorBinding, findSerializationSortAlpha, findSerializationRequired and
	 * findSerializationIgnorable work the same way.
	 */
	public Boolean findSortAlphabetically(AnnotatedClassInfo classInfo) { return null; }
	public abstract boolean hasCreatorAnnotation(AnnotatedMemberInfo member);
	public abstract String findDeserializedName(AnnotatedSetter setter);
	public abstract boolean hasRequiredMarker(AnnotatedMethodInfo method);
	public abstract boolean isHandled(Annotation annotation);
	public Class<?> findMixInClass(AnnotatedItem item, ValueType type) { return null; }
	public Boolean findCreatorBinding(AnnotatedMemberInfo member) { return null; }
	public Class<?> findSerializationType(AnnotatedItem item, ValueType type) { return null; }
	public abstract Object findSerializationConverter(AnnotatedItem item);
	public abstract String findImplicitPropertyName(AnnotatedMethodInfo method);
	public Class<? extends ObjectSerializer<?>> findSerializerClass(AnnotatedItem item) { return null; }
	public abstract boolean hasAnySetter(AnnotatedMethodInfo method);
	public abstract String[] findPropertyIgnorals(AnnotatedClassInfo classInfo);
	public abstract Boolean findSerializationSortAlpha(AnnotatedClassInfo classInfo);
	public Class<? extends ObjectSerializer<?>> findDeserializerClass(AnnotatedItem item) { return null; }
	public abstract String findPropertyAlias(AnnotatedMethodInfo method);
	public Object findDeserializationConverter(AnnotatedMemberInfo member) { return null; }

	public String findPropertyPrefix(AnnotatedClassInfo classInfo) {
		return null;
	}

	public Boolean findSerializationIgnorable(AnnotatedClassInfo classInfo) {
		return null;
	}

	/**
	 * Primitive false by default: no marker is reported unless a subclass finds one.
	 */
	public boolean hasAnyIgnore(AnnotatedMethodInfo method) {
		return false;
	}

	public boolean hasAsValue(AnnotatedMethodInfo method) {
		return false;
	}

	public abstract Class<?> findKeyDeserializerClass(AnnotatedItem item);

	public abstract Boolean findSerializationRequired(AnnotatedClassInfo classInfo);
	public abstract Object findInjectableValueId(AnnotatedItem item);
	public abstract JsonSerialize.Typing findSerializationTyping(AnnotatedItem item);
	public abstract String[] findSerializationPropertyOrder(AnnotatedClassInfo classInfo);
	public abstract Class<? extends ContentDeserializer> findContentDeserializer(AnnotatedItem item);
	/**
	 * Defaults to false, so no item is treated as polymorphic unless a subclass says otherwise.
	 */
	public boolean isPolymorphic(AnnotatedItem item) { return false; }
	public abstract Class<?>[] findViews(AnnotatedItem item);
	public abstract Class<?> refineContentType(AnnotatedItem item, ValueType type, String name);
	public abstract Class<? extends ObjectDeserializer<?>> findContentSerializerClass(AnnotatedItem item);
	public Object findContentSerializer(AnnotatedClassInfo classInfo) { return null; }
	public Object findSerializationContent(AnnotatedClassInfo classInfo) { return null; }
}
