/*
 * Wraps a list of photo details to be swiped through in order; the list is null until set.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemPhotoDetails;

import java.util.List;

/**
 * <p/>依次滑动的照片
 */
public class PhotoListResult {

    private List<ItemPhotoDetails> photos;

    public List<ItemPhotoDetails> getPhotos() {
        return photos;
    }

    public void setPhotos(List<ItemPhotoDetails> photos) {
        this.photos = photos;
    }
}
