/*
 * Holds every server address the app uses as string constants: one root host, two base prefixes
 * built from it, relative paths such as those named in the request classes' @HttpInlet
 * annotations, and full page addresses. Because interface fields are compile-time constants, they
 * can serve as annotation values like Conn.INLET_COMMSITION. Relative paths carry no leading
 * slash, while SERVICE and WEBSERVICE end in one, so plain concatenation gives a single separator.
 * Full page addresses are built from HTTP, and several end in a query key such as ?id= that
 * expects the value appended.
 */
package com.lc.maihang.conn;

/**
 * All members are implicitly public static final, so any class reads Conn.X without an instance
 * and none can be reassigned at run time.
 */
public interface Conn {
    /***************************根地址******************************************/
    String HTTP = "http://www.shop-api.example/";
    /**
     * SERVICE is HTTP plus index.php/interfaces/; for example SERVICE + INLET_MEMBER_LOGIN gives
     * HTTP followed by index.php/interfaces/member/login.
     */
    String SERVICE = HTTP + "index.php/interfaces/";
    /**
     * WEBSERVICE stops one segment earlier, at index.php/, so the same relative path joined to it
     * lands outside interfaces/.
     */
    String WEBSERVICE = HTTP + "index.php/";

    /****************************接口名********************************************/
    String AUTHEN_INFO = "member_message/authen_app";
    /** 微信绑定 */
    String BINDINGWECHAT = "member_withdraw/binding";
    /** 添加车主认证 */
    String CAR_OWNER_CREATE = "car_owner/create";
    /** 审核状态 */
    String CAR_OWNER_STATE = "car_owner/verification";
    /** 获取车主认证品牌左侧 */
    String CAR_TYPE_LEFT = "car_owner/vehicle_type_left";
    /** 获取车主认证品牌右侧 */
    String CAR_TYPE_RIGHT = "car_owner/vehicle_type_right";
    /** 修改运费 */
    String CHANGE_FRIGHT = "shop_goods/charge_freight";

    /**	审批 - 同意好友请求 */
    String CHAT_ACCEPT_FRIEND_REQUEST = "chat/acceptFriendReq";
    /** 聊天	聊天列表*/
    String CHAT_CHAT_LIST = "chat/chatList";
    /**	邀请 审批 - 拒绝好友请求*/
    String CHAT_DENIED_FRIEND_REQUEST = "chat/deniedFriendReq";
    /** 邀请	通讯录*/
    String CHAT_FRIEND_LIST = "friend/getList";
    /** 邀请	审批 - 好友请求列表*/
    String CHAT_FRIEND_REQUEST_LIST = "chat/share_list";
    /**	邀请	审批 - 删除好友请求列表数据*/
    String CHAT_MESSAGE_DEL_POST = "chat/share_list_del";
    /** 邀请	搜索*/
    String CHAT_SEARCH_FRIEND_LIST = "chat/search_friend";
    /**	邀请	邀请 - 发起好友请求*/
    String CHAT_SEND_FRIEND_REQUEST = "chat/sendFriendReq";
    /**
     * Absolute address on another host, written out in full, so changing HTTP leaves it unchanged.
     */
    String CHECK_ILLEGAL_URL = "http://www.weizhang8.cn/";
    /** 品牌	分类*/
    String CLASSIFY_LIST_INDEX = "Maintain/index";
    /** 商铺	佣金规则*/
    String COMMISION_DISTRIBUTION = HTTP + "index.php/mobile/user_info/app_commission_rule?app=android";
    /** 积分规则*/
    String COMMISION_INTEGRAL = HTTP + "index.php/mobile/user_info/integral_rule.html?app=android";
    /** 商铺	营业证书*/
    String COMPANY_LICESE_URL = HTTP + "index.php/interfaces/ad/license_two";
    /**
     * Same page as HOME_PROMOTION_URL except for .html before the query; both end in ?id=, so the
     * promotion id is appended straight onto the string with no encoding done here.
     */
    String CONFIG_PROMOTION_WEB = HTTP + "index.php/interfaces/config/promotion_view.html?id=";
    /** 商铺	优惠券规则*/
    String COUPON_USE_DISTRIBUTION = HTTP + "index.php/mobile/user_info/app_coupon_rule?app=android";
    /** 我的	优惠券列表*/
    String COUPON_LIST = "member_coupon/collect_list";
    /**
     * Lives in shop_goods_evaluate/, the same directory as INLET_SHOP_GOODS_EVALUATE_COMBO_LIST,
     * so moving that directory means editing both.
     */
    String GOODS_EVALUATE_COMMIT = "shop_goods_evaluate/goods_evaluate";
    /** 获取轮播图*/
    String HOME_CITY_LIST = "index/shop_lunb";
    /** 首页	首页*/
    String HOME_INDEX = "index/index";
    /** 推广*/
    String HOME_PROMOTION_URL = HTTP + "index.php/interfaces/config/promotion_view?id=";
    /** 首页	当前用户未读消息数*/
    String HOME_REDDOT = "chat/redDot";


    /** 我的	浏览列表 */
    String INELT_MEMBER_BROWSE_BROWSE_LIST = "member_browse/browse_list";
    /** 资讯详情 */
    String INFORMATION_DETAILS_URL = HTTP + "index.php/interfaces/information/details?id=";

    /** 首页	综合资讯列表 */
    String INFORMATION_INDEX_LIST = "information/index";

    /**
     * First segment is Alipay with a capital A, while INLET_MEMBER_ALIPAY and MY_MEMBER_ALIPAY_URL
     * use lower-case alipay/; the strings differ only by case, so copy them exactly.
     */
    String INLET_ALIPAY_NOTIFYURL = "Alipay/notifyurl";

    /**
     * Shares the area/ prefix with INLET_AREA_CITY_LIST and INLET_AREA_PROVINCE_LIST, so all three
     * change together if that directory moves.
     */
    String INLET_AREA_AREA_LIST = "area/area_list";
    /** 城市 */
    String INLET_AREA_CITY_LIST = "area/city_list";
    String INLET_AREA_PROVINCE_LIST = "area/province_list";
    /** 购物车	猜你喜欢*/
    String INLET_CAR_GUESS_YOURLICK = "member_shopping_cart/cart_related";
    /** 佣金 */
    String INLET_COMMSITION = "member_brokerage/brokerage_index";
    /** 佣金明细 */
    String INLET_COMMSITION_DETAILS = "member_brokerage/brokerage_detail";

    /** 购物车	修改规格*/
    String INLET_CONFIG_GOODS_SPEC = "config/goods_spec";
    /** 商品详情*/
    String INLET_CONFIG_GOODS_VIEW = "config/goods_view";
    /** 领取优惠券 */
    String INLET_COUPON_GET_COUPON = "coupon/get_coupon";

    /** 物流列表 */
    String INLET_EXPRESS_LIST = "member_order/logistics";

    /** 客服中心列表 */
    String INLET_HELPCENTER_LIST = "config/info_list";
    /** 客服中心 */
    String INLET_HELPCENTER_WEB = HTTP + "index.php/interfaces/config/info_view?id=";
    /** 积分商品详情详情*/
    String INLET_INTEGRAL_CONFIG_GOODS_VIEW = "config/integral_goods_view";
    /** 我的	积分明细 */
    String INLET_INTEGRAL_DETAILS_LIST = "integral_goods/integral_detail";
    /**
     * In integral_goods/ with INLET_INTEGRAL_DETAILS_LIST and INTEGRAL_GOOD_DETIAL;
     * INLET_MEMBER_CONFIRM_TAKE, which ConfirmReceiptGet is bound to, also points into
     * integral_goods/ despite its member prefix.
     */
    String INLET_INTEGRAL_LIST = "integral_goods/integral_list";
    /** 设置默认收货地址 */
    String INLET_MEMBER_ADDRESSS_SET_DEFAULT = "member_address/set_default";
    /** 添加收货地址 */
    String INLET_MEMBER_ADDRESS_CREATE = "member_address/create";
    /** 删除收货地址   */
    String INLET_MEMBER_ADDRESS_DELETE = "member_address/destroy";
    /** 收货地址列表 */
    String INLET_MEMBER_ADDRESS_INDEX = "member_address/index";
    /** 收货地址详情  */
    String INLET_MEMBER_ADDRESS_OBTAIN = "member_address/obtain";
    /** 更新收货地址  */
    String INLET_MEMBER_ADDRESS_UPDATE = "member_address/update";
    /** 支付宝充值 */
    String INLET_MEMBER_ALIPAY = "alipay/recharge";
	/** 更新头像*/
    String INLET_MEMBER_AVATAR_UPDATE = "member/avatar_update";

    /** 我的	删除浏览记录 */
    String INLET_MEMBER_BROWSE_BROWSE_DEL = "member_browse/browse_del";
    /** 我的	收藏商品 */
    String INLET_MEMBER_COLLECT_COLLECT_CREATE = "member_collect/collect_create";
    /** 我的	取消收藏*/
    String INLET_MEMBER_COLLECT_COLLECT_DEL = "member_collect/collect_del";
    /** 我的	收藏列表 */
    String INLET_MEMBER_COLLECT_COLLECT_LIST = "member_collect/collect_list";
    /** 确认收货 */
    String INLET_MEMBER_CONFIRM_TAKE = "integral_goods/confirm_order";
    /** 设置支付密码 */
    String INLET_MEMBER_CREATE_PAYPSW = "member/create_payment_code";
    /** 分销 */
    String INLET_MEMBER_DISTRIBUTIONORDER_LIST = "member_distribution/distribution_order";
    /** 我的	我的分销  */
    String INLET_MEMBER_DISTRIBUTION_LIST = "member_distribution/distribution_member";
    /** 我的	我的分销人数 */
    String INLET_MEMBER_DISTRIBUTION_MESBER_LIST = "member_distribution/distribution_member_list";
    /** 我的	我的分销订单*/
    String INLET_MEMBER_DISTRIBUTION_ORDER_LIST = "member_distribution/distribution_order_list";
    /** 意见反馈	提交意见反馈*/
    String INLET_MEMBER_FEEDBACK_CREATE = "feedback/feedback_create";
    /** 意见反馈	意见反馈列表 */
    String INLET_MEMBER_FEEDBACK_LIST = "feedback/feedback_list";
    /** 获取验证码 */
    String INLET_MEMBER_GET_CODE = "member/get_code";
    /**
     * Constants are ordered roughly by name, not by path, so paths in one directory, such as the
     * member/ ones, can sit far apart in this list.
     */
    String INLET_MEMBER_INFO = "member/info";
    /** 积分兑换 */
    String INLET_MEMBER_INTRGRAL_CONCERSIN = "integral_goods/integral_conversion";
    /** 登录 */
    String INLET_MEMBER_LOGIN = "member/login";
    /** 我的	物流详情 */
    String INLET_MEMBER_LOGISTICS = "member_order/express_view";
    /**
     * Path is distribution_order_view, distinct from INLET_MEMBER_DISTRIBUTIONORDER_LIST
     * (distribution_order) and INLET_MEMBER_DISTRIBUTION_ORDER_LIST (distribution_order_list); the
     * names differ mostly by underscores, so check the string.
     */
    String INLET_MEMBER_MYDISTRIBUTIONORDER_LIST = "member_distribution/distribution_order_view";
    /** 我的	我的余额 */
    String INLET_MEMBER_MY_BALANCE = "member/my_balance";
    String INLET_MEMBER_MY_LIST = "member/my_list";
    /** 修改昵称*/
    String INLET_MEMBER_NICKNAME_UPDATE = "member/nickname_update";
    /** 可用优惠券*/
    String INLET_MEMBER_ORDER_COUPON_LIST = "member_order/coupon_list";
    /** 购物车	生成订单*/
    String INLET_MEMBER_ORDER_GENERATING_ORDER = "member_order/generating_order";
    /**
     * The name says member_order but the path is integral_goods/goods_list, so match requests by
     * the string rather than the name.
     */
    String INLET_MEMBER_ORDER_MY_INTEGRAL_HISTORY = "integral_goods/goods_list";
    /** 我的	我的订单列表*/
    String INLET_MEMBER_ORDER_MY_ORDER = "member_order/my_order";
    /**
     * order_affirm here and order_confirm on INLET_MEMBER_ORDER_ORDER_CONFIRM are separate paths,
     * and neither is the one ConfirmReceiptGet uses.
     */
    String INLET_MEMBER_ORDER_ORDER_AFFIRM = "member_order/order_affirm";
    /** 取消订单*/
    String INLET_MEMBER_ORDER_ORDER_CANCEL = "member_order/order_cancel";
    String INLET_MEMBER_ORDER_ORDER_CONFIRM = "member_order/order_confirm";
    /** 退货	商品退货*/
    String INLET_MEMBER_ORDER_ORDER_REFUND = "member_order/order_refund";
    /** 退货记录*/
    String INLET_MEMBER_ORDER_ORDER_REFUND_RECORD = "member_order/order_refund_record";
    /** 订单	退货记录详情 */
    String INLET_MEMBER_ORDER_ORDER_REFUND_VIEW = "member_order/order_refund_view";
    /** 订单	我的订单详情*/
    String INLET_MEMBER_ORDER_ORDER_VIEW = "member_order/order_view";
    /** 购物车	结算订单*/
    String INLET_MEMBER_ORDER_PAYMENT_ORDER = "member_order/payment_order";
    /** 购物车	可用红包*/
    String INLET_MEMBER_ORDER_RED_PACKET_LIST = "member_order/red_packet_list";
    /** 核对支付密码 */
    String INLET_MEMBER_PAYPSW_VERIFY = "member/payment_code";
    /** 充值 */
    String INLET_MEMBER_RECHARGE = "member_withdraw/createNumber";
    /** 注册 */
    String INLET_MEMBER_REGISTER = "member/register";
    /** 找回密码   */
    String INLET_MEMBER_RETRIEVE = "member/retrieve";
    /** 电话 */
    String INLET_MEMBER_SERVICE_PHONE = "config/service_phone";
    /** 更新性别   */
    String INLET_MEMBER_SEX_UPDATE = "member/sex_update";
    /** 购物车	修改商品规格*/
    String INLET_MEMBER_SHOPPING_CART_CART_ATTR = "member_shopping_cart/cart_attr";
    /** 购物车	添加商品至购物车*/
    String INLET_MEMBER_SHOPPING_CART_CART_CREATE = "member_shopping_cart/cart_create";
    /** 购物车	清空无效商品*/
    String INLET_MEMBER_SHOPPING_CART_CART_DESTROY = "member_shopping_cart/cart_destroy";
    /** 购物车	购物车列表*/
    String INLET_MEMBER_SHOPPING_CART_CART_LIST = "member_shopping_cart/cart_list";
    /** 购物车	购物车数量减一*/
    String INLET_MEMBER_SHOPPING_CART_CART_REDUCE = "member_shopping_cart/cart_reduce";
    /**	购物车	购物车数量加一*/
    String INLET_MEMBER_SHOPPING_CART_CART_UPDATE = "member_shopping_cart/cart_update";
    /** 签到	立即签到*/
    String INLET_MEMBER_SIGN_CREATE = "member_sign/create";
    /** 签到	签到列表*/
    String INLET_MEMBER_SIGN_INDEX = "member_sign/index";
    /** 登录密码   */
    String INLET_MEMBER_UPDATE_LOGINPSW = "member/update_pass";
    /** 支付密码   */
    String INLET_MEMBER_UPDATE_PAYPSW = "member/update_payment_code";
    /** 修改登录手机号   */
    String INLET_MEMBER_UPDATE_PHONE = "member/update_phone";
    /** 现金提现 */
    String INLET_MEMBER_WITHDRAW = "member_brokerage/withdraw";
    /** 余额提现 */
    String INLET_MEMBER_WITHDRAW_BALANCE = "member_brokerage/withdraw_balance";
    /** 我的	账户列表 */
    String INLET_MYWALLET_DETAILS_TYPE_LIST = "member_withdraw/withdraw_list";
    /** 活动	活动专场*/
    String INLET_PROMOTION_GOODS = "promotion/pro_goods";
    /** 退货*/
    String INLET_REFUND_ORDER = "member_order/order_refund_number";
    /**
     * In shop/, whereas INLET_SHOP_GOODS_CANCEL_COLLECTION uses shop_goods/collect_del; both end
     * in collect_del but reach different directories.
     */
    String INLET_SHOP_COLLECT_DEL = "shop/collect_del";
    /** 商品规格*/
    String INLET_SHOP_GOODS_ATTR_GAIN = "shop_goods/attr_gain";
    /** 商品详情	取消收藏*/
    String INLET_SHOP_GOODS_CANCEL_COLLECTION = "shop_goods/collect_del";
    String INLET_SHOP_GOODS_EVALUATE_COMBO_LIST = "shop_goods_evaluate/combo_list";

    String INLET_WECHAT_LOGIN = "we_chat/obtain";
    /**
     * Counterpart of INLET_ALIPAY_NOTIFYURL under wx_pay/; both are relative and resolve against
     * whatever base they are joined to.
     */
    String INLET_WXPAY_NOTIFYURL = "wx_pay/notifyurl";
    /** 删除询价列表数据*/
    String INQUIRY_DEL_POST = "shop/getEnquiryDelet";
    /** 积分商品详情 */
    String INTEGRAL_GOODS_DETAIL_URL = HTTP + "index.php/interfaces/config/Integral_view?id=";
    /** 积分商品详情*/
    String INTEGRAL_GOOD_DETIAL = "integral_goods/goods_detail";
    /**
     * The Maintain/ paths keep a capital M, as Market/, Parets/ and Chat/ keep their capitals,
     * while parets/ also appears in lower case; copy each string exactly rather than normalising
     * case.
     */
    String MAINTAIN_SHOP_LIST = "Maintain/main_tain_shop";
    String MAINTAIN_TYPE_LEFT_LIST = "Maintain/main_tain_left";
    String MAINTAIN_TYPE_RIGHT_LIST = "Maintain/main_tain_right";
    /**
     * goods/shop_mall_goods, Market/shop_goods and Maintain/shop_goods on SHOP_GOODS_LIST_INDEX
     * are three distinct paths despite the similar endings.
     */
    String MALL_GOODS_LIST = "goods/shop_mall_goods";
    String MARKET_GOODS_LIST = "Market/shop_goods";
    /** 消息详情*/
    String MESSAGE_DETAIL_WEB = HTTP + "index.php/interfaces/member_message/detail?message_id=";
    /** 我的	我的询价列表 */
    String MY_INQUIRY_LIST = "shop/getEnquiryIndex";
    String MY_MEMBER_ALIPAY_URL = "alipay/cardact";
    /** 更多会员权益 */
    String MY_MEMBER_BENEFITS_URL = HTTP + "index.php/interfaces/shop_grade/content?id=";
    String MY_MEMBER_GET_ORDER = "payment/parts_index";
    /**
     * payment/payment_order differs from ORDER_BALANCE_PAY's member_order/payment_order only in
     * the first segment.
     */
    String MY_MEMBER_PAY_BLANCE = "payment/payment_order";
    /** 消息列表*/
    String NEW_MESSAGE = "member_message/message_list";
    String ONE_KEY_HELP = "shop/one_key_sos";
    /**
     * Same string as INLET_MEMBER_ORDER_PAYMENT_ORDER, and ORDER_DETAILS below repeats
     * INLET_MEMBER_ORDER_ORDER_VIEW; each pair are independent copies that must be edited
     * together.
     */
    String ORDER_BALANCE_PAY = "member_order/payment_order";
    /** 订单详情*/
    String ORDER_DETAILS = "member_order/order_view";
    /**
     * Top and bottom both use Parets/ with a capital P, unlike PARETS_SHOP_LIST, which uses
     * lower-case parets/.
     */
    String PARESTS_INDEX_BOTTOM = "Parets/index_parets_bottom";
    String PARESTS_INDEX_TOP = "Parets/index_parets_top";
    String PARETS_SHOP_LIST = "parets/shop_index";
    String PROMOTION_BANNER = "promotion/detail";
    String PROMOTION_LIST = "promotion/pro_list";
    /**
     * coupon/coupon_list is not COUPON_LIST, which is member_coupon/collect_list; CouponListPost
     * is bound to COUPON_LIST, not to this one.
     */
    String RECEIVE_COUPON_LIST = "coupon/coupon_list";
    /** 领取红包分销规则*/
    String REDPACKET_USE_DISTRIBUTION = HTTP + "index.php//mobile/user_info/packet_rule?app=android";
    /** 红包列表*/
    String RED_PACKET_LIST = "member_packet/collect_list";
    /**
     * Uses Chat/ with a capital C, as USER_TO_CHAT does, while CHAT_CHAT_LIST and the other chat
     * paths use lower-case chat/.
     */
    String RONGYUN_KEFU_CHAT = "Chat/getToken";

    /** 关键字搜索商品 */
    String SEARCH_LIST = "shop_goods/index_search";
    /**
     * Same string as SHOP_ACTIVITY; the two are independent copies.
     */
    String SEND_ACTIVITY = "shop/activity";
    /**
     * Ends in uid= so a user id is appended; the value is joined as-is, with no escaping in this
     * file.
     */
    String SHARE_CODE_WEBURL = HTTP + "index.php/interfaces/user_port/login.html?uid=";
    /** 分享	商品链接 */
    String SHARE_GOODS_URL = HTTP + "index.php/interfaces/goods/index?goods_id=";
    /** 获取二维码*/
    String SHARE_URL = HTTP + "index.php/mobile/scan_code/qrcode.html?uid=";
    String SHOP_ACCESSORY_INFO_INDEX = "parets/shop_edits";
    String SHOP_ACTIVITY = "shop/activity";
    /** 活动报名*/
    String SHOP_DETAILS_EVENT_APPLY = "activity/apply";
    /** 活动详情*/
    String SHOP_EVENT_DETAILS = "activity/dat_url";
    /** 活动列表 */
    String SHOP_EVENT_LIST_INDEX = "activity/index";
    /** 询价*/
    String SHOP_ENQUIRY = "shop/enquiry";
    /**
     * getEnquiry, setEnquiry on SHOP_REPLY_ENQUIRY, getEnquiryIndex and getEnquiryDelet are
     * camel-case paths under shop/, unlike the snake_case paths elsewhere, and must keep that
     * exact spelling.
     */
    String SHOP_GETENQUIRY = "shop/getEnquiry";
    /** 商品详情*/
    String SHOP_GOODS_INFO = "shop_goods/view";
    /** 商家详情	商品列表 */
    String SHOP_GOODS_LIST_INDEX = "Maintain/shop_goods";
    /** 商家	拨打电话 */
    String SHOP_INFO_CALL_PHONE = "shop/dial";
    String SHOP_INFO_INDEX = "Maintain/shop_index";
    String SHOP_MEMBER_INFO = "shop_grade/index";
    /** 会员申请状态*/
    String SHOP_MEMB_STATUS = "shop/shop_memb_index";
    /**
     * Sits under member_message/ with AUTHEN_INFO, VIP_CARD_LIST and VIP_SHOP_RENEWAL rather than
     * under shop/.
     */
    String SHOP_MERCHANT = "member_message/merchants_app";
    String SHOP_REPLY_ENQUIRY = "shop/setEnquiry";
    /**
     * Equals SERVICE + config/service_view, but is written from HTTP instead of reusing SERVICE.
     */
    String SHOP_SERVICE_URL = HTTP + "index.php/interfaces/config/service_view";
    String SHOP_SHOP_SOS = "shop/shop_sos";
    String SOS_INFO = "shop/get_sos";
    String SOS_SHOP_LIST = "shop/shop_sos_list";
    String SOS_SHOP_NUMBER = "shop/shop_sos_num";
    String UPLOAD_IMG = "member/upload_img";
    /**
     * Camel-case path under file/, while the single image and voice uploads on either side sit
     * under member/.
     */
    String UPLOAD_MULTI_FILE = "file/uploadMultiFile";
    String UPLOAD_VOICE = "member/upload_voi";
    /**
     * Page address with no query part; USER_WEBURL below is in the same directory but spells out
     * the full host instead of using HTTP, so a change to HTTP does not reach it.
     */
    String USER_PRIVACY_WEBURL = HTTP + "index.php/interfaces/information/to_pol_sta_ment";
    /** 融云	断开连接 */
    String USER_QUIT_CHAT = "chat/out";
    /** 设置支付密码 */
    String USER_RESET_PAY_PASSWORD = "user/create_pay_pass";
    /**	融云	入口 */
    String USER_TO_CHAT = "Chat/in";
    /** 服务条款 */
String USER_WEBURL = "http://www.shop-api.example/index.php/interfaces/information/to_pol_sta_agree";

    /** 会员卡 */
    String VIP_CARD_LIST = "member_message/shop_grade";

    /** 商家续费*/
    String VIP_SHOP_RENEWAL = "member_message/merchants_renew";

}
