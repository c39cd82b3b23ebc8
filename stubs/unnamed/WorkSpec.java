// Stand-in for WorkManager's WorkSpec: one unit of work as the store keeps it. States: 1 enqueued,
// 2 running, 3 succeeded, 4 failed, 5 blocked, 6 cancelled.
package unnamed;

public final class WorkSpec {
    public static final String TAG = Logs.createTag("WorkSpec");

    public final String id;
    public final String workerClassName;
    public int state = 1;
    public int runAttemptCount;
    public int periodCount;
    public int stopReason;
    public long intervalDuration;
    public long flexDuration;
    public long lastEnqueueTime;
    public WorkConstraints constraints;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }

    /**
     * Periodic work runs in the flex window at the end of each interval (the first one at once
     * when flex covers the interval); a retried run waits 30 s doubled per attempt, at most 5 h.
     */
    public long nextRunTime() {
        if (isPeriodic()) {
            long start = periodCount == 0 ? lastEnqueueTime : lastEnqueueTime + intervalDuration;
            return start + (flexDuration < intervalDuration ? intervalDuration - flexDuration : 0L);
        }
        if (runAttemptCount > 0) {
            // The backoff here is always exponential from 30 s, while WorkManager's WorkSpec uses
            // the request's policy and delay and has these only as defaults.
            long backoff = Math.min(18000000L, 30000L << Math.min(runAttemptCount - 1, 20));
            return lastEnqueueTime + backoff;
        }
        return lastEnqueueTime;
    }
}
