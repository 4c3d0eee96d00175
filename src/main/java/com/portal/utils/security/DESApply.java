/*
 * Encrypts strings to Base64 text and decrypts them back using DES in CBC mode with PKCS5 padding,
 * through one shared instance. getInstance builds that instance on first use. Its constructor runs
 * init, which sets up the cipher and fixed parameters and reads the key once from a serialized key
 * file through getSecretKey. encrypt and decrypt re-initialize the same static cipher on every
 * call. genKey writes a new key to that file, and it only takes effect if it runs before the
 * instance is first built, as main does.
 */
package com.portal.utils.security;

import com.portal.utils.deploy.ConfigConstants;
import com.portal.utils.msg.LogM;
import com.sun.crypto.provider.SunJCE;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.log4j.Logger;

public class DESApply {
    /**
     * Both genKey, which writes the serialized key, and getSecretKey, which reads it, use this
     * path.
     */
    private static String KEY_FILE = ConfigConstants.KEYAPPLY_CONF_PATH;
    private static Logger log = LogM.getLogger(DESApply.class);
    private static String ALGORITHM = "DES";
    /**
     * One Cipher object is shared by encrypt and decrypt, and each call re-initializes its mode,
     * so those calls are synchronized.
     */
    private static Cipher cipher = null;
    private static Key deskey = null;
    private static AlgorithmParameters algParams = null;

    private static DESApply instance;

    /**
     * The static fields are cleared and then filled by init. If a step in init throws, the
     * exception is only logged and the fields it had not reached stay null. Later encrypt or
     * decrypt calls then fail inside their try blocks and return an empty string.
     */
    private DESApply() {
        cipher = null;
        deskey = null;
        algParams = null;
        init();
    }

    private void init() {
        try {
            Security.addProvider(new SunJCE());
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            algParams = AlgorithmParameters.getInstance(ALGORITHM);
            // DER-encoded OCTET STRING holding the CBC initialization vector
            byte[] paramBytes = new byte[] { 4, 8, 1, 6, 3, 9, 5, 2, 7, 8 };
            // The same decoded parameters are passed to both modes, so the IV matches between
            // encryption and decryption.
            algParams.init(paramBytes);
            deskey = getSecretKey();
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * The class lock ensures only one instance, and one key load, is created even when several
     * threads call this together.
     */
    public static synchronized DESApply getInstance() {
        if (instance == null) {
            instance = new DESApply();
        }

        return instance;
    }

    /**
     * 
     * @param plainText
     *            String
     * @return String
     */
    public synchronized String encrypt(String plainText) {
        if (null == plainText) {
            return null;
        }
        // A null input returns null, and any failure returns this empty string after logging. The
        // input is turned into bytes with the platform default charset. PKCS5 padding always adds
        // padding up to the next multiple of 8 bytes: a 5-byte text becomes 8 bytes and an 8-byte
        // text becomes 16.
        String result = "";
        try {
            cipher.init(Cipher.ENCRYPT_MODE, deskey, algParams);
            byte[] encrypted = cipher.doFinal(plainText.getBytes());
            result = new String(Base64.encode(encrypted));
            return result;
        } catch (Exception e) {
            log.error(e);
        }
        return result;
    }

    /**
     *
     * @param cipherText
     *            String
     * @return String
     */
    public synchronized String decrypt(String cipherText) {
        if (null == cipherText) {
            return null;
        }
        String result = "";
        try {
            // The input must come from encrypt with the same key and parameters. A different key
            // or altered text makes doFinal throw, which is logged, and an empty string is
            // returned.
            cipher.init(Cipher.DECRYPT_MODE, deskey, algParams);
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText
                    .getBytes()));
            result = new String(decrypted);

            return result;
        } catch (Exception e) {
            log.error(e);
        }
        return result;
    }

    /**
     * 使用DES算法生成密钥
     * 
     */
    private static void genKey() {

        ObjectOutputStream objectoutputstream = null;
        FileOutputStream fileoutputstream = null;

        Security.addProvider(new SunJCE());
        try {
            // A fresh random key is created each run, and writing it replaces the previous key
            // file, so text encrypted under the old key cannot be decrypted once this key is
            // loaded.
            KeyGenerator keygenerator = KeyGenerator.getInstance("DES");
            SecretKey secretkey = keygenerator.generateKey();

            fileoutputstream = new FileOutputStream(KEY_FILE);
            objectoutputstream = new ObjectOutputStream(fileoutputstream);

            objectoutputstream.writeObject(secretkey);
            objectoutputstream.flush();
            
            fileoutputstream.close();            
        } catch (NoSuchAlgorithmException ne) {
            log.error(ne);
        } catch (IOException ie) {
            log.error(ie);
        }
    }

    /**
     * 
     * @return Key
     */
    private static Key getSecretKey() {

        ObjectInputStream objectinputstream = null;

        FileInputStream fileinputstream = null;
        try {
            fileinputstream = new FileInputStream(KEY_FILE);
        } 
        catch (FileNotFoundException fe) {
            log.error(fe);
        }

        Key key = null;
        try {
            // If the file could not be opened, fileinputstream is still null here, and the
            // resulting unchecked exception is not caught in this method but reaches init's catch.
            objectinputstream = new ObjectInputStream (fileinputstream);
            key = (Key) objectinputstream.readObject();
            objectinputstream.close();
        } 
        catch (IOException ie) {
            log.error(ie);
        } 
        catch (ClassNotFoundException ce) {
            log.error(ce);
        }

        return key;
    }

    public static void main(String[] args) {
        // The key is generated before getInstance so the new instance loads it, and then a sample
        // string is round-tripped and printed.
        genKey();
        DESApply des = DESApply.getInstance();

        String str1 = "jdbc:microsoft:sqlserver://192.168.41.7:1433;SelectMethod=cursor";
        System.out.println("--------------------------------------");

        String str2 = des.encrypt(str1);
        System.out.println(str2);
        System.out.println(des.decrypt(str2));
    }
}
