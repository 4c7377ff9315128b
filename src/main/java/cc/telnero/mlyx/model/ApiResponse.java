package cc.telnero.mlyx.model;

/**
 * The envelope of every answer of the app's server: {"code": ..., "msg": ..., "data": ...}.
 * code is a text status such as "fail", "not_login" or "item_down_line", which the request layer
 * hands to the callbacks' onError; msg is the text shown to the user; data is the payload, of the
 * type named in the request's TypeToken.
 */
public class ApiResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
