/*
 * One praise on a dynamic post, matched for equality by name and head image rather than by id or
 * source id.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>动态点赞
 */
public class ItemDynamicPraise {

    private int id;
    private int type;
    private int sourceId;
    private String name;
    private String headImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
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

    /**
     * 同一个人的点赞：按昵称和头像比较
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemDynamicPraise that = (ItemDynamicPraise) o;
        // Each field pair compares null-safely: two nulls match, and one null against a value does
        // not. For example, names both "A" with head images "x" and null gives false.
        return (name == null ? that.name == null : name.equals(that.name))
                && (headImage == null ? that.headImage == null : headImage.equals(that.headImage));
    }

    /**
     * Hashes only the name, with a null name hashed as the string "null". Praises that are equal
     * share a name and so share a hash, while a different head image only causes a collision.
     */
    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
