/*
 * Sends mouse clicks to the buyNowLabelMouseClicked handler of the TrailWareFrame it was given.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BuyNowLabelListener extends MouseAdapter {

    private TrailWareFrame currentCons;

    BuyNowLabelListener(TrailWareFrame currentCons) {
        this.currentCons = currentCons;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        currentCons.buyNowLabelMouseClicked(e);
    }
}
