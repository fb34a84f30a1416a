/*
 * idFromValue and typeFromId act as inverses around a prefix that the constructor computes once
 * from the base type's package. Class names outside that package pass through as full names.
 */
package kiwi.internal;

/**
 * Type id resolver that uses class names relative to the package of the base
 * type as type ids.
 */
public class PackageRelativeTypeIdResolver extends TypeIdResolverBase {

	protected final String packagePrefix;

	protected final String packageName;

	protected PackageRelativeTypeIdResolver(final JavaType baseType, final TypeFactory typeFactory) {
		super(baseType, typeFactory);
		final String baseTypeName = baseType.getRawClass().getName();
		final int ix = baseTypeName.lastIndexOf('.');
		if (ix < 0) {
			packageName = "";
			packagePrefix = ".";
		} else {
			packagePrefix = baseTypeName.substring(0, ix + 1);
			packageName = baseTypeName.substring(0, ix);
		}
	}

	@Override
	public String idFromValue(final Object value) {
		String n = value.getClass().getName();
		if (n.startsWith(packagePrefix)) {
			// Keeps the separating dot: with base com.a.Base, the value class com.a.sub.Impl gives
			// the id .sub.Impl.
			return n.substring(packagePrefix.length() - 1);
		}
		return n;
	}

	@Override
	public JavaType typeFromId(String id) {
		if (id.startsWith(".")) {
			final StringBuilder sb = new StringBuilder(id.length() + packageName.length());
			if (packageName.length() == 0) {
				sb.append(id.substring(1));
			} else {
				sb.append(packageName);
				// Example: .sub.Impl with packageName com.a becomes com.a.sub.Impl, while in the
				// default package the leading dot is dropped instead.
				sb.append(id);
			}
			id = sb.toString();
		}
		return super.typeFromId(id);
	}
}
