/*
 * Runs SanityCheckThread directly and checks which serial it reports and that the server refuses
 * it. Without atp.lic the serial comes from the root filesystem ID. With the file it is the L
 * value decrypted with DESede under key C. Both cases must clear AppState.loaded and send the
 * serial to the verify and tracker endpoints, and the licence file is deleted after each test.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.junit.After;
import org.junit.Test;

/** The licence check at start-up: SanityCheckThread as atMainFrame.main starts it. */
public class SanityCheckTest
{
    private static final File LICENSE = new File("atp.lic");

    @After
    public void removeLicense()
    {
        LICENSE.delete();
    }

    @Test
    public void withoutLicenseFileTheDriveSerialIsRefused() throws Exception
    {
        LICENSE.delete();
        runCheck();
        // stat -f -c %i prints the filesystem ID of / in hex. The serial is expected as its low 32
        // bits in unsigned decimal, so hex 1a2b would be expected as 6699.
        long rootSerial = Long.parseUnsignedLong(new String(new ProcessBuilder("stat", "-f", "-c", "%i", "/").start()
                .getInputStream().readAllBytes()).trim(), 16);
        assertEquals(String.valueOf(rootSerial & 0xffffffffL), AppState.serialKey);
        assertRefusedAndTracked(AppState.serialKey);
    }

    @Test
    public void licenseFileSerialIsDecryptedAndStillRefused() throws Exception
    {
        // DESedeKeySpec needs at least 24 bytes, and this key is exactly 24 ASCII characters.
        String key = "TwentyFourByteLicenceKey";
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        // nanoTime makes the serial unique, so the log lookups below can't match a line left by an
        // earlier run.
        String serial = "SERIAL-" + System.nanoTime();
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(serial.getBytes(StandardCharsets.UTF_8)));
        // C holds the plain key and L holds the Base64 ciphertext, each on its own line.
        Files.write(LICENSE.toPath(), ("C=" + key + "\nL=" + encrypted + "\n").getBytes(StandardCharsets.UTF_8));

        runCheck();
        assertEquals(serial, AppState.serialKey);
        assertRefusedAndTracked(serial);
    }

    private static void runCheck() throws Exception
    {
        // Set to true first, so the later assertFalse proves that the check itself turned it off.
        AppState.loaded = true;
        Thread check = new SanityCheckThread();
        check.start();
        // The join waits up to 30 seconds. The tracker request may still arrive after that, so it
        // is polled separately below.
        check.join(30000);
    }

    private static void assertRefusedAndTracked(String serial) throws Exception
    {
        assertFalse(AppState.loaded);
        // The closing brace anchors the match, so a longer serial that merely begins with this one
        // does not count.
        assertFalse(Gui.serverLog("/licensing/verifylicense.php", "serial=" + serial + "}").isEmpty());
        Gui.waitFor("the tracker", () -> !Gui.serverLog("/licensing/tracker.php", "userType=N", "compSerial=" + serial).isEmpty());
    }
}
