/*
 * Represents one entry of a mixed list whose row kind comes from its data. getItemType reads type
 * and then, depending on it, bagStatus, isWhiteReserve with bookingStatus, or orderStatus, and
 * maps that combination to one of the int constants declared at the top. Most fields are plain
 * accessors that carry the order, bag, seat, party, member and merchant details for each kind, and
 * toString prints all of them. Any combination the mapping does not cover yields 0, which matches
 * no constant.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.base.adapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>Run data list item, one of several item types
 */
public class ItemRunData implements MultiItemEntity, Serializable {

    /**
     * Fixed explicitly so that instances serialized before a compatible change to the fields still
     * deserialize. Without it, the runtime would compute a value from the class shape, and that
     * value changes whenever fields change.
     */
    private static final long serialVersionUID = -1734868628795901244L;

    /**
     * TIP through ISWHITERESERVEPAY are the fourteen distinct values getItemType can return
     * besides its default 0. They must stay distinct from each other and from 0, or two row kinds
     * become indistinguishable.
     */
    public static final int TIP = 1;//Tip

    /**
     * The numbering crosses over here: bagStatus 2 maps to INPUTBAGSTATUS (value 2), while
     * bagStatus 1 maps to OUTBAFSTATUS (value 3). The constant's number is therefore not the
     * status number.
     */
    public static final int INPUTBAGSTATUS = 2;//Bag status 2
    public static final int OUTBAFSTATUS = 3;//Bag status 1

    /**
     * These three booking constants cover type 3 entries with isWhiteReserve 0, for bookingStatus
     * 0, 1 and 2 in that order.
     */
    public static final int BOOKSTATUSNOPAY = 4;//Seat booking no pay
    public static final int BOOKSTATUSPAY = 5; //Seat booking pay
    public static final int BOOKSTATUSUSEPAY = 6;//Seat booking, status 2

    /**
     * Used for type 4 entries with orderStatus 0, 2 and 6; the group valued 10 to 12 covers the
     * same three statuses for type 5.
     */
    public static final int ORDERSTATUSNOPAY = 7;//Order status, no payment
    public static final int ORDERSTATUSPAY = 8; //Order status, payment made
    public static final int ORDERSTATUSEPAY = 9;//Order status 6

    public static final int PARTYNOPAY = 10;//Party, no pay
    public static final int PARTYUSPAY = 11;//Party, pay
    public static final int PARTYUSEPAY = 12;//Party, order status 6

    /**
     * Used for type 3 entries with isWhiteReserve 1. Only bookingStatus 0 and 2 have a constant,
     * so bookingStatus 1 in this case yields 0.
     */
    public static final int ISWHITERESERVE = 13;//Whitelist reservation, no pay
    public static final int ISWHITERESERVEPAY = 14;//Whitelist reservation, booking status 2


    /**
     * sourceId
     */
    private int sourceId;
    /**
     * orderStatus 0 =未付款,1 付款过程中=,2 已付款=,6 退款=
     * isWhiteReserve 是否是白名单预约
     */
    private int orderId;
    private String merchantLogo;
    private String employeeName;
    /**
     * Selects which status field getItemType consults: 1 gives the tip, 2 the bag, 3 the booking,
     * 4 the order and 5 the party constants. Any other value yields 0.
     */
    private int type;
    private double payableAmount;
    private String merchantName;
    /**
     * bonusPoint, payMethod, rewardRanking and merchantPartyQuantity are typed Object, so any
     * value can be stored, and callers must check the runtime type before casting.
     */
    private Object bonusPoint;
    private int productQuantity;
    private Object payMethod;
    private Object rewardRanking;
    private int bagQuantity;
    private String bagName;
    /**
     * bagStatus, bookingStatus, orderStatus and isWhiteReserve matter to getItemType only together
     * with type, so changing one of them alters the item type the entry reports.
     */
    private int bagStatus;
    private int bookingStatus;
    /**
     * 座位名
     */
    private String seatName;
    /**
     * 座位ID
     */
    private int seatId;
    /**
     * createDate and checkOutTime are longs while date is a String, and this class does no
     * conversion between them.
     */
    private long createDate;
    private long checkOutTime;
    private int memberId;
    private String memberName;
    private String memberHeadImage;
    private int gender;
    private String merchantPartyName;
    private Object merchantPartyQuantity;
    private int orderStatus;
    private double rewardAmount;
    private String merchantPartyPoster;
    /**
     * 礼包券码
     */
    private List<String> serialNumber;

    private int isWhiteReserve;

    /**
     * 员工头像
     */
    private String employeeHeadImage;

    /**
     * 包二维码
     */
    private String bagQrCode;

    /**
     * 商家ID
     */
    private int merchantId;

    /**
     * 时间
     */
    private String date;

    /**
     * Stored and returned as the same list reference with no copy, so changes made through a
     * caller's list show up here; serialNumber behaves the same way.
     */
    private List<String> productPoster;


    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public int getBagQuantity() {
        return bagQuantity;
    }

    public void setBagQuantity(int bagQuantity) {
        this.bagQuantity = bagQuantity;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getMemberHeadImage() {
        return memberHeadImage;
    }

    public void setMemberHeadImage(String memberHeadImage) {
        this.memberHeadImage = memberHeadImage;
    }

    public List<String> getProductPoster() {
        return productPoster;
    }

    public void setProductPoster(List<String> productPoster) {
        this.productPoster = productPoster;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Object getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(Object bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public Object getRewardRanking() {
        return rewardRanking;
    }

    public void setRewardRanking(Object rewardRanking) {
        this.rewardRanking = rewardRanking;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public Object getPayMethod() {
        return payMethod;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPayMethod(Object payMethod) {
        this.payMethod = payMethod;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public int getBagStatus() {
        return bagStatus;
    }

    public void setBagStatus(int bagStatus) {
        this.bagStatus = bagStatus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(long checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMerchantPartyName() {
        return merchantPartyName;
    }

    public void setMerchantPartyName(String merchantPartyName) {
        this.merchantPartyName = merchantPartyName;
    }

    public Object getMerchantPartyQuantity() {
        return merchantPartyQuantity;
    }

    public void setMerchantPartyQuantity(Object merchantPartyQuantity) {
        this.merchantPartyQuantity = merchantPartyQuantity;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMerchantPartyPoster() {
        return merchantPartyPoster;
    }

    public void setMerchantPartyPoster(String merchantPartyPoster) {
        this.merchantPartyPoster = merchantPartyPoster;
    }

    public List<String> getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(List<String> serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getIsWhiteReserve() {
        return isWhiteReserve;
    }

    public void setIsWhiteReserve(int isWhiteReserve) {
        this.isWhiteReserve = isWhiteReserve;
    }

    public String getEmployeeHeadImage() {
        return employeeHeadImage;
    }

    public void setEmployeeHeadImage(String employeeHeadImage) {
        this.employeeHeadImage = employeeHeadImage;
    }

    public String getBagQrCode() {
        return bagQrCode;
    }

    public void setBagQrCode(String bagQrCode) {
        this.bagQrCode = bagQrCode;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        // Starts at 0 so that unknown type values and uncovered status values fall through to a
        // result that no constant uses.
        int itemType = 0;

        // Example: type 1 gives TIP (1) whatever the status fields hold.
        if (type == 1) itemType = ItemRunData.TIP;

        // Example: type 2 with bagStatus 1 gives OUTBAFSTATUS (3), while bagStatus 0 leaves 0.
        if (type == 2) {
            if (bagStatus == 1) itemType = ItemRunData.OUTBAFSTATUS;
            if (bagStatus == 2) itemType = ItemRunData.INPUTBAGSTATUS;
        }

        if (type == 3) {

            // isWhiteReserve chooses between two constant groups for the same bookingStatus, and
            // values other than 0 or 1 leave 0. Example: isWhiteReserve 0 with bookingStatus 2
            // gives BOOKSTATUSUSEPAY (6).
            if (isWhiteReserve == 0) {//比如为0是白名单以外的，1是白名单以内

                if (bookingStatus == 0) itemType = ItemRunData.BOOKSTATUSNOPAY;
                if (bookingStatus == 1) itemType = ItemRunData.BOOKSTATUSPAY;
                if (bookingStatus == 2) itemType = ItemRunData.BOOKSTATUSUSEPAY;
            }

            // Example: isWhiteReserve 1 with bookingStatus 0 gives ISWHITERESERVE (13), and with
            // bookingStatus 2 gives ISWHITERESERVEPAY (14).
            if (isWhiteReserve == 1) {

                if (bookingStatus == 0) itemType = ItemRunData.ISWHITERESERVE;
                if (bookingStatus == 2) itemType = ItemRunData.ISWHITERESERVEPAY;
            }
        }

        // Example: type 5 with orderStatus 6 gives PARTYUSEPAY (12); orderStatus 1 has no constant
        // and leaves 0.
        if (type == 5) {
            if (orderStatus == 0) itemType = ItemRunData.PARTYNOPAY;
            if (orderStatus == 2) itemType = ItemRunData.PARTYUSPAY;
            if (orderStatus == 6) itemType = ItemRunData.PARTYUSEPAY;
        }

        // Example: type 4 with orderStatus 2 gives ORDERSTATUSPAY (8), while the same status under
        // type 5 gives PARTYUSPAY (11).
        if (type == 4) {
            if (orderStatus == 0) itemType = ItemRunData.ORDERSTATUSNOPAY;
            if (orderStatus == 2) itemType = ItemRunData.ORDERSTATUSPAY;
            if (orderStatus == 6) itemType = ItemRunData.ORDERSTATUSEPAY;
        }
        // The checks are separate ifs, not else-ifs. Each outer test is on a distinct type value,
        // so at most one branch assigns itemType.
        return itemType;

    }

    /**
     * Lists fields one by one, so a field added to the class must also be appended here to appear
     * in the output. String fields are quoted, and null ones print as null.
     */
    @Override
    public String toString() {
        return "ItemRunData{" +
                "sourceId=" + sourceId +
                ", orderId=" + orderId +
                ", merchantLogo='" + merchantLogo + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", type=" + type +
                ", payableAmount=" + payableAmount +
                ", merchantName='" + merchantName + '\'' +
                ", bonusPoint=" + bonusPoint +
                ", productPoster=" + productPoster +
                ", productQuantity=" + productQuantity +
                ", payMethod=" + payMethod +
                ", rewardRanking=" + rewardRanking +
                ", bagQuantity=" + bagQuantity +
                ", bagName='" + bagName + '\'' +
                ", bagStatus=" + bagStatus +
                ", bookingStatus=" + bookingStatus +
                ", seatName='" + seatName + '\'' +
                ", seatId=" + seatId +
                ", createDate=" + createDate +
                ", checkOutTime=" + checkOutTime +
                ", memberId=" + memberId +
                ", memberName='" + memberName + '\'' +
                ", memberHeadImage='" + memberHeadImage + '\'' +
                ", gender=" + gender +
                ", merchantPartyName='" + merchantPartyName + '\'' +
                ", merchantPartyQuantity=" + merchantPartyQuantity +
                ", orderStatus=" + orderStatus +
                ", merchantPartyPoster='" + merchantPartyPoster + '\'' +
                ", serialNumber=" + serialNumber +
                ", rewardAmount=" + rewardAmount +
                ", isWhiteReserve=" + isWhiteReserve +
                ", bagQrCode='" + bagQrCode + '\'' +
                ", merchantId=" + merchantId +
                ", date='" + date + '\'' +
                ", employeeHeadImage='" + employeeHeadImage + '\'' +
                '}';
    }
}
