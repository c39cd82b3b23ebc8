// Stand-in for Material 3's Button, OutlinedButton and TextButton, shown as
// androidx.compose.material3.ButtonBox, and for androidx.activity's rememberLauncherForActivityResult.
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.compose.material3.ButtonBox;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ButtonsAndLaunchers {
    private ButtonsAndLaunchers() {
    }

    /** Button. Defaults: bit 2 modifier, bit 4 enabled (true). */
    public static void Button(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Function3 content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, enabled, content, composer, defaults);
    }

    /** TextButton, with the same defaults as Button. */
    public static void TextButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Function3 content, Composer composer, int changed, int defaults) {
        button(onClick, modifier, enabled, content, composer, defaults);
    }

    /** OutlinedButton, with the same defaults as Button. */
    public static void OutlinedButton(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object border, Object contentPadding, Function3 content, Composer composer, int changed,
            int defaults) {
        button(onClick, modifier, enabled, content, composer, defaults);
    }

    @SuppressWarnings("unchecked")
    private static void button(Function0 onClick, Modifier modifier, boolean enabled, Function3 content,
            Composer composer, int defaults) {
        // No shape, colour, elevation, border or padding argument reaches ButtonBox, while
        // Material 3 styles each button kind with them.
        ButtonBox.emit(composer, (defaults & 2) != 0 ? null : modifier, onClick, (defaults & 4) != 0 || enabled,
                (c, changed) -> {
                    content.invoke(RowScope.INSTANCE, c, 6);
                    return Unit.INSTANCE;
                });
    }

    /**
     * A launcher of contract whose result goes to onResult. It registers with the activity while in
     * the composition; the latest onResult of each composition is the one called.
     */
    @SuppressWarnings("unchecked")
    public static ManagedActivityResultLauncher rememberLauncherForActivityResult(ActivityResultContract contract, Function1 onResult, Composer composer) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Object remembered = composer.rememberedValue();
        // Only the first composition's contract is kept, while androidx.activity registers again
        // when a later composition passes a different contract.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new Registration(new ManagedActivityResultLauncher((Activity) context, contract));
            composer.updateRememberedValue(remembered);
        }
        ManagedActivityResultLauncher launcher = ((Registration) remembered).launcher;
        launcher.onResult = onResult;
        return launcher;
    }

    /** Keeps a launcher registered while it is remembered. */
    private static final class Registration implements RememberObserver {
        final ManagedActivityResultLauncher launcher;

        Registration(ManagedActivityResultLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onRemembered() {
            launcher.register();
        }

        @Override
        public void onForgotten() {
            launcher.unregister();
        }

        @Override
        public void onAbandoned() {
            launcher.unregister();
        }
    }
}
