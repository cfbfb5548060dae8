package galvitro;

import java.awt.event.WindowListener;

import javax.swing.JFrame;

final class TrailWareLauncher implements Runnable {

    @Override
    public final void run() {
        TrailWareFrame fr = new TrailWareFrame(new JFrame(), true);
        WindowListener closeListener = new IgnoreCloseListener(this);
        fr.addWindowListener(closeListener);
        fr.setVisible(true);
    }
}
