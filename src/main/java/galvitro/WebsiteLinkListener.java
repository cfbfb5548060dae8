/*
 * Forwards mouse clicks to the static atMainFrame.websiteLinkClicked, passing the frame stored at
 * construction.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WebsiteLinkListener extends MouseAdapter {

    private atMainFrame currentCons;

    WebsiteLinkListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        atMainFrame.websiteLinkClicked(currentCons, e);
    }
}
