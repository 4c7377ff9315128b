package cc.telnero.mlyx.common.md5;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The login token and the session's AES key and iv, made from the user name, the safe password
 * (SafeUtils.getSafePwd) and the server time (its id and value), as the server makes them too.
 * md5 is the lower-case hex MD5 of the UTF-8 text, 32 characters.
 */
public class MakeToken {

    /**
     * md5(userName + safePwd + id + val).
     */
    public static String getToken(String userName, String safePwd, String id, String val) {
        return md5(userName + safePwd + id + val);
    }

    /**
     * The first 16 characters of md5(safePwd + id).
     */
    public static String getIv(String safePwd, String id) {
        return md5(safePwd + id).substring(0, 16);
    }

    /**
     * The first 16 characters of md5(userName + val).
     */
    public static String getKey(String userName, String val) {
        return md5(userName + val).substring(0, 16);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
