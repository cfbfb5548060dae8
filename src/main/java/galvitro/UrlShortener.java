/*
 * Shortens one URL through the bit.ly API, using the account name and API key held in AppState. On
 * success the short URL replaces the text of outputField. On failure the error message is shown in
 * a plain dialog over parentFrame. In both cases busyLabel is hidden once the call returns or
 * fails.
 */
package galvitro;

import com.rosaloves.bitlyj.Bitly;
import com.rosaloves.bitlyj.ShortenedUrl;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public final class UrlShortener implements Runnable {

    private String longUrl;
    private JTextField outputField;
    private JLabel busyLabel;
    private JFrame parentFrame;

    public UrlShortener(String longUrl, JTextField outputField, JLabel busyLabel, JFrame parentFrame) {
        this.longUrl = longUrl;
        this.outputField = outputField;
        this.busyLabel = busyLabel;
        this.parentFrame = parentFrame;
    }

    @Override
    public final void run() {
        ShortenedUrl url;
        try {
            Bitly.Provider provider = Bitly.as(AppState.bitlyName, AppState.bitlyApiKey);
            url = provider.call(Bitly.shorten(longUrl));
            String result = url.getShortUrl();
            outputField.setText("");
            outputField.setText(result);
            busyLabel.setVisible(false);
        } catch (Exception e) {
            // Hidden on this path too, so the busy indicator does not stay on after an error.
            busyLabel.setVisible(false);
            JOptionPane.showMessageDialog(parentFrame, e.getMessage(), "Error", JOptionPane.PLAIN_MESSAGE);
        }
    }
}
