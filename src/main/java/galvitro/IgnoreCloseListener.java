package galvitro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Swallows window-closing events. The launcher passed in is not stored.
 */
final class IgnoreCloseListener extends WindowAdapter {

    IgnoreCloseListener(TrailWareLauncher aThis) {
    }
    @Override
    public final void windowClosing(WindowEvent e) {
        // Closing the window triggers no extra action.
    }
}
