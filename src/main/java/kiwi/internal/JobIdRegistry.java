package kiwi.internal;

import com.drabeza.kiwi.sdk.push.GCMIntentService;

/** Fixed JobIntentService job ids of the SDK's own services. */
public enum JobIdRegistry {
    GCM(GCMIntentService.class.getName(), 1001);

    private final String className;
    private final int jobId;

    JobIdRegistry(String className, int jobId) {
        this.className = className;
        this.jobId = jobId;
    }

    public int getJobId() {
        return jobId;
    }

    public static JobIdRegistry fromClassName(String className) {
        for (JobIdRegistry job : values()) {
            if (job.className.equals(className)) {
                return job;
            }
        }
        return null;
    }
}
