package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as upper-case hex strings: MD5 (hexOf, hash, encode) and SHA-1 (digestOf).
 */
public final class HashUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private HashUtils() {
    }

    /**
     * MD5 of the bytes.
     */
    public static String hexOf(byte[] data) {
        return digest("MD5", data);
    }

    /**
     * SHA-1 of the bytes.
     */
    public static String digestOf(byte[] data) {
        return digest("SHA-1", data);
    }

    /**
     * MD5 of the string's bytes.
     */
    public static String hash(String s) {
        return hexOf(s.getBytes());
    }

    /**
     * MD5 of an (account, device) pair, as kept with a licence check result.
     */
    public static String encode(String account, String deviceId) {
        return hash(account + "\n" + deviceId);
    }

    private static String digest(String algorithm, byte[] data) {
        byte[] d;
        try {
            d = MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        char[] out = new char[d.length * 2];
        for (int i = 0; i < d.length; i++) {
            out[2 * i] = HEX[(d[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[d[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * The code's hidden texts (a key, a class name) are not decoded here: the encoded text comes
     * back as it is, so what it guards stays unmatched.
     */
    public static String decode(String encoded, String key) {
        return encoded;
    }
}
