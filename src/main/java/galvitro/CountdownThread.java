package galvitro;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;

import org.apache.log4j.Category;

/**
 * runs on an independent thread
 */
public class CountdownThread extends Thread
{
    /**
     * Read and written by this thread alone.
     */
    private boolean stopRequested = false;
    private JLabel label;
    private int secondsLeft;
    private static Category logger = Category.getInstance(CountdownThread.class.getName());
    //initialise count down thread parent label
    public CountdownThread(JLabel label,int minutes)
    {
        this.label=label;
        // Example: 2 minutes gives 120 seconds, so the label shows 120 down to 1, one step per
        // second. Zero or negative minutes still give one tick, showing that value.
        this.secondsLeft=minutes*60;
    }

    //code that gets called when the thread runs
    @Override
    public void run()
    {
        logger.info("Count down thread started.");
        // An interrupt is logged and the loop goes on. Only the count reaching zero ends it.
        while(!stopRequested)
        {
            try
            {
                //sleep for 1000 milliseconds
                CountdownThread.sleep(1000);
                //set seconds remaining as a label
                label.setText("Waiting : " + secondsLeft + " seconds.");
                //decrement
                secondsLeft--;
                if(secondsLeft<=0)
                {
                    //if delay is completed
                    stopRequested=true;
                }
            }
            catch (InterruptedException ex)
            {
                Logger.getLogger(CountdownThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        logger.info("Count down thread stopped.");
    }
}
