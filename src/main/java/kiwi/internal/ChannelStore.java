/*
 * Contract for loading and saving a list of channel entries under a key, with a shared default.
 */
package kiwi.internal;

import java.util.List;

public interface ChannelStore {
    List<ChannelEntry> loadChannels(ChannelKey key);

    void saveChannels(ChannelKey key, List<ChannelEntry> channels);

    public static final ChannelStore defaultInstance = new EmptyFeedbackStore();
}
