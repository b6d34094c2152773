/*
 * Loads a merchant's photo wall in pages for an IPhotoWallView. It has three entry points over one
 * model request that takes merchant id, page and date. Refresh passes the caller's page and date,
 * and it also decodes the reply's data object as a MerchantLogoResult. Load more returns only the
 * photos and the server's current page. Loading the previous page sends an empty date and decodes
 * the data object as a PhotoWallResult instead. Each path turns an unsuccessful reply into a
 * ResponseResult and hands it to its own onFailed, and nothing here writes to the cache.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPhotoWall;
import com.mividex.playpoly.bean.results.MerchantLogoResult;
import com.mividex.playpoly.bean.results.PhotoWallResult;
import com.mividex.playpoly.mvp.model.impl.PhotoWallModelImpl;
import com.mividex.playpoly.mvp.view.IPhotoWallView;

import java.util.List;

public class PhotoWallPresenter extends Presenter {

    private IPhotoWallView view;
    private PhotoWallModelImpl model;

    public PhotoWallPresenter(IPhotoWallView view) {
        this.view = view;
        model = new PhotoWallModelImpl();
    }

    /**
     * 刷新
     */
    public void onRefresh(long merchantId, int page, String date) {
        // Refresh does not force page 1: the caller's page and date are sent as given, and the
        // server's current page goes back to the view.
        model.getPhotoWall(merchantId, page, date, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemPhotoWall> walls = JsonUtils
                            .fromJsonList(result.getRows(), ItemPhotoWall.class);
                    MerchantLogoResult logoResult = JsonUtils
                            .fromJson(result.getDataObject(), MerchantLogoResult.class);
                    // When the server returns no photos but does supply an error message, that
                    // message is toasted, and the empty list still reaches the view as a success;
                    // when photos are present, the error message is not shown.
                    if (EmptyUtils.isEmpty(walls) && !EmptyUtils.isEmpty(result.getErrorMessage())) {
                        ToastUtils.getInstance().showMsg(result.getErrorMessage());
                    }
                    view.onRefreshSuccess(walls, result.getCurrentPage(), logoResult);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // Refresh failures reach only the view, with no toast.
                view.onRefreshFailed(result);
            }
        });
    }

    /**
     * 加载更多
     * @param page
     */
    public void onLoadMore(long merchantId, int page, String date){
        // This is the same request as refresh, but the data object is not decoded, so later pages
        // produce no logo result.
        model.getPhotoWall(merchantId, page, date, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemPhotoWall> walls = JsonUtils
                            .fromJsonList(result.getRows(), ItemPhotoWall.class);
                    view.onLoadMoreSuccess(walls, result.getCurrentPage());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
                // Load-more failures are toasted after the view is told.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

    /**
     * 加载前一页
     */
    public void onLoadPrePage(long merchantId, int page){
        // The date is always sent as an empty string here, whatever date the other calls used.
        model.getPhotoWall(merchantId, page, "", new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemPhotoWall> walls = JsonUtils
                            .fromJsonList(result.getRows(), ItemPhotoWall.class);
                    // The data object is decoded as a PhotoWallResult here, whereas refresh
                    // decodes it as a MerchantLogoResult, so the view gets a different companion
                    // object on this path.
                    PhotoWallResult photo = JsonUtils.fromJson(result.getDataObject(), PhotoWallResult.class);
                    view.onLoadPrePageSuccess(walls, photo);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                // A failure here is reported through the view's refresh-failure callback and is
                // also toasted.
                view.onRefreshFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
