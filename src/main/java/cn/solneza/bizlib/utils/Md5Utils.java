/*
 * Hashes a string with MD5 and writes the 16-byte digest out as hexadecimal text.
 */
package cn.solneza.bizlib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 for request signatures (okey).
 */
public class Md5Utils {

    private Md5Utils() {
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 is fixed so the same text hashes the same whatever the device's default
            // charset; a null text throws NullPointerException here.
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The & 0xF removes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF
                // is 10, giving 'a'. Each byte always yields two digits, for example 0x05 gives
                // "05".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
