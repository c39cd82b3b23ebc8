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
        dropbox();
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
            // In Robolectric's default paused looper mode the main looper's clock does not move on
            // its own, so a task posted with a delay stays queued here, while on a phone it runs
            // once its time comes.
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
                // A real tap reaches the view as touch events through dispatchTouchEvent, but
                // performClick calls only the click handling, so touch listeners never see this
                // tap.
                view.performClick();
                break;
            }
            case "type": {
                // setText below replaces the whole text in one change, where a keyboard enters
                // text through the field's input connection; text watchers still fire, once per
                // step.
                int eq = arg.indexOf('=');
                View view = find(arg.substring(0, eq), EditText.class);
                if (view == null) {
                    throw new IllegalArgumentException("No field is labelled \"" + arg.substring(0, eq) + "\"");
                }
                ((EditText) view).setText(arg.substring(eq + 1));
                break;
            }
            case "switch": {
                // The switch that follows the text ARG on the screen.
                List<View> all = new ArrayList<>();
                for (View root : roots(currentActivity)) {
                    collect(root, all);
                }
                boolean seen = false;
                for (View view : all) {
                    seen |= view instanceof TextView && arg.contentEquals(((TextView) view).getText());
                    if (seen && view instanceof CompoundButton) {
                        view.performClick();
                        return;
                    }
                }
                throw new IllegalArgumentException("No switch follows \"" + arg + "\"");
            }
            case "pick-folder": {
                answerFolderPicker(unnamed.FolderDocumentsProvider.serve(new java.io.File(arg), false));
                break;
            }
            case "wait-sync": {
                waitSync();
                break;
            }
            case "sign-in": {
                signIn();
                break;
            }
            case "clipboard": {
                printClipboard();
                break;
            }
            case "grant": {
                // Answers the app's last permission request: the user allows it.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                        org.robolectric.Shadows.shadowOf(currentActivity).getLastRequestedPermission();
                org.robolectric.Shadows.shadowOf(currentActivity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                // The new array holds zeros, which is PackageManager.PERMISSION_GRANTED for every
                // permission; Android delivers the answer through
                // Activity.dispatchRequestPermissionsResult, which this step skips.
                currentActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                break;
            }
            case "run-work": {
                runWork(arg);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /**
     * With the phone on Wi-Fi (on mobile data for "run-work:mobile"), prints the work that the WorkManager
     * stand-in holds under the auto-sync name, then runs the due work on its background executor (after
     * the work operations queued before) and waits for the run.
     */
    static void runWork(String network) {
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) currentActivity.getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo
                .newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, network.equals("mobile") ? 0 : 1, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        unnamed.WorkManagerProvider work = unnamed.WorkManagerProvider.getInstance(currentActivity);
        java.util.concurrent.FutureTask<Object> run = new java.util.concurrent.FutureTask<>(() -> {
            unnamed.WorkSpec spec = work.getUniqueWork(org.vaultsync.app.sync.AutoSyncWorker.UNIQUE_WORK_NAME);
            System.out.println(spec == null ? "(no work held)" : "(work held: every " + spec.intervalDuration / 60000
                    + " min, " + (spec.constraints.networkType == 3 ? "unmetered" : "any") + " network, state " + spec.state + ")");
            work.runDueWork();
        }, null);
        ((unnamed.SerialTaskExecutor) work.taskExecutor.temp).execute(run);
        while (!run.isDone()) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Prints what the app put on the clipboard: its label, whether it is marked sensitive, and its text. */
    static void printClipboard() {
        android.content.ClipData clip = ((android.content.ClipboardManager) currentActivity
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null) {
            System.out.println("(clipboard empty)");
            return;
        }
        android.os.PersistableBundle extras = clip.getDescription().getExtras();
        boolean sensitive = extras != null && extras.getBoolean(android.content.ClipDescription.EXTRA_IS_SENSITIVE);
        System.out.println("(clipboard \"" + clip.getDescription().getLabel() + "\"" + (sensitive ? ", sensitive" : "")
                + ")\n" + clip.getItemAt(0).getText());
    }

    /**
     * Answers the folder picker that the app started with the tree, given with read, write and
     * persistable grants, as Android's picker gives it.
     */
    public static void answerFolderPicker(android.net.Uri tree) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(currentActivity);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        if (picker == null || !android.content.Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction())) {
            throw new IllegalStateException("The app did not open the folder picker");
        }
        android.content.Intent result = new android.content.Intent().setData(tree)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (shadow.peekNextStartedActivity() == picker.intent) {
            shadow.getNextStartedActivity();
        }
        shadow.receiveResult(picker.intent, android.app.Activity.RESULT_OK, result);
    }

    /** Waits, at most a minute, while a sync runs on its worker threads, letting the main looper run. */
    public static void waitSync() {
        long end = System.currentTimeMillis() + 60_000;
        // Until the job has completed, its last state may not have reached the screen yet.
        while (unnamed.DropboxSyncManager.uiState.getValue().isSyncing || !syncJobCompleted()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("The sync did not end within a minute");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean syncJobCompleted() {
        kotlinx.coroutines.Job job = unnamed.DropboxSyncManager.runningSync;
        return job == null || job.isCompleted();
    }

    /**
     * Points the app at a Dropbox stand-in, unless vaultsync.dropbox.host already names a server: one
     * per run, over the folder vaultsync.dropbox.dir or a new temp folder.
     */
    static void dropbox() {
        if (System.getProperty("vaultsync.dropbox.host") != null) {
            return;
        }
        try {
            String dir = System.getProperty("vaultsync.dropbox.dir");
            java.io.File root = dir != null ? new java.io.File(dir)
                    : java.nio.file.Files.createTempDirectory("dropbox").toFile();
            unnamed.DropboxStandIn server = unnamed.DropboxStandIn.start(root);
            System.setProperty("vaultsync.dropbox.host", server.url());
            System.out.println("(Dropbox stand-in at " + server.url() + " over " + root + ")");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Answers the Dropbox sign-in the app started: opens its authorize page on the stand-in, which
     * approves, hands the redirect to MainActivity.onNewIntent and waits while the code is exchanged.
     */
    static void signIn() {
        dropbox();
        android.content.Intent view = org.robolectric.Shadows.shadowOf(currentActivity).getNextStartedActivity();
        if (view == null || !android.content.Intent.ACTION_VIEW.equals(view.getAction()) || view.getData() == null) {
            throw new IllegalStateException("The app did not open the Dropbox sign-in page");
        }
        String location;
        try {
            java.net.HttpURLConnection page =
                    (java.net.HttpURLConnection) new java.net.URL(view.getData().toString()).openConnection();
            page.setInstanceFollowRedirects(false);
            if (page.getResponseCode() != 302) {
                throw new IllegalStateException("The sign-in page answered HTTP " + page.getResponseCode());
            }
            location = page.getHeaderField("Location");
            page.disconnect();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // Android hands a redirect to onNewIntent only when the intent reaches the running
        // instance, as with a singleTop or singleTask launch; this step always delivers it there,
        // whatever MainActivity's launch mode.
        android.content.Intent redirect = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(location));
        ((android.app.ActivityThread) org.robolectric.RuntimeEnvironment.getActivityThread()).getInstrumentation()
                .callActivityOnNewIntent(currentActivity, redirect);
        long end = System.currentTimeMillis() + 30_000;
        while (unnamed.DropboxSyncManager.uiState.getValue().authInProgress && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The roots a user sees: the activity's content (not the window's title), then each open dialog. */
    static List<View> roots(android.app.Activity activity) {
        List<View> roots = new ArrayList<>();
        // Only views under android.R.id.content are seen, so a window action bar and its menu
        // items, which sit elsewhere in the decor view, can be neither printed nor tapped.
        roots.add(activity.findViewById(android.R.id.content));
        // PopupWindows, such as menus and dropdown lists, are not Dialogs, so what they show is
        // missed here although a user sees it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    static View find(String text, Class<? extends View> type) {
        List<View> all = new ArrayList<>();
        List<View> roots = roots(currentActivity);
        for (int r = roots.size() - 1; r >= 0; r--) {
            collect(roots.get(r), all);
        }
        // The last dialog opened comes first, then what is drawn on top (a dialog raised above the
        // screen): its control wins over the same text behind it.
        all.sort(java.util.Comparator.comparing(v -> !raised(v)));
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

    static boolean raised(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Android orders drawing by elevation plus translationZ; a view raised by elevation
            // alone does not count as raised here.
            if (v.getTranslationZ() > 0) {
                return true;
            }
        }
        return false;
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
        // Only visibility is checked, so a view scrolled out of sight, clipped or with zero size
        // is still listed and can be tapped, unlike on a phone.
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
            // What is raised above the screen (an overlay dialog) is printed after it, as a dialog.
            all.sort(java.util.Comparator.comparing(AppSession::raised));
            boolean overlay = false;
            for (View view : all) {
                if (!overlay && (overlay = raised(view))) {
                    out.append("-- dialog\n");
                }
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
            boolean masked = field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
            return "<" + field.getHint() + ": " + (masked ? "\u2022".repeat(field.length()) : field.getText()) + ">" + state;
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
