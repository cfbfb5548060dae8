/*
 * Opens the trial dialog through TrailWareFrame.main and uses its three actions in turn.
 * Registering an email is refused by the server, Buy Now opens the store page, and Continue Trial
 * hides the dialog.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.Test;

/** Register, Buy Now and Continue Trial on the trial dialog, started by its own main. */
public class TrailWareFrameTest
{
    @Test
    public void mainShowsDialogThatRegistersBuysAndContinues() throws Exception
    {
        TrailWareFrame.main(new String[0]);
        Gui.waitFor("the trial dialog", () -> dialog() != null);
        TrailWareFrame dialog = dialog();
        // main also switches the look and feel to Nimbus.
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());

        JTextField email = Gui.find(dialog, "txtRegisterEmail");
        // The surrounding spaces test that the email is trimmed before it goes into the request.
        email.setText(" buyer@example.org ");
        Gui.click(dialog, "btnRegister");
        String answer = Gui.answer("OK");
        assertTrue(answer, answer.startsWith("Could not get license."));
        // The request holds the trimmed email and the serial from AppState.
        assertFalse(Gui.serverLog("/licensing/getlicense.php", "emailid=buyer@example.org", "serial=" + AppState.serialKey).isEmpty());

        Gui.clickLabel(dialog, "lblBuyNow");
        Gui.waitFor("the browser", () -> Gui.browserLog().contains("http://store.example/buy"));

        Gui.click(dialog, "btnContinueTrial");
        Gui.waitFor("the dialog to hide", () -> !dialog.isShowing());
    }

    /**
     * Returns the showing TrailWareFrame among all windows, or null until main has shown it.
     */
    private static TrailWareFrame dialog()
    {
        for (Window window : Window.getWindows())
        {
            if (window instanceof TrailWareFrame && window.isShowing())
            {
                return (TrailWareFrame) window;
            }
        }
        return null;
    }
}
