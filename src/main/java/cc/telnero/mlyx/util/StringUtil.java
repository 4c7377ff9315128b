package cc.telnero.mlyx.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

    /**
     * Adds the login token to a page address as the "token" query parameter, after "?" or "&" as
     * the address needs. An empty token leaves the address as it is.
     */
    public static String appendToken(String url, String token) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return url;
        }
        String value;
        try {
            value = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            value = token;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + value;
    }

    /**
     * A title as shown: markup such as search highlight tags removed, entities and runs of
     * white space reduced, ends trimmed. Null gives "".
     */
    public static String formatTitle(String title) {
        if (title == null) {
            return "";
        }
        return title.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .replaceAll("\\s+", " ")
                .trim();
    }
}
