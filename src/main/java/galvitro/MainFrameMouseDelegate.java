package galvitro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * forwards mouse clicks to the main frame
 */
final class MainFrameMouseDelegate extends MouseAdapter
{
    private atMainFrame frame;
    MainFrameMouseDelegate(atMainFrame frame)
    {
        this.frame=frame;
    }
    @Override
    public final void mouseClicked(MouseEvent evt)
    {
        atMainFrame.helpKeysLinkClicked(frame, evt);
    }

}
