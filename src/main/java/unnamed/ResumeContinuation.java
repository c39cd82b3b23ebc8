package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowSlot;

public final class ResumeContinuation extends BaseContinuation {
    public CompiledSharedFlow target;
    public Job tracker;
    public SharedFlowSlot item;
    public FlowCollector collector;
    public Object result;
    public int label;
    public final CompiledSharedFlow owner;

    public ResumeContinuation(CompiledSharedFlow owner, Continuation completion) {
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
        return CompiledSharedFlow.collect(owner, null, this);
    }
}
