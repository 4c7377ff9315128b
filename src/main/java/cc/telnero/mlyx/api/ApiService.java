/*
 * Declares the shop server's endpoints as Retrofit calls, each returning the raw ResponseBody so
 * the caller parses the JSON reply itself. Account changes and other actions post form-encoded
 * fields, while lists and lookups send query parameters. Calls tied to a user carry a token, as a
 * form field or a query parameter depending on the method. baseUrl() gives the root that these
 * relative paths resolve against, and get and downloadFile take a full URL instead.
 */
package cc.telnero.mlyx.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The shop server's API. Every reply is a JSON object {"code": ..., "msg": ..., "data": ...};
 * code "success" means the call worked. Called through BaseActivity.request(...), which parses the
 * reply and hands it to the caller's callback; get and downloadFile are called directly.
 */
public interface ApiService {

    /**
     * Fallback root. It ends in "/" because Retrofit only accepts a base URL with a trailing
     * slash. The endpoint paths below have no leading slash, so they are appended to this path
     * instead of replacing it.
     */
    String BASE_URL = "http://api.shop.example/";

    /**
     * The base URL for this run: the system property mlyx.base.url, or BASE_URL when unset.
     */
    static String baseUrl() {
        String url = System.getProperty("mlyx.base.url", BASE_URL);
        // Adds the slash that a property value may lack. A value ending in /v2 becomes /v2/, so
        // "api/home" resolves under v2 instead of replacing that last segment.
        return url.endsWith("/") ? url : url + "/";
    }

    // ---- account ----

    @FormUrlEncoded
    @POST("api/user/login")
    Call<ResponseBody> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/user/register")
    Call<ResponseBody> register(@Field("phone") String phone, @Field("code") String code,
                                @Field("password") String password, @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("api/user/reset_password")
    Call<ResponseBody> resetPassword(@Field("phone") String phone, @Field("code") String code,
                                     @Field("password") String password);

    /**
     * action: register, forget or set_bank_account; type: sms or voice.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Call<ResponseBody> sendVerifyCode(@Field("phone") String phone, @Field("action") String action,
                                      @Field("type") String type);

    /**
     * A GET, so the code is URL-encoded into the query string; a null code leaves the parameter
     * out.
     */
    @GET("api/user/check_invite_code")
    Call<ResponseBody> checkInviteCode(@Query("invite_code") String inviteCode);

    @GET("api/user/info")
    Call<ResponseBody> getUserInfo(@Query("token") String token);

    /**
     * token travels as a form field here, unlike the GET calls that put it in the query string.
     */
    @FormUrlEncoded
    @POST("api/user/modify_password")
    Call<ResponseBody> modifyPassword(@Field("token") String token, @Field("old_password") String oldPassword,
                                      @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("api/user/update_invite_code")
    Call<ResponseBody> updateInviteCode(@Field("token") String token, @Field("invite_code") String inviteCode);

    @FormUrlEncoded
    @POST("api/user/bind_taobao")
    Call<ResponseBody> updateTaobao(@Field("token") String token, @Field("avatar") String avatar,
                                    @Field("nick_name") String nickName);

    @FormUrlEncoded
    @POST("api/user/bank_account")
    Call<ResponseBody> setBankAccount(@Field("token") String token, @Field("name") String name,
                                      @Field("phone") String phone, @Field("code") String code);

    // ---- money, team, orders, sharing ----

    @FormUrlEncoded
    @POST("api/withdraw/apply")
    Call<ResponseBody> applyWithdraw(@Field("token") String token);

    /**
     * page is a String that Retrofit sends exactly as given, so the caller formats the number.
     */
    @GET("api/withdraw/records")
    Call<ResponseBody> getWithdrawRecords(@Query("token") String token, @Query("page") String page);

    @GET("api/profit/summary")
    Call<ResponseBody> getProfitData(@Query("token") String token);

    @GET("api/team/stats")
    Call<ResponseBody> getTeamStats(@Query("token") String token);

    /**
     * inviteLevel: son (direct) or other (indirect); level "-1" means every level.
     */
    @GET("api/team/members")
    Call<ResponseBody> getTeamMembers(@Query("token") String token, @Query("invite_level") String inviteLevel,
                                      @Query("level") String level, @Query("page") String page);

    @GET("api/order/list")
    Call<ResponseBody> getOrderList(@Query("token") String token, @Query("start_date") String startDate,
                                    @Query("end_date") String endDate, @Query("status") String status,
                                    @Query("from") String from, @Query("platform") String platform,
                                    @Query("page") String page);

    @GET("api/share/app")
    Call<ResponseBody> getShareAppInfo(@Query("token") String token);

    @GET("api/share/records")
    Call<ResponseBody> getShareRecords(@Query("token") String token, @Query("page") String page);

    // ---- app ----

    @GET("api/app/init")
    Call<ResponseBody> getInitData();

    @GET("api/app/version")
    Call<ResponseBody> checkVersion(@Query("version") String version);

    // ---- goods and topics ----

    @GET("api/home")
    Call<ResponseBody> getHomeData(@Query("token") String token);

    /**
     * category "" is the choice feed.
     */
    @GET("api/goods/list")
    Call<ResponseBody> getGoodsList(@Query("category") String category, @Query("page") String page,
                                    @Query("sort") String sort);

    /**
     * The goods of one home entry ("more" list).
     */
    @GET("api/goods/more")
    Call<ResponseBody> getGoodsList(@Query("id") String id);

    /**
     * categoryId goes out as category_id, a different parameter and path from the category that
     * getGoodsList sends.
     */
    @GET("api/goods/category")
    Call<ResponseBody> getCategoryGoods(@Query("category_id") String categoryId, @Query("page") String page,
                                        @Query("sort") String sort);

    @GET("api/goods/active")
    Call<ResponseBody> getActiveGoods(@Query("page") String page);

    /**
     * type: rate or money.
     */
    @GET("api/goods/high_coupon")
    Call<ResponseBody> getHighCouponList(@Query("type") String type, @Query("page") String page);

    @GET("api/goods/ranking")
    Call<ResponseBody> getRankingGoods(@Query("category") String category, @Query("page") String page);

    /**
     * Fetches the limit_buy list for one time_key and page.
     */
    @GET("api/goods/limit_buy")
    Call<ResponseBody> addParam(@Query("time_key") String timeKey, @Query("page") String page);

    /**
     * Entries of params are added after type and page. Retrofit rejects a null map, key or value
     * when the request is built.
     */
    @GET("api/goods/special")
    Call<ResponseBody> getSpecialGoods(@Query("type") String type, @Query("page") String page,
                                       @QueryMap Map<String, String> params);

    /**
     * platform: app, jd, pdd or all.
     */
    @GET("api/goods/search")
    Call<ResponseBody> search(@Query("keyword") String keyword, @Query("platform") String platform,
                              @Query("sort") String sort, @Query("page") String page);

    /**
     * type: the goods' platform (app, taobao, jd, pdd); params: the query of the link that opened
     * the screen, if any.
     */
    @GET("api/goods/detail")
    Call<ResponseBody> fetchGoodsDetail(@Query("token") String token, @Query("num_iid") String numIid,
                                        @Query("type") String type, @QueryMap Map<String, String> params);

    @GET("api/goods/local_detail")
    Call<ResponseBody> getGoodsDetail(@Query("token") String token, @Query("title") String title,
                                      @Query("num_iid") String numIid, @Query("pic_url") String picUrl);

    @GET("api/goods/description")
    Call<ResponseBody> getGoodsDescription(@Query("token") String token, @Query("num_iid") String numIid);

    @GET("api/goods/similar")
    Call<ResponseBody> fetchSimilarGoods(@Query("token") String token, @Query("num_iid") String numIid,
                                         @Query("title") String title);

    /**
     * Sends the same title, num_iid and pic_url trio as getGoodsDetail, but without a token.
     */
    @GET("api/goods/request_param")
    Call<ResponseBody> getGoodsRequestParam(@Query("title") String title, @Query("num_iid") String numIid,
                                            @Query("pic_url") String picUrl);

    @GET("api/request_param")
    Call<ResponseBody> getRequestParam(@Query("key") String key, @Query("keyword") String keyword,
                                       @Query("page") String page);

    /**
     * type: girl or boy.
     */
    @GET("api/topic/fashion")
    Call<ResponseBody> getFashionTopics(@Query("type") String type, @Query("page") String page);

    /**
     * categoryId is sent as category_id here, as in getCategoryGoods.
     */
    @GET("api/topic/nine")
    Call<ResponseBody> getNineTopic(@Query("category_id") String categoryId, @Query("page") String page);

    /**
     * The goods of the choice topic.
     */
    @GET("api/topic/choice")
    Call<ResponseBody> getTopicGoods(@Query("page") String page);

    /**
     * Overloads the one-argument getTopicGoods. Java picks the method by argument count, so (page)
     * reaches api/topic/choice and (id, page) reaches api/topic/goods.
     */
    @GET("api/topic/goods")
    Call<ResponseBody> getTopicGoods(@Query("id") String id, @Query("page") String page);

    @GET("api/moments")
    Call<ResponseBody> getMoments(@Query("token") String token, @Query("page") String page);

    @GET("api/pdd/topics")
    Call<ResponseBody> getPddTopics(@Query("token") String token, @Query("page") String page);

    @GET("api/pdd/topic_detail")
    Call<ResponseBody> getPddTopicDetail(@Query("token") String token, @Query("topic_id") String topicId);

    @GET("api/pdd/topic_share")
    Call<ResponseBody> getPddTopicShareUrl(@Query("token") String token, @Query("topic_id") String topicId);

    // ---- plain downloads ----

    /**
     * Any URL; an absolute one replaces the base URL.
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
