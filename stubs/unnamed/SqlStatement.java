// Stand-in for a compiled SQLite statement of the work store: an update over the bound work id.
package unnamed;

import java.util.function.ToIntFunction;

public final class SqlStatement {
    private final ToIntFunction<String> update;
    private String boundId;

    public SqlStatement(ToIntFunction<String> update) {
        this.update = update;
    }

    /** The statements here take the work id as their only argument (index 1). */
    public void bindString(String value, int index) {
        // The index is ignored, unlike SQLite: every bind replaces the single bound id.
        boundId = value;
    }

    public void clearBindings() {
        boundId = null;
    }

    /** Returns the number of rows changed. */
    public int executeUpdate() {
        return update.applyAsInt(boundId);
    }
}
