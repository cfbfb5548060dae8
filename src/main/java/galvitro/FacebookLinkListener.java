/*
 * Forwards mouse clicks to the static atMainFrame.facebookLinkClicked, together with the frame
 * held since construction.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FacebookLinkListener extends MouseAdapter {

    private atMainFrame currentCons;

    FacebookLinkListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        atMainFrame.facebookLinkClicked(currentCons, e);
    }
}
