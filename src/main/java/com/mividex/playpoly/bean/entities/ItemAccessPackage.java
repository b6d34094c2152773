/*
 * Holds one stored-package record in four separate fields, with plain getters and setters. Nothing
 * is checked or derived, so any value is kept exactly as set, including null strings and a zero
 * bag count.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>已存的包
 */
public class ItemAccessPackage {

    private String code;
    private int bagQuantity;
    private long checkInTime;
    private String qrCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBagQuantity() {
        return bagQuantity;
    }

    public void setBagQuantity(int bagQuantity) {
        this.bagQuantity = bagQuantity;
    }

    public long getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
