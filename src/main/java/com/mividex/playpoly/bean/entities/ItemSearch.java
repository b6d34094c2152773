/*
 * Describes a member found by search: numeric id, display name, head image, gender, age and phone,
 * each a private field with a getter and setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>搜索到的会员
 */
public class ItemSearch {

    /**
     * The id is an int, so it can be passed straight to UserInfoEntity.isOneself(int) to check
     * whether a result is the current user.
     */
    private int id;
    private String name;
    private String headImage;
    /**
     * Gender is a bare int code; this class does no mapping to a label.
     */
    private int gender;
    private int age;
    private String phone;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
