/*
 * Maps an enum's constants both by a string name and by their position in getEnumConstants(). The
 * name for each constant comes either from an Introspector (constructWithNamer) or from toString()
 * (constructUsingToString), and the wildcard factories forward to these two through raw casts.
 * Lookups return null for an unknown name or an out-of-range index.
 */
package kiwi.internal;

import java.util.HashMap;

public class EnumValues<T extends Enum<T>> {
    protected final Class<T> enumClass;
    protected final T[] enumConstants;
    protected final HashMap<String, T> enumsByName;

    protected EnumValues(Class<T> paramClass, T[] paramArrayOfT, HashMap<String, T> paramHashMap) {
        this.enumClass = paramClass;
        this.enumConstants = paramArrayOfT;
        this.enumsByName = paramHashMap;
    }

    public static <ET extends Enum<ET>> EnumValues<ET> constructWithNamer(Class<ET> paramClass, Introspector paramIntrospector) {
        // getEnumConstants() returns null for a class that is not an enum, and that case is
        // rejected below.
        Enum[] arrayOfEnum = (Enum[]) paramClass.getEnumConstants();
        if (arrayOfEnum == null) {
            throw new IllegalArgumentException("No enum constants for class " + paramClass.getName());
        }
        HashMap localHashMap = new HashMap();
        for (Enum localObject : arrayOfEnum) {
            String str = paramIntrospector.findEnumValue(localObject);
            // When two constants map to the same name, the later constant overwrites the earlier
            // one.
            localHashMap.put(str, (ET) localObject);
        }
        return new EnumValues<ET>(paramClass, ((ET[]) arrayOfEnum), localHashMap);
    }

    public static EnumValues<?> constructWildcardWithNamer(Class<?> paramClass, Introspector paramIntrospector) {
        return constructWithNamer(((Class) paramClass), paramIntrospector);
    }

    public static EnumValues<?> constructWildcard(Class<?> paramClass) {
        // The wildcard form without an Introspector names constants by toString().
        return constructUsingToString(((Class) paramClass));
    }

    public int lastIndex() {
        // An enum with no constants gives -1.
        return this.enumConstants.length - 1;
    }

    public static <ET extends Enum<ET>> EnumValues<ET> constructUsingToString(Class<ET> paramClass) {
        Enum[] arrayOfEnum = (Enum[]) paramClass.getEnumConstants();
        HashMap localHashMap = new HashMap();
        int i = arrayOfEnum.length;
        // This walks backwards, so when two constants share a toString() value, the one declared
        // first is written last and wins.
        while (i > 0) {
            i--;
            Enum localObject = arrayOfEnum[i];
            String str = localObject.toString();
            localHashMap.put(str, (ET) localObject);
        }
        return new EnumValues<ET>(paramClass, ((ET[]) arrayOfEnum), localHashMap);
    }

    public T lookupByName(String paramString) {
        return (T) this.enumsByName.get(paramString);
    }

    public T getByIndex(int paramInt) {
        // With three constants, indexes 0 to 2 return a constant, and 3 or -1 return null.
        if ((paramInt >= 0) && (paramInt < this.enumConstants.length)) {
            return this.enumConstants[paramInt];
        }
        return null;
    }

    public Class<T> getEnumClass() {
        return this.enumClass;
    }
}
