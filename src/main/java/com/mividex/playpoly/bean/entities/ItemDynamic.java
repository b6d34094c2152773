/*
 * Models one dynamic post with its author details, text, location, counters, a praised flag and
 * three child lists of images, praises and comments. Identity rests on id alone: equals and
 * hashCode ignore every other field. Two copies of the same post with different counts or lists
 * therefore compare equal and collapse into one entry in a hash set or map key. The praise and
 * comment counters are stored apart from the list sizes, and nothing here keeps them in step.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

/**
 * <p/>动态
 */
public class ItemDynamic {

    private int id;
    private int memberId;
    private String memberName;
    private String memberHeadImage;
    private String content;
    private long createDate;
    private int type;
    private String city;
    private String name;
    private String location;
    private int praiseCount;
    private int commentCount;
    private boolean praised;
    /**
     * The three lists are stored by reference, and one that was never set stays null, so it must
     * be checked before iterating.
     */
    private List<ItemDynamicImage> photoAlbumImages;
    private List<ItemDynamicPraise> photoAlbumPraises;
    private List<ItemDynamicComment> photoAlbumComments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public List<ItemDynamicImage> getPhotoAlbumImages() {
        return photoAlbumImages;
    }

    public void setPhotoAlbumImages(List<ItemDynamicImage> photoAlbumImages) {
        this.photoAlbumImages = photoAlbumImages;
    }

    public List<ItemDynamicPraise> getPhotoAlbumPraises() {
        return photoAlbumPraises;
    }

    public void setPhotoAlbumPraises(List<ItemDynamicPraise> photoAlbumPraises) {
        this.photoAlbumPraises = photoAlbumPraises;
    }

    public List<ItemDynamicComment> getPhotoAlbumComments() {
        return photoAlbumComments;
    }

    public void setPhotoAlbumComments(List<ItemDynamicComment> photoAlbumComments) {
        this.photoAlbumComments = photoAlbumComments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null or a different runtime class returns false before the cast, so the cast below
        // cannot fail. A subclass instance never equals an ItemDynamic, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((ItemDynamic) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
