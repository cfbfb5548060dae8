package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameActionListenerD implements ActionListener {

    private atMainFrame currentCons;

    MainFrameActionListenerD(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        atMainFrame.uploadImageActionPerformed(currentCons, e);
    }
}
