/*
 * Records a recently collected bag: its code string, the number of bags and the check-in time as a
 * long.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>最近取的包
 */
public class ItemTackPacke {

    private String code;
    private int bagQuantity;
    /**
     * Stored as a long, which is wide enough for a millisecond timestamp; this class does not fix
     * the unit.
     */
    private long checkInTime;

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
}
