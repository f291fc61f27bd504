/*
 * Encrypts and decrypts strings with AES in CBC mode. The key and IV are the UTF-8 bytes of the
 * given strings, and the ciphertext travels as single-line Base64. The two methods are inverses
 * for the same key and vector.
 */
package com.dravoro.logminer.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String aesDecrypt(String key, String vector, String src) {
        try {
            // AES needs a key of 16, 24 or 32 bytes and CBC a 16-byte IV; a 16-character ASCII
            // key, for example, gives AES-128. Other lengths throw InvalidKeyException or
            // InvalidAlgorithmParameterException, which the catch turns into an empty result.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] vectorBytes = vector.getBytes(StandardCharsets.UTF_8);
            // Malformed Base64 raises IllegalArgumentException, which is not among the caught
            // types and propagates.
            byte[] cipher64Char = Base64.decode(src, Base64.NO_WRAP);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec(vectorBytes);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(cipher64Char);
            // Decodes with the platform default charset, whereas aesEncrypt encodes its input
            // explicitly as UTF-8.
            return new String(original);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // An empty string signals failure and cannot be told apart from decrypting an empty
        // plaintext.
        return "";
    }

    public static String aesEncrypt(String key, String vector, String src) {

        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] vectorBytes = vector.getBytes(StandardCharsets.UTF_8);
            byte[] data = src.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher;
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            IvParameterSpec iv = new IvParameterSpec(vectorBytes);

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(data);
            return Base64.encodeToString(original, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return "";
    }
}
