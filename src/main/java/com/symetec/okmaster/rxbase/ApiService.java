/*
 * Declares the shop backend's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation at runtime. Each method binds one APIFactory path constant to a request shape and
 * a response type. GET methods send the client, package and ver query triple followed by
 * endpoint-specific parameters, while POST methods pass a caller-built body through unchanged.
 * Most methods return an RxJava Observable of HttpRespond, whose generic argument is the parsed
 * payload, absent for raw calls and String for unparsed ones. uploadImg returns UploadImgBean
 * without the wrapper, and createTaoBaoOrder returns a Call.
 */
package com.symetec.okmaster.rxbase;

import com.symetec.okmaster.common.HttpRespond;
import com.symetec.okmaster.model.AdBean;
import com.symetec.okmaster.model.BrandBean;
import com.symetec.okmaster.model.BrandProductsBean;
import com.symetec.okmaster.model.CaptChaBean;
import com.symetec.okmaster.model.CategoryBean;
import com.symetec.okmaster.model.ContactInfoBean;
import com.symetec.okmaster.model.CreateOrderResBean;
import com.symetec.okmaster.model.GoodsClassBean;
import com.symetec.okmaster.model.HistoryDayBean;
import com.symetec.okmaster.model.InComeBean;
import com.symetec.okmaster.model.NavBean;
import com.symetec.okmaster.model.NewsAndGoodsBean;
import com.symetec.okmaster.model.PicAdsBean;
import com.symetec.okmaster.model.PlateBean;
import com.symetec.okmaster.model.ProblemBean;
import com.symetec.okmaster.model.ProductBean;
import com.symetec.okmaster.model.ProtocolBean;
import com.symetec.okmaster.model.ProvinceBean;
import com.symetec.okmaster.model.RebateBean;
import com.symetec.okmaster.model.ShareBean;
import com.symetec.okmaster.model.TimeGoodsBean;
import com.symetec.okmaster.model.TimeSalesBean;
import com.symetec.okmaster.model.TimeStampBean;
import com.symetec.okmaster.model.TopicBean;
import com.symetec.okmaster.model.TopicContentBean;
import com.symetec.okmaster.model.TopicHeadBean;
import com.symetec.okmaster.model.UploadImgBean;
import com.symetec.okmaster.model.VerifyPwdBean;
import com.symetec.okmaster.model.WithdrawBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Fetches the area list as ProvinceBean items and sends only the shared triple. Retrofit
     * appends query parameters in declaration order. For example, client "a", package "p" and ver
     * "1" produce Home/home/area?client=a&package=p&ver=1 after the base URL.
     */
    @GET(APIFactory.PCD_URL)
    Observable<HttpRespond<List<ProvinceBean>>> getPcdInfo(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * getBanner
     *  banner 图片广告
     * @param client
     * @param packageName
     * @param version
     * @param aid
     * @param num 显示条数
     * @return
     */
    @GET(APIFactory.BANNER_URL)
    Observable<HttpRespond<List<AdBean>>> getBanner(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("aid") int aid,
            @Query("num") int num
    );

    /***
     * 获取验证码图片接口
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.CAPTCHA_URL)
    Observable<HttpRespond<CaptChaBean>> getCaptchaUrl(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取联系人信息接口
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.CONTACT_URL)
    Observable<HttpRespond<ContactInfoBean>> getContactInfo(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * getProtocol
     *  获取协议内容
     * @param client
     * @param packageName
     * @param version
     * @param id
     * @return
     */
    @GET(APIFactory.PROTOCOL_URL)
    Observable<HttpRespond<ProtocolBean>> getProtocol(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("id") int id
    );

    /***
     * 登陆接口
     * @return
     */
    @POST(APIFactory.LOGIN)
    Observable<HttpRespond> doLogin(@Body RequestBody data);

    /***
     * 注册接口
     * @return
     */
    @POST(APIFactory.REGISTER)
    Observable<HttpRespond> registerAccount(@Body RequestBody data);

    /***
     * 获取商品分类列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.GOODS_CLASS)
    Observable<HttpRespond<List<GoodsClassBean>>> getGoodsClass(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("num") int num
    );

    /***
     * 搜索全部
     * @param data
     * @return
     */
    @POST(APIFactory.SEARCH_ALL)
    Observable<HttpRespond<List<ProductBean>>> searchAll(
            @Body RequestBody data);

    /***
     * 搜索优惠券
     * @param data
     * @return
     */
    @POST(APIFactory.SEARCH_COUPON)
    Observable<HttpRespond<List<ProductBean>>> searchCoupon(
            @Body RequestBody data);

    /***
     * 获取版块列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.GOODS_PLATE)
    Observable<HttpRespond<List<PlateBean>>> getPlateList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取推荐商品列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.REC_GOODS)
    Observable<HttpRespond<List<ProductBean>>> getRecGoodsByGender(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("num") int num,
            @Query("type") String type,
            @Query("token") String token
    );

    /***
     * 获取推荐商品列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.RECOMMEND_GOODS)
    Observable<HttpRespond<List<ProductBean>>> getRecommendGoods(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("num") int num
    );

    /***
     * 图片广告接口
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.PIC_ADS)
    Observable<HttpRespond<PicAdsBean>> getPicAds(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取限时商品列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.TIME_SALE)
    Observable<HttpRespond<List<TimeSalesBean>>> getTimeSalesList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /**
     * Loads one page of the goods list selected by id. The Java parameter named num is sent under
     * the rows key, so it sets the page size. With id "5", page 2 and num 20, the query ends in
     * id=5&page=2&rows=20. Because id is a String, passing null removes it from the URL.
     */
    @GET(APIFactory.TIME_GOODS)
    Observable<HttpRespond<List<TimeGoodsBean>>> getFlashGoodsList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("id") String id,
            @Query("page") int page,
            @Query("rows") int num
    );

    /***
     * 获取品牌列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.BRANDS_LIST)
    Observable<HttpRespond<List<BrandBean>>> getBrandList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取品牌商品
     * @param client
     * @param packageName
     * @param version
     * @param classid  品牌id
     * @param rows  每页数据量
     * @param page  页码
     * @return
     */
    @GET(APIFactory.BRANDS_PRODUCTS)
    Observable<HttpRespond<BrandProductsBean>> getBrandProducts(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("classid") int classid,
            @Query("rows") int rows,
            @Query("page") int page
    );

    /***
     * 获取导航分类列表
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.NAV_CLASS)
    Observable<HttpRespond<List<NavBean>>> getNavClass(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取新闻好物
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.HOME_THING)
    Observable<HttpRespond<NewsAndGoodsBean>> getNewsAndGoods(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 获取商品列表
     * @return
     */
    @GET(APIFactory.GOODS_LIST)
    Observable<HttpRespond<List<ProductBean>>> getGoodsList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("classid") String id,    //分类ID
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("name") String keyword,
            @Query("order") int order,    //排序方式
            @Query("low") String jmin,   //价格最小值
            @Query("high") String jmax,   //价格最大值
            @Query("other") int state,
            @Query("token") String token
    );

    /***
     * 获取收货地址
     * @param data
     * @return
     */
    @POST(APIFactory.GET_ADDRESS)
    Observable<HttpRespond<String>> getAddress(
            @Body RequestBody data
    );

    /***
     * 获取收货地址列表
     * @param data
     * @return
     */
    @POST(APIFactory.GET_ADDRESSES)
    Observable<HttpRespond<String>> getAddresses(
            @Body RequestBody data
    );

    /***
     * 设置默认收货地址
     * @param data
     * @return
     */
    @POST(APIFactory.DEFAULT_ADDRESS)
    Observable<HttpRespond> setDefaultAddresses(
            @Body RequestBody data
    );

    /***
     * 获取积分明细
     * @param data
     * @return
     */
    @POST(APIFactory.GET_DETAIL)
    Observable<HttpRespond<String>> getPointDetail(
            @Body RequestBody data
    );

    /***
     * 获取安全中心用户信息
     * @param data
     * @return
     */
    @POST(APIFactory.USER_INFO)
    Observable<HttpRespond<String>> getSafeUserInfo(
            @Body RequestBody data
    );

    /***
     * 修改安全中心用户信息
     * @param data
     * @return
     */
    @POST(APIFactory.MODIFY_USER_INFO)
    Observable<HttpRespond> modifySafeUserInfo(
            @Body RequestBody data
    );

    /***
     * 获取我的积分
     * @param data
     * @return
     */
    @POST(APIFactory.GET_MY_POINT)
    Observable<HttpRespond<String>> getMyIntegral(
            @Body RequestBody data
    );

    /***
     * 获取积分列表
     * @param data
     * @return
     */
    @POST(APIFactory.GET_POINTS)
    Observable<HttpRespond<String>> getIntegralList(
            @Body RequestBody data
    );

    /***
     * 获取我的积分商品列表
     * @param data
     * @return
     */
    @POST(APIFactory.INTEGRAL_GOODS_LIST)
    Observable<HttpRespond<String>> getIntegralGoodsList(
            @Body RequestBody data
    );

    /***
     * 获取积分商品详情
     * @param data
     * @return
     */
    @POST(APIFactory.INTEGRAL_GOODS_INFO)
    Observable<HttpRespond<String>> getIntegralGoodsInfo(
            @Body RequestBody data
    );

    /***
     * 获取我的积分订单列表
     * @param data
     * @return
     */
    @POST(APIFactory.INTEGRAL_ORDER_LIST)
    Observable<HttpRespond<String>> getIntegralOrderList(
            @Body RequestBody data
    );

    /***
     * 保存收货地址
     * @param data
     * @return
     */
    @POST(APIFactory.SAVE_ADDRESS)
    Observable<HttpRespond> saveAddress(
            @Body RequestBody data
    );

    /***
     * 重置密码
     * @param data
     * @return
     */
    @POST(APIFactory.RESET_PASS)
    Observable<HttpRespond> resetPassword(
            @Body RequestBody data
    );

    /***
     * 修改密码
     * @param data
     * @return
     */
    @POST(APIFactory.MODIFY_PSW)
    Observable<HttpRespond> modifyPsw(
            @Body RequestBody data
    );

    /***
     * 删除收货地址
     * @param data
     * @return
     */
    @POST(APIFactory.DELETE_ADDRESS)
    Observable<HttpRespond> deleteAddresses(
            @Body RequestBody data
    );

    /***
     * 获取短信验证码
     * @param client
     * @param packageName
     * @param version
     * @param mobile  手机号
     * @param type 验证码类型
     * @return
     */
    @GET(APIFactory.SMS_CODE)
    Observable<HttpRespond> sendSMSCode(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("Mobile") String mobile,
            @Query("type") String type,
            @Query("tcode") String tcode
    );

    /***
     * 删除浏览记录
     * @param data
     * @return
     */
    @POST(APIFactory.DELETE_HISTORY)
    Observable<HttpRespond> deleteHistoryRecords(
            @Body RequestBody data
    );

    /***
     * 删除推送消息
     * @param data
     * @return
     */
    @POST(APIFactory.DELETE_MSG)
    Observable<HttpRespond> deleteMsg(
            @Body RequestBody data
    );

    /***
     * 获取消息列表
     * @param data
     * @return
     */
    @POST(APIFactory.MESSAGE_LIST)
    Observable<HttpRespond<String>> requestMessageList(
            @Body RequestBody data
    );

    /***
     * 获取消息类型
     * @param data
     * @return
     */
    @POST(APIFactory.MESSAGE_TYPE)
    Observable<HttpRespond<String>> requestMessageType(
            @Body RequestBody data
    );

    /***
     * 榜单
     * @param client
     * @param packageName
     * @param version
     * @param rows 每页数量
     * @param page 页码
     * @param token
     * @return
     */
    @GET(APIFactory.RANK_LIST)
    Observable<HttpRespond<List<ProductBean>>> getRankList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("rows") int rows,
            @Query("page") int page,
            @Query("token") String token
    );

    /**
     * 创建订单
     *
     * @param body
     * @return
     */
    @POST(APIFactory.CREATE_ORDER)
    Observable<HttpRespond<CreateOrderResBean>> createOrder(@Body RequestBody body);

    /**
     * 获取推广列表
     *
     * @param data
     * @return
     */
    @POST(APIFactory.PROMOTION_LIST)
    Observable<HttpRespond<String>> requestPromotionList(@Body RequestBody data);

    /***
     * 退出登录
     * @param data
     * @return
     */
    @POST(APIFactory.EXIT_URL)
    Observable<HttpRespond> exitLogin(@Body RequestBody data);

    /***
     * 申请合作人
     * @param data
     * @return
     */
    @POST(APIFactory.APPLY_AGENT)
    Observable<HttpRespond<String>> ApplyPartner(@Body RequestBody data);

    /***
     * 获取物流信息
     * @param data
     * @return
     */
    @POST(APIFactory.ORDER_EXPRESS)
    Observable<HttpRespond<String>> requestExpressInfo(@Body RequestBody data);

    /***
     * 上传图片
     * @param body
     * @return
     */
    @POST(APIFactory.UPLOAD_IMG)
    Observable<UploadImgBean> uploadImg(@Body MultipartBody body);

    /***
     * 获取时间戳接口
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.TIME_STAMP)
    Observable<HttpRespond<TimeStampBean>> getTime(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /**
     * 获取商品分类列表
     *
     * @param client
     * @param packageName
     * @param version
     * @return
     */
    @GET(APIFactory.GOODS_CATEGORY)
    Observable<HttpRespond<List<CategoryBean>>> getCategoryList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /***
     * 提交淘宝授权
     * @param data
     * @return
     */
    @POST(APIFactory.TB_AUTHORISE)
    Observable<HttpRespond> submitTbAuthorise(@Body RequestBody data);

    /***
     * 获取淘宝订单列表
     * @param data
     * @return
     */
    @POST(APIFactory.TB_ORDER_LIST)
    Observable<HttpRespond<String>> getTbOrderList(@Body RequestBody data);

    /***
     * 获取淘宝订单详情
     * @param data
     * @return
     */
    @POST(APIFactory.TB_ORDER_DETAIL)
    Observable<HttpRespond<String>> requestTbOrderDetail(@Body RequestBody data);

    /***
     * 获取订单详情
     * @param data
     * @return
     */
    @POST(APIFactory.ORDER_DETAIL)
    Observable<HttpRespond<String>> requestOrderDetail(@Body RequestBody data);

    /***
     * 常见问题
     * @param client
     * @param packageName
     * @param version
     * @param rows
     * @param page 页码
     * @return
     */
    @GET(APIFactory.PROBLEM_LIST)
    Observable<HttpRespond<List<ProblemBean>>> getProblemList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("page") int page,
            @Query("rows") int rows
    );

    /***
     * 创建淘宝订单
     * @param data
     * @return
     */
    @POST(APIFactory.CREATE_TAOBAO_ORDER)
    Call<HttpRespond<String>> createTaoBaoOrder(@Body RequestBody data);

    /**
     * 获取首页收益
     *
     * @param body
     * @return
     */
    @POST(APIFactory.GET_INCOME)
    Observable<HttpRespond<InComeBean>> getInCome(@Body RequestBody body);

    /***
     * 获取收益明细
     * @param data
     * @return
     */
    @POST(APIFactory.REBATE_RECORD)
    Observable<HttpRespond<String>> requestRebateRecord(@Body RequestBody data);

    /***
     * 获取明细记录列表
     * @param data
     * @return
     */
    @POST(APIFactory.REBATE_RECORD)
    Observable<HttpRespond<String>> getRecordList(@Body RequestBody data);

    /***
     * 我的返利
     * @param data
     * @return
     */
    @POST(APIFactory.MY_REBATE)
    Observable<HttpRespond<String>> requestMyRebate(@Body RequestBody data);

    /***
     * 重制密码
     * @param data
     * @return
     */
    @POST(APIFactory.RESET_PWD)
    Observable<HttpRespond> resetPwd(@Body RequestBody data);

    /***
     * 获取返利明细
     * @param data
     * @return
     */
    @POST(APIFactory.REBATE_DETAIL)
    Observable<HttpRespond<RebateBean>> requestRebateDetail(@Body RequestBody data);

    /**
     * Fetches the topic header as a single TopicHeadBean. It sends no id or paging parameter, so
     * every call makes the same request with the same triple.
     */
    @GET(APIFactory.TOPIC_HEAD)
    Observable<HttpRespond<TopicHeadBean>> getTopicHead(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /**
     * Requests the topic list without page or rows parameters, unlike the other paged list calls
     * in this interface. Whatever the server returns for the bare triple arrives as one
     * List<TopicBean>.
     */
    @GET(APIFactory.TOPIC_LIST)
    Observable<HttpRespond<List<TopicBean>>> getTopicList(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version
    );

    /**
     * Fetches one topic's content by numeric id. Because id is an int, it is always sent, so a 0
     * produces id=0 in the query instead of omitting the key.
     */
    @GET(APIFactory.TOPIC_CONTENT)
    Observable<HttpRespond<TopicContentBean>> getTopicContent(
            @Query("client") String client,
            @Query("package") String packageName,
            @Query("ver") String version,
            @Query("id") int id
    );

    /**
     * Posts the caller's body to the share-data route and parses the payload as a ShareBean.
     * Retrofit forwards a RequestBody as is, so its content type and fields are whatever the
     * caller put in it.
     */
    @POST(APIFactory.SHARE_DATA)
    Observable<HttpRespond<ShareBean>> requestShareData(
            @Body RequestBody data
    );

    /**
     * Despite its name, this posts to FORGET_PWD (center/User/forget), not to RESET_PASS
     * (center/member/forget), and parses the payload as VerifyPwdBean. The two routes differ in
     * their middle segment, so swapping the constants sends the body elsewhere.
     */
    @POST(APIFactory.FORGET_PWD)
    Observable<HttpRespond<VerifyPwdBean>> verifySmsCode(
            @Body RequestBody data
    );

    /**
     * Uses the same route, body type and HttpRespond<RebateBean> return type as
     * requestRebateDetail, so the two produce identical requests and differ only in name. The
     * withdraw-info route itself is bound to requestWithdrawInfo below.
     */
    @POST(APIFactory.REBATE_DETAIL)
    Observable<HttpRespond<RebateBean>> getWithDrawInfoData(
            @Body RequestBody data
    );

    /**
     * Posts to WITHDRAW_INFO and parses the payload as a WithdrawBean. submitWithdraw uses the
     * separate WithdrawCreat route, so reading and submitting withdrawals go to different server
     * paths.
     */
    @POST(APIFactory.WITHDRAW_INFO)
    Observable<HttpRespond<WithdrawBean>> requestWithdrawInfo(
            @Body RequestBody body
    );

    /**
     * Submits a withdrawal request built by the caller. The result is the raw HttpRespond with no
     * typed payload, so the subscriber gets no parsed data type back. Subscribing twice to the
     * same Observable sends the submission twice.
     */
    @POST(APIFactory.SUBMIT_WITHDRAW)
    Observable<HttpRespond> submitWithdraw(
            @Body RequestBody body
    );

    /**
     * Posts a browsing-history entry to BROWSING_RECORD with an untyped result. Each subscription
     * to the returned Observable sends the body again, so resubscribing or retrying repeats the
     * submission.
     */
    @POST(APIFactory.BROWSING_RECORD)
    Observable<HttpRespond> submitRecord(
            @Body RequestBody body
    );

    /**
     * Fetches browsing history already typed as a List<HistoryDayBean>, whereas many POST lookups
     * in this interface keep their payload as a String. Deleting history goes through
     * deleteHistoryRecords on the separate Historydel route.
     */
    @POST(APIFactory.HISTORY_LIST)
    Observable<HttpRespond<List<HistoryDayBean>>> requestHistoryList(
            @Body RequestBody body
    );
}
