/*
 * Runs DESedeEncryption.main with System.out captured and checks its three printed lines. These
 * are the input, a Base64 ciphertext, and a decryption that equals the input.
 */
package galvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** DESedeEncryption's main. */
public class DESedeEncryptionTest
{
    @Test
    public void mainPrintsTheStringItsEncryptionAndTheSameStringBack() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            DESedeEncryption.main(new String[0]);
        }
        finally
        {
            // Restoring in finally keeps a failing main from leaving later tests printing into the
            // buffer.
            System.setOut(console);
        }
        String[] lines = out.toString().split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0].startsWith("String To Encrypt: "));
        assertTrue(lines[1].matches("Encrypted Value :[A-Za-z0-9+/=]+"));
        // Compares the text after each label, so the check holds whatever string main chooses to
        // encrypt.
        assertEquals(lines[0].substring("String To Encrypt: ".length()), lines[2].substring("Decrypted Value :".length()));
    }
}
