/*
 * Carries one balance-detail row as seven separate fields with plain accessors and no logic. Every
 * field except amount is a String, so type, status and date are held as free text and never parsed
 * or checked here.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>余额明细
 */
public class ItemBalanceDetaik {

    private String type;
    private double amount;
    private String bankName;
    private String bankCard;
    private String status;
    private String withdrawalSlipNo;
    /**
     * Stored as a String, unlike the long timestamps the other entities here use, and no parsing
     * happens in this class.
     */
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWithdrawalSlipNo() {
        return withdrawalSlipNo;
    }

    public void setWithdrawalSlipNo(String withdrawalSlipNo) {
        this.withdrawalSlipNo = withdrawalSlipNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
