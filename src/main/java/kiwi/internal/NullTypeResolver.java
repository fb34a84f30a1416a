/*
 * Type resolver builder whose resolve returns null for every input.
 */
package kiwi.internal;

final class NullTypeResolver implements TypeResolverBuilder2 {
    @Override
    public TypeResolver resolve(MapperConfig config, LoadedData baseType) {
        return null;
    }
}
