package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameMouseListenerD extends MouseAdapter {

    private atMainFrame currentCons;

    MainFrameMouseListenerD(atMainFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        atMainFrame.helpLinkClicked(currentCons, e);
    }
}
