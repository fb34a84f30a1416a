package com.drabeza.learning.core;

/**
 * Styleable holders read by views; they point at the ids aapt generates.
 */
public final class StyleableIds {
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int FontTextView_textFont = R.styleable.FontTextView_textFont;

    private StyleableIds() {
    }
}
