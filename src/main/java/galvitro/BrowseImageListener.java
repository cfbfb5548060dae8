/*
 * Forwards the browse-image button's action events to the static
 * atMainFrame.browseImageActionPerformed, passing along the frame it was built with.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseImageListener implements ActionListener {

    private atMainFrame currentCons;

    BrowseImageListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.browseImageActionPerformed(currentCons, e);
    }
}
