// Stand-in for ExoMedia 4.x (com.devbrackets.android:exomedia, not served at a fitting version): only the members the app calls.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
