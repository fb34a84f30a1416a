package kiwi.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Collects the named subtypes of a base type from explicitly registered types and from
 * annotations, keyed so each type appears once.
 */
public class SubtypeResolver extends BaseSubtypeResolver {

	/**
	 * Explicitly registered subtypes.
	 */
	protected LinkedHashSet<NamedType> registeredSubtypes;

	@Override
	public Collection<NamedType> collectSubtypesForClass(AnnotatedMember basetype, MapperConfig<?> mapper, Introspector ai) {
		HashMap<NamedType, NamedType> result = new HashMap<NamedType, NamedType>();
		if (registeredSubtypes != null) {
			Class<?> rootCls = basetype.getRawType();
			// Only registered types assignable to the root are considered; the rest are skipped.
			for (NamedType subType : registeredSubtypes) {
				// is it a subtype of root type?
				if (rootCls.isAssignableFrom(subType.getType())) {
					AnnotatedClass subTypeDesc = AnnotatedClass.construct(subType.getType(), ai, mapper);
					collectSubtypes(subTypeDesc, subType, mapper, ai, result);
				}
			}
		}
		// Annotation-declared subtypes of the member are added after the registered ones.
		Collection<NamedType> ringcches = ai.findSubtypes((Annotated) basetype);
		if (ringcches != null) {
			for (NamedType subtype : ringcches) {
				AnnotatedClass curType = AnnotatedClass.construct(subtype.getType(), ai, mapper);
				collectSubtypes(curType, subtype, mapper, ai, result);
			}
		}

		// then ensure root class is included unless already found via subtype
		// scan
		NamedType rootType = new NamedType(basetype.getRawType(), null);
		AnnotatedClass rootTypeDesc = AnnotatedClass.construct(basetype.getRawType(), ai, mapper);
		collectSubtypes(rootTypeDesc, rootType, mapper, ai, result);
		// HashMap values carry no particular order, so callers must not rely on one.
		return new ArrayList<NamedType>(result.values());
	}

	@Override
	public Collection<NamedType> collectSubtypesForType(AnnotatedClass baseType,MapperConfig<?> mapper,Introspector ai) {
		HashMap<NamedType, NamedType> result = new HashMap<NamedType, NamedType>();

		if (registeredSubtypes != null) {
			Class<?> rootCls = baseType.getRawType();
			for (NamedType subType : registeredSubtypes) {
				// is it a subtype of root type?
				if (rootCls.isAssignableFrom(subType.getType())) {
					AnnotatedClass subTypeDesc = AnnotatedClass.construct(subType.getType(), ai, mapper);
					collectSubtypes(subTypeDesc, subType, mapper, ai, result);
				}
			}
		}
		// then add root class unless already found via subtype scan
		NamedType rootType = new NamedType(baseType.getRawType(), null);
		collectSubtypes(baseType, rootType, mapper, ai, result);

		return new ArrayList<NamedType>(result.values());
	}

	/**
	 * Adds rootType and then, recursively, its annotated subtypes. A type already in the map stops
	 * the recursion, which also ends cycles. A named entry replaces an unnamed equal one, never
	 * the reverse.
	 */
	protected void collectSubtypes(AnnotatedClass type, NamedType rootType, MapperConfig<?> mapper, Introspector introspector, HashMap<NamedType, NamedType> map) {
		if (!rootType.hasName()) { // if not, try to resolve
			String prefix = introspector.findPropertyPrefix(type);
			if (prefix != null) {
				rootType = new NamedType(rootType.getType(), prefix);
			}
		}
		// have we handled it already?
		if (map.containsKey(rootType)) {
			if (rootType.hasName()) { // this is more exact than previous
				NamedType prev = map.get(rootType);
				if (!prev.hasName()) {
					map.put(rootType, rootType);
				}
			}
			return;
		}
		map.put(rootType, rootType);

		// also include the subtypes of this type
		Collection<NamedType> curSubs = introspector.findSubtypes((Annotated) type);
		if (curSubs != null && !curSubs.isEmpty()) {
			for (NamedType subtype : curSubs) {
				AnnotatedClass curType = AnnotatedClass.construct(subtype.getType(), introspector, mapper);
				// and then recurse to further add
				if (!subtype.hasName()) {
					String prefix = introspector.findPropertyPrefix(curType);
					subtype = new NamedType(subtype.getType(), prefix);
				}
				collectSubtypes(curType, subtype, mapper, introspector, map);

			}
		}
	}

}
