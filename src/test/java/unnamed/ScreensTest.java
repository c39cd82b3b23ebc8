/*
 * Drives MainActivity, signed in through SyncFixture, with AppSession steps of the forms
 * tap:Label, type:Label=value and switch:Label. It reads back screen text in which buttons render
 * as [ label ], fields as <label: value>, and an open dialog starts with a -- dialog line. The
 * first test opens and closes every section and dialog; the second follows typed text and switches
 * into state and preferences. The fixture is built before the activity and stopped after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.runner.AppSession;

/** MainActivity's screen, its sections and dialogs, and its fields and switches. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncFixture f;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Signing in before the activity is built makes it open with Dropbox connected to the
        // DropboxStandIn host.
        f = new SyncFixture(tmp.getRoot());
        f.signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step(null);
    }

    @After
    public void stop() {
        f.stop();
    }

    private String step(String step) {
        if (step != null) {
            AppSession.apply(step);
        }
        AppSession.settle();
        return AppSession.screen(activity);
    }

    private void has(String screen, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + screen, screen.contains(part));
        }
    }

    @Test
    public void screenShowsItsSectionsAndEveryDialogOpensAndCloses() throws Exception {
        String screen = step(null);
        has(screen, "VaultSync\nPrivate, Google-free Obsidian vault sync\nReady\nLocal folder\nNo folder chosen",
                "Dropbox: connected\n[ Disconnect ]", "Dropbox folder\n/VaultSync", "End-to-end encryption",
                "[ Sync now ] (disabled)", "Auto-sync\nPeriodic background sync via WorkManager", "Crash log");
        // At rest no dialog is open and the activity's class name does not appear in the text.
        assertFalse(screen, screen.contains("MainActivity") || screen.contains("-- dialog"));

        has(step("tap:Provider: Dropbox"), "[ Provider: Dropbox ]\n[ Dropbox ]");
        assertFalse(step("tap:Dropbox").contains("[ Dropbox ]"));
        has(step("tap:Dropbox app key"), "<Dropbox app key: >\n[ Save App Key ]\n[ Use built-in default ]");
        assertFalse(step("tap:Hide app key").contains("Save App Key"));

        AppSession.apply("tap:Browse existing Dropbox folders");
        // Browsing runs in the background, so this polls up to 500 times at 20 ms, about 10
        // seconds, settling each time, until browseLoading turns false.
        for (int i = 0; i < 500 && DropboxSyncManager.uiState.getValue().browseLoading; i++) {
            Thread.sleep(20);
            AppSession.settle();
        }
        // The fresh Dropbox folder has no VaultSync folder yet, so the dialog reports it missing.
        has(step(null), "-- dialog\nDropbox folders\n/VaultSync\nThe folder /VaultSync does not exist in Dropbox.");
        assertFalse(step("tap:Close").contains("-- dialog"));

        step("tap:End-to-end encryption");
        has(step("tap:Recover / set new passphrase"), "-- dialog\nRecover encrypted vault", "[ Set new passphrase ] (disabled)");
        step("type:Recovery key=VS3-ABC");
        step("type:New passphrase=new passphrase 2");
        screen = step("type:Confirm new passphrase=new passphrase 2");
        // Once a recovery key and two matching passphrases are typed, the button loses its
        // (disabled) mark, and the new passphrase shows masked.
        has(screen, "<New passphrase: \u2022\u2022\u2022", "[ Set new passphrase ]\n");
        assertFalse(step("tap:Cancel").contains("-- dialog"));

        // This positional copy sets pendingDeletion to a review of one path on each side, which
        // the screen offers as Delete 2.
        DropboxSyncManager.uiState.setValue(SyncUiState.copy(DropboxSyncManager.uiState.getValue(), null, false, 0, 0,
                false, false, false, null, new DeletionReview(List.of("a.md"), List.of("b.md")), 0, false, null, null,
                null, false, 32511));
        has(step(null), "Pending deletions\nOn this device: a.md\nIn Dropbox: b.md", "[ Delete 2 and sync ]");
        assertFalse(step("tap:Cancel").contains("Pending deletions"));
        assertNull(DropboxSyncManager.uiState.getValue().pendingDeletion);
    }

    @Test
    public void typingReachesItsStateAndSwitchesCallTheirHandlers() {
        step("tap:End-to-end encryption");
        // Thirteen typed characters show as thirteen mask characters until Show passphrase is
        // switched on.
        has(step("type:Passphrase=correct horse"), "<Passphrase: \u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"
                + "\u2022\u2022\u2022\u2022\u2022>", "Show passphrase\n[off]");
        has(step("switch:Show passphrase"), "<Passphrase: correct horse>", "Show passphrase\n[on]");
        has(step("switch:End-to-end encryption"), "Dropbox folder\n/VaultSync\n");
        // Because getBoolean is given true as its default, reading false means the switch wrote
        // false.
        assertFalse(activity.getSharedPreferences("config", 0).getBoolean("encrypted", true));
    }
}
