package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Closing hides the window to the tray; the tray shows it again and quits. */
public class TrayTest
{
    @Test
    public void closeHidesAndTrayShowsAgain() throws Exception
    {
        Gui.copySettings();
        atMainFrame frame = Gui.openMainFrame();
        TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];

        close(frame);
        Gui.waitFor("the balloon", () -> Gui.balloonShows("is still running in your system tray."));
        fire(icon.getActionListeners(), icon);
        Gui.waitFor("the window", frame::isShowing);

        close(frame);
        MenuItem show = icon.getPopupMenu().getItem(0);
        assertEquals("Show DashBoard", show.getLabel());
        fire(show.getActionListeners(), show);
        Gui.waitFor("the window", frame::isShowing);
    }

    @Test
    public void quitEndsTheProgram() throws Exception
    {
        Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dproject.dir=" + Gui.PROJECT, "-cp", System.getProperty("java.class.path"), QuitFromTray.class.getName())
                .inheritIO().start();
        assertTrue("the program ended", child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(1, child.exitValue());
    }

    /** Runs in a JVM of its own: opens the main window and picks Quit in its tray menu. */
    public static final class QuitFromTray
    {
        public static void main(String[] args) throws Exception
        {
            Gui.copySettings();
            Gui.openMainFrame();
            MenuItem quit = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu().getItem(1);
            fire(quit.getActionListeners(), quit);
            Thread.sleep(30000);
        }
    }

    private static void close(atMainFrame frame) throws Exception
    {
        EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertFalse(frame.isShowing());
        assertFalse(AppState.mainFrameShown);
    }

    private static void fire(ActionListener[] listeners, Object source)
    {
        EventQueue.invokeLater(() -> {
            for (ActionListener listener : listeners)
            {
                listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null));
            }
        });
    }
}
