package kiwi.internal;

import androidx.core.app.JobIntentService;

/** Base of the SDK's JobIntentServices. */
public abstract class JobIntentServiceBase extends JobIntentService {
}
