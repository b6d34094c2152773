package com.mividex.playpoly.bean.results;

/**
 * <p/>扫码结果: type 为 seatInfo, memberInfo 或 employeeInfo, info 为对应的 json
 */
public class ScanCodeResult {

    private String type;
    private String info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
