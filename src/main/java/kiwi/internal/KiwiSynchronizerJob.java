package kiwi.internal;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

/**
 * The background sync: runs every sync action still pending (install, profile, settings, the event
 * buffer, on-demand registrations…), so work that could not be done at once is done later.
 */
public class KiwiSynchronizerJob extends Job {
    private static boolean scheduled;

    /** Registers the job creator and the periodic sync once per process. */
    public static synchronized void schedule(Context context) {
        if (scheduled) {
            return;
        }
        scheduled = true;
        JobManager.create(context).addJobCreator(new JobCreatorFactory());
        new JobRequest.Builder(SyncMode.HIGH_FREQUENCY_SYNC_SCHEDULED.name())
                .setPeriodic(SyncFrequency.HIGH_FREQUENCY.getIntervalMillis())
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        SendSettings sync = SendSettings.getInstance(getContext());
        for (SyncAction action : SyncAction.values()) {
            sync.execute(action, true, null);
        }
        return Result.SUCCESS;
    }
}
