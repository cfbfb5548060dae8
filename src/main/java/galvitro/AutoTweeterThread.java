/*
 * Posts tweets from column 0 of the first sheet of an Excel .xls file to Twitter, one row at a
 * time with a random wait before each post, on its own thread. The constructor loads the workbook
 * and the Twitter client. run resumes at AppState.lastLine and calls sendTweets for each pass.
 * After each pass it uses AppState.loaded, repeatCount and defaultLimit to decide whether to stop
 * or start over at row 0. Progress is shared through AppState and its configuration key
 * "lastLine". Each message goes to the log, the output area and, optionally, the tray icon.
 */
package galvitro;

import java.awt.TrayIcon;
import java.io.File;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Category;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;

public class AutoTweeterThread extends Thread {

    private JTextArea outputArea;
    private JLabel statusLabel;
    private JButton startButton;
    private JButton stopButton;
    private Workbook workbook;
    private Sheet sheet;

    AutoTweeterThread() {
    }
    private static Category log = Category.getInstance(AutoTweeterThread.class.getName());
    /**
     * Row count of sheet 0; rows 0 to rowCount-1 each hold one tweet in column 0.
     */
    private int rowCount;
    /**
     * Successful posts over this thread's whole life. It is kept across repeat passes and compared
     * with AppState.defaultLimit in trial mode.
     */
    private int sentCount;
    private int delayMinutes;
    /**
     * Latest countdown display thread; replaced for every row and stopped when run finishes.
     */
    private Thread countDownThread;
    private Twitter twitter;
    private TrayIcon trayIcon;

    /**
     * Loads the workbook and Twitter client up front, so a bad file or account fails here rather
     * than inside run.
     */
    public AutoTweeterThread(JTextArea outputArea, JLabel fileLabel, JLabel statusLabel, JButton startButton, JButton stopButton, TrayIcon trayIcon) {
        try {
            this.outputArea = outputArea;
            this.statusLabel = statusLabel;
            this.startButton = startButton;
            this.stopButton = stopButton;
            this.trayIcon = trayIcon;
            logMessage("Using Tweet file - " + AppState.tweetFilePath);
            try {
                this.workbook = Workbook.getWorkbook(new File(AppState.tweetFilePath));
                sheet = workbook.getSheet(0);
                rowCount = sheet.getRows();
            } catch (Exception e) {
                // Any workbook error is replaced by this fixed checklist message; the original
                // cause is not attached.
                throw new Exception("There is an error with the tweet file.\n1.Check if the file exists.\n2.Check if file is in ' xls ' format.\n3.Check if you have entered tweets in the first sheet of the excel file.\n4.Please contact support,if you need any help.");
            }
            twitter = new TwitterFactory().getInstance();
            AppState.screenName = twitter.getScreenName();
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw is never reached; the caller gets t itself,
            // even a checked exception the constructor does not declare.
            throw AutoTweeterThread.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        logMessage("Number of tweets present in the tweet file - " + rowCount);
        // Set before the tracker starts, because UsageTrackerThread reads AppState.programMode
        // when it runs.
        AppState.programMode = "R";
        UsageTrackerThread tracker = new UsageTrackerThread();
        tracker.start();
        // A resume point at or past the last row means the file was finished or has shrunk, so
        // sending restarts at row 0; for example, rowCount 10 with lastLine 10 or 12 becomes 0.
        if (rowCount == AppState.lastLine) {
            AppState.configuration.setProperty("lastLine", "0");
            AppState.lastLine = 0;
        }
        if (AppState.lastLine > rowCount) {
            AppState.configuration.setProperty("lastLine", "0");
            AppState.lastLine = 0;
        }
        startButton.setEnabled(false);
        stopButton.setEnabled(true);
        while (true) {
            sendTweets();
            if (!AppState.loaded) {
                // Checked after each pass, because sendTweets only leaves its own loop early when
                // the trial limit is hit.
                if (sentCount == AppState.defaultLimit) {
                    startButton.setEnabled(true);
                    stopButton.setEnabled(false);
                    countDownThread.stop();
                    statusLabel.setText("");
                    logMessage("Trial Version limitation reached.\nYou can send only " + AppState.defaultLimit + " tweets in one run.\nClick Start Autotweeting button to resume AutoTweeting.\nUpgrade to full version to remove this limitation.");
                    break;
                }
            }
            // Only a repeatCount of exactly 1 goes on to another pass; any other value ends after
            // this one.
            if (AppState.repeatCount != 1) {
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                if (countDownThread != null) {
                    countDownThread.stop();
                }
                statusLabel.setText("");
                logMessage(" AutoTweeting finished.");
                break;
            }
            if (!AppState.loaded) {
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                if (countDownThread != null) {
                    countDownThread.stop();
                }
                statusLabel.setText("");
                logMessage(" AutoTweeting finished.");
                logMessage("Trial Version limitation reached.\nYou cannot repeat tweets unlimited in Trail Version.\nClick Start Autotweeting button to resume AutoTweeting.\nUpgrade to full version to remove this limitation.");
                break;
            }
            // The next pass starts from row 0, and that point is saved.
            AppState.configuration.setProperty("lastLine", "0");
            AppState.lastLine = 0;
        }
        // Reached only through one of the breaks above; the loop has no other exit.
        workbook.close();
        if (!AppState.loaded) {
            AppState.trailWareFrame.setVisible(true);
        }
    }

    private void sendTweets() {
        for (int row = AppState.lastLine; row < rowCount; row++) {
            try {
                int start = AppState.minDelay;
                int end = AppState.maxDelay;
                Random random = new Random();
                // The exception is caught below and logged, and this row is skipped without
                // posting.
                if (start > end) {
                    throw new IllegalArgumentException("Start cannot exceed End.");
                }
                // Random delay in minutes between start and end, both inclusive.
                long range = (long) end - start + 1L;
                // nextDouble is in [0,1), so truncation gives 0 to range-1; for example, minDelay
                // 5 and maxDelay 10 give range 6 and a delay of 5 to 10.
                long fraction = (long) (range * random.nextDouble());
                this.delayMinutes = (int) (fraction + start);
                log.info("Waiting.. " + delayMinutes + " minute(s)");
                countDownThread = new CountdownThread(statusLabel, this.delayMinutes);
                countDownThread.setName("countDown");
                countDownThread.start();
                // Three sleeps of delayMinutes*20000 ms add up to delayMinutes minutes; for
                // example, 2 minutes is 3 × 40000 ms, with the queued message logged after 80
                // seconds.
                Thread.sleep((this.delayMinutes * 1000 * 20));
                Thread.sleep((this.delayMinutes * 1000 * 20));
                logMessage("Queued tweet - " + sheet.getCell(0, row).getContents());
                Thread.sleep((this.delayMinutes * 1000 * 20));
                twitter.updateStatus(sheet.getCell(0, row).getContents());
                this.logMessage("Tweet sent sucessfully.");
                sentCount++;
                // Saves the index of the next unsent row as the resume point; AppState.lastLine
                // itself is not changed here.
                AppState.configuration.setProperty("lastLine", (row + 1));
                if (!AppState.loaded) {
                    if (sentCount == AppState.defaultLimit) {
                        break;
                    }
                }
            } catch (Exception e) {
                logMessage(" Error sending the autotweet.\n" + e.getMessage());
            }
        }
    }

    /**
     * Logs every message. For non-null text it also appends to the output area, scrolls to the
     * end, and shows a tray notice when AppState.sysTrayNotify is 1.
     */
    private void logMessage(String msg) {
        log.info(msg);
        if (msg != null) {
            outputArea.append(msg + "\n");
            outputArea.setCaretPosition(outputArea.getDocument().getLength());
            if (AppState.sysTrayNotify == 1) {
                trayIcon.displayMessage("AutoTweeterPro Info", msg, TrayIcon.MessageType.INFO);
            }
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any Throwable is thrown as is.
        throw (T) thrown;
    }
}
