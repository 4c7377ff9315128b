package cc.telnero.mlyx.app.presenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body the presenters post: token and the fixed client, package and ver fields, then the
 * given key/value pairs in order.
 */
public final class JsonBody {

    private JsonBody() {
    }

    public static RequestBody of(String token, Object... pairs) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("client", "android");
            jsonObject.put("package", "cc.telnero.mlyx");
            jsonObject.put("ver", "1.1");
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                jsonObject.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
