/*
 * Asks the user, in an alert dialog with fixed resource texts, whether to write a review now or
 * later, and reports the choice to the target fragment through FeedbackDialogReviewListener.
 * onAttach keeps the context that onCreateDialog later hands to the builder. The positive button
 * leads to onDialogReviewClick and the neutral one to onDialogNotReviewClick.
 */
package com.drabeza.android.feedback_controller_android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.drabeza.android.feedback_controller_android.R;

public class FeedbackDialogReviewFragment extends DialogFragment {

    private FeedbackDialogReviewListener mListener;
    private Context activity;

    @Override
    public void onAttach(Context activity) {
        // A null context is not stored, so an earlier one, if any, is kept.
        if(activity != null) {
            this.activity = activity;
        }
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The target fragment must implement FeedbackDialogReviewListener or this cast throws
        // ClassCastException; the dialog has no negative button.
        this.mListener = (FeedbackDialogReviewListener)this.getTargetFragment();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.feedback_rating_dialog_message).setTitle(R.string.feedback_rating_dialog_title);
        builder.setPositiveButton(R.string.feedback_go_to_review_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FeedbackDialogReviewFragment.this.mListener.onDialogReviewClick(FeedbackDialogReviewFragment.this);
            }
        });
        builder.setNeutralButton(R.string.feedback_go_to_review_later_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FeedbackDialogReviewFragment.this.mListener.onDialogNotReviewClick(FeedbackDialogReviewFragment.this);
            }
        });
        return builder.create();
    }

    public interface FeedbackDialogReviewListener {
        void onDialogNotReviewClick(DialogFragment dialog);

        void onDialogReviewClick(DialogFragment dialog);
    }
}
