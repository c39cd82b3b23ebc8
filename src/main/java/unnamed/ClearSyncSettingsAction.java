package unnamed;

import android.content.SharedPreferences;

/**
 * Writes four states to preferences under the given key, then hides the visible state.
 */
public final class ClearSyncSettingsAction implements Callback0 {
    public final String key;
    public final SharedPreferences preferences;
    public final StateHolder firstState;
    public final StateHolder secondState;
    public final StateHolder thirdState;
    public final StateHolder fourthState;
    public final StateHolder visibleState;

    public ClearSyncSettingsAction(StateHolder firstState, StateHolder secondState, StateHolder thirdState,
            StateHolder fourthState, StateHolder visibleState, SharedPreferences preferences, String key) {
        this.key = key;
        this.preferences = preferences;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // The write happens before hiding, so the UI closes only after the values have been
        // stored.
        PreferenceWriter.write(preferences, firstState, secondState, thirdState, fourthState, key);
        visibleState.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
