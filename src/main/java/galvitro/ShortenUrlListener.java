/*
 * Forwards action events to the static atMainFrame.shortenUrlActionPerformed, with the frame held
 * since construction.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShortenUrlListener implements ActionListener {

    private atMainFrame currentCons;

    ShortenUrlListener(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.shortenUrlActionPerformed(currentCons, e);
    }
}
