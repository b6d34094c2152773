/*
 * Represents one user in a follow or fan list. It holds id, name, head image, gender, an attention
 * time and a mutual-attention flag.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>关注和粉丝
 */
public class ItemFans {

    private int id;
    private String name;
    private String headImage;
    /**
     * A bare int with no constants defined here, which reads 0 when unset.
     */
    private int gender;
    private long attentionTime;
    /**
     * A stored flag that defaults to false and is not derived from any other field.
     */
    private boolean mutualAttention;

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

    public long getAttentionTime() {
        return attentionTime;
    }

    public void setAttentionTime(long attentionTime) {
        this.attentionTime = attentionTime;
    }

    public boolean isMutualAttention() {
        return mutualAttention;
    }

    public void setMutualAttention(boolean mutualAttention) {
        this.mutualAttention = mutualAttention;
    }
}
