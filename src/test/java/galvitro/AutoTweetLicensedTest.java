/*
 * Runs AutoTweeting with AppState.loaded forced true, a two-row sheet and repeat on. It checks
 * that sending starts over from the first row, that Stop ends both worker threads and resets the
 * buttons, and that the steps show up as tray balloons.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** AutoTweeting licensed (set by this test alone): repeat starts over until Stop; notifications as tray balloons. */
public class AutoTweetLicensedTest
{
    private static atMainFrame frame;

    @BeforeClass
    public static void openWindow() throws Exception
    {
        // sysTrayNotify 1 turns on the balloons that the last wait looks for.
        Gui.copySettings("oauth.consumerKey", "consumer", "oauth.consumerSecret", "secret", "oauth.accessToken", "42-token",
                "oauth.accessTokenSecret", "token-secret", "sysTrayNotify", "1");
        // Setting this before the window opens makes Gui.openMainFrame skip answering the trial
        // dialog.
        AppState.loaded = true;
        frame = Gui.openMainFrame();
    }

    @Test
    public void repeatStartsOverUntilStoppedWithBalloons() throws Exception
    {
        AutoTweetTest.useSheet("two.xls", 1, 0, "again 1", "again 2");
        Gui.click(frame, "btnStartTweeting");
        // Three tweets prove a second round: row 1, row 2, then row 1 again.
        Gui.waitFor("a second round", () -> AutoTweetTest.tweets("again ").size() >= 3);
        Gui.click(frame, "btnStopTweeting");
        Gui.waitFor("the threads to end", () -> !Gui.threadAlive("tweetThread") && !Gui.threadAlive("countDown"));
        // Only the first three are compared, since with no delay more may go out before Stop takes
        // effect.
        assertEquals(List.of("again 1", "again 2", "again 1"), AutoTweetTest.tweets("again ").subList(0, 3));
        assertTrue(frame.startButton.isEnabled());
        assertFalse(frame.stopButton.isEnabled());

        Gui.waitFor("the steps as tray balloons", () -> Gui.balloonShows("Using Tweet file - "));
    }
}
