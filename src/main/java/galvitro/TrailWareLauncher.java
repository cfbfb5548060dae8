/*
 * Creates a TrailWareFrame with a new JFrame parent and a true flag, attaches an
 * IgnoreCloseListener, then shows it.
 */
package galvitro;

import javax.swing.JFrame;

final class TrailWareLauncher implements Runnable {

    @Override
    public final void run() {
        TrailWareFrame fr = new TrailWareFrame(new JFrame(), true);
        fr.addWindowListener(new IgnoreCloseListener(this));
        fr.setVisible(true);
    }
}
