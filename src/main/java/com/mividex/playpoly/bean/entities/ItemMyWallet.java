/*
 * Carries a wallet snapshot: a double balance and two int fields, all plain accessors with no
 * validation, so unset values read as 0.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>My wallet
 */
public class ItemMyWallet {

    private double balance;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning.
     */
    private int whetherBindBankCard;
    private int myWalletId;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getWhetherBindBankCard() {
        return whetherBindBankCard;
    }

    public void setWhetherBindBankCard(int whetherBindBankCard) {
        this.whetherBindBankCard = whetherBindBankCard;
    }

    public int getMyWalletId() {
        return myWalletId;
    }

    public void setMyWalletId(int myWalletId) {
        this.myWalletId = myWalletId;
    }
}
