/*
 * Collects the server base URL and the relative endpoint paths that ApiService places in its @GET
 * and @POST annotations. Every field is a static final String literal, which makes it a
 * compile-time constant and so legal as an annotation value. Turning any of them into a computed
 * value would break those annotations.
 */
package com.symetec.okmaster.rxbase;

public class APIFactory {

    /**
     * The base ends in a slash and none of the paths below starts with one. Under standard
     * relative URL resolution, a path such as Home/home/area therefore lands after api.php/
     * instead of replacing it. Removing the trailing slash, or adding a leading one to a path,
     * changes the final URL.
     */
    public static final String BASE_URL = "https://app.shop.example/api.php/";
    /**
     * This differs from RECOMMEND_GOODS only in its middle segment (Goods/Goods versus Goods/New),
     * so getRecGoodsByGender and getRecommendGoods reach separate routes.
     */
    public static final String REC_GOODS = "Goods/Goods/besthome";

    public static final String PCD_URL = "Home/home/area";
    public static final String BANNER_URL = "Home/Home/ListAds";
    public static final String CAPTCHA_URL = "center/user/checkimgcode";
    public static final String CONTACT_URL = "Home/home/other";
    public static final String PROTOCOL_URL = "Index/index/vers";

    /**
     * ApiService sends login and registration as POSTs with a body the caller builds. The lookups
     * above are GETs that carry the client, package and ver query triple instead.
     */
    public static final String LOGIN = "center/member/login";   //登录
    public static final String REGISTER = "center/member/reg";   //注册
    public static final String GOODS_CLASS = "Goods/goods/homeclass";
    public static final String SEARCH_ALL = "Goods/Search/Search";  //搜索全部
    public static final String SEARCH_COUPON = "Goods/Search/SearchHui";  //搜索优惠券
    public static final String GOODS_PLATE = "Home/home/plate";
    public static final String RECOMMEND_GOODS = "Goods/New/besthome";  //推荐数据
    public static final String PIC_ADS = "Home/home/homeAds";   //图片广告
    public static final String TIME_SALE = "Goods/goods/Timesales"; //今日精选
    public static final String TIME_GOODS = "Goods/goods/Timegoods"; //满减专区
    public static final String BRANDS_LIST = "Brand/New/classes";   //品牌列表
    public static final String BRANDS_PRODUCTS = "Brand/New/index";  //品牌下的商品
    public static final String SMS_CODE = "core/tool/getcode"; //获取验证码
    public static final String RESET_PASS = "center/member/forget"; //重置密码
    public static final String MODIFY_PSW = "center/member/change_psd"; // 修改密码
    public static final String MODIFY_USER_INFO = "center/member/modify";   // 修改安全中心用户信息

    public static final String BROWSING_RECORD = "Goods/Goods/click";   // 提交浏览记录
    public static final String HISTORY_LIST = "Goods/Goods/History";   // 记录列表
    public static final String DELETE_HISTORY = "Goods/Goods/Historydel";   // 删除浏览记录
    public static final String RANK_LIST = "Goods/Goods/ranking";   // 榜单
    /**
     * This path starts with lowercase home while many others start with Home. It is sent exactly
     * as written, case included, so normalizing the case would change the URL requested.
     */
    public static final String CREATE_ORDER = "home/point/creat";
    public static final String NAV_CLASS = "Goods/New/Topclass";    // 首页导航
    public static final String HOME_THING = "Index/index/home";    // 新闻好物
    public static final String GOODS_LIST = "Goods/New/index";
    public static final String GET_ADDRESS = "Home/address/details";    //获取某个收货地址
    public static final String GET_ADDRESSES = "Home/address/index";    //获取收货地址列表
    public static final String DEFAULT_ADDRESS = "Home/address/isdefault";    //设置默认收货地址
    public static final String SAVE_ADDRESS = "Home/address/save";    //保存收货地址
    public static final String DELETE_ADDRESS = "Home/address/delete";    //删除收货地址
    public static final String GET_DETAIL = "Home/point/pointdetail";   //获取积分明细
    public static final String USER_INFO = "center/member/info";    //获取安全中心用户会员信息
    public static final String GET_POINTS = "Home/point/points";    //获取积分列表
    public static final String GET_MY_POINT = "Home/point/mypoint"; //获取我的积分
    public static final String INTEGRAL_GOODS_LIST = "Home/point/index"; //积分商品列表
    public static final String INTEGRAL_GOODS_INFO = "Home/point/details";  //获取积分商品详情
    public static final String INTEGRAL_ORDER_LIST = "home/point/order";  //获取我的积分订单列表
    public static final String DELETE_MSG = "Message/Message/del"; // 删除推送消息
    public static final String MESSAGE_LIST = "Message/Message/index";  // 获取消息列表
    public static final String MESSAGE_TYPE = "Message/Message/Type"; // 获取消息类型
    public static final String PROMOTION_LIST = "center/recommend/index";
    public static final String EXIT_URL = "center/member/layout";
    public static final String ORDER_EXPRESS = "home/point/express";
    public static final String UPLOAD_IMG = "Upload/Upload/index";
    public static final String GOODS_CATEGORY = "Goods/New/classes";
    public static final String TB_AUTHORISE = "center/user/authorization";
    public static final String TB_ORDER_LIST = "home/order/index";
    public static final String ORDER_DETAIL = "home/point/orderdetails";
    /**
     * getTime reads this path with only the shared query triple and parses the reply into a
     * TimeStampBean.
     */
    public static final String TIME_STAMP = "core/tool/timestamp";
    public static final String PROBLEM_LIST = "Home/News/problem";
    public static final String CREATE_TAOBAO_ORDER = "home/order/creat";
    public static final String GET_INCOME = "Home/Money/homemoney";
    /**
     * Two ApiService methods are bound to this path, requestRebateRecord and getRecordList, so
     * editing this value moves both.
     */
    public static final String REBATE_RECORD = "Home/Money/index"; //	获取明细
    public static final String MY_REBATE = "Home/Money/mymoney"; //	获取我的返利
    /**
     * RESET_PASS, RESET_PWD and FORGET_PWD are three distinct routes. They are bound to
     * resetPassword, resetPwd and verifySmsCode respectively, so none of them is an alias of
     * another.
     */
    public static final String RESET_PWD = "center/user/Reset";  // 设置密码
    /**
     * Both requestRebateDetail and getWithDrawInfoData point at this path, and both parse the
     * reply as RebateBean.
     */
    public static final String REBATE_DETAIL = "Home/Money/detail"; //	智会员明细/详情
    public static final String REBATE_ORDER = "Home/Money/Rebate_record";//智会员订单
    public static final String APPLY_AGENT = "center/recommend/ApplyAgent"; //申请合伙人
    public static final String TOPIC_HEAD = "Activity/News/hotlists";//话题头
    public static final String TOPIC_LIST = "Activity/News/Lists";  //话题列表
    public static final String TOPIC_CONTENT = "Activity/News/Details"; //话题内容
    public static final String SHARE_DATA = "center/member/pitch"; //获取分享信息
    public static final String FORGET_PWD = "center/User/forget"; //忘记密码
    public static final String WITHDRAW_INFO = "Home/Money/Withdraw"; //获取提现信息
    public static final String SUBMIT_WITHDRAW = "Home/Money/WithdrawCreat"; //提交提现申请
    public static final String TB_ORDER_DETAIL = "home/order/details";  //订单详情
}
