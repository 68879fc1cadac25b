/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using one key and IV
 * built once in a lazily created shared instance, and passes ciphertext around as Base64 text. The
 * key comes from the lowercase hex MD5 digest of a fixed string. Both public methods are
 * synchronized because they replace and then use the single mCipher field.
 */
package com.mivavik.framework.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * this Encryption.java is use for encryption and
 * decryption and also generating the md5 hash based on "this string"(in constructor).
 */

public class Encryption {

    private static Encryption sInstance;
    private SecretKeySpec mKey = null;
    private Cipher mCipher = null;
    private byte[] mKeyBytes = null;
    private AlgorithmParameterSpec mParamSpec = null;

    private Encryption() {
        // A 16-byte IV, matching the AES block size that CBC requires.
        mParamSpec = new IvParameterSpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 }); // 128 bit
        // The hex digest is 32 ASCII characters, so the key is 32 bytes and AES runs with a
        // 256-bit key.
        mKeyBytes = getMD5("LOG").getBytes();
        mKey = new SecretKeySpec(mKeyBytes, "AES");
    }

    public static synchronized Encryption getInstance() {
        if (sInstance == null) {
            sInstance = new Encryption();
        }
        return sInstance;
    }

    public synchronized String encryptString(String aPlainText) {
        byte[] input;
        String aEncryptedText = null;

        try {
            input = aPlainText.getBytes(StandardCharsets.UTF_8);

            try {
                mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException nsae) {
            }
            mCipher.init(Cipher.ENCRYPT_MODE, mKey, mParamSpec);
            // getOutputSize leaves room for the padded result; e.g. 20 input bytes pad to 32.
            byte[] cipherText = new byte[mCipher.getOutputSize(input.length)];
            int ctLength = mCipher.update(input, 0, input.length, cipherText, 0);
            ctLength += mCipher.doFinal(cipherText, ctLength);
            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline. These
            // become spaces and the trailing one is trimmed, giving single-line text. Any of the
            // caught exceptions leaves the result null.
            aEncryptedText = Base64.encodeToString(cipherText, Base64.DEFAULT).replace('\n', ' ').trim();
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | ShortBufferException | IllegalBlockSizeException | BadPaddingException | IllegalStateException ikee) {
        }

        return aEncryptedText;
    }

    public synchronized String decryptstring(String aDecryptText) {
        byte[] decryptedText = null;
        String strUtfReturn = "";
        try {
            byte[] input = Base64.decode(aDecryptText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            mCipher.init(Cipher.DECRYPT_MODE, mKey, mParamSpec);
            // getOutputSize can exceed the real plaintext length, so unused trailing bytes stay
            // zero; the trim below drops them, along with any leading or trailing whitespace of
            // the text itself.
            decryptedText = new byte[mCipher.getOutputSize(input.length)];
            int ptLength = mCipher.update(input, 0, input.length, decryptedText, 0);
            ptLength += mCipher.doFinal(decryptedText, ptLength);
            strUtfReturn = new String(decryptedText).trim();
        } catch (InvalidKeyException | ShortBufferException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException ikee) {
            // null signals failure, while an empty string comes back only for a plaintext that is
            // empty or all whitespace.
            strUtfReturn = null;
        }
        return strUtfReturn;
    }

    private String getMD5(final String password) {
        MessageDigest digest;
        String hashResult = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(password.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest();
            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff maps a negative byte into 0..255 before hex formatting, and
                // the loop pads single digits, so each byte yields exactly two characters; e.g. -1
                // becomes "ff" and 10 becomes "0a".
                String temp = Integer.toHexString(0xff & hash[i]);
                while (temp.length() < 2)
                    temp = "0" + temp;
                hexString.append(temp);
            }

            hashResult = hexString.toString();
        } catch (NoSuchAlgorithmException nsae) {
        }
        return hashResult;
    }

}
