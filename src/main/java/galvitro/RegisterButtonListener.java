/*
 * Relays action events to registerButtonActionPerformed on the TrailWareFrame given at
 * construction, which does the actual handling.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegisterButtonListener implements ActionListener {

    private TrailWareFrame currentCons;

    RegisterButtonListener(TrailWareFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        currentCons.registerButtonActionPerformed(e);
    }
}
