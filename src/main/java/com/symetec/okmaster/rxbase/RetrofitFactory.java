package com.symetec.okmaster.rxbase;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds App B's ApiService. The base URL is the system property okmaster.base.url, or
 * APIFactory.BASE_URL without it; a changed property makes a new client on the next getInstance.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;

    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitFactory(String baseUrl) {
        this.baseUrl = baseUrl;
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitFactory getInstance() {
        String url = System.getProperty("okmaster.base.url", APIFactory.BASE_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitFactory(url);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
