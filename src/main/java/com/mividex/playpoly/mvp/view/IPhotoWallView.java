package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemPhotoWall;
import com.mividex.playpoly.bean.results.MerchantLogoResult;
import com.mividex.playpoly.bean.results.PhotoWallResult;

import java.util.List;

/**
 * Photo wall paging runs both ways. Refresh returns rows, a page index and the merchant logo, and
 * load more goes forward. The pre-page pair loads the page before and also returns a
 * PhotoWallResult. Its failure callback is onLoadPrePagFailed.
 */
public interface IPhotoWallView {

    /**
     * 刷新成功回调
     *
     * @param photoWalls
     * @param pageIndex
     * @param merchantLogoResult
     */
    void onRefreshSuccess(List<ItemPhotoWall> photoWalls, int pageIndex, MerchantLogoResult merchantLogoResult);

    /**
     * 刷新失败回调
     *
     * @param result
     */
    void onRefreshFailed(ResponseResult result);

    /**
     * 加载更多成功回调
     *
     * @param photoWalls
     * @param pageIndex
     */
    void onLoadMoreSuccess(List<ItemPhotoWall> photoWalls, int pageIndex);

    /**
     * 加载更多失败回调
     *
     * @param result
     */
    void onLoadMoreFailed(ResponseResult result);

    /**
     * 加载前一页数据成功回调
     *
     * @param photoWalls
     * @param infoResult
     */
    void onLoadPrePageSuccess(List<ItemPhotoWall> photoWalls, PhotoWallResult infoResult);

    /**
     * 加载前一页数据失败回调
     *
     * @param result
     */
    void onLoadPrePagFailed(ResponseResult result);
}
