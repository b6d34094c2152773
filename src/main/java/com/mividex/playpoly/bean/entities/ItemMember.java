/*
 * A member's id, name, head image and gender, the same identity fields ItemFans holds, without the
 * follow details.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>现场的会员
 */
public class ItemMember {

    private int id;
    private String name;
    private String headImage;
    /**
     * A bare int with no constants here, which reads 0 when unset.
     */
    private int gender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
