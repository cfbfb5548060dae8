/*
 * Reports one usage record to a tracking endpoint as a URL-encoded form POST, then reads and drops
 * the reply. The record holds the Twitter ID, the licensed flag from AppState.loaded, the program
 * mode and the computer serial. All of these are read from AppState at the moment run executes.
 * Errors are only logged.
 */
package galvitro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.log4j.Category;

public final class UsageTrackerThread extends Thread {

    /**
     * Logs under SanityCheckThread's category name, so its messages share that logger.
     */
    private static Category log = Category.getInstance(SanityCheckThread.class.getName());

    @Override
    public final void run() {
        try {
            log.info("Tracking thread started..");
            String userType = "N";
            if (AppState.loaded) {
                userType = "Y";
            }
            // URLEncoder.encode throws NullPointerException on a null value, so an unset
            // twitterId, programMode or serialKey ends in the catch block and nothing is sent.
            String data = URLEncoder.encode("twitterID", "UTF-8") + "=" + URLEncoder.encode(AppState.twitterId, "UTF-8");
            data += "&" + URLEncoder.encode("userType", "UTF-8") + "=" + URLEncoder.encode(userType, "UTF-8");
            data += "&" + URLEncoder.encode("programMode", "UTF-8") + "=" + URLEncoder.encode(AppState.programMode, "UTF-8");
            data += "&" + URLEncoder.encode("compSerial", "UTF-8") + "=" + URLEncoder.encode(AppState.serialKey, "UTF-8");
            URL url = new URL("http://www.vendor.example/licensing/tracker.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // The response is read to the end and discarded.
            while (rd.readLine() != null) {
            }
            wr.close();
            rd.close();
            log.info("Tracking thread ended..");
        } catch (Exception e) {
            e.printStackTrace();
            log.info("Error while tracking.");
            log.info(e.getMessage());
        }
    }
}
