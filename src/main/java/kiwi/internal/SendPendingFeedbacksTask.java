/*
 * A Callable that tries to send every stored feedback through its owner, writes back only the ones
 * that failed, and returns true only when nothing is left pending.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SendPendingFeedbacksTask implements Callable {
    final FeedbackSender owner;

    SendPendingFeedbacksTask(FeedbackSender owner) {
        this.owner = owner;
    }

    public Boolean sendPendingFeedbacks() throws Exception {
        List<Feedback2> pending = owner.feedbackStorage.getFeedbacks();
        // With nothing stored, it returns true without writing to storage.
        if (pending == null || pending.isEmpty()) {
            KLog.d(this, "KIWI_SDK", "No feedback has been found on repository, then will not be sent to remote");
            return true;
        }
        List<Feedback2> notSended = new ArrayList<Feedback2>();
        for (Feedback2 feedback : pending) {
            // A false result and a thrown exception both keep the feedback for a later attempt;
            // one failure does not stop the loop.
            try {
                if (!owner.sendFeedback(feedback)) {
                    notSended.add(feedback);
                }
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error processing feedback {0}", feedback);
                notSended.add(feedback);
            }
        }
        // Overwrites storage with the failures only. Example: with 3 pending and 1 failing,
        // storage keeps 1, "1/3" is logged, and false is returned.
        owner.feedbackStorage.setFeedbacks(notSended);

        if (!notSended.isEmpty()) {
            KLog.d(this, "KIWI_SDK", "{0}/{1} were NOT send to remote.", notSended.size(), pending.size());
            return false;
        } else {
            KLog.d(this, "KIWI_SDK", "Feedbacks were send to remote successfully");
            return true;
        }
    }

    @Override
    public Object call() throws Exception {
        return sendPendingFeedbacks();
    }
}
