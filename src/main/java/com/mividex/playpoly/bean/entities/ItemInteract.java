/*
 * One interaction notice. It carries the acting member's id, name and head image, a photo album id
 * and its first photo URL, content and comment strings, and a creation time.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>互动消息: type 1 评论, 2 点赞
 */
public class ItemInteract {

    private int type;
    private int memberId;
    private String memberName;
    private String memberHeadImage;
    /**
     * An int, the same type as ItemDynamic.id, though no lookup of the album happens here.
     */
    private int photoAlbumId;
    private String firstPhotoUrl;
    private String content;
    /**
     * Nothing here ties this field to type, so a praise entry can still carry a comment value, or
     * null when none was set.
     */
    private String comment;
    /**
     * A long like the createDate in ItemDynamic, stored as given with no conversion.
     */
    private long createDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberHeadImage() {
        return memberHeadImage;
    }

    public void setMemberHeadImage(String memberHeadImage) {
        this.memberHeadImage = memberHeadImage;
    }

    public int getPhotoAlbumId() {
        return photoAlbumId;
    }

    public void setPhotoAlbumId(int photoAlbumId) {
        this.photoAlbumId = photoAlbumId;
    }

    public String getFirstPhotoUrl() {
        return firstPhotoUrl;
    }

    public void setFirstPhotoUrl(String firstPhotoUrl) {
        this.firstPhotoUrl = firstPhotoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
