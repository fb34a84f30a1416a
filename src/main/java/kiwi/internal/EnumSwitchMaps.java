/*
 * Builds two static tables that map ordinals of TokenParser.NumberType and JsonTokenType to fixed
 * case numbers starting at 1, so switch code can index by ordinal and branch on the stored number.
 * Any slot whose constant is not assigned below keeps the default 0. Each assignment has its own
 * try, so a NoSuchFieldError for one missing constant skips only that entry and the rest are still
 * filled.
 */
package kiwi.internal;

/**
 * Lookup tables from enum ordinals to switch case numbers
 */
class EnumSwitchMaps {

    /**
     * Sized by the constant count so every ordinal has a slot; for example, INT's slot holds 1 and
     * LONG's holds 5.
     */
    static final int[] numberTypeCases = new int[TokenParser.NumberType.values().length];

    static final int[] tokenTypeCases;

    static {
        try {
            numberTypeCases[TokenParser.NumberType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            numberTypeCases[TokenParser.NumberType.BIG_INTEGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            numberTypeCases[TokenParser.NumberType.BIG_DECIMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            numberTypeCases[TokenParser.NumberType.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            numberTypeCases[TokenParser.NumberType.LONG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Created in the static block after the number table and sized by the JsonTokenType
        // constant count; for example, START_OBJECT's slot holds 1 and VALUE_NULL's holds 11.
        tokenTypeCases = new int[JsonTokenType.values().length];
        try {
            tokenTypeCases[JsonTokenType.START_OBJECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.END_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.START_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.END_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.FIELD_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_NUMBER_INT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_NUMBER_FLOAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_TRUE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_FALSE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_NULL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            tokenTypeCases[JsonTokenType.VALUE_EMBEDDED_OBJECT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
