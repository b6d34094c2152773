package com.mividex.playpoly.bean.entities;

import java.io.Serializable;

/**
 * <p/>上传图片类
 */
public class ItemUploadImg implements Serializable {
}
