/*
 * Implements the feedback-tracking API; track only passes its own name to ApiBase.logCall under
 * the component name given to the superclass.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiFeedbackManagement;
import com.drabeza.kiwi.sdk.api.model.Feedback;

public class FeedbackManager2 extends ApiBase implements KiwiFeedbackManagement {
    public FeedbackManager2(){
        super("KiwiFeedbackManagement");
    }

    @Override
    public void track(Feedback feedback) {
        logCall("track");
    }
}
