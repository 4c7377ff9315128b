package cc.telnero.mlyx.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cc.telnero.mlyx.api.ApiService;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OkHttp clients and the Retrofit instance of the API.
 */
public class HttpClientFactory {

    /**
     * Used by clients built with a null listener; it may be set after the client was built, since
     * it is read when a response arrives.
     */
    private static volatile ProgressListener progressListener;

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * A client whose response bodies report their reading to listener, or, when listener is
     * null, to the one given to setProgressListener (if any).
     */
    public static OkHttpClient.Builder getClientBuilder(final ProgressListener listener) {
        return baseBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                ProgressListener target = listener != null ? listener : progressListener;
                if (target == null || response.body() == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressResponseBody(response.body(), target)).build();
            }
        });
    }

    /**
     * The API's Retrofit, for ApiService.baseUrl() as it is now; rebuilt when that changes.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = ApiService.baseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(baseBuilder().build())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    private static OkHttpClient.Builder baseBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Passes the body through and tells the listener how much has been read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source delegate) {
            return new ForwardingSource(delegate) {
                private long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    totalRead += read != -1 ? read : 0;
                    listener.update(totalRead, body.contentLength(), read == -1);
                    return read;
                }
            };
        }
    }
}
