/*
 * Drives a photo detail screen: it loads one photo, pages to neighbouring photos, likes a photo
 * and downloads it, each through PhotoDetailsModelImpl and each reporting to an IPhotoDetailsView.
 * Every request has its own success and failure callbacks on the view. Each failure path, the
 * download included, also shows the error message as a toast after notifying the view. Business
 * errors in a response are converted by onConvert and fed into the same onFailed.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.PhotoDetailsResult;
import com.mividex.playpoly.bean.results.PhotoListResult;
import com.mividex.playpoly.bean.results.PraiseResult;
import com.mividex.playpoly.mvp.model.impl.PhotoDetailsModelImpl;
import com.mividex.playpoly.mvp.view.IPhotoDetailsView;

import java.io.File;

public class PhotoDetailsPresenter extends Presenter
{
    private IPhotoDetailsView view;
    private PhotoDetailsModelImpl model;

    public PhotoDetailsPresenter(IPhotoDetailsView view)
    {
        this.view = view;

        model = new PhotoDetailsModelImpl();
    }

    public void onPhotoDetails(final int memberOtherPictureId)
    {

        model.getPhotoDetails(memberOtherPictureId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // 单张图片Bean
                    PhotoDetailsResult photoDetailsResult = JsonUtils.fromJson(response.getDataObject(), PhotoDetailsResult.class);

                    // The parsed PhotoDetailsResult goes to the view's generic onSuccess, not to a
                    // photo-specific callback.
                    view.onSuccess(photoDetailsResult);

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onFailed(responseResult);
                ToastUtils.getInstance().showMsg(responseResult.getMessage());

            }
        });
    }

    /**
     * 分页查询某条照片的 前后 照片
     *
     * @param memberOtherPictureId
     * @param pageNumber
     * @param isNext
     */
    public void onPhotoDetailsPage(int memberOtherPictureId, int pageNumber, int isNext)
    {
        // pageNumber and isNext are forwarded unchanged; this method does not check isNext, which
        // travels as a plain int.
        model.getPhotoDetailsPage(memberOtherPictureId, pageNumber, isNext, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // The page arrives as a PhotoListResult and goes to onPageSuccess, separate
                    // from the single-photo callbacks.
                    PhotoListResult photoListResult = JsonUtils.fromJson(response.getDataObject(), PhotoListResult.class);

                    view.onPageSuccess(photoListResult);

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPageFailed(responseResult);

                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }


    /**
     * 点赞成功，返回true;其它失败返回false
     *
     * @param memberOtherPictureId
     */
    public void onPraisePhoto(int memberOtherPictureId)
    {
        model.praise(memberOtherPictureId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    PraiseResult praiseResult = JsonUtils.fromJson(response.getDataObject(), PraiseResult.class);

                    // Even on a successful response the view gets both the parsed praise flag and
                    // the response's error message, so success of the request and success of the
                    // like reach it as separate values.
                    view.onPraiseSuccess(praiseResult.isPraiseSuccess(), response.getErrorMessage());

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPraiseFailed(responseResult);
                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }


    /**
     * 下载
     *
     * @param memberOtherPictureId
     */
    public void onDownloadPhoto(final int memberOtherPictureId)
    {
        // FileUtils.saveImage supplies the target File up front; it is handed to DownloadCallback
        // before the request starts.
        File file = FileUtils.saveImage();

        model.download(memberOtherPictureId, new DownloadCallback(file)
        {
            @Override
            public void onSuccess(File downloadFile)
            {
                // The super calls keep DownloadCallback's own handling of the finished file and of
                // progress, and they run before the view is told.
                super.onSuccess(downloadFile);

                view.onDownloadSuccess(downloadFile);
            }

            @Override
            public void onProgress(long current, long total, boolean isDownloading)
            {
                super.onProgress(current, total, isDownloading);

                // current and total are forwarded as reported, so the view works out any
                // percentage, e.g. 512 of 2048 gives 25%.
                view.onDownloadProgress(current, total, isDownloading);
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                // This override does not call super, so only the view update and the toast run
                // when a download fails.
                view.onDownloadFailed(responseResult);
                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }

}
