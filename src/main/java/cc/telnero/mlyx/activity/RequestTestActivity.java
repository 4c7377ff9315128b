/*
 * Tests a configurable goods-list request. A config fetched from the server names a request URL
 * and the JSON field names of each item, and a second button fetches that URL and maps the reply
 * into GoodsItem rows in a two-column grid. requestConfig is the state shared between the two
 * steps, so the goods button does nothing until one of the config fetches has succeeded. With an
 * empty key, the first button also fires a fixed search request whose body is only logged.
 */
package cc.telnero.mlyx.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.adapter.GoodsAdapter5;
import cc.telnero.mlyx.net.ApiCallback;
import cc.telnero.mlyx.api.ApiService;
import cc.telnero.mlyx.model.ApiResponse;
import cc.telnero.mlyx.model.DataRule;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.RequestConfig;
import cc.telnero.mlyx.util.Logger;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestTestActivity extends BaseActivity {

    /**
     * Written by either config fetch on success and read by requestGoods; a failed fetch leaves
     * the previous value in place.
     */
    private RequestConfig requestConfig;
    private final String codeKey = "code";
    private final String msgKey = "msg";
    private final String networkErrorMsg = "网络异常";
    private EditText keyEdit;
    private RecyclerView goods_rv;
    /**
     * The list handed to the adapter at construction; later results reach the adapter through
     * setData, not through this list.
     */
    private ArrayList<GoodsItem> goodsList;
    private GoodsAdapter5 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        keyEdit = (EditText) findViewById(R.id.key_et);
        goods_rv = (RecyclerView) findViewById(R.id.goods_rv);
        goods_rv.setLayoutManager(new GridLayoutManager(this, 2));
        goodsList = new ArrayList<>();
        adapter = new GoodsAdapter5(this, goodsList, null);
        goods_rv.setAdapter(adapter);
        findViewById(R.id.request_param_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = keyEdit.getText().toString();
                // A non-empty key fetches the config for that key. An empty one fires both the
                // fixed search and the default config fetch, which run independently of each
                // other.
                if (!TextUtils.isEmpty(key)) {
                    fetchConfigByKey(key);
                } else {
                    testSearchRequest();
                    fetchDefaultConfig();
                }
            }
        });
        findViewById(R.id.request_goods_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestGoods();
            }
        });
    }

    private void requestGoods() {
        // Nothing happens until a config fetch has set requestConfig.
        if (requestConfig != null) {
            final DataRule dataRule = requestConfig.getData_rule();
            String url = requestConfig.getRequest_url();
            // A new Retrofit client with a Gson converter is built on each click, though the body
            // is read raw as ResponseBody.
            Retrofit build = new Retrofit.Builder()
                    .baseUrl("http://api.mall.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService apiService = build.create(ApiService.class);
            Call<ResponseBody> call = apiService.get(url);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> responseCall, Response<ResponseBody> response) {
                    Logger.e("response == " + response.toString());
                    try {
                        // Only HTTP 200 is parsed; any other status is ignored without a message.
                        if (response.code() == 200) {
                            String result = response.body().string();
                            Logger.e("result == " + result);
                            JSONObject resultObj = new JSONObject(result);
                            // The body must look like {"data":{"pageList":[...]}}. Any missing
                            // field other than the rates or a non-numeric value throws into the
                            // catch below, so one bad item drops the whole page and the adapter
                            // keeps its old data.
                            JSONArray dataArray = resultObj.getJSONObject("data").getJSONArray("pageList");
                            ArrayList<GoodsItem> items = new ArrayList<>();
                            // Field names in each item are taken from the data rule
                            for (int i = 0; i < dataArray.length(); i++) {
                                Logger.e("dataArray == " + dataArray.get(i));
                                JSONObject item = dataArray.getJSONObject(i);
                                GoodsItem itemObj = new GoodsItem();
                                itemObj.setId(item.getString(dataRule.getId()));
                                itemObj.setNum_iid(item.getString(dataRule.getNum_iid()));
                                itemObj.setTitle(item.getString(dataRule.getTitle()));
                                itemObj.setPrice(item.getString(dataRule.getPrice()));
                                String item_pic_url = item.getString(dataRule.getPic_url());
                                if (!item_pic_url.startsWith("http")) {
                                    item_pic_url = "http:" + item_pic_url;
                                }
                                itemObj.setPic_url(item_pic_url);
                                itemObj.setCoupon_money(item.getString(dataRule.getCoupon_money()));
                                itemObj.setSale_num(item.getString(dataRule.getSale_num()));
                                // The price field is parsed a second time for the coupon price:
                                // price "30" and coupon "5" give "25.0", since String.valueOf
                                // prints the double.
                                double price = Double.parseDouble(item.getString(dataRule.getPrice()));
                                double coupon_money = Double.parseDouble(item.getString(dataRule.getCoupon_money()));
                                itemObj.setCoupon_price(String.valueOf(price - coupon_money));
                                // Stays 0 when neither rate field yields a value, which gives a
                                // commission rate of "0.0".
                                double shopRate = 0.00;
                                if (item.has(dataRule.getItem_rate_first())) {
                                    String shopRateStr = item.getString(dataRule.getItem_rate_first());
                                    Logger.e("strstr == " + shopRateStr + " & " + TextUtils.isEmpty(shopRateStr));
                                    if (!TextUtils.isEmpty(shopRateStr) && !"null".equals(shopRateStr)) {
                                        // Take the highest value from a {"key":"value",...} string
                                        String[] shopRateStrArray = shopRateStr.replaceAll("\\{", "").replaceAll("\\}", "").split(",");
                                        // For example {"1":"20.5","2":"30"} loses its braces and
                                        // splits on commas into "1":"20.5" and "2":"30". The text
                                        // after each first colon, stripped of quotes, parses to
                                        // 20.5 and 30, so the rate is 30.0.
                                        if (shopRateStrArray != null && shopRateStrArray.length > 0) {
                                            ArrayList<Double> rateList = new ArrayList<>();
                                            for (String str1 : shopRateStrArray) {
                                                Logger.e("str1str1 == " + str1);
                                                // Empty pieces are skipped; a piece with no colon,
                                                // or with a non-numeric value, throws and drops the
                                                // page.
                                                if (!TextUtils.isEmpty(str1))
                                                    rateList.add(Double.parseDouble(str1.split(":")[1].replaceAll("\"", "")));
                                            }
                                            if (!rateList.isEmpty()) {
                                                shopRate = Collections.max(rateList);
                                                Logger.e("strstrstr == " + shopRate);
                                            }
                                        }
                                    }
                                }
                                // Falls back to the second rate field, when the item has it, if the
                                // first is missing or empty or gives 0.
                                if (shopRate == 0 && item.has(dataRule.getItem_rate_second())) {
                                    // The second field is parsed directly as a number, with no
                                    // brace handling.
                                    shopRate = Double.parseDouble(item.getString(dataRule.getItem_rate_second()));
                                }
                                itemObj.setCommission_rate(String.valueOf(shopRate));
                                // Shop type comes from the rule, not from the item, so every item
                                // on a page gets the same B or C.
                                itemObj.setShop_type("1".equals(dataRule.getShop_type()) ? "B" : "C");
                                items.add(itemObj);
                            }
                            // The adapter receives the new list only after every item has parsed.
                            adapter.setData(items);
                        }
                    } catch (Exception e) {
                        Logger.e("request exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> responseCall, Throwable throwable) {
                    Logger.e("Throwable == " + throwable.toString());
                }
            });
        }
    }

    /**
     * Fetches the config for the typed key; failures are ignored, which leaves requestConfig
     * unchanged.
     */
    private void fetchConfigByKey(String key) {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse<RequestConfig> response) {
                requestConfig = response.getData();
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
            }
        }, new TypeToken<ApiResponse<RequestConfig>>() {
        }.getType()).getRequestParam(key, "", "1");
    }

    /**
     * Fetches a config from a fixed title, item id and image URL; like fetchConfigByKey, it
     * updates requestConfig only on success.
     */
    private void fetchDefaultConfig() {
        request(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                onResult((ApiResponse) o);
            }

            public void onResult(ApiResponse<RequestConfig> response) {
                requestConfig = response.getData();
            }

            @Override
            public void onFailure(String errorMsg, Throwable t) {
            }
        }, new TypeToken<ApiResponse<RequestConfig>>() {
        }.getType()).getGoodsRequestParam("2233/气质百搭120支精纺纯羊毛圆领短袖薄针织<span class=H>衫</span>T恤<span class=H>打底</span><span class=H>衫</span>t恤女", "567730470018", "http://img.alicdn.com/bao/uploaded/i1/188459444/TB2897tmb5YBuNjSspoXXbeNFXa_!!188459444.jpg");
    }

    /**
     * Builds a search URL whose query is the URL-encoded item link, so the link's own ':', '/',
     * '?' and '=' don't split the outer query string, then appends fixed parameters.
     */
    private void testSearchRequest() {
        String bigUrl = "http://pub.alimama.com/items/search.json?q=";
        String goodsUrl = "http://item.taobao.com/item.htm?id=567730470018";
        String parms = "&_t=1524905738490&startPrice=0.4&toPage=1&queryType=2&sortType=0&perPageSize=20&t=1524905738506&_tb_token_=YOUR_TB_TOKEN&pvid=10_203.0.113.119_1441_1524905735844";
        String url = bigUrl + URLEncoder.encode(goodsUrl) + parms;

        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://api.mall.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService apiService = build.create(ApiService.class);
        Call<ResponseBody> call = apiService.get(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> responseCall, Response<ResponseBody> response) {
                // Stays null, and is logged as null, when there is no body or reading it fails.
                String result = null;
                try {
                    if (response.body() != null) {
                        result = response.body().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.e("result == " + result);
            }

            @Override
            public void onFailure(Call<ResponseBody> responseCall, Throwable throwable) {
                Logger.e("Throwable == " + throwable.toString());
            }
        });
    }
}
