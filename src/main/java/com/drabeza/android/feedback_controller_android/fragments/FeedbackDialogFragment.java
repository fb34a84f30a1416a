/*
 * Shows an alert dialog whose title and message are string resource ids passed in the fragment
 * arguments, and reports button taps to the target fragment through FeedbackDialogListener.
 * onCreateDialog takes the target as the listener, reads the arguments, then builds the dialog and
 * wires its two buttons. When the invert flag is set, the buttons keep their labels but swap the
 * callbacks they fire.
 */
package com.drabeza.android.feedback_controller_android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabeza.android.feedback_controller_android.R;

public class FeedbackDialogFragment extends DialogFragment {

    public final static String ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE";
    public final static String ARG_DIALOG_MESSAGE = "ARG_DIALOG_MESSAGE";
    public final static String ARG_SHOULD_INVERT_POSITIVE_NEGATIVE_BUTTON = "ARG_SHOULD_INVERT_POSITIVE_NEGATIVE_BUTTON";
    public final static String DIALOG_TAG = "dialog";

    private int title;
    private int message;
    private boolean shouldInvertPositiveNegativeButton;
    private FeedbackDialogListener mListener;

    /**
     * Both click handlers call mListener, which onCreateDialog sets before the dialog is built, so
     * the listener is in place before any tap.
     */
    private class OnClickPositiveButton implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mListener.onDialogPositiveClick(FeedbackDialogFragment.this);
        }
    }

    private class OnClickNegativeButton implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mListener.onDialogNegativeClick(FeedbackDialogFragment.this);
        }
    }


    /**
     * A key that is absent leaves its field as it was, which is zero or false unless set earlier.
     * Checking get() first avoids overwriting the field with the zero that getInt returns for a
     * missing key.
     */
    public void getBundleArguments() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            if(arguments.get(ARG_DIALOG_TITLE) != null) {
                this.title = arguments.getInt(ARG_DIALOG_TITLE);
            }

            if(arguments.get(ARG_DIALOG_MESSAGE) != null) {
                this.message = arguments.getInt(ARG_DIALOG_MESSAGE);
            }

            if(arguments.get(ARG_SHOULD_INVERT_POSITIVE_NEGATIVE_BUTTON) != null) {
                this.shouldInvertPositiveNegativeButton = arguments.getBoolean(ARG_SHOULD_INVERT_POSITIVE_NEGATIVE_BUTTON);
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If a target fragment is set but does not implement FeedbackDialogListener, this cast
        // throws ClassCastException.
        this.mListener = (FeedbackDialogListener)this.getTargetFragment();
        FragmentActivity activity = this.getActivity();
        // Must run before the builder reads title and message.
        this.getBundleArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(this.message).setTitle(this.title);
        this.setButtonListeners(builder);
        return builder.create();
    }

    /**
     * Example: with the invert flag true, tapping the button labelled feedback_positive_button
     * calls onDialogNegativeClick, and tapping the one labelled feedback_negative_button calls
     * onDialogPositiveClick.
     */
    public void setButtonListeners(AlertDialog.Builder builder) {
        if(!this.shouldInvertPositiveNegativeButton) {
            builder.setPositiveButton(R.string.feedback_positive_button, new OnClickPositiveButton());
            builder.setNegativeButton(R.string.feedback_negative_button, new OnClickNegativeButton());
        } else {
            builder.setPositiveButton(R.string.feedback_positive_button, new OnClickNegativeButton());
            builder.setNegativeButton(R.string.feedback_negative_button, new OnClickPositiveButton());
        }
    }

    public interface FeedbackDialogListener {
        void onDialogNegativeClick(DialogFragment dialog);

        void onDialogPositiveClick(DialogFragment dialog);
    }

    public static enum FeedbackDialogType {
        INVALID_EMAIL,
        INVALID_COMMENTS_WITH_EMAIL_FILLED,
        INVALID_COMMENTS_WITH_RATING_FILLED;
    }
}
