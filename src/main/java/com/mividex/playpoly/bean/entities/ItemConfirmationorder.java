/*
 * Bundles what an order confirmation shows: a party's title, merchant, poster, ticket price and
 * minimum ticket count, plus a list of sale-status entries that each hold only a consume date. The
 * outer object stores and returns that list reference as given. It does not copy, sort or validate
 * the list.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

/**
 * <p/>确认订单: 趴聚和它的门票
 */
public class ItemConfirmationorder {

    private String title;
    private String merchantName;
    private String poster;
    private double ticketPrice;
    /**
     * A minimum ticket count per purchase, which nothing in this class enforces against any chosen
     * quantity.
     */
    private int ticketMinBuyNum;
    private List<SaleStatusesBean> saleStatuses;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getTicketMinBuyNum() {
        return ticketMinBuyNum;
    }

    public void setTicketMinBuyNum(int ticketMinBuyNum) {
        this.ticketMinBuyNum = ticketMinBuyNum;
    }

    public List<SaleStatusesBean> getSaleStatuses() {
        return saleStatuses;
    }

    public void setSaleStatuses(List<SaleStatusesBean> saleStatuses) {
        this.saleStatuses = saleStatuses;
    }

    /**
     * Static nested, so a sale-status entry can be created without an outer order object.
     */
    public static class SaleStatusesBean {

        private long consumeDate;

        public long getConsumeDate() {
            return consumeDate;
        }

        public void setConsumeDate(long consumeDate) {
            this.consumeDate = consumeDate;
        }
    }
}
