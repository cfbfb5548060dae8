package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TrailWareMouseListener extends MouseAdapter {

    private TrailWareFrame currentCons;

    TrailWareMouseListener(TrailWareFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        currentCons.buyNowLabelMouseClicked(e);
    }
}
