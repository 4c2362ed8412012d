/*
 * Saves and loads objects as encrypted files. setObject serializes with Gson, encrypts with
 * AESCrypt using the password from CPPreferences.getRstr(), and writes the text through FileUtils;
 * getObject reverses these steps. Every failure along the way yields null or false instead of an
 * exception, so callers must check the result.
 */
package pt.cp.mobiapp.misc;

import com.google.gson.Gson;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

public class SafeUtils
{
    private static String objectToString(Object obj, Class clazz)
    {
        return new Gson().toJson(obj, clazz);
    }

    private static Object stringToObject(String from, Class clazz)
    {
        return (new Gson()).fromJson(from, clazz);
    }

    /**
     * Returns null when AESCrypt raises a GeneralSecurityException; setObject treats that as a
     * failed write.
     */
    private static String encrypt(String rstr, String srcStr)
    {
        String encryptedStr = null;
        try {
            encryptedStr = AESCrypt.encrypt(rstr, srcStr);
        } catch (GeneralSecurityException e) {}
        return encryptedStr;
    }

    private static String decrypt(String rstr, String eStr)
    {
        String decryptedStr = null;
        try {
            decryptedStr = AESCrypt.decrypt(rstr, eStr);
        } catch (GeneralSecurityException e) {}
        return decryptedStr;
    }

    /**
     * A missing file, a failed decryption and any exception while parsing all return null, so a
     * caller can't tell them apart.
     */
    public static Object getObject(String filename, Class clazz)
    {
        try {
            String eStr = FileUtils.readFromFile(filename);
            if (eStr == null) return null;
            String readStr = decrypt(CPPreferences.getRstr(), eStr);
            if (readStr == null) return null;
            return stringToObject(readStr, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void deleteObject(String filename)
    {
        FileUtils.deleteFile(filename);
    }

    /**
     * Returns false without touching the file when serialization or encryption fails; otherwise
     * returns the result of FileUtils.writeToFile.
     */
    public static boolean setObject(String filename, Object obj, Class clazz)
    {
        String srcStr = objectToString(obj, clazz);
        if (srcStr == null) return false;
        String eStr = encrypt(CPPreferences.getRstr(), srcStr);
        if (eStr == null) return false;
        return FileUtils.writeToFile(filename, eStr);
    }

}
