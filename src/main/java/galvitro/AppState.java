/*
 * Process-wide mutable statics shared by the other classes: TwitterConfig.loadConfig fills the
 * settings and credentials, TwitPicUploader reads the credentials, the trial dialog sets
 * serialKey, and MainFrameLauncher sets mainFrameShown once the main frame is visible.
 */
package galvitro;

import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * contains global static variables
 */
public final class AppState
{
    public static boolean loaded;
    public static String defaultSerial="XX";
    /**
     * Null until TwitterConfig.loadConfig creates it, and TwitterConfig's save methods write
     * through it.
     */
    public static PropertiesConfiguration configuration;
    public static int minDelay, maxDelay, repeatCount;
    public static String tweetFilePath;
    public static String twitterId="X";
    public static String skin;
    public static int lastLine;
    public static int sysTrayNotify;
    public static int defaultLimit=5;
    public static String programMode="X";
    public static String screenName;
    public static String serialKey="X";
    public static String oauthConsumerKey, twitPicKey, bitlyName, bitlyApiKey,oauthConsumerSecret, oauthAccessToken, oauthAccessTokenSecret, debugMode;
    public static boolean mainFrameShown;//indicates whether main frame was shown
    public static TrailWareFrame trailWareFrame;
}
