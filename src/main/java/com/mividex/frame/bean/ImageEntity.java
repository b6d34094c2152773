package com.mividex.frame.bean;

import java.io.Serializable;

/**
 *
 *        作用：自己加入的本地图片信息类
 */

public class ImageEntity implements Serializable {

    public long id;
    public String imagePath;
    public boolean isChecked;

    public ImageEntity() {
    }

    /**
     * Leaves id at 0, so entities built this way compare equal when paths and flags match.
     */
    public ImageEntity(String imagePath) {
        this.imagePath = imagePath;
        this.isChecked = false;
    }

    public ImageEntity(long id, String imagePath, boolean isChecked) {
        this.id = id;
        this.imagePath = imagePath;
        this.isChecked = isChecked;
    }

    /**
     * Gets the value of id.
     *
     * @return the value of id
     */
    public long getId() {
        return id;
    }

    /**
     * Sets the id.
     *
     * <p>You can use getId() to get the value of id</p>
     *
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Gets the value of imagePath.
     *
     * @return the value of imagePath
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Sets the imagePath.
     *
     * <p>You can use getImagePath() to get the value of imagePath</p>
     *
     * @param imagePath imagePath
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Gets the value of isChecked.
     *
     * @return the value of isChecked
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the isChecked.
     *
     * <p>You can use isChecked() to get the value of isChecked</p>
     *
     * @param isCheck isChecked
     */
    public void setChecked(boolean isCheck) {
        isChecked = isCheck;
    }

    @Override
    public String toString() {
        return "ImageBean{" +
                "id=" + id +
                ", imagePath='" + imagePath + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageEntity that = (ImageEntity) o;

        // The checked flag is part of equality and hashCode, so changing it while the entity sits
        // in a hash set or map key loses it.
        return id == that.id && isChecked == that.isChecked && (imagePath != null ? imagePath.equals(that.imagePath) : that.imagePath == null);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
        // does.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }
}
