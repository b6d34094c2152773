/*
 * Order record for party tickets. It holds the order's identity and status, merchant and location
 * details, price totals, a nested PartyBean with its own title, price and count, and four lists of
 * nested entries. Each setter stores its field and each getter returns it with no checks or
 * computation. Fields such as totalPrice, payableAmount and the two quantities therefore agree
 * only if the caller sets them so. The list getters return the stored lists themselves, so edits
 * through them change this order.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

public class ItemBuyPartyTickets {

    /**
     * Primitive int, long and double fields read 0 until set, while String, Object, PartyBean and
     * List fields read null.
     */
    private int id;
    private String orderNo;
    /**
     * status and type are plain ints; there are no constants or range checks here, so any int is
     * stored.
     */
    private int status;
    private int type;
    /**
     * purchaseDate, consumeDate and expireTime are primitive longs, so an unset time is 0, never
     * null; this class sets no unit.
     */
    private long purchaseDate;
    private long consumeDate;
    /**
     * Held as an int rather than a boolean, so any int value is accepted.
     */
    private int merchantCommented;
    /**
     * payableAmount is a double set apart from totalPrice; nothing here subtracts saveAmount or
     * coupons to produce it.
     */
    private double payableAmount;
    private int  merchantId;
    private String merchantName;
    private String merchantTel1;
    private String merchantAddress;
    private String merchantLogo;
    /**
     * The seat, seller, referral, payment, remark and people fields are typed Object, so any value
     * or null fits and readers must cast before use.
     */
    private Object seatId;
    private Object seatName;
    private Object seatPoster;
    private Object sellerId;
    private Object refMemberId;
    /**
     * showSeller is an int and seller an untyped Object; nothing ties the flag to whether seller
     * is null.
     */
    private int showSeller;
    private Object seller;
    private Object caseGoodsList;
    private Object payMethod;
    private Object seatTypeName;
    private long expireTime;
    private double totalPrice;
    /**
     * Coordinates are doubles here, so an order whose coordinates were never set reads 0.0 for
     * both.
     */
    private double longitude;
    private double latitude;
    /**
     * saveAmount is an int while totalPrice and payableAmount are doubles, so a fractional saving
     * cannot be stored; a value such as 2.5 must be rounded by the caller before setSaveAmount.
     */
    private int saveAmount;
    private int businessAreaId;
    private String businessName;
    /**
     * The nested party is stored by reference; if it was never set, getParty returns null, so
     * callers check before reading its title or price.
     */
    private PartyBean party;
    /**
     * Separate from PartyBean's own quantity; this class never keeps the two counts in step.
     */
    private int quantity;
    private Object remark;
    private Object peopleNum;
    /**
     * All four lists start as null, not empty, so iterating one whose setter was never called
     * throws NullPointerException.
     */
    private List<OrderItemBean> orderItems;
    private List<OrderSerialnumbersBean> orderSerialnumbers;
    private List<GiftItemsBean> giftItems;
    private List<MyCouponsBean> myCoupons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public long getConsumeDate() {
        return consumeDate;
    }

    public void setConsumeDate(long consumeDate) {
        this.consumeDate = consumeDate;
    }

    public int getMerchantCommented() {
        return merchantCommented;
    }

    public void setMerchantCommented(int merchantCommented) {
        this.merchantCommented = merchantCommented;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public int  getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantTel1() {
        return merchantTel1;
    }

    public void setMerchantTel1(String merchantTel1) {
        this.merchantTel1 = merchantTel1;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public Object getSeatId() {
        return seatId;
    }

    public void setSeatId(Object seatId) {
        this.seatId = seatId;
    }

    public Object getSeatName() {
        return seatName;
    }

    public void setSeatName(Object seatName) {
        this.seatName = seatName;
    }

    public Object getSeatPoster() {
        return seatPoster;
    }

    public void setSeatPoster(Object seatPoster) {
        this.seatPoster = seatPoster;
    }

    public Object getSellerId() {
        return sellerId;
    }

    public void setSellerId(Object sellerId) {
        this.sellerId = sellerId;
    }

    public Object getRefMemberId() {
        return refMemberId;
    }

    public void setRefMemberId(Object refMemberId) {
        this.refMemberId = refMemberId;
    }

    public int getShowSeller() {
        return showSeller;
    }

    public void setShowSeller(int showSeller) {
        this.showSeller = showSeller;
    }

    public Object getSeller() {
        return seller;
    }

    public void setSeller(Object seller) {
        this.seller = seller;
    }

    public Object getCaseGoodsList() {
        return caseGoodsList;
    }

    public void setCaseGoodsList(Object caseGoodsList) {
        this.caseGoodsList = caseGoodsList;
    }

    public Object getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(Object payMethod) {
        this.payMethod = payMethod;
    }

    public Object getSeatTypeName() {
        return seatTypeName;
    }

    public void setSeatTypeName(Object seatTypeName) {
        this.seatTypeName = seatTypeName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(int saveAmount) {
        this.saveAmount = saveAmount;
    }

    public int getBusinessAreaId() {
        return businessAreaId;
    }

    public void setBusinessAreaId(int businessAreaId) {
        this.businessAreaId = businessAreaId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public PartyBean getParty() {
        return party;
    }

    public void setParty(PartyBean party) {
        this.party = party;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(Object peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * Returns the stored list reference, so adding to it changes this order directly; the same
     * holds for the other three list getters.
     */
    public List<OrderItemBean> getOrderItems() {
        return orderItems;
    }

    /**
     * Keeps the caller's list as is, so a later change to that list shows through getOrderItems.
     */
    public void setOrderItems(List<OrderItemBean> orderItems) {
        this.orderItems = orderItems;
    }

    public List<OrderSerialnumbersBean> getOrderSerialnumbers() {
        return orderSerialnumbers;
    }

    public void setOrderSerialnumbers(List<OrderSerialnumbersBean> orderSerialnumbers) {
        this.orderSerialnumbers = orderSerialnumbers;
    }

    public List<GiftItemsBean> getGiftItems() {
        return giftItems;
    }

    public void setGiftItems(List<GiftItemsBean> giftItems) {
        this.giftItems = giftItems;
    }

    public List<MyCouponsBean> getMyCoupons() {
        return myCoupons;
    }

    public void setMyCoupons(List<MyCouponsBean> myCoupons) {
        this.myCoupons = myCoupons;
    }

    /**
     * Nested party summary whose fields, like the outer ones, are set and read without any checks.
     */
    public static class PartyBean {

        private int id;
        private String title;
        private String poster;
        private int quantity;
        /**
         * No total is computed from this price: with ticketPrice 50.0 and quantity 2, totalPrice
         * stays whatever setTotalPrice stored.
         */
        private double ticketPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
    }

    public static class OrderItemBean {
    }

    public static class OrderSerialnumbersBean {
    }

    public static class GiftItemsBean {
    }

    public static class MyCouponsBean {
    }
}
