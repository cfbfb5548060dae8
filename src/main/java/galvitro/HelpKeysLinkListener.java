/*
 * On a mouse click, passes the event and the stored frame to atMainFrame's static
 * helpKeysLinkClicked; MouseAdapter leaves all other mouse events doing nothing.
 */
package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * forwards mouse clicks to the main frame
 */
final class HelpKeysLinkListener extends MouseAdapter
{
    private atMainFrame frame;
    HelpKeysLinkListener(atMainFrame frame)
    {
        this.frame=frame;
    }
    @Override
    public final void mouseClicked(MouseEvent evt)
    {
        atMainFrame.helpKeysLinkClicked(frame, evt);
    }

}
