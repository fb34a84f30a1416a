/*
 * Contract for resolving a reflective Type into a ValueType.
 */
package kiwi.internal;

import java.lang.reflect.Type;

public abstract class TypeResolver2 {
	public abstract ValueType resolveType(ValueType baseType, Type type, TypeContext call, TypeParameters values);
}
