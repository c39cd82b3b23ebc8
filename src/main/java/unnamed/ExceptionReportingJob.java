package unnamed;

public class ExceptionReportingJob extends JobBase {
    @Override
    public final boolean handleException(Throwable exception) {
        AnimateLauncher.reportException(context, exception);
        return true;
    }

    public ExceptionReportingJob(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
