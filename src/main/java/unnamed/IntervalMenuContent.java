package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ViewNodes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Content of the interval menu: the chosen interval's label as the anchor and, while the menu is
 * expanded, one item per interval choice. Picking one closes the menu, then saves and reschedules
 * through updateAutoSync.
 */
public final class IntervalMenuContent implements Function3<Object, Composer, Integer, Unit> {
    public final MutableState syncInterval;
    public final MutableState intervalMenuExpanded;
    public final SharedPreferences preferences;
    public final Context context;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState wifiOnly;
    public final MutableState autoSyncEnabled;
    public final MutableState notificationsAllowed;

    public IntervalMenuContent(MutableState syncInterval, MutableState intervalMenuExpanded,
            SharedPreferences preferences, Context context, ManagedActivityResultLauncher permissionLauncher, MutableState wifiOnly,
            MutableState autoSyncEnabled, MutableState notificationsAllowed) {
        this.syncInterval = syncInterval;
        this.intervalMenuExpanded = intervalMenuExpanded;
        this.preferences = preferences;
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.wifiOnly = wifiOnly;
        this.autoSyncEnabled = autoSyncEnabled;
        this.notificationsAllowed = notificationsAllowed;
    }

    @Override
    public Unit invoke(Object scope, Composer composer, Integer changed) {
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        TextViews.text(AutoSyncScheduler.describeInterval(((Number) syncInterval.getValue()).longValue()), null, 0L,
                0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        if ((Boolean) intervalMenuExpanded.getValue()) {
            composer.startReplaceGroup(-1552120063);
            for (Object option : (List<?>) AutoSyncScheduler.intervalsMinutes) {
                long minutes = ((Number) option).longValue();
                ViewNodes.emit(composer, Button::new, button -> {
                    button.setText(AutoSyncScheduler.describeInterval(minutes));
                    button.setOnClickListener(v -> {
                        intervalMenuExpanded.setValue(false);
                        AppHelpersKt.updateAutoSync(preferences, context, permissionLauncher, autoSyncEnabled, syncInterval,
                                wifiOnly, notificationsAllowed, (Boolean) autoSyncEnabled.getValue(), minutes,
                                (Boolean) wifiOnly.getValue());
                    });
                    return Unit.INSTANCE;
                }, null);
            }
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1551801329);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
