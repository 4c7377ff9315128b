package cc.telnero.mlyx.callback;

/**
 * Result of a request made through BaseActivity.request: onSuccess gets the reply parsed into the
 * requested type, onError gets the reply's code and a Throwable whose message is the text to show
 * (the server's message, or "网络异常" when the server could not be reached). Both run on the main
 * thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onError(String code, Throwable throwable);
}
