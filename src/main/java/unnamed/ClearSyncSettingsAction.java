package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes four states to preferences under the given key, then hides the visible state.
 */
public final class ClearSyncSettingsAction implements Function0 {
    public final String key;
    public final SharedPreferences preferences;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState visibleState;

    public ClearSyncSettingsAction(MutableState firstState, MutableState secondState, MutableState thirdState,
            MutableState fourthState, MutableState visibleState, SharedPreferences preferences, String key) {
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
        AppHelpersKt.setRemoteFolder(preferences, firstState, secondState, thirdState, fourthState, key);
        visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
