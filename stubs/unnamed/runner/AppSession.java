package unnamed.runner;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MainActivity;

/**
 * Stand-in for the user at the phone, run by AppRunner under Robolectric. Steps:
 * "tap:TEXT" taps the control showing TEXT; "type:LABEL=VALUE" types into the field labelled LABEL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public final class AppSession {
    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        System.out.println("== start");
        System.out.print(screen(controller.get()));
        for (String step : System.getProperty("vaultsync.steps", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            apply(step);
            settle();
            System.out.println("== " + step);
            System.out.print(screen(controller.get()));
        }
    }

    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    public static void apply(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap": {
                View view = find(arg, null);
                if (view == null) {
                    throw new IllegalArgumentException("No control shows \"" + arg + "\"");
                }
                view.performClick();
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                View view = find(arg.substring(0, eq), EditText.class);
                if (view == null) {
                    throw new IllegalArgumentException("No field is labelled \"" + arg.substring(0, eq) + "\"");
                }
                ((EditText) view).setText(arg.substring(eq + 1));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** The roots a user sees: the activity's window, then each open dialog. */
    static List<View> roots(android.app.Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    static View find(String text, Class<? extends View> type) {
        List<View> all = new ArrayList<>();
        for (View root : roots(currentActivity)) {
            collect(root, all);
        }
        for (View view : all) {
            if (type == null && view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    && !(view instanceof EditText) && clickable(view)) {
                return clickableAncestor(view);
            }
            if (type == EditText.class && view instanceof EditText && ((EditText) view).getHint() != null
                    && text.contentEquals(((EditText) view).getHint())) {
                return view;
            }
        }
        return null;
    }

    static boolean clickable(View view) {
        return clickableAncestor(view) != null;
    }

    static View clickableAncestor(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() && v.isEnabled()) {
                return v;
            }
        }
        return null;
    }

    static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static android.app.Activity currentActivity;

    /** Texts and controls in order, one line each. */
    public static String screen(android.app.Activity activity) {
        currentActivity = activity;
        StringBuilder out = new StringBuilder();
        List<View> roots = roots(activity);
        for (int r = 0; r < roots.size(); r++) {
            if (r > 0) {
                out.append("-- dialog\n");
            }
            List<View> all = new ArrayList<>();
            collect(roots.get(r), all);
            for (View view : all) {
                String line = describe(view);
                if (line != null) {
                    out.append(line).append('\n');
                }
            }
        }
        return out.toString();
    }

    static String describe(View view) {
        String state = view.isEnabled() ? "" : " (disabled)";
        if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            return "[" + (box.isChecked() ? "on" : "off") + "] " + box.getText() + state;
        }
        if (view instanceof Button) {
            return "[ " + ((Button) view).getText() + " ]" + state;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            return "<" + field.getHint() + ": " + field.getText() + ">" + state;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? null : text.toString();
        }
        if (view instanceof ProgressBar) {
            return "(progress)";
        }
        return null;
    }
}
