/*
 * Passes action events to the static atMainFrame.stopTweetingActionPerformed, along with the frame
 * stored at construction time.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopTweetingListener implements ActionListener {

    private atMainFrame currentCons;

    StopTweetingListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.stopTweetingActionPerformed(currentCons, e);
    }
}
