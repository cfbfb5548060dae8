/*
 * Passes each action event, with the frame given at construction, to atMainFrame's static
 * startTweetingActionPerformed, and keeps no other state of its own.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * forwards the action event to the main frame
 */
final class StartTweetingListener implements ActionListener
{
    private atMainFrame frame;
    StartTweetingListener(atMainFrame frame)
    {
        this.frame=frame;
    }
    public final void actionPerformed(ActionEvent evt)
    {
        atMainFrame.startTweetingActionPerformed(frame, evt);
    }

}
