/*
 * Carries the figures a withdrawal step needs: two balances and the minimum and maximum withdrawal
 * amounts as doubles, plus a commission ratio as a String. Every field is set and read as given.
 * Nothing here checks that the minimum stays below the maximum or that a balance covers either
 * amount.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>Prepare for withdrawal
 * "balance": 战根余额
 * "brokerageBalance": 佣金余额
 * "maximumWithdrawalLimit": 最高提现限额
 * "minimumWithdrawalAmount": 最低提现需要达到的数额
 * "commissionRatio": 佣金比例
 */
public class ItemPrepareforwithdrawal {
    /**
     * Held as a String, so it has to be parsed before any arithmetic with the double amounts.
     */
    private String commissionRatio;
    private double minimumWithdrawalAmount;
    private double balance;
    private double maximumWithdrawalLimit;
    private double brokerageBalance;

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public double getMinimumWithdrawalAmount() {
        return minimumWithdrawalAmount;
    }

    public void setMinimumWithdrawalAmount(double minimumWithdrawalAmount) {
        this.minimumWithdrawalAmount = minimumWithdrawalAmount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMaximumWithdrawalLimit() {
        return maximumWithdrawalLimit;
    }

    public void setMaximumWithdrawalLimit(double maximumWithdrawalLimit) {
        this.maximumWithdrawalLimit = maximumWithdrawalLimit;
    }

    public double getBrokerageBalance() {
        return brokerageBalance;
    }

    public void setBrokerageBalance(double brokerageBalance) {
        this.brokerageBalance = brokerageBalance;
    }
}
