package kiwi.internal;

/**
 * Ordinal lookup table for switches over {@link SdkConfig.Format}.
 */
class PurchaseFormatSwitchMap {
    /**
     * Only JSON is mapped; every other Format reads 0 here.
     */
    static final int[] $SwitchMap$kiwi$internal$SdkConfig$Format = new int[SdkConfig.Format.values().length];

    static {
        try {
            $SwitchMap$kiwi$internal$SdkConfig$Format[SdkConfig.Format.JSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
