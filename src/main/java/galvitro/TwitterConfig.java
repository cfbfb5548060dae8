/*
 * Links the twitter4j.properties file to AppState. loadConfig must run first: it creates the
 * shared PropertiesConfiguration and copies each key into the matching static field. The two save
 * methods then write values into that configuration, and with auto-save on, each write goes
 * straight back to the file. The save methods do not touch the AppState fields, which keep their
 * loaded values until loadConfig runs again.
 */
package galvitro;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.log4j.Category;

/**
 * provides configuration access methods to external classes
 */
public class TwitterConfig
{
    /**
     * Only looks up the log4j category for this class; the result is not kept.
     */
    static
    {
        //intialize logger if not already done
        Category.getInstance(TwitterConfig.class.getName());
    }

    /**
     * Package-private and empty; every member is static, so no instance is needed.
     */
    TwitterConfig()
    {        
    }

    /**
     * loads config file
     */
    public static void loadConfig() throws ConfigurationException
    {
        //create loadable config
        AppState.configuration=new PropertiesConfiguration("twitter4j.properties");
        // With auto-save on, every setProperty here and in the save methods rewrites the file at
        // once, so no explicit save call is needed.
        AppState.configuration.setAutoSave(true);
        // getString yields null for a missing key, so a missing text setting leaves its AppState
        // field null.
        AppState.oauthConsumerKey=AppState.configuration.getString("oauth.consumerKey");
        AppState.oauthConsumerSecret=AppState.configuration.getString("oauth.consumerSecret");
        AppState.oauthAccessToken=AppState.configuration.getString("oauth.accessToken");
        AppState.oauthAccessTokenSecret=AppState.configuration.getString("oauth.accessTokenSecret");
        AppState.debugMode=AppState.configuration.getString("debug");
        AppState.twitPicKey=AppState.configuration.getString("twitPicKey");
        AppState.bitlyName=AppState.configuration.getString("bitlyName");
        AppState.bitlyApiKey=AppState.configuration.getString("bitlyAPIKey");
        AppState.skin=AppState.configuration.getString("skin");
        // getInt throws for a missing or non-numeric key, which stops loading partway, leaving
        // only the fields before it set.
        AppState.repeatCount=AppState.configuration.getInt("repeat");
        AppState.minDelay=AppState.configuration.getInt("delayMin");
        AppState.maxDelay=AppState.configuration.getInt("delayMax");
        AppState.sysTrayNotify=AppState.configuration.getInt("sysTrayNotify");
        AppState.tweetFilePath=AppState.configuration.getString("tweetFile");
        AppState.lastLine=AppState.configuration.getInt("lastLine");
        AppState.twitterId=AppState.configuration.getString("twitterID");
    }

    /**
     * save user credentials entered
     * @param consumerKey
     * @param consumerSecret
     * @param token
     * @param tokenSecret
     */
    public static void saveCredentials(String consumerKey,String consumerSecret,String token,String tokenSecret,String twitterId)
    {
        //set and store credentials
        AppState.configuration.setProperty("oauth.consumerKey", consumerKey);
        // Like every write in this class, this needs loadConfig to have set AppState.configuration
        // first.
        AppState.configuration.setProperty("oauth.consumerSecret", consumerSecret);
        AppState.configuration.setProperty("oauth.accessToken", token);
        AppState.configuration.setProperty("oauth.accessTokenSecret", tokenSecret);
        // debug is written as "true" on every credential save, whatever it held before.
        AppState.configuration.setProperty("debug", "true");
        AppState.configuration.setProperty("twitterID", twitterId);
    }

    /**
     * save user config entered
     * @param tweetFile
     * @param repeatCount
     * @param showSysNotify
     * @param minDelay
     * @param maxDelay
     * @param skin
     */
    public static void saveSettings(String tweetFile,int repeatCount,int showSysNotify,int minDelay,int maxDelay,String skin)
    {
        // The integers are stored as numbers, which loadConfig reads back with getInt.
        AppState.configuration.setProperty("tweetFile", tweetFile);
        AppState.configuration.setProperty("repeat", repeatCount);
        AppState.configuration.setProperty("sysTrayNotify", showSysNotify);
        AppState.configuration.setProperty("delayMin", minDelay);
        AppState.configuration.setProperty("delayMax", maxDelay);
        AppState.configuration.setProperty("skin", skin);
    }
}
