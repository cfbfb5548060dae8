/*
 * Clicks each link label of the main window in turn and checks that the URL last written to the
 * browser log is the one that label should open.
 */
package galvitro;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** The links and icons of the main window open their pages in the browser. */
public class LinksTest
{
    @Test
    public void eachLinkOpensItsPage() throws Exception
    {
        Gui.copySettings();
        atMainFrame frame = Gui.openMainFrame();
        String[][] links = {
            {"lblHelpConsumerKeys", "http://links.example/consumer-keys-help"},
            {"lblHelpConsumerKeys1", "http://links.example/sample-tweet-file"},
            {"lblAutoTweeter", "http://links.example/website"},
            {"lblTwitterIcon", "http://links.example/twitter"},
            {"lblFBIcon", "http://links.example/facebook"},
            {"lblHelp", "http://links.example/support"},
        };
        for (String[] link : links)
        {
            // Counting lines first lets the wait detect this click's entry even when the log
            // already holds earlier ones.
            int opened = Gui.browserLog().size();
            Gui.clickLabel(frame, link[0]);
            Gui.waitFor(link[1], () -> Gui.browserLog().size() > opened);
            List<String> log = Gui.browserLog();
            // The label name is the failure message, so a mismatch points straight at the link
            // that went wrong.
            assertEquals(link[0], link[1], log.get(log.size() - 1));
        }
    }
}
