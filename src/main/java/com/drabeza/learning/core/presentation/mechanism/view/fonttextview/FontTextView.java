/*
 * Text view that loads a typeface from the app's assets and applies it when inflated from XML,
 * using the path given in the textFont layout attribute. The two constructors that receive
 * attributes call applyFont after the superclass has set up the view. The context-only constructor
 * leaves the default typeface in place.
 */
package com.drabeza.learning.core.presentation.mechanism.view.fonttextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.drabeza.learning.core.StyleableIds;

/**
 * <pre>
 * A text view where you can select a font from the assets folder.
 *
 * Usage
 * <com.drabeza.learning.core.presentation.mechanism.view.fonttextview.FontTextView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:text="@string/font_text_view"
 *     app:textFont="fonts/my_font.ttf" />
 * </pre>
 *
 */
public class FontTextView extends TextView {
    private static final String TAG = FontTextView.class.getSimpleName();

    public FontTextView(Context context) {
		super(context);
	}
	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context, attrs);
	}

	private void applyFont(Context context, AttributeSet attrs) {
		TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.FontTextView, 0, 0);
		String fontPath = styledAttrs.getString(StyleableIds.FontTextView_textFont);
		// The string is read before recycle, because the TypedArray must not be used after it is
		// recycled.
		styledAttrs.recycle();

		// A missing or empty attribute keeps the default typeface. A path that cannot be loaded is
		// logged as a warning and also keeps the default, so inflation does not fail.
		if (! TextUtils.isEmpty(fontPath)) {
			try {
				Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontPath);
				setTypeface(customFont);
			} catch (RuntimeException ex) {
				Log.w(TAG, "Font path not found: " + fontPath, ex);
			}
		}
	}

}
