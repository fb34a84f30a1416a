package kiwi.internal;

/**
 * Ordinal lookup table for switches over {@link SdkConfig.SerializationType}.
 */
class PurchaseFormatSwitchMap {
    /**
     * Only JSON is mapped; every other type reads 0 here.
     */
    static final int[] $SwitchMap$kiwi$internal$SdkConfig$Format = new int[SdkConfig.SerializationType.values().length];

    static {
        try {
            $SwitchMap$kiwi$internal$SdkConfig$Format[SdkConfig.SerializationType.JSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
