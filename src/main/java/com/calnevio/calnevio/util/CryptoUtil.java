/*
 * Computes message digests and HMACs through the standard Java crypto providers and renders the
 * resulting bytes as uppercase hexadecimal. digest and hmacBytes do the work; when the algorithm
 * or key is rejected they print the stack trace and return null. The hex helpers pass that result
 * to toHexString, which maps a null array to null, so a failure reaches the caller as a null
 * string rather than as an exception.
 */
package com.calnevio.calnevio.util;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    private static final Charset UTF8 = Charset.forName("utf-8");

    /****** digest ************************************************************************************************/

    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        final int count = bytes.length;
        if (count == 0) {
            return "";
        }

        // Two characters per byte, so a 20-byte SHA-1 result becomes a 40-character string.
        final char[] chars = new char[count << 1];
        for (int i = 0; i < count; ++i) {
            // The high nibble comes first. Byte 0xA7 (-89) shifts arithmetically to -6, and
            // masking with 0x0f gives 10, which is 'A'. The low nibble 7 gives '7', so the pair
            // reads "A7".
            chars[i << 1] = HEX_CHARS[(bytes[i] >> 4) & 0x0f];
            chars[(i << 1) + 1] = HEX_CHARS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    public static byte[] digest(String algorithm, byte[] messageBytes) {
        byte[] digestBytes = null;
        try {
            digestBytes = MessageDigest.getInstance(algorithm).digest(messageBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return digestBytes;
    }

    public static String sha1Hex(byte[] messageBytes) {
        // A null result from digest comes back as null, because toHexString passes a null array
        // straight through.
        return CryptoUtil.toHexString(CryptoUtil.digest("SHA1", messageBytes));
    }

    public static byte[] hmacBytes(String algorithm, byte[] messageBytes, byte[] keyBytes) {
        byte[] result = null;
        try {
            // SecretKeySpec throws IllegalArgumentException for a null or empty key. That
            // exception is caught below like an unknown algorithm, so the method returns null.
            Key key = new SecretKeySpec(keyBytes, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(key);
            result = mac.doFinal(messageBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String hmacSha1Hex(byte[] messageBytes, byte[] keyBytes) {
        return CryptoUtil.toHexString(CryptoUtil.hmacBytes(HMAC_SHA1_ALGORITHM, messageBytes, keyBytes));
    }

    public static String hmacSha1HexWithStringMessage(String message, byte[] keyBytes) {
        // The message is encoded as UTF-8 before signing, and getBytes is called on it directly,
        // so a null message throws NullPointerException here.
        return hmacSha1Hex(message.getBytes(UTF8), keyBytes);
    }
}
