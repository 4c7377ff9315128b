package cc.telnero.mlyx.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Progress of a download made with a client from HttpClientFactory. onProgress runs on the main
 * thread, so it may update views.
 */
public abstract class ProgressListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from the thread that reads the body; hands the numbers on to onProgress on the main
     * thread. contentLength is -1 when the server did not send it.
     */
    public void update(final long bytesRead, final long contentLength, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(bytesRead, contentLength, done);
            }
        });
    }

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
