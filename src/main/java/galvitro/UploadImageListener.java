/*
 * Forwards action events to the static atMainFrame.uploadImageActionPerformed, with the frame it
 * was constructed with.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadImageListener implements ActionListener {

    private atMainFrame currentCons;

    UploadImageListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.uploadImageActionPerformed(currentCons, e);
    }
}
