package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowSlot;

public final class ResumeContinuation extends BaseContinuation {
    public ScopeOwner target;
    public Job tracker;
    public SharedFlowSlot item;
    public FlowCollector entry;
    public Object result;
    public int label;
    public final ScopeOwner owner;

    public ResumeContinuation(ScopeOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result, sets the top bit of label and re-enters collect, which returns the
     * stored result or throws its failure.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return ScopeOwner.collect(owner, null, this);
    }
}
