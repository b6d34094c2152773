/*
 * Builds every server URL from one host chosen when the class loads. getServerPrefixApi picks a
 * host from SERVER_TYPE, and a "playpoly.server" system property can override it; that host
 * becomes SERVER_IP and, rewritten to http, SERVER_IP_OLD. Three base paths add /mbapi/api/,
 * /mtapi/api/ or /btapi/api/, and each endpoint constant adds its own path to API_MB. All values
 * are fixed once the class has initialized, so changing servers means editing SERVER_TYPE or
 * setting the property before first use.
 */
package com.mividex.playpoly.constant;

/**
 * <h1>api配置</h1>
 */
public class ApiConfig {

    /**
     * TEST uses plain http on the same host name that DEVELOP reaches over https.
     */
    private static final String DEVELOP = "https://dev-server.example";
    private static final String RELEASE = "https://release-server.example";
    private static final String TEST = "http://dev-server.example";
    /**
     * These selectors are only compared inside getServerPrefixApi; SERVER_TYPE picks RELEASE here.
     */
    private static final int SERVER_TYPE_RELEASE = 1;
    private static final int SERVER_TYPE_TEST = 2;
    private static final int SERVER_TYPE_DEVELOP = 3;
    private static final int SERVER_TYPE = SERVER_TYPE_RELEASE;
    // schema=https
    public static final String SERVER_IP = getServerPrefixApi();
    public static final String SERVER_IP_OLD = getServerPrefixApi().replace("https", "http");

    private static String getServerPrefixApi() {
        String server = null;
        switch (SERVER_TYPE) {
            case SERVER_TYPE_RELEASE:
                server = RELEASE;
                break;
            case SERVER_TYPE_TEST:
                server = TEST;
                break;
            case SERVER_TYPE_DEVELOP:
                server = DEVELOP;
                break;
            // Falls back to TEST for any SERVER_TYPE outside the three selectors.
            default:
                server = TEST;
                break;
        }
        // Returns the switch result when the property is unset; a set property wins whatever
        // SERVER_TYPE is.
        return System.getProperty("playpoly.server", server);
    }

    private static final String BASE_API_MT = SERVER_IP + "/mtapi/api/";
    private static final String BASE_API_BT = SERVER_IP + "/btapi/api/";
    private static final String BASE_API_MB = SERVER_IP + "/mbapi/api/";
    public static final String API_MB = BASE_API_MB;
    public static final String API_MT = BASE_API_MT;
    public static final String API_BT = BASE_API_BT;

    // 获取城市列表
    public static final String GET_CITIES = API_MB + "mb/region/findAllCityGroup";
    // 查询当前城市信息
    public static final String GET_ONE_CITY = API_MB + "mb/region/findByCode";
    // 查询热门酒吧
    public static final String POPULARITY_BAR = API_MB + "mb/merchant/findPopularityMerchants";
    // 今日趴汇
    public static final String TODAY_PARTY = API_MB + "mb/merchantParty/findTodayParties";
    // 疯狂趴汇
    public static final String CRAZY_PARTY = API_MB + "mb/merchantParty/findCrazyParties";
    // 查询热门玩聚
    public static final String HOT_TOPIC = API_MB + "mb/article/findHottestSubjectsTwoVersion";
    // 商圈接口
    public static final String TRADED_AREA = API_MB + "mb/businessArea/findAreasByCityIdTwoVersion";
    // 商家评价接口
    public static final String APPRAISE_ITEM = API_MB + "mb/merchantComment/findAllByMerchantId";
    // 签到接口
    public static final String SING_IN = API_MB + "mb/memberSignInHist/signIn";
    // 发布动态
    public static final String SEND_DYNAMIC = API_MB + "mb/photoAlbum/addPhotoAlbums";
    // 获取当前用户的互动数量
    public static final String DYNAMIC_INTERACT_COUNT = API_MB + "mb/memberInteractionNotify/countNewestInteraction";
    // 获取当前用户的互动消息
    public static final String NEW_INTERACT_LIST = API_MB + "mb/memberInteractionNotify/findNewestInteraction";
    // 获取当前用户的互动历史消息
    public static final String HISTORY_INTERACT_LIST = API_MB + "mb/memberInteractionNotify/findHistoryInteractions";
    // 获取当前用户动态列表
    public static final String MINE_DYNAMIC_LIST = API_MB + "mb/photoAlbum/findMemberDynamics";
    // 获取指定会员的动态
    public static final String MEMBER_DYNAMIC_LIST = API_MB + "mb/photoAlbum/findAssignMemberDynamics";
    // 获取指定用户信息
    public static final String PERSON_INFO = API_MB + "mb/member/getOtherMemberInfo";
    // 动态点赞
    public static final String PRAISE_DYNAMIC = API_MB + "mb/photoAlbumPraise/doOrCancelDynamicPraise";
    // 发布评价
    public static final String SEND_APPRAISE = API_MB + "mb/order/commentOrder";
    // 查询附近的酒吧
    public static final String NEARBY_BAR = API_MB + "mb/merchant/findNearbyMerchantsTwoVersion";
    // 发送短信
    public static final String SECURITY_CODE = API_MB + "identifyingCode/add";
    // 快捷登录
    public static final String SHORTCUT_LOGIN = API_MB + "mb/member/login";
    // 密码登录
    public static final String PASSWORD_LOGIN = API_MB + "mb/member/loginByPassword";
    // 自动登录
    public static final String AUTO_LOGIN = API_MB + "mb/member/loginByUUID";
    // 退出登录
    public static final String LOGIN_OUT = API_MB + "mb/member/logout";
    // 添加关注
    public static final String ADD_ATTEMTION = API_MB + "mb/memberAttention/addAttention";
    // 取消关注
    public static final String CANCEL_ATTEMTION = API_MB + "mb/memberAttention/removeAttention";
    // 完善用户信息
    public static final String FILL_USER_INFO = API_MB + "mb/member/perfectInformation";
    // 图片上传
    public static final String UPLOAD_IMAGE = API_MB + "file/batchUploadImg";
    // 获取场景列表
    public static final String SCENE_LIST = API_MB + "mb/merchantLocal/findMerchantLocales";
    // 获取场景列表人员
    public static final String SCENE_PERSON_LIST = API_MB + "mb/merchantLocalMember/findLocaleMembers";
    // 获取场景详情
    public static final String MERCHANT_SCENE_INFO = API_MB + "mb/merchantLocal/findMerchantLocaleInfo";
    // 获取商家照片墙
    public static final String PHOTO_WALL = API_MB + "mb/merchantPhotoWall/findMerchantPhotoWallsByPagingOrJump";
    // 按发布日期获取商家照片墙
    public static final String PHOTO_WALL_1 = API_MB + "mb/merchantPhotoWall/findMerchantPhotoWallsByPublishDateAndPaging";
    // 获取照片详情
    public static final String PHOTO_DETAILS = API_MB + "mb/merchantPhotoWall/getPhotoInfo";
    // 获取动态详情
    public static final String DYNAMIC_DETAILS = API_MB + "mb/photoAlbum/getMemberDynamicDetail";
    // 发表动态评论
    public static final String COMMENT_DYNAMIC = API_MB + "mb/photoAlbumComment/doDynamicComment";
    // 删除动态
    public static final String DELETE_DYNAMIC = API_MB + "mb/photoAlbum/deletePhotoAlbum";
    // 删除评论
    public static final String DELETE_DYNAMIC_COMMENT = API_MB + "mb/photoAlbumComment/deleteComment";
    // 评论列表
    public static final String COMMENT_DYNAMIC_LIST = API_MB + "mb/photoAlbumComment/findDynamicComments";
    // 设置动态类型
    public static final String CHANGE_DYNAMIC_TYPE = API_MB + "mb/photoAlbum/changeType";
    // 依次滑动获取照片列表
    public static final String PHOTO_DETAILS_PAGE = API_MB + "mb/merchantPhotoWall/findPhotoInfoListByDirection";
    // 图片点赞
    public static final String PRAISE_PHOTO = API_MB + "mb/merchantPhotoPraise/doOrCancelPraise";
    // 下载图片
    public static final String DOWNLOAD_PHOTO = API_MB + "mb/merchantPhotoWall/downloadOriginalPhoto";
    // 趴聚列表
    public static final String PARTY_LIST = API_MB + "mb/merchantParty/findCityParties";
    // 玩聚列表
    public static final String TOPIC_LIST = API_MB + "mb/article/findSubjects";
    // 搜索会员
    public static final String SEARCH_MEMBER = API_MB + "mb/member/searchMember";
    // 新的粉丝提醒
    public static final String NEW_FANS_COUNT = API_MB + "mb/memberAttention/getNewFansCount";
    // 新的粉丝消息
    public static final String NEW_FANS_LIST = API_MB + "mb/memberAttention/findNewFansList";
    // 我的关注
    public static final String ATTENTION_LIST = API_MB + "mb/memberAttention/findMyAttentions";
    // 我的粉丝
    public static final String FANS_LIST = API_MB + "mb/memberAttention/findMyFansList";
    // 联系人列表
    public static final String CONTACTS_LIST = API_MB + "mb/member/findAllRelateMemberInfoList";
    // 支付宝签名
    public static final String ALIPAY_SIGN = API_MB + "mb/payment/aliPaySign";
    // 微信统一下单
    public static final String WECHAT_PAY_SIGN = API_MB + "mb/payment/weChatUnifiedOrder";
    // 系统消息未读提醒
    public static final String SYSYTEM_UNREAD_COUNT = API_MB + "mb/systemNotify/countWaitReadNotify";
    // 版本更新信息
    public static final String APP_UPDATE = API_MB + "mb/appVersion/versionInformation";
    // 关于我们
    public static final String ABOUT_US = API_MB + "mb/aboutUsComplex/getAboutUsUrl";
    // 分享链接
    public static final String SHARE_URL = API_MB + "mb/appShare/shareUrl";
    // 登录页
    public static final String LOGING_URL = API_MB + "index.html?name=/login";
    // 分享获取商家信息
    public static final String MERCHANT = API_MB + "mb/merchant/getMerchantInfo";

    // 意见反馈
    public static final String FEEDBACK = API_MB + "mb/feedback/addFeedback";
    // 存包详情
    public static final String ACCESSPACKE = API_MB + "mb/getCheckInBagStorageDetail";
    // 发现页面
    public static final String DISCOVERY = API_MB + "mb/discovery/ByRegionalShowDiscovery";
    // 取包详情
    public static final String TACKPACKE = API_MB + "mb/getRecentlyCheckOutBagStorageDetail";
    // 申请存包
    public static final String APPLYPACKAGE = API_MB+"mb/applyForDepositPackage";
    // 获取趴聚的详情
    public static final String GETPARTYDETAIL = API_MB+"mb/merchantParty/getPartyDetail";
    //图片上传
    public static final String UPLOADINM = API_MB+"file/uploadImg";
    // 广告
    public static final String AD = API_MB+"mb/ad/byRegionFindAll";
    // 会员排班
    public static final String RUNDATA = API_MB+"mb/memberScheduling/getMemberScheduling";
    // 猜你喜欢
    public static final String GUESSLIKE = API_MB+"mb/merchant/guessWhatYouLikeMerchant";
    // 有请我
    public static final String PLEASEME = API_MB+"mb/giveWords/getGiveWordsByType";
    // 获取客服电话
    public static final String GETSERVICEPHONE = API_MB+"mb/setting/getServicePhone";
    // 会员首页
    public static final String GETMEMBERCENTER = API_MB+"mb/member/getMemberCenter";
    // 购买趴聚门票
    public static final String BUYPARTYTICKETS = API_MB+"mb/order/buyPartyTickets";
    // 商家收藏
    public static final String MERCHANTFRVORITE = API_MB+"mb/myFavorite/addOrCancelMerchantFavorite";
    // 请我记录
    public static final String INVITEMERECORD = API_MB+"mb/inviteMe/inviteMeRecord";
    //疯狂玩聚
    public static final String CRAZY_FIND_HOTTEST = API_MB + "mb/article/findHottestSubjects";
    // 趴聚收藏
    public static final String ADD_OR_CANCEL_PARTY_FAVORITE = API_MB + "mb/myFavorite/addOrCancelPartyFavorite";
    // 玩聚收藏
    public static final String ADD_OR_CANCEL_SUBJECTFAVORITE = API_MB + "mb/myFavorite/addOrCancelSubjectFavorite";
    // 趴聚详情
    public static final String PARTY_DETAIL = API_MB + "mb/merchantParty/getPartyDetail";
    // 玩聚详情
    public static final String SUBJECT_DETAIL = API_MB + "mb/article/getSubjectDetail";
    // 聚玩评论
    public static final String COMMENTMERCHANT = API_MB +"mb/myComment/doComment";
    // 我的钱包
    public static final String PARAMFORMYWALLET = API_MB+"mb/getParamForMyWallet";
    // 余额明细
    public static final String BALANCEDETAILS = API_MB+"mb/getBalanceDetails";
    // 查询绑定的银行卡
    public static final String FINDMEMBERAUTHBANK = API_MB + "mb/findMemberAuthBank";
    // 准备绑定新的银行卡
    public static final String PREPAREBINDNEWAUTHBANK = API_MB+"mb/prepareBindNewAuthBank";
    // 绑定新的银行卡
    public static final String BINDNEWAUTHBANK = API_MB+"mb/bindNewAuthBank";
    // 解绑银行卡
    public static final String UNBINDMEMBERAUTHBANK = API_MB+"mb/unbindMemberAuthBank";
    // 申请提现
    public static final String APPLYFORWITHDRAWAL = API_MB+"mb/applyForWithdrawal";
    // 准备提现
    public static final String PREPAREFORWITHDRAWAL = API_MB+"mb/prepareForWithdrawal";
    // 我的收益
    public static final String MYINCOME = API_MB + "mb/member/getMyIncome";
    //会员信息
    public static final String MEMBERINFO = API_MB + "mb/member/info";
    //成为外部卖家
    public static final String UPGRADEOUTSELLER = API_MB + "mb/member/upgradeOutSeller";
    //推荐商家
    public static final String PROMOTIONALBUSINESSMEN = API_MB + "mb/merchant/getPromotionalBusinessmen";
    //推荐商家详情
    public static final String NEWDETAIL = API_MB + "mb/merchant/getNewDetail";
    // 客服信息
    public static final String SERVICEMESSAGE = API_MB + "mb/member/getCustomServiceMessage";
}
