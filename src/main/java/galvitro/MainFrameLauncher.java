package galvitro;

/**
 * Creates the main frame and shows it.
 */
final class MainFrameLauncher implements Runnable
{
    public final void run()
    {
        // Every run builds a new frame and does not reuse an earlier one.
        atMainFrame frame=new atMainFrame();
        frame.setVisible(true);
        //once the main frame is visible remember it
        AppState.mainFrameShown=true;
    }
}
