/*
 * Loads new interaction entries in one request, decodes them from the reply's data object into
 * ItemInteract items and passes them to an INewInteractView. Any failure is reported both to the
 * view and as a toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemInteract;
import com.mividex.playpoly.mvp.model.impl.NewInteractModelImpl;
import com.mividex.playpoly.mvp.view.INewInteractView;

import java.util.List;

public class NewInteractPresenter extends Presenter {

    private INewInteractView view;
    private NewInteractModelImpl model;

    public NewInteractPresenter(INewInteractView view) {
        this.view = view;
        model = new NewInteractModelImpl();
    }

    public void onGetNewInteract(){
        model.getNewInteract(new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    List<ItemInteract> interacts = JsonUtils
                            .fromJsonList(result.getDataObject(), ItemInteract.class);
                    view.onNewInteractSuccess(interacts);
                } else {
                    // Server-side rejections are converted and routed through onFailed just like
                    // request failures, so they produce the view callback and the toast too.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onNewInteractFailed(result);
                // The toast shows the reply's message after the view has been told of the failure.
                ToastUtils.getInstance().showMsg(result.getMessage());
            }
        });
    }

}
