/*
 * Suspended state of DropboxSyncManager.runAutoSync, holding its locals between suspensions.
 */
package unnamed;

import android.content.Context;

public final class ContextResumeContinuation extends BaseContinuation {
    public Context context;
    public byte[] buffer;
    public RemoteStore request;
    public Object result;
    public int label;
    public final DropboxSyncManager manager;

    public ContextResumeContinuation(DropboxSyncManager manager, BaseContinuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the top bit of label before re-entering runAutoSync with this
        // continuation.
        label |= 0x80000000;
        return manager.runAutoSync(null, this);
    }
}
