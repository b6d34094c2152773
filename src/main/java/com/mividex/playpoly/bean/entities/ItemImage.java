/*
 * Image entry that adds no fields; each constructor forwards to an ImageEntity constructor.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.frame.bean.ImageEntity;

public class ItemImage extends ImageEntity {

    public ItemImage() {
    }

    public ItemImage(String path) {
        super(path);
    }

    public ItemImage(long id, String path) {
        // Passes false, so the entry starts unchecked.
        this(id, path, false);
    }

    public ItemImage(long id, String path, boolean isChecked) {
        super(id, path, isChecked);
    }
}
