/*
 * Holds a commission summary as plain fields: four double figures and an integer wallet id. Each
 * is read and written through its own getter and setter with no checks, so an unset field reads as
 * 0 or 0.0.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>My Commission
 */
public class ItemMyCommission {

    /**
     * Stored exactly as set; nothing here derives it from the month, week or today figures or
     * keeps it in step with them.
     */
    private double countNotIncome;
    private double monthIncome;
    private double todayIncome;
    private int myWalletId;
    private double weekIncome;
    public double getCountNotIncome() {
        return countNotIncome;
    }

    public void setCountNotIncome(double countNotIncome) {
        this.countNotIncome = countNotIncome;
    }

    public double getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(double monthIncome) {
        this.monthIncome = monthIncome;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getMyWalletId() {
        return myWalletId;
    }

    public void setMyWalletId(int myWalletId) {
        this.myWalletId = myWalletId;
    }

    public double getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(double weekIncome) {
        this.weekIncome = weekIncome;
    }
}
