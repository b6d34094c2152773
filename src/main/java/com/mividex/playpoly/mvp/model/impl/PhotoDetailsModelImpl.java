/*
 * Handles requests for one on-site photo: fetching its details, loading a page of neighbouring
 * photos, liking it, and downloading it. The details, paging and like calls all post photoId with
 * the token through onPost. The download call instead uses the inherited downloadFile and takes a
 * DownloadCallback rather than a RequestCallback.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

/**
 * 现场图片详情
 */
public class PhotoDetailsModelImpl extends CommonModel {
    /**
     * 获取相片详情
     * @param photoId
     * @param callback
     */
    public void getPhotoDetails(int photoId, RequestCallback callback){
        String url= ApiConfig.PHOTO_DETAILS;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("photoId",photoId);
        onPost(url,params,callback);
    }

    /**
     * 加载更多或上一页
     * @param photoId
     * @param direction 翻页方向
     * @param size 每页大小
     * @param callback
     */
    public void getPhotoDetailsPage(int photoId,int direction,int size, RequestCallback callback){
        String url= ApiConfig.PHOTO_DETAILS_PAGE;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("photoId",photoId);
        // direction and size are passed through unchanged, and size goes out under the name limit,
        // so the server field name differs from the argument name.
        params.addBodyParam("direction",direction);
        params.addBodyParam("limit",size);
        onPost(url,params,callback);
    }

    /**
     * 点赞
     * @param photoId
     * @param callback
     */
    public void praise(int photoId,RequestCallback callback){
        String url=ApiConfig.PRAISE_PHOTO;
        RequestParam params=getRequestParam();
        params.addToken();
        params.addBodyParam("photoId",photoId);
        onPost(url,params,callback);
    }


    /**
     * 下载相片
     * @param photoId
     * @param callback
     */
    public void download(int photoId,DownloadCallback callback){
        String url=ApiConfig.DOWNLOAD_PHOTO;
        RequestParam params=getRequestParam();
        // Unlike the other three calls, this one adds no token, so the body carries only photoId.
        params.addBodyParam("photoId",photoId);
        downloadFile(url,params,callback);
    }
}
