/*
 * Encrypts and decrypts strings with triple DES. The constructor turns a UTF-8 key string into a
 * DESede SecretKey and one Cipher that both methods share, and each call re-initializes that
 * cipher for its own mode. Ciphertext travels as MIME Base64 text. Neither method throws: on
 * failure each prints the stack trace and returns null. main runs one round trip.
 */
package galvitro;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import java.util.Base64;

/**
 * This class will aid in encrypting and decrypting texts using the triple DES algorithm
 */
public class DESedeEncryption
{
    private KeySpec keySpec;
    private SecretKeyFactory keyFactory;
    private Cipher cipher;
    private byte[] keyBytes;
    private String keyString;
    private String algorithm;
    private SecretKey secretKey;

    public DESedeEncryption(String key) throws UnsupportedEncodingException, //create encryption with this key
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            NoSuchPaddingException


    {
        this.keyString=key;
        this.algorithm ="DESede";
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException when fewer are
        // given, so with ASCII text the key needs at least 24 characters.
        this.keyBytes=keyString.getBytes("UTF8");
        this.keySpec = new DESedeKeySpec(keyBytes); this.keyFactory =
                SecretKeyFactory.getInstance(algorithm);
        // Only the algorithm name is given, so the provider picks its default mode and padding;
        // encrypt and decrypt both use this one cipher, so the settings always match.
        this.cipher = Cipher.getInstance(algorithm); this.secretKey =
                keyFactory.generateSecret(keySpec);
    }

    /**
     * Private, so only this class can call it; the MIME encoder splits its output into lines of at
     * most 76 characters.
     */
    private String encrypt(String key)
    {
        String encryptedValue=null;
        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] keyBytes=key.getBytes("UTF8");
            byte[] encryptedText=cipher.doFinal(keyBytes);
            encryptedValue=Base64.getMimeEncoder().encodeToString(encryptedText);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return encryptedValue;
    }

    public final String decrypt(String key)
    {
        String decryptedValue = null;
        try
        {
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The MIME decoder skips the line separators that encrypt adds, along with any other
            // characters outside the Base64 alphabet.
            byte[] encryptedText = Base64.getMimeDecoder().decode(key);
            byte[] plainText = cipher.doFinal(encryptedText);
            decryptedValue= bytesToString(plainText); //TODO may be an encoding is required here (esp. for non english languages)
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return decryptedValue;
    }

    /**
     * Turns each byte into one char with a plain cast, so the bytes 0x68 0x69 give "hi"; no
     * charset decoding is applied.
     */
    private static String bytesToString(byte[] encryptedText) //convert bytes to a string
    {
        StringBuffer textBuffer=new StringBuffer();
        for(int i = 0; i < encryptedText.length; i++)
        {
            textBuffer.append((char)encryptedText[i]);
        }
        return textBuffer.toString();
    }

    /**
     * Demo round trip: encrypts a sample string with a sample key, decrypts the result and prints
     * all three values.
     */
    public static void main(String[] args) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
    {
        DESedeEncryption encryptor=new DESedeEncryption("LicenseKeySampleKey12345");
        String stringToEncrypt="sample.example";
        String encryptedString = encryptor.encrypt(stringToEncrypt); String
                decryptedString = encryptor.decrypt(encryptedString);
        System.out.println("String To Encrypt: " + stringToEncrypt);
        System.out.println("Encrypted Value :" + encryptedString);
        System.out.println("Decrypted Value :" + decryptedString);
    }
}
