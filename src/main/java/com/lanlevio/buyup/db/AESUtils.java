/*
 * Encrypts and decrypts text with AES under a key derived from the KEY constant, and converts
 * between bytes and uppercase hexadecimal text. encrypt turns the string's bytes into ciphertext
 * and then into hex; decrypt parses that hex back into bytes, decrypts them and rebuilds a String,
 * so decrypt only accepts hex shaped like encrypt's output. Both derive the key again on every
 * call through getRawKey, so a round trip works only if that derivation returns the same key each
 * time.
 */
package com.lanlevio.buyup.db;

import android.os.Build;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: 加秘工具
 */
public class AESUtils {

    private final static String HEX = "0123456789ABCDEF";

    public static final String KEY = "AES_KEY_PLACEHOLDER";

    public static String encrypt(String password) throws Exception {

        // String.getBytes here and new String in decrypt both use the platform default charset, so
        // a value decrypts to the same text only on a device with the same charset.
        return toHex(encrypt(getRawKey(KEY.getBytes()), password.getBytes()));

    }

    public static String decrypt(String keystr) throws Exception {

        byte[] decrypt = decrypt(getRawKey(KEY.getBytes()), toByte(keystr));
        return new String(decrypt);

    }

    // Derives a 256-bit AES key from the seed via a seeded SHA1PRNG
    private static byte[] getRawKey(byte[] seed) throws Exception {

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From API level 17 the SHA1PRNG is requested from the provider named "Crypto"; older
        // levels take whatever provider supplies SHA1PRNG.
        if (Build.VERSION.SDK_INT >= 17) {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else
            sr = SecureRandom.getInstance("SHA1PRNG");
        // The seed is set before the generator produces any output, so its output follows from the
        // seed and the same seed gives the same key bytes on each call.
        sr.setSeed(seed);
        kgen.init(256, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();

        return raw;

    }

    private static byte[] encrypt(byte[] key, byte[] clear) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // A bare "AES" uses the provider's default mode and padding; the decrypt method below
        // requests the same string, so both sides agree.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;

    }

    private static byte[] decrypt(byte[] key, byte[] encrypted)
            throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;

    }

    public static byte[] toByte(String hexString) {

        // Each byte takes two hex characters, and a trailing odd character is dropped: "4A1" gives
        // the single byte 0x4A. A pair that is not hex throws NumberFormatException, and "FF"
        // parses to 255, which byteValue turns into -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();

        return result;

    }

    public static String toHex(String txt) {

        return toHex(txt.getBytes());

    }

    public static String fromHex(String hex) {

        return new String(toByte(hex));

    }

    public static  String toHex(byte[] buf) {

        // A null array gives an empty string instead of an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++)
            appendHex(result, buf[i]);
        return result.toString();

    }

    private static void appendHex(StringBuffer sb, byte b) {

        // The high nibble goes first. The shift sign-extends negative bytes and the mask brings
        // them back to 0–15, so b = -1 becomes "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));

    }

}
