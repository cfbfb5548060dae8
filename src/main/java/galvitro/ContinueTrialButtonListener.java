/*
 * Relays action events to continueTrialButtonActionPerformed on the TrailWareFrame given at
 * construction, so the handling stays in that frame.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContinueTrialButtonListener implements ActionListener {

    private TrailWareFrame currentCons;

    ContinueTrialButtonListener(TrailWareFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        currentCons.continueTrialButtonActionPerformed(e);
    }
}
