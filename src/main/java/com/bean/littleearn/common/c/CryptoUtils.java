/*
 * Two one-way string transforms: encrypt runs UTF-8 text through AES with a built-in key and
 * returns uppercase hex, and md5 returns a lowercase hex digest. makeAesKey and toHex are the
 * steps behind encrypt.
 */
package com.bean.littleearn.common.c;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *         加解密工具
 */
public class CryptoUtils {

    /**
     * Fits any key text to the 16 bytes that AES-128 needs: a 5-byte key fills the first 5 bytes
     * and leaves 11 zero bytes, and a 20-byte key keeps only its first 16.
     */
    private static SecretKeySpec makeAesKey(String key)
            throws UnsupportedEncodingException {
        if (key == null)
            key = "";
        byte[] keyBytes = key.getBytes("UTF-8");
        byte[] bs = new byte[16];
        int keyLength = keyBytes.length;
        if (keyLength < bs.length) {
            System.arraycopy(keyBytes, 0, bs, 0, keyLength);
        }
        if (keyLength >= bs.length) {
            System.arraycopy(keyBytes, 0, bs, 0, bs.length);
        }
        return new SecretKeySpec(bs, "AES");
    }

    private static byte[] aesEncrypt(byte[] src, String key) throws Exception {
        SecretKeySpec keys = makeAesKey(key);
        // With PKCS5 padding the ciphertext is always a whole number of 16-byte blocks: 5 input
        // bytes give 16 and exactly 16 give 32, so encrypt returns 32 or 64 hex characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys);
        return cipher.doFinal(src);
    }

    public static String encrypt(String data) throws Exception {
        byte[] buffer = data.getBytes("UTF-8");
        byte[] result = aesEncrypt(buffer, "AES_KEY_PLACEHOLDER");
        return toHex(result);
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and a
            // single-digit value like 10 ("a") gets a leading zero, so each byte becomes exactly
            // two characters.
            String hv = Integer.toHexString(buf[i] & 0xFF);
            if (hv.length() == 1) {
                result.append("0");
            }
            result.append(hv);
        }
        return result.toString().toUpperCase();
    }

    /**
     * md5加密
     */
    public static String md5(String content) {
        // Null and empty input both return an empty string without hashing; getBytes() here uses
        // the platform default charset, unlike the UTF-8 that encrypt uses.
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(content.getBytes());
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    String str = Integer.toHexString(b & 0xFF);
                    if (str.length() == 1) {
                        builder.append("0" + str);
                    } else {
                        builder.append(str);
                    }
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

}
