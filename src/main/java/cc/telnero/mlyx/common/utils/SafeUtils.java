package cc.telnero.mlyx.common.utils;

import android.content.Context;
import android.util.Base64;

import cc.telnero.mlyx.common.md5.MakeToken;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password as sent to the server, and the session's encryption of request and response data:
 * AES/CBC/PKCS5Padding with the key and iv saved at login ("safe_key", "safe_iv", 16 characters
 * each, see MakeToken) as UTF-8 bytes; the cipher text travels as Base64 without line breaks.
 */
public class SafeUtils {

    /**
     * md5 of the password (see MakeToken.md5); the plain password never leaves the device.
     */
    public static String getSafePwd(String password) {
        return MakeToken.md5(password);
    }

    public static String encrypt(Context context, String data) {
        byte[] bytes = cipher(context, Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(Context context, String data) {
        byte[] bytes = cipher(context, Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] cipher(Context context, int mode, byte[] input) {
        String key = (String) SPUtils.get(context, "safe_key", "");
        String iv = (String) SPUtils.get(context, "safe_iv", "");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no session key, or data not made with it", e);
        }
    }
}
