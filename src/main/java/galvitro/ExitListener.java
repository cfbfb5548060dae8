/*
 * Ends the JVM with exit status 1 on any action event; the frame argument is ignored, and anything
 * thrown by exit is swallowed.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * exits the application when triggered
 */
final class ExitListener implements ActionListener
{

    ExitListener(atMainFrame frame)
    {
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            System.exit(1);
        }
        catch (Exception e)
        {
        }
    }
}
