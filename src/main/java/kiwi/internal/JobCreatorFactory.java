package kiwi.internal;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link JobCreator} to retrieve {@link KiwiSynchronizerJob} instances based on incoming
 * tags.
 */
public class JobCreatorFactory implements JobCreator {

  @Override
  public Job create(String tag) {
    // Possible job tags
    List<String> possibleJobTags = new ArrayList<>();
    possibleJobTags.add(SyncMode.HIGH_FREQUENCY_SYNC_SCHEDULED.name());
    possibleJobTags.add(SyncMode.HIGH_FREQUENCY_SYNC_IMMEDIATE.name());
    possibleJobTags.add(SyncMode.LOW_FREQUENCY_SYNC_IMMEDIATE.name());
    possibleJobTags.add(SyncMode.LOW_FREQUENCY_SYNC_SCHEDULED.name());

    // Any of the four SyncMode names gets a new KiwiSynchronizerJob on each call. Any other
    // tag, null included, gets null.
    if (possibleJobTags.contains(tag)) {
      // Expected tag
      return new KiwiSynchronizerJob();
    }

    // Otherwise, return null
    return null;
  }
}
