/*
 * Drives the app's end-to-end encrypted sync through MainActivity and SyncFixture. The step method
 * applies one scripted UI action through AppSession, waits for it to settle and returns the
 * rendered screen text, while sync runs one sync straight through the fixture and returns its
 * status. The tests cover four areas: creating a vault on the first sync, opening it later with
 * the passphrase alone, setting a new passphrase with the recovery key, and the refusals that
 * guard the vault's manifest. They read the Dropbox side from disk under VaultSyncEncrypted. A new
 * SyncFixture is built on a fresh temporary folder before each test and stopped after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.SyncFixture.read;
import static unnamed.SyncFixture.state;
import static unnamed.SyncFixture.write;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.runner.AppSession;

/** The encrypted sync and the recovery, from MainActivity and through "Sync now" against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedVaultTest {
    private static final String PASSPHRASE = "correct horse battery";
    /**
     * The status of a sync with nothing uploaded (up arrow) or downloaded (down arrow), no
     * conflicts and no deletions.
     */
    private static final String DONE_NOTHING = "Done: \u21910 \u21930, conflicts 0, deletions 0";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncFixture f;
    private MainActivity activity;

    @Before
    public void start() {
        f = new SyncFixture(tmp.getRoot());
    }

    @After
    public void stop() {
        f.stop();
    }

    /**
     * A null step only settles and reads the screen, as is needed right after the activity starts.
     */
    private String step(String step) {
        if (step != null) {
            AppSession.apply(step);
        }
        AppSession.settle();
        return AppSession.screen(activity);
    }

    private String sync(String passphrase, String confirm) {
        // Always asks for no deletion review; the returned status string is compared exactly in
        // the tests.
        return f.sync(true, passphrase, confirm, DeletionReview.NONE, false);
    }

    private File vault(String path) {
        return new File(f.dropbox, "VaultSyncEncrypted/.vaultsync/" + path);
    }

    /** The files Dropbox holds for the encrypted folder, relative to it. */
    private List<String> remoteFiles() throws Exception {
        File root = new File(f.dropbox, "VaultSyncEncrypted");
        try (Stream<java.nio.file.Path> walk = Files.walk(root.toPath())) {
            // Sorted relative paths put header.v3 before manifest.v3 before anything under
            // objects/.
            return walk.filter(Files::isRegularFile).map(p -> root.toPath().relativize(p).toString())
                    .sorted().collect(Collectors.toList());
        }
    }

    @Test
    public void firstEncryptedSyncCreatesTheVaultAndLaterSyncsOpenIt() throws Exception {
        write(f.local("plans/secret-mill.md"), "meet at the old mill");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step(null);
        step("tap:Choose folder");
        step("pick-folder:" + f.local);
        step("tap:Connect Dropbox");
        step("sign-in");
        step("tap:End-to-end encryption");
        String screen = step("tap:Generate passphrase");
        // The generated passphrase also fills the confirmation field; it is cut out of the
        // "<Passphrase: ...>" text on the screen.
        String generated = screen.split("<Passphrase: ")[1].split(">")[0];
        assertTrue(screen, screen.contains("<Confirm passphrase: " + generated + ">"));
        // The generated passphrase is eight hyphen-joined words, all taken from WordPool.WORDS.
        String[] words = generated.split("-");
        assertEquals(8, words.length);
        assertTrue(generated, List.of(WordPool.WORDS).containsAll(List.of(words)));
        step("type:Passphrase=" + PASSPHRASE);
        step("type:Confirm passphrase=");
        step("tap:Sync now");
        screen = step("wait-sync");
        // With no vault on Dropbox and an empty confirmation, the sync refuses to create one and
        // says how to do so.
        assertTrue(screen, screen.contains("No encrypted vault exists in Dropbox yet. To create one, type the same passphrase in \"Confirm passphrase\"."));

        step("type:Passphrase=" + PASSPHRASE);
        step("type:Confirm passphrase=" + PASSPHRASE);
        step("tap:Sync now");
        screen = step("wait-sync");
        assertTrue(screen, screen.contains("Done: \u21911 \u21930, conflicts 0, deletions 0"));
        String key = DropboxSyncManager.uiState.getValue().newVaultInfo;
        assertTrue(screen, key.startsWith("VS3-") && screen.contains(key) && screen.contains("[ I saved it (hide) ]"));
        List<String> files = remoteFiles();
        // One local file gives exactly a header, a manifest and one object named by a 64-hex-digit
        // string.
        assertEquals(3, files.size());
        assertEquals(List.of(".vaultsync/header.v3", ".vaultsync/manifest.v3"), files.subList(0, 2));
        assertTrue(files.get(2), files.get(2).matches("\\.vaultsync/objects/[0-9a-f]{64}"));
        for (String name : files) {
            // ISO-8859-1 maps every byte to one char, so any plaintext piece of the file's path or
            // text would show up in the string.
            String bytes = new String(Files.readAllBytes(new File(f.dropbox, "VaultSyncEncrypted/" + name).toPath()),
                    StandardCharsets.ISO_8859_1);
            assertFalse(name, bytes.contains("secret-mill") || bytes.contains("old mill") || bytes.contains("plans"));
        }
        screen = step("tap:I saved it (hide)");
        assertFalse(screen, screen.contains(key));

        // A passphrase under 12 characters is rejected before syncing; a wrong one also fails, and
        // the unchanged file list shows that neither attempt wrote to Dropbox.
        step("type:Passphrase=too short");
        step("tap:Sync now");
        screen = step("wait-sync");
        assertTrue(screen, screen.contains("Sync failed safely: Use an encryption passphrase of at least 12 characters"));
        step("type:Passphrase=wrong horse battery");
        step("tap:Sync now");
        screen = step("wait-sync");
        assertTrue(screen, screen.contains("Sync failed safely: "));
        assertEquals(files, remoteFiles());

        // Another phone: cleared app state, the passphrase alone opens the vault.
        assertTrue(f.app.getSharedPreferences("vaultsync_generations", 0).edit().clear().commit());
        SyncStateStore.clear(f.app, DropboxSyncManager.INSTANCE.syncStateKey(f.tree, "VaultSyncEncrypted", true));
        assertTrue(f.local("plans/secret-mill.md").delete());
        assertEquals("Done: \u21910 \u21931, conflicts 0, deletions 0", sync(PASSPHRASE, ""));
        assertEquals("meet at the old mill", read(f.local("plans/secret-mill.md")));
    }

    @Test
    public void recoveryKeySetsANewPassphrase() throws Exception {
        f.signIn();
        write(f.local("a.md"), "a");
        sync(PASSPHRASE, PASSPHRASE);
        String key = DropboxSyncManager.uiState.getValue().newVaultInfo;
        byte[] header = Files.readAllBytes(vault("header.v3").toPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        step(null);
        step("tap:End-to-end encryption");

        char[] typo = key.toCharArray();
        // Index 20 is set to 'A', or to 'B' if it already was 'A', so the key always differs there
        // and its checksum fails.
        typo[20] = typo[20] == 'A' ? 'B' : 'A';
        step("tap:Recover / set new passphrase");
        step("type:Recovery key=" + new String(typo));
        step("type:New passphrase=new passphrase 2");
        step("type:Confirm new passphrase=new passphrase 2");
        step("tap:Set new passphrase");
        String screen = step("wait-sync");
        assertTrue(screen, screen.contains("Recovery failed: Recovery code checksum failed (check for typos)"));

        // Nothing starts while a sync is busy.
        step("tap:Recover / set new passphrase");
        step("type:Recovery key=" + key);
        step("type:New passphrase=new passphrase 2");
        step("type:Confirm new passphrase=new passphrase 2");
        // Faking a busy "Syncing" state makes the tap below do nothing, as the unchanged status
        // shows; the state is then set back to "Ready".
        DropboxSyncManager.uiState.setValue(DropboxSyncManager.uiState.getValue().copy("Syncing", true, 0, 0, false,
                true, false, null, null, 0, false, null, null, null, false));
        step("tap:Set new passphrase");
        assertEquals("Syncing", DropboxSyncManager.uiState.getValue().status);
        DropboxSyncManager.uiState.setValue(DropboxSyncManager.uiState.getValue().copy("Ready", false, 0, 0, false,
                true, false, null, null, 0, false, null, null, null, false));

        step("tap:Recover / set new passphrase");
        step("type:Recovery key=" + key);
        step("type:New passphrase=new passphrase 2");
        step("type:Confirm new passphrase=new passphrase 2");
        // Holding autoSyncLock keeps the rewrap waiting, so its progress message can be read;
        // unlocking lets it finish.
        assertTrue(DropboxSyncManager.autoSyncLock.tryLock(null));
        screen = step("tap:Set new passphrase");
        assertTrue(screen, screen.contains("Rewrapping encrypted vault key\u2026"));
        DropboxSyncManager.autoSyncLock.unlock(null);
        screen = step("wait-sync");
        assertTrue(screen, screen.contains("Vault key rewrapped. Use the new passphrase from now on."));
        // The rewrap writes a new header, after which the new passphrase alone syncs with nothing
        // to do.
        assertFalse(java.util.Arrays.equals(header, Files.readAllBytes(vault("header.v3").toPath())));
        assertEquals(DONE_NOTHING, sync("new passphrase 2", ""));
    }

    @Test
    public void rememberedKeyAndTheVaultsSafetyRules() throws Exception {
        f.signIn();
        // Setup cut short after the header: the next sync finishes it with an empty manifest.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                VaultBootstrapKt.getVaultBootstrap().createEncryptedVault(
                        new DropboxClient(new ClientCallback(6), "VaultSyncEncrypted", new ClientCallback(7)),
                        PASSPHRASE.toCharArray(), c));
        assertTrue(vault("manifest.v3").delete());
        // Starts a sync the way the UI does, with the passphrase and an empty confirmation, and
        // waits for it.
        AppHelpersKt.startSync("VaultSyncEncrypted", state(f.tree), state(PASSPHRASE), state(""), state(true),
                state(true), DeletionReview.NONE, false);
        AppSession.waitSync();
        assertEquals(DONE_NOTHING, DropboxSyncManager.uiState.getValue().status);
        assertTrue(vault("manifest.v3").exists());
        byte[] first = Files.readAllBytes(vault("manifest.v3").toPath());

        // A lost manifest is not replaced once this phone has synced the vault.
        assertTrue(vault("manifest.v3").delete());
        // With no passphrase given, a missing manifest is refused because this device has synced
        // the vault before.
        assertTrue(sync("", "").contains("this device has synced this vault before"));
        // Puts the saved manifest back so the later steps start from a working vault.
        Files.write(vault("manifest.v3").toPath(), first);

        // The remembered key opens the vault without the passphrase.
        write(f.local("a.md"), "a");
        assertEquals("Done: \u21911 \u21930, conflicts 0, deletions 0", sync("", ""));
        // Saved before b.md is synced, so writing it back later serves a manifest older than the
        // one this device last saw.
        byte[] older = Files.readAllBytes(vault("manifest.v3").toPath());
        write(f.local("b.md"), "b");
        assertEquals("Done: \u21911 \u21930, conflicts 0, deletions 0", sync("", ""));

        // An older manifest served again is refused.
        Files.write(vault("manifest.v3").toPath(), older);
        assertTrue(sync("", "").startsWith("Sync failed safely: Encrypted manifest rollback detected"));

        // Nor is a lost manifest replaced while encrypted files exist.
        assertTrue(vault("manifest.v3").delete());
        // The same refusal holds with object files still in the folder, as the message names.
        assertTrue(sync("", "").contains("Encrypted manifest is missing but encrypted files exist"));
    }
}
