/*
 * Collects two 1-based ratings, an optional e-mail and a comment from a form, then checks them
 * when the send button is pressed. Depending on the input it shows a toast, opens a correction
 * dialog or submits a Feedback record through the SDK client built in onAttach. commitFeedback
 * sets the shared sent flag and broadcasts the ratings locally only when the tracking call does
 * not throw. After a send, ratings that add up to 9 or more open a review dialog whose callbacks
 * open the store page or finish with a toast and a back press, while lower totals finish directly.
 */
package com.drabeza.android.feedback_controller_android.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drabeza.android.feedback_controller_android.R;
import com.drabeza.android.feedback_controller_android.analytics.BaseAnalyticsEvent;
import com.drabeza.android.feedback_controller_android.analytics.ConfirmButtonClickAnalyticsEvent;
import com.drabeza.android.feedback_controller_android.analytics.QuestionContactUsAnalyticsEvent;
import com.drabeza.android.feedback_controller_android.util.ValidationUtils;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.Feedback;

/**
 * Target fragment for both dialog types, which are told apart by request codes 1 and 2 and call
 * back into the listener methods below.
 */
public class FeedbackFragment extends Fragment implements FeedbackDialogFragment.FeedbackDialogListener, FeedbackDialogReviewFragment.FeedbackDialogReviewListener {

  /**
   * Names recorded as the extra info of a submission to mark what triggered it; within this class
   * only SEND_BUTTON and NEGATIVE_CLICK are passed.
   */
  public enum ExtraInfo {
    SEND_BUTTON, BACK_PRESSED, UP_NAVIGATION, NEGATIVE_CLICK
  };

  /**
   * Compared for exact equality with the whole e-mail field text after every change.
   */
  private static String HiddenValue = "#GoExampleCo#";

  private static final String TAG = FeedbackFragment.class.getSimpleName();

  /**
   * Action of the local broadcast sent after each successful commit; RECOMMEND_KEY and ABOUT_KEY
   * carry the two 1-based ratings, 0 when unanswered.
   */
  public static final String SEND_FEEDBACK_INTENT_FILTER = "SEND_FEEDBACK_INTENT_FILTER";
  public static final String RECOMMEND_KEY = "RECOMMEND_KEY";
  public static final String ABOUT_KEY = "ABOUT_KEY";

  private EditText email;
  private EditText comments;
  private RadioGroup radioGroupAbout;
  private RadioGroup radioGroupRecommend;
  /**
   * Set when the user cancels the progress dialog and never reset, so later successful sends skip
   * the success message and rating step.
   */
  private boolean cancelled = false;
  /**
   * True once a tracking call returned without throwing; it blocks background sends, and
   * sendFeedBack restores its old value when a commit fails.
   */
  private boolean sent = false;

  private Context context;

  /**
   * Built in onAttach, so commitFeedback can run only after the fragment is attached.
   */
  private KiwiSDK mKiwiSDK;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps the flags, context and client across configuration changes,
    // while onCreateView rebuilds the views.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.feedback_fragment, null);

    radioGroupAbout = (RadioGroup) view.findViewById(R.id.feedback_about_group);
    radioGroupRecommend = (RadioGroup) view.findViewById(R.id.feedback_recommend_group);
    email = (EditText) view.findViewById(R.id.feedback_email);
    comments = (EditText) view.findViewById(R.id.feedback_comment);

    // Typing the hidden value into the e-mail field opens the debug info screen, if it is available
    final TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is checked as a whole, so any extra character around the value prevents a
        // match.
        if (s.toString().equals(HiddenValue)) {
          try {
            // Loaded by name so the screen opens only when that class is present; a
            // ClassNotFoundException is ignored and typing the value then does nothing.
            Class clss = Class.forName("com.drabeza.standards.view.debuginfo.DebugInfoActivity");
            Intent intent = new Intent(context, clss);
            context.startActivity(intent);
          } catch (ClassNotFoundException e) {

          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    email.addTextChangedListener(textWatcher);

    Button button = (Button) view.findViewById(R.id.feedback_send_button);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      // The click is tracked before validation, so it is recorded even when the form is rejected.
      attemptToTrackClickEvent();
      tryToSendFeedback();
      }
    });

    return view;
  }

  /**
   * Sends with no dialog or toast, only while sent is false and at least one input has a value;
   * commitFeedback merely logs a failure.
   */
  public void sendFeedbackInBackgroundWithExtraInfo(String extraInfoName) {
    if (hasValidField() && !sent) {
      commitFeedback(extraInfoName);
    }
  }

  // 1-based position of the checked button, 0 when nothing is checked
  private int getSelectedPosition(RadioGroup radioGroup) {
    int radioButtonID = radioGroup.getCheckedRadioButtonId();
    View radioButton = radioGroup.findViewById(radioButtonID);
    // With nothing checked the id is -1, the lookup returns null and indexOfChild gives -1, so the
    // result is 0; a checked third child gives index 2 and returns 3.
    int idx = radioGroup.indexOfChild(radioButton);
    return idx + 1;
  }

  private boolean validateEmailFeedback(String email) {
    // An empty string is rejected before the validator runs.
    return !"".equals(email) && new ValidationUtils().validateEmail(email);
  }

  private boolean fieldFilled(String field) {
    return !TextUtils.isEmpty(field);
  }

  /**
   * True when any one input has a value; the e-mail counts only if valid, so "abc" alone in that
   * field gives false.
   */
  public boolean hasValidField() {
    if (getSelectedPosition(radioGroupAbout) != 0
      || getSelectedPosition(radioGroupRecommend) != 0
      || validateEmailFeedback(email.getText().toString())
      || fieldFilled(comments.getText().toString())) {
      return true;
    }

    return false;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // A fresh client is built on every attach, bound to the host context.
    mKiwiSDK = KiwiSDKBuilder.create().withContext(context).build();
  }

  @Override
  public void onStart() {
    // The title is set only when the host is an AppCompatActivity that has an action bar.
    if (context instanceof AppCompatActivity) {
      AppCompatActivity appCompatActivity = AppCompatActivity.class.cast(context);
      ActionBar actionBar = appCompatActivity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(R.string.feedback_action_bar_title);
      }
    }
    super.onStart();
  }

  private void sendBroadcast() {
    Intent intent = new Intent(SEND_FEEDBACK_INTENT_FILTER);
    intent.putExtra(RECOMMEND_KEY, getSelectedPosition(radioGroupRecommend));
    intent.putExtra(ABOUT_KEY, getSelectedPosition(radioGroupAbout));
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  private void tryToSendFeedback() {

    if (hasValidField()) {
      attemptToTrackQuestionContactUsAnalyticsEvent();

      // Checked first, so a comment with an empty or malformed e-mail opens the e-mail dialog even
      // when ratings are missing.
      if (this.email != null && !validateEmailFeedback(this.email.getText().toString()) && fieldFilled(this.comments.getText().toString())) {
        displayFeedbackDialog(FeedbackDialogFragment.FeedbackDialogType.INVALID_EMAIL);
      } else if (getSelectedPosition(radioGroupAbout) == 0 && getSelectedPosition(radioGroupRecommend) == 0) {
        Toast.makeText(context, R.string.feedback_both_missing, Toast.LENGTH_LONG).show();
      } else if (getSelectedPosition(radioGroupAbout) == 0) {
        Toast.makeText(context, R.string.feedback_about_missing, Toast.LENGTH_LONG).show();
      } else if (getSelectedPosition(radioGroupRecommend) == 0) {
        Toast.makeText(context, R.string.feedback_recommend_missing, Toast.LENGTH_LONG).show();
      } else if ((getSelectedPosition(radioGroupAbout) != 0 && getSelectedPosition(radioGroupRecommend) != 0)
        && !fieldFilled(this.email.getText().toString())
        && !fieldFilled(this.comments.getText().toString())) {
        displayFeedbackDialog(FeedbackDialogFragment.FeedbackDialogType.INVALID_COMMENTS_WITH_RATING_FILLED);
      } else if ((fieldFilled(this.email.getText().toString()) && !fieldFilled(this.comments.getText().toString()))) {
        displayFeedbackDialog(FeedbackDialogFragment.FeedbackDialogType.INVALID_COMMENTS_WITH_EMAIL_FILLED);
      } else {
        // Reached only with both ratings, a comment and a valid e-mail.
        sendFeedBack(ExtraInfo.SEND_BUTTON);
      }
    } else {
      // Nothing has been entered at all.
      Toast.makeText(context, R.string.feedback_both_missing, Toast.LENGTH_LONG).show();
    }
  }

  public boolean getSent() {
    return sent;
  }

  public void setSent(boolean sent) {
    this.sent = sent;
  }

  @Override
  public void onDialogPositiveClick(DialogFragment dialog) {
    if (dialog.getDialog() != null) {
      dialog.getDialog().cancel();
    }
    // Focus returns to the e-mail field so the user can correct it.
    this.email.requestFocus();
  }

  @Override
  public void onDialogNegativeClick(DialogFragment dialog) {
    sendFeedBack(ExtraInfo.NEGATIVE_CLICK);
  }

  private boolean sendToRating() {
    int rateAbout = getSelectedPosition(radioGroupAbout);
    int rateRecommend = getSelectedPosition(radioGroupRecommend);

    // Ratings 5 and 4 sum to 9 and lead to the review prompt; 4 and 4 sum to 8 and finish
    // directly.
    return (rateAbout + rateRecommend) >= 9;
  }

  private void sendFeedBack(ExtraInfo extraInfo) {
    // The dialog can be cancelled, but a cancel only sets the cancelled flag; commitFeedback still
    // runs synchronously right after.
    ProgressDialog progressDialog = ProgressDialog.show(
      context,
      null,
      context.getString(R.string.feedback_sending_progress),
      true,
      true,
      new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          if (dialog != null) {
            dialog.dismiss();
          }
          cancelled = true;
        }
      });

    if (context != null) {
      // sent is cleared so that a true value afterwards proves this call's commit succeeded; on
      // failure the earlier value is put back.
      boolean wasSent = sent;
      sent = false;
      commitFeedback(extraInfo.name());
      if (!sent) {
        sent = wasSent;
        progressDialog.dismiss();
        Toast.makeText(context, R.string.feedback_error_sent_message, Toast.LENGTH_LONG).show();
      } else if (!cancelled) {
        dismissDialogWithMessage(progressDialog, R.string.feedback_sent_message);
      }
    } else {
      dismissDialogWithMessage(progressDialog, R.string.feedback_error_sent_message);
    }
  }

  private void commitFeedback(String extraInfoName) {
    String email = this.email.getText().toString();
    String comments = this.comments.getText().toString();
    int recommendPosition = getSelectedPosition(radioGroupRecommend);
    int aboutPosition = getSelectedPosition(radioGroupAbout);

    // An empty e-mail is replaced with a placeholder from resources, so the record carries an
    // e-mail value.
    if (email.isEmpty()) {
      email = getString(R.string.feedback_default_fake_email);
    }

    Feedback feedback = new Feedback()
      .withEmail(email)
      .withComment(comments)
      .withRecommend(recommendPosition)
      .withLike(aboutPosition)
      .withNeedResponse(true)
      .withExtraInfo(extraInfoName);

    // Any exception from track is logged and swallowed, leaving sent unchanged and sending no
    // broadcast.
    try {
      mKiwiSDK.feedback().track(feedback);
      sent = true;
      sendBroadcast();
    } catch (Exception e) {
      Log.e(TAG, "Error sending feedback", e);
    }
  }

  private void dismissDialogWithMessage(ProgressDialog progressDialog, int messageId) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    // On the review path messageId is not shown here; the not-review callback shows the sent
    // message itself.
    if (sendToRating()) {
      FeedbackDialogReviewFragment reviewDialog = new FeedbackDialogReviewFragment();
      // Request code 2 marks the review dialog, so its clicks arrive at onDialogReviewClick or
      // onDialogNotReviewClick.
      reviewDialog.setTargetFragment(this, 2);
      FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

      if (fragmentManager != null) {
        reviewDialog.show(fragmentManager,
          "dialogReview");
      } else {
        finishTransaction(messageId);
      }
    } else {
      finishTransaction(messageId);
    }
  }

  private void finishTransaction(final int messageId) {
    // Skipped when detached or without a context, which leaves the screen open.
    if (context != null && !isDetached()) {
      FragmentActivity fragmentActivity = getActivity();

      if (fragmentActivity != null) {
        // The toast and the back press are posted to the UI thread.
        fragmentActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
            getActivity().onBackPressed();
          }
        });
      }
    }
  }

  private void putArgumentsOnDialog(FeedbackDialogFragment dialog, int title, int message, boolean isBodyError) {
    Bundle arguments = new Bundle();
    arguments.putInt("ARG_DIALOG_TITLE", title);
    arguments.putInt("ARG_DIALOG_MESSAGE", message);
    // isBodyError is stored under the button-inversion key; only the rating-filled case passes
    // true.
    arguments.putBoolean("ARG_SHOULD_INVERT_POSITIVE_NEGATIVE_BUTTON", isBodyError);

    dialog.setArguments(arguments);
  }

  private void displayFeedbackDialog(FeedbackDialogFragment.FeedbackDialogType dialogType) {
    FeedbackDialogFragment dialog = new FeedbackDialogFragment();
    // Request code 1 distinguishes this dialog from the review dialog.
    dialog.setTargetFragment(this, 1);

    switch (dialogType) {
      case INVALID_EMAIL:
        putArgumentsOnDialog(dialog, R.string.feedback_email_dialog_title, R.string.feedback_email_dialog_message, false);
        break;
      case INVALID_COMMENTS_WITH_EMAIL_FILLED:
        putArgumentsOnDialog(dialog, R.string.feedback_invalid_comments_dialog_title, R.string.feedback_invalid_comments_with_email_dialog_message, false);
        break;
      case INVALID_COMMENTS_WITH_RATING_FILLED:
        putArgumentsOnDialog(dialog, R.string.feedback_invalid_comments_dialog_title, R.string.feedback_invalid_comments_with_rating_dialog_message, true);
        break;
    }

    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

    if (fragmentManager != null) {
      dialog.show(fragmentManager, "dialog");
    }
  }

  @Override
  public void onDialogReviewClick(DialogFragment dialog) {
    // Builds a store link to the package id from resources.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getString(R.string.play_store_package_id)));
    
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      startActivity(intent);
      backToPreviousScreen();
    } else {
      // With no app able to open the link, a global broadcast is sent instead; both paths leave
      // the screen.
      context.sendBroadcast(new Intent("com.drabeza.android.feedback_controller_android.FEEDBACK_COMPLETED"));
      backToPreviousScreen();
    }
  }

  @Override
  public void onDialogNotReviewClick(DialogFragment dialog) {
    if (dialog.getDialog() != null) {
      dialog.getDialog().cancel();
    }
    // Shows the sent message and goes back, as the low-rating path does.
    finishTransaction(R.string.feedback_sent_message);
  }

  private void backToPreviousScreen() {
    FragmentActivity hostActivity = getActivity();
    if (hostActivity != null) {
      hostActivity.onBackPressed();
    }
  }

  private void attemptToTrackQuestionContactUsAnalyticsEvent() {
    int aboutAnswer = getSelectedPosition(radioGroupAbout);
    // Tracked only when both ratings are answered; the event includes the raw e-mail and comment
    // text.
    if (aboutAnswer <= 0) {
      return;
    }
    int recommendAnswer = getSelectedPosition(radioGroupRecommend);
    if (recommendAnswer <= 0) {
      return;
    }
    String emailAnswer = email.getText().toString();
    String commentsAnswer = comments.getText().toString();
    QuestionContactUsAnalyticsEvent event = new QuestionContactUsAnalyticsEvent(
      aboutAnswer,
      recommendAnswer,
      emailAnswer,
      commentsAnswer
    );
    attemptToTrackEvent(event);
  }

  private void attemptToTrackClickEvent() {
    attemptToTrackEvent(new ConfirmButtonClickAnalyticsEvent());
  }

  /**
   * Tracking failures are logged and never interrupt the form flow.
   */
  private void attemptToTrackEvent(BaseAnalyticsEvent event) {
    try {
      event.track();
    } catch (Exception e) {
      Log.e(TAG, "An error happened while tracking an analytics event. " +
        "Please, make sure you've initialized Block Builder analytics properly", e);
    }
  }

}
