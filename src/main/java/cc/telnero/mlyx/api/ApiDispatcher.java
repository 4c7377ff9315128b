/*
 * Wraps the Retrofit-built ApiService in a java.lang.reflect.Proxy, so that each interface call
 * both builds and enqueues its request and routes the reply to one ApiCallback. The path runs from
 * invoke, where withEmptyMaps replaces null map arguments, through Retrofit's enqueue, then to
 * handleResponse or onFailure, and finally to deliverSuccess or deliverError. The type given to
 * create describes the whole reply envelope, since the root JSON object is parsed into it. Every
 * call made on the same proxy reports to the same callback with the same type.
 */
package cc.telnero.mlyx.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import cc.telnero.mlyx.callback.ApiCallback;
import cc.telnero.mlyx.net.HttpClientFactory;
import cc.telnero.mlyx.util.Logger;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request pipeline behind BaseActivity.request and CouponLoader. create returns an ApiService
 * whose every call is sent at once; the reply {"code", "msg", "data"} is parsed by Gson into the
 * given type and handed to the result on the main thread, where Retrofit calls back: code
 * "success" goes to onSuccess, any other code to onError(code, Throwable with the server's msg).
 * A failed connection or an HTTP error goes to onError(CODE_NETWORK_ERROR or the HTTP status,
 * Throwable "网络异常").
 */
public class ApiDispatcher {

    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";
    public static final String CODE_SUCCESS = "success";
    public static final String CODE_NETWORK_ERROR = "network_error";
    public static final String CODE_PARSE_ERROR = "parse_error";
    public static final String NETWORK_ERROR_MSG = "网络异常";
    public static final String PARSE_ERROR_MSG = "数据解析异常";

    /**
     * Gson instances are thread-safe, so one shared instance serves every reply.
     */
    private static final Gson gson = new Gson();

    public static ApiService create(final Type type, final ApiCallback<Object> result) {
        // The real Retrofit service; the proxy below forwards each interface call to it.
        final ApiService service = HttpClientFactory.getRetrofit().create(ApiService.class);
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // equals, hashCode and toString are answered by the handler object itself
                        // and never reach Retrofit.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        Call<ResponseBody> call;
                        try {
                            // Calling the Retrofit service only builds the Call. If Retrofit
                            // rejects the method or its arguments, the exception comes wrapped in
                            // InvocationTargetException.
                            call = (Call<ResponseBody>) method.invoke(service, withEmptyMaps(method, args));
                        } catch (InvocationTargetException e) {
                            Logger.e("request " + method.getName() + ": " + e.getCause());
                            // Such a failure reaches the callback at once, on the caller's thread,
                            // and null is returned instead of a Call, so callers cannot count on
                            // the return value.
                            deliverError(result, CODE_NETWORK_ERROR, new IOException(NETWORK_ERROR_MSG, e.getCause()));
                            return null;
                        }
                        // Enqueueing here means callers never call execute or enqueue themselves,
                        // and each proxy call sends exactly one request.
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                handleResponse(response, type, result);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Logger.e("request failed: " + call.request().url() + " " + t);
                                deliverError(result, CODE_NETWORK_ERROR, new IOException(NETWORK_ERROR_MSG, t));
                            }
                        });
                        // The enqueued Call is returned so that a caller can cancel it.
                        return call;
                    }
                });
    }

    /**
     * A null query map stands for no extra parameters.
     */
    private static Object[] withEmptyMaps(Method method, Object[] args) {
        // A method with no parameters gives a null array, which is passed on unchanged.
        if (args == null) {
            return null;
        }
        Class<?>[] types = method.getParameterTypes();
        // Cloned so that the caller's argument array stays untouched.
        Object[] copy = args.clone();
        for (int i = 0; i < copy.length; i++) {
            // Retrofit does not accept a null map argument, while an empty map adds no parameters.
            // For example, args [null, "2"] for parameter types (Map, String) become [emptyMap,
            // "2"], and null values of any other type stay null.
            if (copy[i] == null && Map.class.isAssignableFrom(types[i])) {
                copy[i] = Collections.emptyMap();
            }
        }
        return copy;
    }

    private static void handleResponse(Response<ResponseBody> response, Type type, ApiCallback<Object> result) {
        // On a non-2xx status or a missing body, the callback gets the HTTP status as its code,
        // for example "500", and the fixed network message instead of any server text.
        if (!response.isSuccessful() || response.body() == null) {
            Logger.e("request " + response.raw().request().url() + ": HTTP " + response.code());
            deliverError(result, String.valueOf(response.code()), new IOException(NETWORK_ERROR_MSG));
            return;
        }
        String json;
        try {
            // string() reads the whole body and closes it, so the body can be read only once.
            json = response.body().string();
        } catch (IOException e) {
            deliverError(result, CODE_NETWORK_ERROR, new IOException(NETWORK_ERROR_MSG, e));
            return;
        }
        try {
            // Malformed JSON throws a RuntimeException that is caught below and reported as a
            // parse error. So does a root that is not an object, or a code or msg that is an
            // object or array.
            JsonElement root = new JsonParser().parse(json);
            JsonObject object = root.getAsJsonObject();
            String code = stringOf(object, CODE_KEY);
            if (CODE_SUCCESS.equals(code)) {
                // The whole root object, not only "data", is mapped to the type.
                deliverSuccess(result, gson.fromJson(root, type));
            } else {
                String msg = stringOf(object, MSG_KEY);
                // A missing or empty msg falls back to the code itself, so {"code":"expired"}
                // gives an exception whose message is "expired".
                deliverError(result, code, new Exception(TextUtils.isEmpty(msg) ? code : msg));
            }
        } catch (RuntimeException e) {
            Logger.e("request " + response.raw().request().url() + ": " + e);
            deliverError(result, CODE_PARSE_ERROR, new IOException(PARSE_ERROR_MSG, e));
        }
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key or a JSON null both give "", which does not equal CODE_SUCCESS, so a reply
        // without a code is treated as an error.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static void deliverSuccess(final ApiCallback<Object> result, final Object data) {
        // Called straight from the Retrofit callback, with no thread switch of its own.
        result.onSuccess(data);
    }

    private static void deliverError(final ApiCallback<Object> result, final String code, final Throwable throwable) {
        // Called from Retrofit's callbacks, or synchronously from invoke when building the Call
        // fails, so the thread depends on the path taken.
        result.onError(code, throwable);
    }
}
