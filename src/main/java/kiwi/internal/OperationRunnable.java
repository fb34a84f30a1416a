package kiwi.internal;

/**
 * Runs one scheduled sync action through SendSettings. It adds no extra handling of its own.
 */
class OperationRunnable implements Runnable
{
    final SendSettings sendSettings;
    final SyncAction action;
    final boolean log;


    /**
     * Instantiates a new operation runnable.
     *
     * @param sendSettings the send settings manager
     * @param action       the action to be executed
     * @param log          the flag passed along with the action
     */
    OperationRunnable(SendSettings sendSettings, SyncAction action, boolean log)
    {
        this.sendSettings = sendSettings;
        this.action = action;
        this.log = log;
    }


    @Override
    public void run()
    {
        // The third argument is always null here.
        sendSettings.execute(action, log, null);
    }
}
