/*
 * Collects, as string constants, the relative paths of the server endpoints the app calls. They
 * are grouped by feature: account and password, WeChat login and phone binding, user profile and
 * feedback, delivery addresses, nearby shops and the home page. The rest cover the cart,
 * categories and products, app version, order settlement and payment, and the bottom bar. Values
 * are plain paths with no leading slash or host, some with several segments such as
 * "wechat/bind/phone".
 */
package com.calvolor.mart.content;

/**
 * Each constant's Javadoc names the action and the string holds the request path, so editing a
 * value alters the path a caller sends while renaming a constant does not. Two separate payment
 * paths sit side by side, "wechat/unifiedOrder" and "ohepay", alongside "getPayStatus" for
 * checking the result.
 */
public class API {

    /**
     * 忘记密码
     */
    public static final String FORGOT_PASSWORD = "forgotPassword";
    /**
     * 设置密码
     */
    public static final String SET_PASSWORD = "setPassword";
    /**
     * 获取验证码
     */
    public static final String GET_VERIFICATION_CODE = "getVerificationCode";
    /**
     * 注册
     */
    public static final String REGISTER = "register";
    /**
     * 快速登陆
     */
    public static final String QUICK_LOGIN = "quickLogin";
    /**
     * 登录
     */
    public static final String LOGIN = "login";
    /**
     * 退出登录
     */
    public static final String LOGOUT = "logout";
    /**
     * 微信登录
     */
    public static final String WECHAT_LOGIN = "wechat/login";
    /**
     * 微信绑定电话
     */
    public static final String WECHAT_BIND_PHONE = "wechat/bind/phone";
    /**
     * 用户信息显示
     */
    public static final String GET_USER_MAIN = "user/main";
    /**
     * 用户个人资料
     */
    public static final String GET_USER_INFO = "user/detail";
    /**
     * 更新用户资料
     */
    public static final String UPDATE_USER_INFO = "user/update";
    /**
     * 用户头像上传
     */
    public static final String UPLOAD_USER_ICON = "headImg/upload";
    /**
     * 添加意见反馈
     */
    public static final String PUT_FEED_BACK = "user/addFeedback";

    /**
     * 意见反馈列表
     */
    public static final String GET_FEED_BACK = "user/getFeedback";
    /**
     * 收货地址列表
     */
    public static final String GET_ADDRESS_LIST = "address/list";
    /**
     * 添加收货地址
     */
    public static final String ADD_ADDRESS = "address/add";
    /**
     * 删除常用地址
     */
    public static final String DELETE_ADDRESS = "address/delete";
    /**
     * 修改地址信息
     */
    public static final String UPDATE_ADDRESS = "address/update";
    /**
     * 更新地址定位
     */
    public static final String ADDRESS_POSITION = "address/position";
    /**
     * 地图定位最新附近门店
     */
    public static final String NEAR_SHOP = "nearShop";
    /**
     * 首页
     */
    public static final String HOME_INFO = "indexFloor";
    /**
     * 获取购物车信息
     */
    public static final String CART_INFO = "cart/info";
    /**
     * 购物车数量
     */
    public static final String CART_PRODUCT_NUM = "cart/productNum";
    /**
     * 购物车商品增加
     */
    public static final String CART_ADD_PRODUCT = "cart/addProduct";
    /**
     * 购物车商品减少
     */
    public static final String CART_SUB_PRODUCT = "cart/subtractProduct";
    /**
     * 删除购物车商品
     */
    public static final String CART_DELETE_PRODUCT = "cart/deleteProduct";
    /**
     * 修改选中状态
     */
    public static final String CART_CHOOSE_PRODUCT = "cart/chooseProduct";
    /**
     * 热销商品
     */
    public static final String RECOMMEND_PRODUCT = "recommendProduct";
    /**
     * 分类
     */
    public static final String LIST_CATEGORY_BY_SHOP_SN = "listCategoryByShopSn";
    /**
     * 门店分类商品列表
     */
    public static final String LIST_PRODUCT_BY_CATEGORY = "listProductByCategory";
    /**
     * 获取商品详情
     */
    public static final String GET_PRODUCT_DETAIL = "getProductDetail";
    /**
     * 获取APP版本信息
     */
    public static final String APP_VERSION = "appVersion";
    /**
     * 获取支付方式
     */
    public static final String GET_PAY_PLATFORM = "getPayPlatform";
    /**
     * 结算订单--购物车页面
     */
    public static final String ORDER_SETTLE = "orderSettle/settle";
    /**
     * 创建订单
     */
    public static final String CREAT_ORDER = "orderSettle/create";
    /**
     * 微信支付
     */
    public static final String GET_PAY_INFO = "wechat/unifiedOrder";
    /**
     * 金付通微信支付
     */
    public static final String GET_JinFu_PAY_INFO = "ohepay";
    /**
     * 支付状态
     */
    public static final String GET_PAY_STATUS = "getPayStatus";

    /**
     * 底部栏
     */
    public static final String BOTTOM_BAR = "bottomBar";
}
