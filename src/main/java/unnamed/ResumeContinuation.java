package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public ScopeOwner target;
    public ProgressTracker tracker;
    public ScopeItem item;
    public IndexEntry entry;
    public Object result;
    public int label;
    public final ScopeOwner owner;

    public ResumeContinuation(ScopeOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, sets the top bit of label and re-enters emitResume. It always returns
     * COROUTINE_SUSPENDED, whatever emitResume returns.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        ScopeOwner.emitResume(owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
