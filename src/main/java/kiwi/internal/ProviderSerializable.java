package kiwi.internal;

/**
 * Callback invoked with the serializer provider.
 */
public interface ProviderSerializable
{
    /**
     * Receives the provider in use; failures surface as PathAwareException.
     */
    public void serialize(SerializerProvider prov) throws PathAwareException;
}
