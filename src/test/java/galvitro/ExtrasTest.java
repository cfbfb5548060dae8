/*
 * Tests the URL shortening and image upload actions of the Extras tab. Each test presses the
 * buttons and checks the dialogs, the result field and the server log. Each test also sets
 * AppState.loaded itself, since the window is opened only once for the class. The shorten helper
 * types a URL, presses Shorten and waits for the link, and it returns null when the input should
 * end in an error dialog instead.
 */
package galvitro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Extras tab, shortening and upload; licensed only by these tests' own calls. */
public class ExtrasTest
{
    private static atMainFrame frame;

    @BeforeClass
    public static void openWindow() throws Exception
    {
        // The bitly name and key set here are what the shorten request is later checked to carry.
        Gui.copySettings("oauth.consumerKey", "consumer", "oauth.consumerSecret", "secret", "oauth.accessToken", "42-token",
                "oauth.accessTokenSecret", "token-secret", "twitPicKey", "pic-key", "bitlyName", "someone", "bitlyAPIKey", "bitly-key");
        frame = Gui.openMainFrame();
    }

    @Test
    public void trialShowsTheTrialDialogAndSendsNothing() throws Exception
    {
        AppState.loaded = false;
        // Counts earlier shorten and upload requests, which other tests in this class may already
        // have logged, so that the check below sees only new ones.
        int sent = Gui.serverLog("/v3/shorten").size() + Gui.serverLog("/api/2/upload.json").size();
        EventQueue.invokeAndWait(() -> {
            frame.longUrlField.setText("http://example.org/trial");
            frame.imagePathField.setText("/tmp/trial.png");
            frame.resultUrlField.setText("");
        });
        Gui.click(frame, "btnShortenURL");
        assertTrue(Gui.answer("Continue Trial").contains("URL shortening is not enabled."));
        Gui.click(frame, "btnUploadImage");
        assertTrue(Gui.answer("Continue Trial").contains("Twitpic upload is not enabled"));
        assertEquals(sent, Gui.serverLog("/v3/shorten").size() + Gui.serverLog("/api/2/upload.json").size());
        // The field was cleared beforehand, so staying empty shows that no link was produced.
        assertEquals("", frame.resultUrlField.getText());
    }

    @Test
    public void shortenRefusesBadUrlsAndKeepsOneLinkPerUrl() throws Exception
    {
        AppState.loaded = true;
        shorten("   ");
        // A field holding only spaces is refused with this exact message.
        assertEquals("Please a URL to shorten.", Gui.answer("OK"));
        shorten("www.example.org/page");
        // A URL with no scheme is refused as invalid.
        assertTrue(Gui.answer("OK").startsWith("Invalid URL format."));

        String link = shorten("https://example.org/a/long/path?q=1");
        assertTrue(link, link.matches("http://bit\\.ly/\\w{7}"));
        assertTrue(shorten("http://example.org/other").matches("http://bit\\.ly/\\w{7}"));
        // Shortening the same URL again returns the same link: this is the one-link-per-URL rule
        // named by the test.
        assertEquals(link, shorten("https://example.org/a/long/path?q=1"));
        // The request carries the saved login and key along with the long URL as typed.
        assertFalse(Gui.serverLog("/v3/shorten", "login=someone", "apiKey=bitly-key", "longUrl=https://example.org/a/long/path?q=1").isEmpty());
    }

    /** Types the URL and presses Shorten; the link that comes back, if any. */
    private static String shorten(String url) throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            frame.longUrlField.setText(url);
            frame.resultUrlField.setText("");
        });
        Gui.click(frame, "btnShortenURL");
        if (!url.trim().startsWith("http"))
        {
            return null;
        }
        // Also waiting for the processing label to hide ensures the request has finished before
        // the link is read.
        Gui.waitFor("the short link", () -> !frame.resultUrlField.getText().isEmpty() && !frame.processingLabel.isVisible());
        return frame.resultUrlField.getText();
    }

    @Test
    public void uploadTakesTheChosenImage() throws Exception
    {
        AppState.loaded = true;
        File image = new File("picture.png").getAbsoluteFile();
        // An 8 by 8 PNG gives real image bytes to compare with what the server kept.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);

        // An empty path triggers the no-image message on the first Upload.
        EventQueue.invokeAndWait(() -> frame.imagePathField.setText(""));
        Gui.click(frame, "btnUploadImage");
        assertEquals("Please select an image to upload.", Gui.answer("OK"));

        Gui.click(frame, "btnSelectImage");
        Gui.choose(image);
        // The chosen path must appear in the field before Upload is pressed, because that field is
        // what gets uploaded.
        Gui.waitFor("the image path", () -> image.getPath().equals(frame.imagePathField.getText()));
        EventQueue.invokeAndWait(() -> frame.resultUrlField.setText(""));
        Gui.click(frame, "btnUploadImage");
        Gui.waitFor("the image link", () -> !frame.resultUrlField.getText().isEmpty());

        String link = frame.resultUrlField.getText();
        assertTrue(link, link.startsWith("https://twitpic.com/"));
        // The server keeps each upload under stubs/work/uploads, named by the last path segment of
        // the returned link.
        File kept = Gui.PROJECT.resolve("stubs/work/uploads").resolve(link.substring(link.lastIndexOf('/') + 1)).toFile();
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(kept.toPath()));
    }
}
