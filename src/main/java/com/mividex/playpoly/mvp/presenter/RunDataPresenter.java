/*
 * Loads pages of ItemRunData through RunDataModelImpl for an IRunView in two modes: getRunDataList
 * loads a given page for appending and onRefresh reloads page 1. Both read the list from the
 * response rows rather than the data object. A refresh also caches the raw first-page rows through
 * AppCacheHelper, and only load-more failures show a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemRunData;
import com.mividex.playpoly.bean.params.CacheParam;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.mvp.model.impl.RunDataModelImpl;
import com.mividex.playpoly.mvp.view.IRunView;

import java.util.List;

public class RunDataPresenter extends Presenter
{
    private IRunView view;
    private RunDataModelImpl model;
    public RunDataPresenter(IRunView view)
    {
        this.view = view;
        model = new RunDataModelImpl() ;
    }
    public void getRunDataList(final int pageNumber)
    {
        // pageNumber is forwarded unchanged, and the page number the response reports comes back
        // with the rows so the view can track where it is.
        model.getRunData( pageNumber, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    List<ItemRunData> result = JsonUtils.fromJsonList(response.getRows(), ItemRunData.class);
                    view.onLoadMoreSuccess(result, response.getCurrentPage());

                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onLoadMoreFailed(responseResult);
                ToastUtils.getInstance().showMsg(responseResult.getMessage());
            }
        });
    }

    public void onRefresh(String keyword)
    {
        // A refresh always requests page 1, whatever load-more calls came before.
        model.getRunData(1, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    // The raw rows string, not the parsed list, is what gets cached with
                    // CacheParam, and caching happens before the view is updated.
                    List<ItemRunData> results = JsonUtils.fromJsonList(response.getRows(), ItemRunData.class);
                    // 缓存第一页，离线时显示
                    AppCacheHelper.saveCacheInfo(new CacheParam(41, response.getRows()));
                    view.onRunDataSuccess(results);
                } else
                {
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                // Unlike load-more, a failed refresh shows no toast; only the view reports it.
                view.onRunDataFail(responseResult);
            }
        });
    }
}
