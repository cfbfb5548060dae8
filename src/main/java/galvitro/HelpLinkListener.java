/*
 * Forwards mouse clicks to the static atMainFrame.helpLinkClicked, passing the frame stored at
 * construction.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpLinkListener extends MouseAdapter {

    private atMainFrame currentCons;

    HelpLinkListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        atMainFrame.helpLinkClicked(currentCons, e);
    }
}
