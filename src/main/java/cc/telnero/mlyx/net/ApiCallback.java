package cc.telnero.mlyx.net;

/**
 * Result of a load, for CouponLoader and for BaseActivity.request: onSuccess gets the reply parsed
 * into the requested type, onFailure gets the reply's code and a Throwable whose message is the
 * text to show (the server's message, or "网络异常" when the server could not be reached). Both run
 * on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailure(String code, Throwable throwable);
}
