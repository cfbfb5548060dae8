/*
 * On an action event, shows the main frame unless AppState.mainFrameShown is already set. Any
 * exception from showing it is swallowed.
 */
package galvitro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameShowListener implements ActionListener {

    private atMainFrame mainFrame;

    MainFrameShowListener(atMainFrame mainFrame) {
        this.mainFrame = mainFrame;

    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            if (!AppState.mainFrameShown) {
                mainFrame.setVisible(true);
            }
        } catch (Exception exception) {
        }
    }
}
