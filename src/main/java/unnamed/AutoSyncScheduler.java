/*
 * Schedules or cancels a periodic background sync through a WorkManagerProvider instance. When
 * disabled, it enqueues a by-name cancel task. When enabled, it clamps the interval, builds
 * network constraints, sets interval and flex on the WorkSpec of a periodic AutoSyncWorker request
 * and enqueues it as unique periodic work. describeInterval turns minute counts into labels for
 * the choices in intervalsMinutes.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import org.vaultsync.app.sync.AutoSyncWorker;

public abstract class AutoSyncScheduler {
    /**
     * Selectable intervals in minutes; each has a dedicated label in describeInterval and none is
     * below the 15-minute floor.
     */
    public static final List intervalsMinutes = Arrays.asList(new Long[]{15L, 30L, 60L, 360L});

    public static void schedulePeriodicSync(Context context, boolean enabled, long intervalMinutes, boolean unmeteredOnly) {
        Context applicationContext = context.getApplicationContext();
        WorkManagerProvider workManager = WorkManagerProvider.getInstance(applicationContext);
        WorkingBlocks taskExecutor = workManager.taskExecutor;
        WorkConfiguration configuration = workManager.configuration;
        // Both paths post work to the executor taken from taskExecutor.temp, tagged with an
        // operation name for the tracer.
        if (!enabled) {
            WorkTracer tracer = (WorkTracer) configuration.tracer;
            SerialTaskExecutor serialExecutor = (SerialTaskExecutor) taskExecutor.temp;
            WorkOperations.enqueueTask(tracer, "CancelWorkByName_vaultsync_periodic_auto_sync", serialExecutor,
                    new QueueRunner(workManager, (byte) 6));
            return;
        }
        // Values below 15 minutes are raised to 15, e.g. 5 becomes 15, keeping the millisecond
        // interval at or above 900000.
        long minutes = intervalMinutes >= 15L ? intervalMinutes : 15L;
        LinkedHashSet set = new LinkedHashSet<>();
        int networkType = unmeteredOnly ? 3 : 2;
        NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
        Set contentUriTriggers = CollectionsKt.toSet(set);
        WorkConstraints constraints = new WorkConstraints(networkRequest, networkType, false, false, false, false, -1L, -1L,
                contentUriTriggers);
        TimeUnit unit = TimeUnit.MINUTES;
        WorkRequestBuilder builder = new PeriodicWorkBuilder(AutoSyncWorker.class, (byte) 1);
        WorkSpec workSpec = (WorkSpec) builder.workSpec;
        // For 60 minutes this is 3600000 ms.
        long intervalMillis = unit.toMillis(minutes);
        String tag = WorkSpec.TAG;
        long interval = 900000L;
        if (intervalMillis < 900000L) {
            Logs.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            intervalMillis = 900000L;
        }
        if (intervalMillis < 900000L) {
            Logs.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        } else {
            interval = intervalMillis;
        }
        workSpec.intervalDuration = interval;
        if (intervalMillis < 300000L) {
            Logs.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (intervalMillis > workSpec.intervalDuration) {
            Logs.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }
        // Flex is clamped to between 300000 ms and the interval. Because intervalMillis equals the
        // interval here, flex covers the whole period, for example 1800000 ms for 30 minutes.
        workSpec.flexDuration = RangesKt.coerceIn(intervalMillis, 300000L, workSpec.intervalDuration);
        ((WorkSpec) builder.workSpec).constraints = constraints;
        PeriodicRequest request = (PeriodicRequest) builder.build();
        WorkTracer tracer = (WorkTracer) configuration.tracer;
        SerialTaskExecutor serialExecutor = (SerialTaskExecutor) taskExecutor.temp;
        WorkOperations.enqueueTask(tracer, "enqueueUniquePeriodic_vaultsync_periodic_auto_sync", serialExecutor,
                new EnqueueRunner(workManager, request, (byte) 18));
    }

    /**
     * The four preset values get fixed labels; anything else falls back to minutes, so 120 reads
     * Every 120 min rather than hours.
     */
    public static String describeInterval(long minutes) {
        if (minutes == 15L) {
            return "Every 15 min";
        }
        if (minutes == 30L) {
            return "Every 30 min";
        }
        if (minutes == 60L) {
            return "Every 1 hour";
        }
        if (minutes == 360L) {
            return "Every 6 hours";
        }
        return "Every " + minutes + " min";
    }
}
