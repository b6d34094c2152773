/*
 * Loads the extension list through ExtensionListModelImpl and hands the parsed rows to an
 * IExtensionListView. getFirstData always asks for page 1 and reports through the first-load
 * callbacks. getExtensionList asks for any page and reports through the load-more callbacks, along
 * with the page number the server returns. In both, a response that arrives but is not marked
 * successful is converted by onConvert and sent into the same onFailed handler as a failed
 * request, so the view sees one failure path.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemExtensionList;
import com.mividex.playpoly.mvp.model.impl.ExtensionListModelImpl;
import com.mividex.playpoly.mvp.view.IExtensionListView;

import java.util.List;

public class ExtensionListPresenter extends Presenter {

    private IExtensionListView view;
    private ExtensionListModelImpl model;

    public ExtensionListPresenter(IExtensionListView listView) {
        this.view = listView;
        model = new ExtensionListModelImpl();
    }

    /**
     * The page sent is pages, but the page given to the view is result.getCurrentPage(), so the
     * view follows the page the server says it returned rather than the one requested.
     */
    public void getExtensionList(int pages) {
        model.getExtension(pages, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The list comes from the rows field, not the data object, and each element is
                    // parsed as an ItemExtensionList.
                    List<ItemExtensionList> item = JsonUtils.fromJsonList(result.getRows(), ItemExtensionList.class);
                    view.onLoadMoreSuccess(item, result.getCurrentPage());
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onLoadMoreFailed(result);
            }
        });
    }

    public void getFirstData() {
        model.getExtension(1, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemExtensionList> list = JsonUtils.fromJsonList(result.getRows(), ItemExtensionList.class);
                    view.onExtensionListSuccess(list);
                } else {
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onExtensionListFail(result);
            }
        });
    }


}
