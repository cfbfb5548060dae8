/*
 * Decides at startup whether the program runs as a licensed copy by posting a serial to a
 * licensing service and setting AppState.loaded from the reply. run first tries a serial decrypted
 * from the local atp.lic file. If that yields "X-X", it reads the C drive's volume serial instead.
 * The chosen value is stored in AppState.serialKey and sent. Only a first response line of exactly
 * "OK" sets loaded to true; every other answer or exception sets it false.
 */
package galvitro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Category;

public class SanityCheckThread extends Thread {

    private static Category log = Category.getInstance(SanityCheckThread.class.getName());

    public void run() {
        log.info("Sanity checking started.");
        String currentSerial = loadLicenseSerial();
        try {
            log.info("Serial is --> " + currentSerial);
            DriveSerialReader driveSerialReader = new DriveSerialReader();
            String currentCCompSerial = currentSerial;
            // "X-X" is what loadLicenseSerial returns when atp.lic gave no serial, so the drive
            // serial is used instead.
            if (currentSerial.equals("X-X")) {
                currentCCompSerial = DriveSerialReader.readDriveSerial("C");
            }
            AppState.serialKey = currentCCompSerial;
            System.out.println("Compserial -->" + currentCCompSerial);
            String data = URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(currentCCompSerial, "UTF-8");
            URL url = new URL("http://www.vendor.example/licensing/verifylicense.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            line = rd.readLine();
            if (line != null) {
                System.out.println(line);
            }
            wr.close();
            rd.close();
            // Only the first line counts; a null line from an empty body compares unequal and
            // marks the copy unlicensed.
            boolean verifiedSerial = "OK".equals(line);
            if (verifiedSerial) {
                log.info("Sanitized.");
                AppState.loaded = true;
            } else {
                log.info("Not Sanitized.");
                log.info("Fall back strategy adopted.");

                AppState.loaded = false;
            }
        } catch (Exception e) {
            log.info("Sanity check exception - " + e.getMessage());
            AppState.loaded = false;
        }

        log.info("Sanity checking stopped.");
        // Started only after loaded is settled, so the tracker's userType reflects this check.
        new UsageTrackerThread().start();
    }

    /**
     * Reads keys C and L from atp.lic; C is kept in AppState.defaultSerial and used as the DESede
     * key to decrypt L. Any failure leaves the "X-X" result.
     */
    private static String loadLicenseSerial() {
        String licenseSerial = "X-X";
        log.info("Inside license override");

        try {
            PropertiesConfiguration configuration = new PropertiesConfiguration("atp.lic");
            AppState.defaultSerial = configuration.getString("C");
            String key = configuration.getString("L");
            DESedeEncryption encryption = new DESedeEncryption(AppState.defaultSerial);
            licenseSerial = encryption.decrypt(key);
            log.info("License override serial Number - " + licenseSerial);
        } catch (Exception e) {
            log.info("License override exception - " + e.getMessage());
        }

        return licenseSerial;
    }
}
