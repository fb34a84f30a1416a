/*
 * Captures List<Feedback2> as a Jackson type token and holds a reference to its owning storage.
 */
package kiwi.internal;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;

class ListResultHolder extends TypeReference<List<Feedback2>> {
    final FeedbackStorage owner;

    ListResultHolder(FeedbackStorage owner) {
        this.owner = owner;
    }
}
