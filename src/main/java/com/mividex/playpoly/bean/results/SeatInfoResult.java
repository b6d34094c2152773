/*
 * Holds a scanned seat: its id, code and name, the owning merchant's id, name and logo, and an int
 * lackOfMinConsumption amount.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>扫到的桌位
 */
public class SeatInfoResult {

    /**
     * Seat and merchant ids are longs here, while EmployeeInfoResult and SceneResult keep
     * merchantId as an int.
     */
    private long seatId;
    private String seatCode;
    private String seatName;
    private long merchantId;
    private String merchantName;
    private String merchantLogo;
    /**
     * An int, so it holds whole units only, and it reads 0 when never set.
     */
    private int lackOfMinConsumption;

    public long getSeatId() {
        return seatId;
    }

    public void setSeatId(long seatId) {
        this.seatId = seatId;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public int getLackOfMinConsumption() {
        return lackOfMinConsumption;
    }

    public void setLackOfMinConsumption(int lackOfMinConsumption) {
        this.lackOfMinConsumption = lackOfMinConsumption;
    }
}
