package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * forwards the action event to the main frame
 */
final class SaveKeysListener implements ActionListener
{
    private atMainFrame frame;
    /**
     * Keeps the frame because the action handler on atMainFrame is static.
     */
    SaveKeysListener(atMainFrame frame)
    {
        this.frame=frame;
    }
    public final void actionPerformed(ActionEvent evt)
    {
        atMainFrame.saveKeysActionPerformed(frame, evt);
    }

}
