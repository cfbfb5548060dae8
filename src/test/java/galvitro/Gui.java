package galvitro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Test helper: the copy of the settings file, the stand-ins' logs, and a user's hands on the
 * windows and dialogs (modal dialogs block the thread that opens them, so they are answered from
 * the test thread).
 */
final class Gui
{
    /**
     * project.dir must be set as a system property; Paths.get throws on null.
     */
    static final Path PROJECT = Paths.get(System.getProperty("project.dir"));
    /** The settings file the program opens: a copy in the tests' working folder. */
    static final File SETTINGS = new File("twitter4j.properties");

    private Gui()
    {
    }

    /** Copies the tracked settings file into the working folder, with these keys changed (key, value, ...). */
    static void copySettings(Object... keysAndValues) throws Exception
    {
        // Starts from the tracked file each time, so changes made by earlier tests do not carry
        // over.
        Files.copy(PROJECT.resolve("twitter4j.properties"), SETTINGS.toPath(), StandardCopyOption.REPLACE_EXISTING);
        setSettings(keysAndValues);
    }

    /** Changes these keys of the copied settings file (key, value, ...). */
    static void setSettings(Object... keysAndValues) throws Exception
    {
        PropertiesConfiguration settings = settings();
        // Arguments are read as key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2)
        {
            // Values keep their type, e.g. an int repeat is written as its digits.
            settings.setProperty((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        settings.save();
    }

    static PropertiesConfiguration settings() throws Exception
    {
        // Reads the file afresh on each call, so values the program saved are seen.
        return new PropertiesConfiguration(SETTINGS);
    }

    /** The stand-in server's log lines that contain all these texts. */
    static List<String> serverLog(String... containing) throws Exception
    {
        List<String> found = new ArrayList<>();
        // The whole log is read each call, so counts include requests from earlier tests.
        for (String line : Files.readAllLines(PROJECT.resolve("stubs/work/server.log")))
        {
            if (Arrays.stream(containing).allMatch(line::contains))
            {
                found.add(line);
            }
        }
        return found;
    }

    /** The URLs the stand-in browser was asked to open. */
    static List<String> browserLog() throws Exception
    {
        Path log = PROJECT.resolve("stubs/work/browser.log");
        // No log file yet means no page has been opened.
        return Files.exists(log) ? Files.readAllLines(log) : Collections.<String>emptyList();
    }

    /** Starts the main window as MainFrameLauncher does, going on past the trial dialog while unlicensed. */
    static atMainFrame openMainFrame() throws Exception
    {
        // Queued on the event thread so the test thread stays free to answer the trial dialog.
        EventQueue.invokeLater(new MainFrameLauncher());
        // Unlicensed start-up shows the trial dialog, which must be answered before the window
        // appears.
        if (!AppState.loaded)
        {
            answer("Continue Trial");
        }
        waitFor("the main window", () -> mainFrame() != null && mainFrame().isShowing());
        return mainFrame();
    }

    static atMainFrame mainFrame()
    {
        for (Frame frame : Frame.getFrames())
        {
            if (frame instanceof atMainFrame)
            {
                return (atMainFrame) frame;
            }
        }
        return null;
    }

    /** The component of this name under root. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container root, String name)
    {
        // Unchecked cast: a wrong type at the call site fails with ClassCastException there.
        return (T) search(root, Component.class, child -> name.equals(child.getName()));
    }

    /** Presses the named button of the window, as a user's click does. */
    static void click(Container window, String name)
    {
        AbstractButton button = find(window, name);
        // invokeLater, so a modal dialog opened by the click does not block the test thread.
        EventQueue.invokeLater(button::doClick);
    }

    /** Clicks the named label of the window. */
    static void clickLabel(Container window, String name)
    {
        JLabel label = find(window, name);
        // Labels have no doClick, so a left-button click at (5,5) is sent to the label.
        EventQueue.invokeLater(() -> label.dispatchEvent(
                new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * Waits for a showing dialog with this button, presses it and returns what the dialog said:
     * an option pane's message, else the text of its labels.
     */
    static String answer(String buttonText) throws Exception
    {
        // One-element arrays let the lambda hand back what it found.
        AbstractButton[] button = new AbstractButton[1];
        Dialog[] dialog = new Dialog[1];
        waitFor("a dialog with " + buttonText, () -> {
            for (Window window : Window.getWindows())
            {
                // Only showing buttons count, so a hidden button with the same text is skipped.
                if (window instanceof Dialog && window.isShowing() && (button[0] = search(window, AbstractButton.class, b -> buttonText.equals(b.getText()) && b.isShowing())) != null)
                {
                    dialog[0] = (Dialog) window;
                    return true;
                }
            }
            return false;
        });
        // The text is read before the click, while the dialog still shows it.
        String text = textOf(dialog[0]);
        EventQueue.invokeLater(button[0]::doClick);
        // Waits for the close so a later answer cannot find this dialog again.
        waitFor("the dialog to close", () -> !dialog[0].isShowing());
        return text;
    }

    /** Picks this file in the file chooser that is showing and approves it. */
    static void choose(File file) throws Exception
    {
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor("a file chooser", () -> {
            for (Window window : Window.getWindows())
            {
                if (window.isShowing() && (chooser[0] = search(window, JFileChooser.class, any -> true)) != null)
                {
                    return true;
                }
            }
            return false;
        });
        // Selection and approval run together on the event thread.
        EventQueue.invokeAndWait(() -> {
            chooser[0].setSelectedFile(file);
            chooser[0].approveSelection();
        });
    }

    /** Whether a showing window other than frames and dialogs (a tray balloon) holds this text; its lines wrap anywhere. */
    static boolean balloonShows(String text)
    {
        for (Window window : Window.getWindows())
        {
            // Frames and dialogs are left out; whitespace is removed from both sides, so "Using
            // Tweet\nfile" still matches.
            if (window.isShowing() && !(window instanceof Frame) && !(window instanceof Dialog)
                    && textOf(window).replaceAll("\\s", "").contains(text.replaceAll("\\s", "")))
            {
                return true;
            }
        }
        return false;
    }

    static boolean threadAlive(String name)
    {
        // Matched by name only, e.g. tweetThread; any live thread of that name counts.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.isAlive() && thread.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception
    {
        // Polls every 100 ms for up to 30 s; the condition is checked before the first sleep.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(100);
        }
    }

    /** The first component under root of this type that passes the test. */
    private static <T> T search(Container root, Class<T> type, Predicate<? super T> test)
    {
        // Depth-first: a match is returned before its own children are searched.
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child) && test.test(type.cast(child)))
            {
                return type.cast(child);
            }
            if (child instanceof Container)
            {
                T found = search((Container) child, type, test);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Container root)
    {
        // An option pane's message wins over any labels, including the pane's own.
        JOptionPane pane = search(root, JOptionPane.class, any -> true);
        if (pane != null)
        {
            return String.valueOf(pane.getMessage());
        }
        StringBuilder text = new StringBuilder();
        for (Component child : root.getComponents())
        {
            if (child instanceof JLabel)
            {
                // Each label's text ends with a newline; nested containers are walked after the
                // label itself.
                text.append(((JLabel) child).getText()).append('\n');
            }
            else if (child instanceof Label)
            {
                text.append(((Label) child).getText()).append('\n');
            }
            if (child instanceof Container)
            {
                text.append(textOf((Container) child));
            }
        }
        return text.toString();
    }
}
