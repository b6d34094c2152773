/*
 * Serializable record of a package entry: ids, a QR code string, a bag count, a status, and
 * check-in and check-out details. Every value is stored and returned as given, with no checks and
 * nothing derived between fields.
 */
package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

public class ItemApplyPackage implements Serializable{

    private int id;
    private String lastTransCode;
    /**
     * A primitive long, so an unset date reads 0 rather than null; this class does not fix a unit.
     */
    private long lastModifyDate;
    private long createDate;
    /**
     * Declared as Object, so any value or null fits and callers must cast on read. Serializing an
     * instance throws NotSerializableException if any Object field holds a value that is not
     * Serializable.
     */
    private Object merchantId;
    private int memberId;
    private Object bagTagId;
    private String qrCode;
    /**
     * bagQuantity and status accept any int, including zero or negative values; no setter checks a
     * range.
     */
    private int bagQuantity;
    private int status;
    /**
     * Unlike createDate and lastModifyDate, the check-in and check-out times are untyped Objects,
     * so they can be null while the long dates cannot.
     */
    private Object checkInTime;
    private Object checkOutTime;
    private Object checkInManId;
    private Object checkOutManId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastTransCode() {
        return lastTransCode;
    }

    public void setLastTransCode(String lastTransCode) {
        this.lastTransCode = lastTransCode;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public Object getBagTagId() {
        return bagTagId;
    }

    public void setBagTagId(Object bagTagId) {
        this.bagTagId = bagTagId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getBagQuantity() {
        return bagQuantity;
    }

    public void setBagQuantity(int bagQuantity) {
        this.bagQuantity = bagQuantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(Object checkInTime) {
        this.checkInTime = checkInTime;
    }

    public Object getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(Object checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public Object getCheckInManId() {
        return checkInManId;
    }

    public void setCheckInManId(Object checkInManId) {
        this.checkInManId = checkInManId;
    }

    public Object getCheckOutManId() {
        return checkOutManId;
    }

    public void setCheckOutManId(Object checkOutManId) {
        this.checkOutManId = checkOutManId;
    }
}
