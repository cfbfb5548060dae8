/*
 * Passes each action event, with the frame given at construction, to atMainFrame's static
 * saveSettingsActionPerformed, and keeps no other state.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * delegates action listener
 */
final class SaveSettingsListener implements ActionListener
{
    private atMainFrame frame;
    SaveSettingsListener(atMainFrame frame)
    {
        this.frame=frame;
    }
    public final void actionPerformed(ActionEvent evt)
    {
        atMainFrame.saveSettingsActionPerformed(frame, evt);
    }

}
