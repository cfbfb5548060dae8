/*
 * Uploads one image file through twitter4j's TwitPic provider on whatever thread runs it, then
 * puts the returned link into the given text field, selects it and hides the wait label. The API
 * key and OAuth values come from AppState, so TwitterConfig.loadConfig must have filled them
 * first.
 */
package galvitro;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;
import twitter4j.media.MediaProvider;

public final class TwitPicUploader implements Runnable
{
    private String filePath;
    private JTextField urlField;
    private JLabel waitLabel;
    private JFrame ownerFrame;

    public TwitPicUploader(String filePath,JTextField uploadedURL,JLabel waiting,JFrame frame)
    {
        this.filePath=filePath;
        this.urlField=uploadedURL;
        this.waitLabel=waiting;
        this.ownerFrame=frame;
        
    }

    public final void run()
    {
        try
        {
            // Built fresh on each run from the current AppState values.
            Configuration conf = new ConfigurationBuilder().setMediaProviderAPIKey(AppState.twitPicKey).setOAuthConsumerKey(AppState.oauthConsumerKey).setOAuthConsumerSecret(AppState.oauthConsumerSecret).setOAuthAccessToken(AppState.oauthAccessToken).setOAuthAccessTokenSecret(AppState.oauthAccessTokenSecret).build();
            // Create twitpic API instance using configuration
            ImageUpload upload = new ImageUploadFactory(conf).getInstance(MediaProvider.TWITPIC);
            // Perform an upload
            String link = upload.upload(new File(filePath));
            //insert into url text and select it 
            urlField.setText("");
            urlField.setText(link);
            // Selecting from 0 to the link's length highlights the whole link, so it can be copied
            // at once.
            urlField.select(0, link.length());
            waitLabel.setVisible(false);
        }
        catch(Exception ex)
        {
            //switch off wait sign
            waitLabel.setVisible(false);
            // On failure the URL field keeps its earlier text, and the exception message is shown
            // over the owner frame.
            JOptionPane.showMessageDialog(ownerFrame, ex.getMessage(),"Error",JOptionPane.PLAIN_MESSAGE);
        }
    }


}
