package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameActionListenerC implements ActionListener {

    private atMainFrame currentCons;

    MainFrameActionListenerC(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.browseImageActionPerformed(currentCons, e);
    }
}
