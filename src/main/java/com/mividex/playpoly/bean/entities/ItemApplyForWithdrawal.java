/*
 * Holds the values of a withdrawal: an int amount, a double commission and a text message. Nothing
 * here relates the charge to the amount; each is set on its own.
 */
package com.mividex.playpoly.bean.entities;

public class ItemApplyForWithdrawal {

    /**
     * An int, so only whole amounts fit.
     */
    private int extractingAmount;
    private double commissionCharge;
    private String message;

    public int getExtractingAmount() {
        return extractingAmount;
    }

    public void setExtractingAmount(int extractingAmount) {
        this.extractingAmount = extractingAmount;
    }

    public double getCommissionCharge() {
        return commissionCharge;
    }

    public void setCommissionCharge(double commissionCharge) {
        this.commissionCharge = commissionCharge;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
