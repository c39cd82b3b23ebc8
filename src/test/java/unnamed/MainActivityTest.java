/*
 * Builds MainActivity under Robolectric with no sign-in and no folder chosen, lets AppSession
 * settle pending work, and checks that the rendered screen text holds the tagline and the Sync
 * now, Auto-sync and Connect Dropbox controls; each assertion carries the whole text as its
 * failure message.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.runner.AppSession;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheSettingsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSession.settle();
        String screen = AppSession.screen(activity);
        assertTrue(screen, screen.contains("Private, Google-free"));
        assertTrue(screen, screen.contains("Sync now"));
        assertTrue(screen, screen.contains("Auto-sync"));
        assertTrue(screen, screen.contains("Connect Dropbox"));
    }
}
