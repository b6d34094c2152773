/*
 * Holds hand-off keys as string constants and login-type codes as int constants, with no logic.
 * Several values repeat under different names: TRADE_AREA_ID_KEY and ID_TRADE_AREA_KEY both hold
 * "trade_area_id", and MEMBER_LOGO and MEMNER_NAME equal FileConfig's member keys, so such pairs
 * are interchangeable. Keys that only look alike stay distinct, such as ID_MEMBER_KEY
 * ("member_id") and MEMBER_ID ("memberId"), so sender and receiver must use the same constant.
 */
package com.mividex.playpoly.constant;

public class IntentConfig {

    /**
     * The LOGIN_TYPE_* codes below take the distinct values 1, 2 and 3, so each case can be told
     * apart by equality alone.
     */
    public static final String LOGIN_TYPE_KEY = "login_type";
    public static final String LOGIN_CODE_KEY = "login_code";
    
    /** 保存座位名称*/
    public static final String SEATNAME_KEY = "seatName";

    /** 登录类型主页面跳转登录 */
    public static final int LOGIN_TYPE_MAIN = 1;
    /** 登录或填写用户信息 */
    public static final int LOGIN_TYPE_FILL_INFO = 2;
    /**H5登录*/
    public static final int LOGIN_TYPE_H5=3;

    //  主界面当前城市key
    public static final String TRADE_AREA_CITY_NAME_KEY = "city_name";
    /**
     * "city_id" is also FileConfig's current-city-id preference key, so the same text names both.
     */
    public static final String TRADE_AREA_CITY_ID_KEY = "city_id";
    /**
     * Same value as ID_TRADE_AREA_KEY further down; either constant reads the same entry.
     */
    public static final String TRADE_AREA_ID_KEY = "trade_area_id";
    public static final String TRADE_AREA_NAME_KEY = "trade_area_name";

    public static final String COMMENT = "comment_id";
    //  定位信息
    public static final String LOCATION_INFO_KEY = "location_info";

    //  商户类型
    public static final String STORE_TYPE_KEY = "store_type";
    public static final String STORE_NAME_KEY = "store_name";

    //  搜索关键词key
    public static final String SEARCH_NAME_KEY = "search_name";
    //  全局ID
    public static final String ID = "id";
    /**
     * "collection" differs from FileConfig's "isCollent", so a value stored under one is not found
     * under the other.
     */
    public static final String IS_COLLECTION = "collection";
    public static final String SPECIAL_DETAIL_ID = "detail_id";
    //  动态信息
    public static final String DYNAMIC_INFO_KEY = "dynamic_info";
    //  动态评论信息
    public static final String DYNAMIC_COMMENT_KEY = "dynamic_comment";

    public static final String MAX_IMAGE_COUNT_KEY = "max_count";    //  限制的图片的最大个数 key
    public static final String HAS_IMAGE_COUNT_KEY = "has_count";    //  限制的图片的已有个数 key

    public static final String PREVIEW_IMAGE_DATA_KEY = "image_data";   //  预览的图片地址集合 key
    /**
     * Sits beside PREVIEW_IMAGE_DATA_KEY with different text, so the image list and its JSON form
     * travel as separate entries.
     */
    public static final String PREVIEW_IMAGE_DATA_JSON_KEY = "image_data_json";
    public static final String PREVIEW_IMAGE_START_KEY = "start_position"; //  起始图片的坐标 key
    public static final String ID_MEMBER_KEY = "member_id";
    public static final String MEMBER_ID = "memberId";
    //一开始选择的图片
    public static final String CHECKED_IMAGE_KEY = "checked_count";

    //  全局 会员为uuid
    public static final String UUID_MEMBER_KEY = "uuid";
    public static final String ID_DYNAMIC_KEY = "dynamic_id";
    public static final String ID_MERCHANT_KEY = "merchant_id";
    public static final String ID_PHOTO_KEY = "photo_id";
    public static final String ID_TOPIC_KEY = "topic_id"; //话题ID
    public static final String ID_PARTY_KEY = "party_id";
    public static final String ID_ORDER_KEY = "order_id";
    public static final String ID_TRADE_AREA_KEY = "trade_area_id";
    /**
     * Holds "requet_id" exactly as spelled; it is not the same key as FileConfig's "request_id".
     */
    public static final String ID_REQUET_H5_KEY = "requet_id";
    public static final String ITEM_POSITION_KEY = "item_position";
    public static final String OPEN_KEYBOARD_KEY = "open_keyboard";

    //  登录退出
    public static final String LOGIN_OUT_KEY = "login_out";

    //  是否为H5
    public static final String IS_H5_KEY = "is_h5";

    /**
     * The key text is upper case, unlike the lower-case keys around it, and string keys match
     * case-sensitively.
     */
    public static final String APPRAISE_RESULT_KEY = "APPRAISE_RESULT";

    //  扫码类型
    public static final String SCAN_CODE_TYPE_KEY = "scan_code_type";
    //  扫码结果
    public static final String SCAN_CODE_RESULT_KEY = "scan_code_result";

    //  位置id
    public static final String POI_ID_KEY = "poi_id";
    public static final String SEAT_CODE_KEY = "seat_code";
    /**
     * Holds "seat_id", which differs from SEAT_CODE_KEY and from FileConfig's "seatid".
     */
    public static final String SEAR_ID_KEY = "seat_id";
    //  安全码
    public static final String SECURITY_CODE_KEY = "security_code";
    //  地址
    public static final String MAP_ADDRESS_KEY = "addres";
    //  经度
    public static final String MAP_LONGITUDE_KEY = "longitude";
    //  纬度
    public static final String MAP_LATITUDE = "latitude";
    //发现
    public static final String DISCOVER_TYPE = "type";
    //员工id
    public static final String EMPLOYEEID_KEY = "employeeId";
    //钱包id
    public static final String MYWALLETID = "myWalletId";
    //   提现金额
    public static final String EXTRACTAMOUNT="extractingAmount";
    //手续费
    public static final String COMMISSCHARGE="commissionCharge";
    // 人民币兑金点的比例
    public static final String EXCHANGE_RATE="exchangeRate";

    //选择的信息
    public static final String SELECTINFO = "selectInfo";
    //会员的头像
    public static final String MEMBER_LOGO = "member_logo";
    //会员的名称
    public static final String MEMNER_NAME = "member_name";

    public static final String LACKOF_MIN_CONSUMPTION_KEY = "lackOfMinConsumption";

    public static final String IRONICON = "ironIcon";
    public static final String LINKURL = "linkUrl";
}
