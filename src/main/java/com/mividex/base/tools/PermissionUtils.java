/*
 * Maps Android permission and permission-group name strings to fixed int codes and back, and
 * builds the text of a prompt that asks the user to grant one. Codes are grouped by thousands:
 * each group constant is a round thousand, from contacts at 1000 up to SMS at 9000, and its member
 * permissions take the next few numbers, so CAMERA is 4001 under the camera group's 4000.
 * getPermissionCode and getPermissionName are two switches over the same pairs and throw
 * RuntimeException for anything they do not list, while getTipsTitle and getTipsContent take the
 * same int codes and never throw. There is no state beyond constants, and every method is static.
 */
package com.mividex.base.tools;

import android.Manifest;

/**
 * 权限Util
 */
public class PermissionUtils {

    //-----------权限组code----------//
    /**
     * 读写联系人权限
     */
    public static final int PERMISSION_CODE_GROUP_CONTACTS = 1000;

    /**
     * 拨号权限
     */
    public static final int PERMISSION_CODE_GROUP_PHONE = 2000;

    /**
     * 添加日历权限
     */
    public static final int PERMISSION_CODE_GROUP_CALENDAR = 3000;

    /**
     * 拍照权限
     */
    public static final int PERMISSION_CODE_GROUP_CAMERA = 4000;

    /**
     * 传感器权限
     */
    public static final int PERMISSION_CODE_GROUP_SENSORS = 5000;

    /**
     * 位置信息权限
     */
    public static final int PERMISSION_CODE_GROUP_LOCATION = 6000;

    /**
     * 添加读取外部存储权限
     */
    public static final int PERMISSION_CODE_GROUP_STORAGE = 7000;

    /**
     * 添加音频权限
     */
    public static final int PERMISSION_CODE_GROUP_MICROPHONE = 8000;

    /**
     * 短信权限
     */
    public static final int PERMISSION_CODE_GROUP_SMS = 9000;


    //----------------权限code------------------------//

    /**
     * 获取账户权限
     */
    public static final int PERMISSION_CODE_GET_ACCOUNTS = 1003;

    /**
     * 获取联系人权限
     */
    public static final int PERMISSION_CODE_READ_CONTACTS = 1002;

    /**
     * 写联系人权限
     */
    public static final int PERMISSION_CODE_WRITE_CONTACTS = 1001;

    /**
     * 阅读通话记录权限
     */
    public static final int PERMISSION_CODE_READ_CALL_LOG = 2001;

    /**
     * 写通话记录权限
     */
    public static final int PERMISSION_CODE_WRITE_CALL_LOG = 2002;

    /**
     * 添加读取手机状态权限
     */
    public static final int PERMISSION_CODE_READ_PHONE_STATE = 2003;

    /**
     * call phone
     */
    public static final int PERMISSION_CODE_CALL_PHONE = 2004;

    /**
     * use sip
     */
    public static final int PERMISSION_CODE_USE_SIP = 2005;

    /**
     * process outgoing calls
     */
    public static final int PERMISSION_CODE_PROCESS_OUTGOING_CALLS = 2006;

    /**
     * add voice mail
     */
    public static final int PERMISSION_CODE_PROCESS_ADD_VOICEMAIL = 2007;


    /**
     * 添加读取日历权限
     */
    public static final int PERMISSION_CODE_READ_CALENDAR = 3001;

    /**
     * 添加写入日历权限
     */
    public static final int PERMISSION_CODE_WRITE_CALENDAR = 3002;


    /**
     * 添加拍照权限
     */
    public static final int PERMISSION_CODE_CAMERA = 4001;

    /**
     * 获取传感器权限
     */
    public static final int PERMISSION_CODE_BODY_SENSORS = 5001;

    /**
     * access fine location
     */
    public static final int PERMISSION_CODE_ACCESS_FINE_LOCATION = 6001;

    /**
     * access coarse location
     */
    public static final int PERMISSION_CODE_ACCESS_COARSE_LOCATION = 6002;


    /**
     * 添加读取外部存储权限
     */
    public static final int PERMISSION_CODE_READ_EXTERNAL_STORAGE = 7001;

    /**
     * 添加写入外部存储
     */
    public static final int PERMISSION_CODE_WRITE_EXTERNAL_STORAGE = 7002;

    /**
     * 录音
     */
    public static final int PERMISSION_CODE_RECORD_AUDIO = 8001;


    /**
     * 读短信权限
     */
    public static final int PERMISSION_CODE_READ_SMS = 9001;

    /**
     * receive wap push
     */
    public static final int PERMISSION_CODE_RECEIVE_WAP_PUSH = 9002;

    /**
     * receive mms
     */
    public static final int PERMISSION_CODE_RECEIVE_MMS = 9003;

    /**
     * send sms
     */
    public static final int PERMISSION_CODE_SEND_SMS = 9004;

    /**
     * read cell broadcasts
     */
    public static final int PERMISSION_CODE_READ_CELL_BROADCASTS = 9005;


    /**
     * 根据权限名称获取权限码
     *
     * @param permissionCode 权限名称
     * @return 返回权限码
     */
    public static int getPermissionCode(String permissionCode) {
        // Looks the name up in a single switch and returns the matching constant;
        // getPermissionName below holds the same pairs the other way round, so a pair added here
        // needs a matching case there to round-trip.
        int permission_code;
        // A String switch compares with equals and throws NullPointerException for a null argument
        // before any case is tried. The case labels must stay compile-time constants with distinct
        // values, otherwise the switch no longer compiles.
        switch (permissionCode) {
            // Group names give the round thousand, e.g. Manifest.permission_group.CONTACTS gives
            // 1000, while the contacts permissions below give 1001 for write, 1002 for read and
            // 1003 for accounts.
            case Manifest.permission_group.CONTACTS:
                permission_code = PERMISSION_CODE_GROUP_CONTACTS;
                break;
            case Manifest.permission.WRITE_CONTACTS:
                permission_code = PERMISSION_CODE_WRITE_CONTACTS;
                break;
            case Manifest.permission.READ_CONTACTS:
                permission_code = PERMISSION_CODE_READ_CONTACTS;
                break;
            case Manifest.permission.GET_ACCOUNTS:
                permission_code = PERMISSION_CODE_GET_ACCOUNTS;
                break;
            // Phone block: the group gives 2000 and its permissions 2001 to 2007; ADD_VOICEMAIL
            // maps to the constant named PERMISSION_CODE_PROCESS_ADD_VOICEMAIL, 2007.
            case Manifest.permission_group.PHONE:
                permission_code = PERMISSION_CODE_GROUP_PHONE;
                break;
            case Manifest.permission.READ_CALL_LOG:
                permission_code = PERMISSION_CODE_READ_CALL_LOG;
                break;
            case Manifest.permission.WRITE_CALL_LOG:
                permission_code = PERMISSION_CODE_WRITE_CALL_LOG;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                permission_code = PERMISSION_CODE_READ_PHONE_STATE;
                break;
            case Manifest.permission.CALL_PHONE:
                permission_code = PERMISSION_CODE_CALL_PHONE;
                break;
            case Manifest.permission.USE_SIP:
                permission_code = PERMISSION_CODE_USE_SIP;
                break;
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                permission_code = PERMISSION_CODE_PROCESS_OUTGOING_CALLS;
                break;
            case Manifest.permission.ADD_VOICEMAIL:
                permission_code = PERMISSION_CODE_PROCESS_ADD_VOICEMAIL;
                break;
            // Calendar block: group 3000, READ_CALENDAR 3001, WRITE_CALENDAR 3002.
            case Manifest.permission_group.CALENDAR:
                permission_code = PERMISSION_CODE_GROUP_CALENDAR;
                break;
            case Manifest.permission.READ_CALENDAR:
                permission_code = PERMISSION_CODE_READ_CALENDAR;
                break;
            case Manifest.permission.WRITE_CALENDAR:
                permission_code = PERMISSION_CODE_WRITE_CALENDAR;
                break;
            // The camera and sensors blocks hold one permission each: camera group 4000 with
            // CAMERA 4001, sensors group 5000 with BODY_SENSORS 5001.
            case Manifest.permission_group.CAMERA:
                permission_code = PERMISSION_CODE_GROUP_CAMERA;
                break;
            case Manifest.permission.CAMERA:
                permission_code = PERMISSION_CODE_CAMERA;
                break;
            case Manifest.permission_group.SENSORS:
                permission_code = PERMISSION_CODE_GROUP_SENSORS;
                break;
            case Manifest.permission.BODY_SENSORS:
                permission_code = PERMISSION_CODE_BODY_SENSORS;
                break;
            // Location block: group 6000, fine 6001, coarse 6002; the storage block after it uses
            // 7000 for the group, 7001 for read and 7002 for write.
            case Manifest.permission_group.LOCATION:
                permission_code = PERMISSION_CODE_GROUP_LOCATION;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permission_code = PERMISSION_CODE_ACCESS_FINE_LOCATION;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                permission_code = PERMISSION_CODE_ACCESS_COARSE_LOCATION;
                break;
            case Manifest.permission_group.STORAGE:
                permission_code = PERMISSION_CODE_GROUP_STORAGE;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                permission_code = PERMISSION_CODE_READ_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permission_code = PERMISSION_CODE_WRITE_EXTERNAL_STORAGE;
                break;
            // Microphone group 8000 with RECORD_AUDIO 8001; the SMS block then gives the group
            // 9000 and READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS and SEND_SMS 9001 to 9004 in that
            // order.
            case Manifest.permission_group.MICROPHONE:
                permission_code = PERMISSION_CODE_GROUP_MICROPHONE;
                break;
            case Manifest.permission.RECORD_AUDIO:
                permission_code = PERMISSION_CODE_RECORD_AUDIO;
                break;
            case Manifest.permission_group.SMS:
                permission_code = PERMISSION_CODE_GROUP_SMS;
                break;
            case Manifest.permission.READ_SMS:
                permission_code = PERMISSION_CODE_READ_SMS;
                break;
            case Manifest.permission.RECEIVE_WAP_PUSH:
                permission_code = PERMISSION_CODE_RECEIVE_WAP_PUSH;
                break;
            case Manifest.permission.RECEIVE_MMS:
                permission_code = PERMISSION_CODE_RECEIVE_MMS;
                break;
            case Manifest.permission.SEND_SMS:
                permission_code = PERMISSION_CODE_SEND_SMS;
                break;
            // Any other string throws instead of returning a sentinel, so a caller that may pass a
            // name outside this list has to catch RuntimeException.
            default:
                throw new RuntimeException("Not found the corresponding permission code," +
                        "please user configuration permission code.");
        }
        // Every case assigns permission_code and the default throws, which is what lets the
        // compiler accept this read of a variable declared with no initial value.
        return permission_code;
    }

    /**
     * 获取权限组中的指定权限
     *
     * @param permissionCode 指定权限码
     * @return 返回权限名称
     */
    public static String getPermissionName(int permissionCode) {
        // Reverse of getPermissionCode. Any int other than the listed constants throws
        // RuntimeException. That includes PERMISSION_CODE_READ_CELL_BROADCASTS (9005), which is
        // declared but has no case in either switch.
        String permissionName;
        // Int switch that inverts getPermissionCode: for example 6002 returns
        // Manifest.permission.ACCESS_COARSE_LOCATION, and passing that string back to
        // getPermissionCode gives 6002 again. A group code such as 1000 returns the
        // permission_group string, not any of its member permissions.
        switch (permissionCode) {
            case PERMISSION_CODE_GROUP_CONTACTS:
                permissionName = Manifest.permission_group.CONTACTS;
                break;
            case PERMISSION_CODE_WRITE_CONTACTS:
                permissionName = Manifest.permission.WRITE_CONTACTS;
                break;
            case PERMISSION_CODE_READ_CONTACTS:
                permissionName = Manifest.permission.READ_CONTACTS;
                break;
            case PERMISSION_CODE_GET_ACCOUNTS:
                permissionName = Manifest.permission.GET_ACCOUNTS;
                break;
            case PERMISSION_CODE_GROUP_PHONE:
                permissionName = Manifest.permission_group.PHONE;
                break;
            case PERMISSION_CODE_READ_CALL_LOG:
                permissionName = Manifest.permission.READ_CALL_LOG;
                break;
            case PERMISSION_CODE_WRITE_CALL_LOG:
                permissionName = Manifest.permission.WRITE_CALL_LOG;
                break;
            case PERMISSION_CODE_READ_PHONE_STATE:
                permissionName = Manifest.permission.READ_PHONE_STATE;
                break;
            case PERMISSION_CODE_CALL_PHONE:
                permissionName = Manifest.permission.CALL_PHONE;
                break;
            case PERMISSION_CODE_USE_SIP:
                permissionName = Manifest.permission.USE_SIP;
                break;
            case PERMISSION_CODE_PROCESS_OUTGOING_CALLS:
                permissionName = Manifest.permission.PROCESS_OUTGOING_CALLS;
                break;
            case PERMISSION_CODE_PROCESS_ADD_VOICEMAIL:
                permissionName = Manifest.permission.ADD_VOICEMAIL;
                break;
            case PERMISSION_CODE_GROUP_CALENDAR:
                permissionName = Manifest.permission_group.CALENDAR;
                break;
            case PERMISSION_CODE_READ_CALENDAR:
                permissionName = Manifest.permission.READ_CALENDAR;
                break;
            case PERMISSION_CODE_WRITE_CALENDAR:
                permissionName = Manifest.permission.WRITE_CALENDAR;
                break;
            case PERMISSION_CODE_GROUP_CAMERA:
                permissionName = Manifest.permission_group.CAMERA;
                break;
            case PERMISSION_CODE_CAMERA:
                permissionName = Manifest.permission.CAMERA;
                break;
            case PERMISSION_CODE_GROUP_SENSORS:
                permissionName = Manifest.permission_group.SENSORS;
                break;
            case PERMISSION_CODE_BODY_SENSORS:
                permissionName = Manifest.permission.BODY_SENSORS;
                break;
            case PERMISSION_CODE_GROUP_LOCATION:
                permissionName = Manifest.permission_group.LOCATION;
                break;
            case PERMISSION_CODE_ACCESS_FINE_LOCATION:
                permissionName = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case PERMISSION_CODE_ACCESS_COARSE_LOCATION:
                permissionName = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case PERMISSION_CODE_GROUP_STORAGE:
                permissionName = Manifest.permission_group.STORAGE;
                break;
            case PERMISSION_CODE_READ_EXTERNAL_STORAGE:
                permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case PERMISSION_CODE_WRITE_EXTERNAL_STORAGE:
                permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case PERMISSION_CODE_GROUP_MICROPHONE:
                permissionName = Manifest.permission_group.MICROPHONE;
                break;
            case PERMISSION_CODE_RECORD_AUDIO:
                permissionName = Manifest.permission.RECORD_AUDIO;
                break;
            case PERMISSION_CODE_GROUP_SMS:
                permissionName = Manifest.permission_group.SMS;
                break;
            case PERMISSION_CODE_READ_SMS:
                permissionName = Manifest.permission.READ_SMS;
                break;
            case PERMISSION_CODE_RECEIVE_WAP_PUSH:
                permissionName = Manifest.permission.RECEIVE_WAP_PUSH;
                break;
            case PERMISSION_CODE_RECEIVE_MMS:
                permissionName = Manifest.permission.RECEIVE_MMS;
                break;
            case PERMISSION_CODE_SEND_SMS:
                permissionName = Manifest.permission.SEND_SMS;
                break;
            // Any int not listed above throws, with the same message as the string lookup.
            default:
                throw new RuntimeException("Not found the corresponding permission code," +
                        "please user configuration permission code.");
        }
        return permissionName;
    }

    /**
     * The code argument is not read: every code, listed or not, gets the same fixed title, so it
     * can be paired with getTipsContent for any code without a check.
     */
    public static String getTipsTitle(int permissionCode) {
        return "授权提示";
    }

    public static String getTipsContent(int permissionCode) {
        // Starts empty and only a matching case overwrites it; unlike the two lookups above, an
        // unlisted code does not throw but leaves this label empty.
        String functionName = "";
        switch (permissionCode) {
            // The storage group, read and write codes each get a different label.
            case PERMISSION_CODE_GROUP_STORAGE:
                functionName = "外部设备存储";
                break;
            case PERMISSION_CODE_READ_EXTERNAL_STORAGE:
                functionName = "外部设备读";
                break;
            case PERMISSION_CODE_WRITE_EXTERNAL_STORAGE:
                functionName = "外部设备读写";
                break;
            // The camera group and CAMERA share one label, so the prompt reads the same whichever
            // of the two is passed.
            case PERMISSION_CODE_GROUP_CAMERA:
                functionName = "拍照";
                break;
            case PERMISSION_CODE_CAMERA:
                functionName = "拍照";
                break;
            // Contacts codes get four distinct labels, one for the group and one each for write,
            // read and accounts.
            case PERMISSION_CODE_GROUP_CONTACTS:
                functionName = "读写联系人";
                break;
            case PERMISSION_CODE_WRITE_CONTACTS:
                functionName = "修改联系人";
                break;
            case PERMISSION_CODE_READ_CONTACTS:
                functionName = "获取联系人";
                break;
            case PERMISSION_CODE_GET_ACCOUNTS:
                functionName = "获取账号";
                break;
            // All three location codes, group, fine and coarse, share one label.
            case PERMISSION_CODE_GROUP_LOCATION:
                functionName = "位置信息";
                break;
            case PERMISSION_CODE_ACCESS_FINE_LOCATION:
                functionName = "位置信息";
                break;
            case PERMISSION_CODE_ACCESS_COARSE_LOCATION:
                functionName = "位置信息";
                break;
            // The phone group, CALL_PHONE and USE_SIP share one label, while READ_CALL_LOG,
            // WRITE_CALL_LOG and READ_PHONE_STATE each get their own.
            case PERMISSION_CODE_GROUP_PHONE:
                functionName = "拨打电话";
                break;
            case PERMISSION_CODE_READ_CALL_LOG:
                functionName = "获取拨打记录";
                break;
            case PERMISSION_CODE_WRITE_CALL_LOG:
                functionName = "修改拨打记录";
                break;
            case PERMISSION_CODE_READ_PHONE_STATE:
                functionName = "获取手机状态";
                break;
            case PERMISSION_CODE_CALL_PHONE:
                functionName = "拨打电话";
                break;
            case PERMISSION_CODE_USE_SIP:
                functionName = "拨打电话";
                break;
            // The sensors group and BODY_SENSORS get different labels, unlike the camera and
            // location pairs.
            case PERMISSION_CODE_GROUP_SENSORS:
                functionName = "计步器";
                break;
            case PERMISSION_CODE_BODY_SENSORS:
                functionName = "获取运动数据";
                break;
            case PERMISSION_CODE_GROUP_SMS:
                functionName = "短信功能";
                break;
            case PERMISSION_CODE_READ_SMS:
                functionName = "读取短信";
                break;
            case PERMISSION_CODE_SEND_SMS:
                functionName = "发送短信";
                break;
            // The calendar and microphone codes, RECORD_AUDIO, PROCESS_OUTGOING_CALLS,
            // ADD_VOICEMAIL, RECEIVE_WAP_PUSH, RECEIVE_MMS, READ_CELL_BROADCASTS and any unknown
            // int land here and keep the empty label.
            default:
                break;
        }
        // Builds one string: the label inside full-width quotes, a newline, then a fixed hint
        // giving the settings path where the permission can be switched on; with an empty label
        // the quotes have nothing between them.
        return "使用这功能，需要授予“" + functionName + "”的权限。\n设置 --> 应用信息 --> 权限，打开相关权限。";
    }
}
