/*
 * Requests the list of new followers once and passes the decoded ItemFans list to an
 * INewFansListView, or reports the failure. The items are read from the reply's data object rather
 * than from paged rows, so there is no page argument and no load-more path.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemFans;
import com.mividex.playpoly.mvp.model.impl.NewFansListModelImpl;
import com.mividex.playpoly.mvp.view.INewFansListView;

import java.util.List;

public class NewFansListPresenter extends Presenter {

    private INewFansListView view;
    private NewFansListModelImpl model;

    public NewFansListPresenter(INewFansListView view) {
        this.view = view;
        model = new NewFansListModelImpl();
    }

    /**
     * 获取新粉丝列表
     */
    public void onGetNewFansList(){
        model.getNewFansList(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemFans> fans = JsonUtils
                            .fromJsonList(result.getDataObject(), ItemFans.class);
                    view.onNewFansListSuccess(fans);
                } else {
                    // A reply that arrived but is not successful is converted by the inherited
                    // onConvert and sent through onFailed, so the view sees one failure callback
                    // for both transport and server failures; no toast is shown on this path.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onNewFansListFailed(result);
            }
        });
    }

}
