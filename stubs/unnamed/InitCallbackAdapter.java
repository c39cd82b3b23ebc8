// Stand-in for the EmojiCompat.InitCallback of Compose's emoji font load state: a finished load
// sets the observed state and leaves a constant state in the holder.
package unnamed;

import androidx.compose.runtime.MutableState;

public final class InitCallbackAdapter {
    public final MutableState<Boolean> state;
    public final StateHolder holder;

    public InitCallbackAdapter(MutableState<Boolean> state, StateHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    public void onInitialized() {
        state.setValue(true);
        holder.value = new ConstantBooleanState(true);
    }

    public void onFailed(Throwable throwable) {
        holder.value = new ConstantBooleanState(false);
    }
}
