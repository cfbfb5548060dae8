package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * forwards the action event to the main frame
 */
final class MainFrameDelegatingListener implements ActionListener
{
    private atMainFrame frame;
    MainFrameDelegatingListener(atMainFrame frame)
    {
        this.frame=frame;
    }
    public final void actionPerformed(ActionEvent evt)
    {
        atMainFrame.saveKeysActionPerformed(frame, evt);
    }

}
