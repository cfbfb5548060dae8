/*
 * Works the Twitter key fields and the tweet-file settings of the shared main window through the
 * save and browse buttons. It checks both the dialogs and what lands in the copied settings file.
 * The tests show that saved values are trimmed and written back to the fields, and that the
 * chooser accepts only .xls names. They also show that an empty path, or a From delay above To, is
 * refused before anything is saved.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.JTextField;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/** The settings tabs of the main window. */
public class SettingsTest
{
    private static atMainFrame frame;

    @BeforeClass
    public static void openWindow() throws Exception
    {
        Gui.copySettings();
        frame = Gui.openMainFrame();
    }

    @Test
    public void saveKeysTrimsSavesAndReloads() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            // Each value has leading or trailing spaces or a tab, to show that saving trims them.
            frame.consumerKeyField.setText(" consumer ");
            frame.consumerSecretField.setText("secret\t");
            ((JTextField) Gui.find(frame, "txtAccessToken")).setText("  token");
            frame.accessTokenSecretField.setText("token-secret ");
            frame.twitterIdField.setText(" someone ");
        });
        Gui.click(frame, "btnSaveTwitterKeys");
        assertEquals("Data saved sucessfully.", Gui.answer("OK"));

        PropertiesConfiguration saved = Gui.settings();
        assertEquals("consumer", saved.getString("oauth.consumerKey"));
        assertEquals("secret", saved.getString("oauth.consumerSecret"));
        assertEquals("token", saved.getString("oauth.accessToken"));
        assertEquals("token-secret", saved.getString("oauth.accessTokenSecret"));
        assertEquals("someone", saved.getString("twitterID"));
        // The trimmed values are also put back into the fields, as these two checks show.
        assertEquals("token", ((JTextField) Gui.find(frame, "txtAccessToken")).getText());
        assertEquals("someone", frame.twitterIdField.getText());
    }

    @Test
    public void chooserTakesXlsAndRefusesOtherFiles() throws Exception
    {
        File sheet = new File("chosen.xls").getAbsoluteFile();
        File text = new File("chosen.txt").getAbsoluteFile();
        // Empty files are enough here, since only the file name decides whether a pick is
        // accepted.
        sheet.createNewFile();
        text.createNewFile();

        Gui.click(frame, "btnBrowse");
        Gui.choose(sheet);
        Gui.waitFor("the path", () -> sheet.getPath().equals(frame.excelPathField.getText()));

        Gui.click(frame, "btnBrowse");
        Gui.choose(text);
        // A .txt pick is refused with a dialog, and the path from the earlier .xls pick stays in
        // the field.
        assertTrue(Gui.answer("OK").startsWith("Only 'xls' format is supported."));
        assertEquals(sheet.getPath(), frame.excelPathField.getText());
    }

    @Test
    public void saveSettingsRefusesEmptyPathAndReversedDelays() throws Exception
    {
        // A path made only of spaces counts as no path at all.
        EventQueue.invokeAndWait(() -> frame.excelPathField.setText("  "));
        Gui.click(frame, "btnSaveSettings");
        assertEquals("Please select a tweet file in ' xls ' excel sheet format.", Gui.answer("OK"));

        EventQueue.invokeAndWait(() -> {
            frame.excelPathField.setText(" /data/tweets.xls ");
            frame.minDelaySpinner.setValue(5);
            // From 5 and To 3 is refused while 5 and 5 passes below, so the rule is that From must
            // not exceed To.
            frame.maxDelaySpinner.setValue(3);
        });
        Gui.click(frame, "btnSaveSettings");
        assertEquals("From time should be less than To time.", Gui.answer("OK"));
        // tweetFile is still empty, so neither refused save wrote anything.
        assertEquals("", Gui.settings().getString("tweetFile"));

        EventQueue.invokeAndWait(() -> {
            frame.maxDelaySpinner.setValue(5);
            frame.repeatTweetsBox.setSelected(true);
            frame.showNotificationsBox.setSelected(true);
        });
        Gui.click(frame, "btnSaveSettings");
        assertEquals("Data saved sucessfully.", Gui.answer("OK"));
        PropertiesConfiguration saved = Gui.settings();
        assertEquals("/data/tweets.xls", saved.getString("tweetFile"));
        // A checked box is saved as 1.
        assertEquals(1, saved.getInt("repeat"));
        assertEquals(1, saved.getInt("sysTrayNotify"));
        assertEquals(5, saved.getInt("delayMin"));
        assertEquals(5, saved.getInt("delayMax"));
        // The same save also writes skin as NO_SKIN, though no control in this test sets it.
        assertEquals("NO_SKIN", saved.getString("skin"));
        // The spaces around the path are trimmed in the field as well as in the file.
        assertEquals("/data/tweets.xls", frame.excelPathField.getText());
    }
}
