/*
 * Defines preference file names, preference keys and a database file name as string constants,
 * with no logic. Most values appear twice, once under an upper-case name and once under a
 * camelCase name with the same text, so writing with one name and reading with the other reaches
 * the same entry. Some text is also shared across groups: "city_picture" sits under four names
 * here, and "order_id" and "id" equal keys in IntentConfig, so editing one value splits entries
 * other code treats as one.
 */
package com.mividex.playpoly.constant;

public class FileConfig {

    // 首选项的文件名字
    public static final String PREFERENCE_FILE_NAME_APP_INFO = "app_info";
    /**
     * The file name and the key stored inside it are the same text; one names the preference file,
     * the other the entry within it.
     */
    public static final String PREFERENCE_FILE_NAME_IGNORE_VERSION_CODE = "ignore_version_code";
    //忽略版本升级的键
    public static final String PREFERENCE_KEY_IGNORE_VERSION = "ignore_version_code";
    // app信息保存
    public static final String appInfo = "app_info";

    /**
     * Same text as IROC_CENTER_KEY_POSITION, so either name reaches the same stored picture.
     */
    public static final String ircoImage="iroc_picture";
    //iroc中心图片的key
    public static final String IROC_CENTER_KEY_POSITION = "iroc_picture";

    //首页城市图片的key
    public static final String HOME_CITY_PICTURE = "city_picture";
    /**
     * HOME_CITY_PICTURE, homeCityPicture, OLD_CITY_CITYPHONE_KEY and cityPicture all hold
     * "city_picture", so all four address one entry.
     */
    public static final String homeCityPicture = "city_picture";

    //是否外部
    public static final String isOutSeller= "isOutSeller";
    public static final String IS_OUT_SELLER= "isOutSeller";

    public static final String isCollent = "isCollent";
    public static final String IS_COLLENT_KEY = "isCollent";

    //  首选项中的键
    public static final String PREFERENCE_KEY_CURRENT_CITY = "current_city";   //当前城市
    public static final String cityName= "current_city";
    public static final String PREFERENCE_KEY_CURRENT_CITY_ID = "city_id";    //当前城市id
    public static final String cityId = "city_id";
    public static final String PREFERENCE_KEY_CURRENT_CITY_CODE = "current_city_code";    //当前城市code
    public static final String cityCode = "current_city_code";
    /**
     * Both old-city-name constants hold the same text, trailing semicolon included, so the stored
     * key matches only when one of these constants is used rather than retyped text.
     */
    public static final String OLD_PREFERENCE_KEY_CURRENT_CITY = "old_city_name;";   //以前访问的城市名称
    public static final String oldCityName = "old_city_name;";
    public static final String OLD_PREFERENCE_KEY_CURRENT_CITY_CODE = "old_city_code";//以前访问的城市代码
    public static final String oldCityCode = "old_city_code";
    public static final String PREFERENCE_KEY_CURRENT_LAT = "current_lat";
    public static final String cityLat= "current_lat";
    public static final String PREFERENCE_KEY_CURRENT_LON = "current_lon";
    public static final String cityLon = "current_lon";
    public static final String PREFERENCE_KEY_CITY_CITYPHOTO = "city_photo";
    public static final String cityPhoto = "city_photo";
    public static final String REFERENCE_KEY_CURRENT_CITY_POSTER = "current_city_poster";
    public static final String cityPoster = "current_city_poster";
    public static final String PREFERENCE_KEY_PUSH_MSG = "push_msg";
    public static final String pushMsg = "push_msg";
    /**
     * Unlike most keys around it, this one has no camelCase twin.
     */
    public static final String PREFERENCE_KEY_SETTING_SILENCE = "setting_silence";

    public static final String USER_INFO_HEAD_IMG_KEY = "head_img";

    //  当前城市图片
    public static final String OLD_CITY_CITYPHONE_KEY = "city_picture";
    public static final String cityPicture = "city_picture";
    //  退出后记录的城市图片
    public static final String NEW_PICTRUE_CITY_KEY = "new_city_picture";
    public static final String newPictrue = "new_city_picture";

    public static final String PREFERENCE_KEY_INSTALLED = "app_installed";
    public static final String PREFERENCE_KEY_USER_IFNO = "user_info";
    public static final String PREFERENCE_KEY_DATABASE_VERSION = "database_version";

    /**
     * A preference file name separate from "app_info", so keys kept under it do not collide with
     * same-named keys there.
     */
    public static final String PREFERENCE_FILE_NAME_LOGIN_INFO = "login_info";
    public static final String PREFERENCE_VALUE_KEY_INFO = "MENBERINFO";
    public static final String PARTY_ORDER_ID = "order_id";
    public static final String partyOrderId = "order_id";
    public static final String PARTY_ID = "id";
    public static final String partyId = "id";

    //商家地址
    public static final String MECHART_ADDRESS_KEY = "mechart_address";
    public static final String mechartAddress = "mechart_address";

    //会员的头像
    public static final String MEMBER_LOGO_KEY = "member_logo";
    public static final String memberlogo = "member_logo";
    //会员的名称
    public static final String MEMNER_NAME_KEY = "member_name";
    public static final String memberName = "member_name";

    //玩聚的数据库名称
    public static final String DATABASE_FILE_NAME_WANJU = "mtapi.db3";
    //联系方式
    public static final String PHONE_NUMBER_KEY = "phone";
    public static final String phoneNumber = "phone";
    public static final String LOGIN_REQUEST_ID = "request_id";
    public static final String requestId = "request_id";

    //座位名称
    public static final String SEAT_NAME_KEY="seatName";
    /**
     * "seatName" is also IntentConfig.SEATNAME_KEY, so one text serves as the seat-name key in
     * both classes.
     */
    public static final String seatName="seatName";
    //座位ID
    public static final String SEAT_ID_KEY="seatid";
    public static final String seatId="seatid";

    //分享的文字
    public static final String SHARE_VIEW_KEY="word";
    public static final String shareViewWord="word";

}
