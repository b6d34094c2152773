/*
 * Holds a member's home page data: id, name, head image, gender, age and whether the viewer
 * follows them.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>会员主页信息
 */
public class PersonInfoResult {

    /**
     * An int id, unlike the long id in LoginResult.
     */
    private int id;
    private String name;
    private String headImage;
    private int gender;
    private int age;
    /**
     * A boolean that is false by default, so an instance never filled shows the member as not
     * followed.
     */
    private boolean attention;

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

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
