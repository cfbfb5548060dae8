/*
 * Starts the program through atMainFrame.main with a settings file of known values. It then checks
 * that the licence check fails, the trial dialog shows, one tray icon is added, and the settings
 * controls show the file's values.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.SystemTray;

import org.junit.Test;

/** The program's start, behind the licence check. */
public class StartupTest
{
    @Test
    public void startShowsSettingsTrayIconAndTrialDialog() throws Exception
    {
        // Distinct values per key make any field loaded from the wrong key fail. repeat 1 with
        // sysTrayNotify 0 checks that each box follows its own key.
        Gui.copySettings("oauth.consumerKey", "key-1", "oauth.consumerSecret", "secret-1", "oauth.accessToken", "token-1",
                "oauth.accessTokenSecret", "token-secret-1", "twitterID", "someone", "tweetFile", "/tmp/tweets.xls",
                "repeat", "1", "sysTrayNotify", "0", "delayMin", "2", "delayMax", "7");

        atMainFrame.main(new String[0]);

        String trial = Gui.answer("Continue Trial");
        assertTrue(trial, trial.contains("Trial version limitations"));
        assertFalse(AppState.loaded);
        // The verify request must carry the serial that the licence check stored in AppState.
        assertFalse(Gui.serverLog("/licensing/verifylicense.php {serial=" + AppState.serialKey + "}").isEmpty());
        atMainFrame frame = Gui.mainFrame();
        Gui.waitFor("the main window", frame::isShowing);
        assertTrue(AppState.mainFrameShown);
        assertEquals(1, SystemTray.getSystemTray().getTrayIcons().length);

        assertEquals("key-1", frame.consumerKeyField.getText());
        assertEquals("secret-1", frame.consumerSecretField.getText());
        assertEquals("token-secret-1", frame.accessTokenSecretField.getText());
        assertEquals("someone", frame.twitterIdField.getText());
        assertEquals("/tmp/tweets.xls", frame.excelPathField.getText());
        assertTrue(frame.repeatTweetsBox.isSelected());
        assertFalse(frame.showNotificationsBox.isSelected());
        // The spinners must hold Integer values for these to equal the boxed constants 2 and 7.
        assertEquals(2, frame.minDelaySpinner.getValue());
        assertEquals(7, frame.maxDelaySpinner.getValue());
    }
}
