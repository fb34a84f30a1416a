/*
 * A ChannelStore that keeps nothing: loading always returns an empty, unmodifiable list, and
 * saving drops what it is given.
 */
package kiwi.internal;

import java.util.Collections;
import java.util.List;

final class EmptyFeedbackStore implements ChannelStore {

    @Override
    public List<ChannelEntry> loadChannels(ChannelKey key) {
        return Collections.emptyList();
    }

    @Override
    public void saveChannels(ChannelKey key, List<ChannelEntry> pending) {
    }

}
