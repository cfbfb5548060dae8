/*
 * Drives the unlicensed tweeting loop end to end. Each test writes an .xls sheet with jxl, points
 * the copied settings file at it and presses Start. It then reads back what reached the server
 * log, the window log and the buttons. The helpers useSheet and tweets are shared with
 * AutoTweetLicensedTest. Tests answer the trial dialog first and then check results without
 * waiting again, so they rely on that dialog showing only once the run has ended.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.BeforeClass;
import org.junit.Test;

/** In trial: AutoTweeting from the sheet through the Twitter stand-in, and Stop. */
public class AutoTweetTest
{
    private static atMainFrame frame;

    @BeforeClass
    public static void openWindow() throws Exception
    {
        // Zero delays let these runs go from tweet to tweet without pausing.
        Gui.copySettings("oauth.consumerKey", "consumer", "oauth.consumerSecret", "secret", "oauth.accessToken", "42-token",
                "oauth.accessTokenSecret", "token-secret", "delayMin", "0", "delayMax", "0");
        frame = Gui.openMainFrame();
    }

    /** Writes a sheet of these rows and points the settings file at it, from its first row. */
    static void useSheet(String name, int repeat, int delay, String... rows) throws Exception
    {
        // Each row becomes a label in column 0 of the sheet. An empty rows array gives a sheet
        // with no cells, which is what emptySheetFinishesAtOnce uses.
        File file = new File(name).getAbsoluteFile();
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("tweets", 0);
        for (int i = 0; i < rows.length; i++)
        {
            sheet.addCell(new Label(0, i, rows[i]));
        }
        workbook.write();
        workbook.close();
        // lastLine 0 starts from the first row, and one delay value is stored as both delayMin and
        // delayMax, so the wait between tweets is fixed.
        Gui.setSettings("tweetFile", file.getPath(), "repeat", repeat, "delayMin", delay, "delayMax", delay, "lastLine", 0);
    }

    /** The statuses the Twitter stand-in received that start with this prefix, in order. */
    static List<String> tweets(String prefix) throws Exception
    {
        List<String> tweets = new ArrayList<>();
        for (String line : Gui.serverLog("/1.1/statuses/update.json {status=" + prefix))
        {
            // Keeps what follows status= up to the first comma or closing brace. For
            // "/1.1/statuses/update.json {status=trial 3}" it yields "trial 3", and a status
            // holding a comma comes back cut at that comma.
            tweets.add(line.replaceAll(".*status=([^,}]*).*", "$1"));
        }
        return tweets;
    }

    @Test
    public void trialSendsFiveTweetsThenShowsItsLimit() throws Exception
    {
        // Seven rows against the limit of five show both the cut-off in this run and the
        // resumption from row 6 in the next.
        useSheet("seven.xls", 0, 0, "trial 1", "trial 2", "trial 3", "trial 4", "trial 5", "trial 6", "trial 7");
        Gui.click(frame, "btnStartTweeting");

        assertTrue(Gui.answer("Continue Trial").contains("Trial version limitations"));
        assertEquals(List.of("trial 1", "trial 2", "trial 3", "trial 4", "trial 5"), tweets("trial "));
        String log = frame.logArea.getText();
        assertTrue(log, log.contains("Number of tweets present in the tweet file - 7\n"));
        assertTrue(log, log.contains("Queued tweet - trial 5\nTweet sent sucessfully.\n"));
        assertTrue(log, log.contains("Trial Version limitation reached.\nYou can send only 5 tweets in one run."));
        // lastLine holds the count of rows sent, 5 here, which is also the zero-based index of the
        // next row, "trial 6".
        assertEquals(5, Gui.settings().getInt("lastLine"));
        assertTrue(frame.startButton.isEnabled());
        assertFalse(frame.stopButton.isEnabled());

        // The next run goes on from the remembered row.
        Gui.click(frame, "btnStartTweeting");
        // Rows 6 and 7 follow, so the whole list reads 1 to 7 in order with nothing sent twice.
        Gui.answer("Continue Trial");
        assertEquals(List.of("trial 1", "trial 2", "trial 3", "trial 4", "trial 5", "trial 6", "trial 7"), tweets("trial "));
    }

    @Test
    public void emptySheetFinishesAtOnce() throws Exception
    {
        useSheet("empty.xls", 0, 0);
        Gui.click(frame, "btnStartTweeting");
        assertTrue(Gui.answer("Continue Trial").contains("Trial version limitations"));
        // endsWith proves that the count line of 0 is followed only by the finish line, with no
        // tweet logged.
        assertTrue(frame.logArea.getText().endsWith("Number of tweets present in the tweet file - 0\n AutoTweeting finished.\n"));
        assertTrue(frame.startButton.isEnabled());
        assertFalse(frame.stopButton.isEnabled());
    }

    @Test
    public void missingTweetFileEndsInItsError() throws Exception
    {
        // No such file is written, so this run ends in an OK error dialog instead of the trial
        // dialog.
        Gui.setSettings("tweetFile", new File("missing.xls").getAbsolutePath());
        Gui.click(frame, "btnStartTweeting");
        assertTrue(Gui.answer("OK").startsWith("There is an error with the tweet file."));
        assertTrue(frame.startButton.isEnabled());
    }

    @Test
    public void stopEndsTheThreadsAndShowsTheTrialDialog() throws Exception
    {
        // A one-row sheet with delay 1 keeps the countDown thread waiting long enough for Stop to
        // be pressed before anything is sent.
        useSheet("slow.xls", 0, 1, "slow 1");
        Gui.click(frame, "btnStartTweeting");
        // Both conditions make sure the run has really begun before Stop is pressed.
        Gui.waitFor("the countdown", () -> Gui.threadAlive("countDown") && !frame.startButton.isEnabled());

        Gui.click(frame, "btnStopTweeting");
        assertTrue(Gui.answer("Continue Trial").contains("Trial version limitations"));
        Gui.waitFor("the threads to end", () -> !Gui.threadAlive("tweetThread") && !Gui.threadAlive("countDown"));
        assertTrue(frame.startButton.isEnabled());
        assertFalse(frame.stopButton.isEnabled());
        // Nothing reached the server, because Stop came during the wait before the first tweet.
        assertTrue(tweets("slow ").isEmpty());
    }
}
