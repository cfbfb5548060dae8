/*
 * Forwards mouse clicks to the static atMainFrame.twitterLinkClicked, together with the frame held
 * since construction.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TwitterLinkListener extends MouseAdapter {

    private atMainFrame currentCons;

    TwitterLinkListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        atMainFrame.twitterLinkClicked(currentCons, e);
    }
}
