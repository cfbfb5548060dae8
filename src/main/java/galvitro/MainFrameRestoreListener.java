package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * shows the main window again unless it is already marked as shown
 */
final class MainFrameRestoreListener implements ActionListener
{
    private atMainFrame frame;

    MainFrameRestoreListener(atMainFrame frame)
    {
        this.frame=frame;
    }

    public final void actionPerformed(ActionEvent evt)
    {
        try
        {
            // While the flag is true this does nothing, even if the frame has been hidden since
            // then.
            if (!AppState.mainFrameShown)
            {
                frame.setVisible(true);
            }
        }
        catch(Exception ex)
        {
            //nothing we can do in this period
        }
    }

}
