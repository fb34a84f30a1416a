/*
 * Lookup table that turns each JsonToken into a fixed case number, indexed by the constant's
 * ordinal(). Listed tokens get 1 to 12 in the order written, and any token not listed keeps 0. The
 * case numbers do not depend on the order of the enum's constants.
 */
package kiwi.internal;

class JsonTokenSwitchMap
{
    /**
     * Sized to values().length so every ordinal has a slot. For example, VALUE_STRING's slot holds
     * 7 whatever its ordinal is.
     */
    static final int $SwitchMap$kiwi$internal$JsonToken[] = new int[JsonToken.values().length];

    static {
        // Each assignment has its own try. A NoSuchFieldError for one constant skips only that
        // entry and still lets class initialization finish.
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.START_OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.END_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.START_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.END_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.FIELD_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_EMBEDDED_OBJECT.ordinal()] = 6;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_NUMBER_INT.ordinal()] = 8;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_NUMBER_FLOAT.ordinal()] = 9;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_TRUE.ordinal()] = 10;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_FALSE.ordinal()] = 11;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
        try {
            $SwitchMap$kiwi$internal$JsonToken[JsonToken.VALUE_NULL.ordinal()] = 12;
        } catch (NoSuchFieldError ex) { /* IGNORE */ }
    }
}
