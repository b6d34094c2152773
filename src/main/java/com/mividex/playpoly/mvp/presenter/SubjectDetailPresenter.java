/*
 * Loads detail data for one subject, picked by token and subjectId, through SubjectDetailModelImpl
 * and passes it to an ISubjectOrPartyDetailView. Only onSubjectDetailSuccess and
 * onSubjectDetailFail are called on the view. A successful reply is parsed as JSON into one
 * ItemSubjectDetail. An unsuccessful one goes through the inherited onConvert into onFailed, which
 * shows no toast.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemSubjectDetail;
import com.mividex.playpoly.mvp.model.impl.SubjectDetailModelImpl;
import com.mividex.playpoly.mvp.view.ISubjectOrPartyDetailView;

/**
 * description：专题和派对详情请求Presenter
 */

public class SubjectDetailPresenter extends Presenter {
    private SubjectDetailModelImpl model;
    private ISubjectOrPartyDetailView view;

    public SubjectDetailPresenter(ISubjectOrPartyDetailView view) {
        this.view = view;
        model = new SubjectDetailModelImpl();
    }

    /**
     * token and subjectId are passed to the model unchanged.
     */
    public void getSubjectDetailList(String token, long subjectId) {

        model.getSubjectDetail(token, subjectId, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Despite the local name, the data object becomes a single ItemSubjectDetail.
                    ItemSubjectDetail subjectDetailList = JsonUtils.fromJson(result.getDataObject(), ItemSubjectDetail.class);
                    view.onSubjectDetailSuccess(subjectDetailList);
                } else onFailed(onConvert(result));
            }

            @Override
            public void onFailed(ResponseResult result) {
                // The view alone handles error display here.
                view.onSubjectDetailFail(result);
            }
        });
    }
}
