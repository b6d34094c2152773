/*
 * Returns the current photo together with its previous and next photos and the total count, so a
 * viewer can step back or forward by one.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemPhotoDetails;

/**
 * <p/>照片详情和前后两张
 */
public class PhotoDetailsResult {

    /**
     * Nothing here requires prev or next to be set; when unset they are null, so check them before
     * use.
     */
    private ItemPhotoDetails prev;
    private ItemPhotoDetails current;
    private ItemPhotoDetails next;
    private int total;

    public ItemPhotoDetails getPrev() {
        return prev;
    }

    public void setPrev(ItemPhotoDetails prev) {
        this.prev = prev;
    }

    public ItemPhotoDetails getCurrent() {
        return current;
    }

    public void setCurrent(ItemPhotoDetails current) {
        this.current = current;
    }

    public ItemPhotoDetails getNext() {
        return next;
    }

    public void setNext(ItemPhotoDetails next) {
        this.next = next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
