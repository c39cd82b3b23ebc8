package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kind 1: the label of the deletion review's confirm button, "Delete N and sync". */
public final class DeleteAndSyncLabel implements Function3<Object, Composer, Integer, Unit> {
    public final DeletionReview review;
    public final byte kind;

    public DeleteAndSyncLabel(DeletionReview review, byte kind) {
        this.review = review;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object rowScope, Composer composer, Integer changed) {
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextViews.text("Delete " + review.totalCount() + " and sync", null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null,
                    composer, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
