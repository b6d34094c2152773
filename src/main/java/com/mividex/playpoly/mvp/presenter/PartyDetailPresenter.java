/*
 * Requests the detail of one party, identified by a token and a record id, through
 * PartyDetailModelImpl and delivers it to an ISubjectOrPartyDetailView as an ItemPartyDetail or,
 * on failure, as a ResponseResult.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemPartyDetail;
import com.mividex.playpoly.mvp.model.impl.PartyDetailModelImpl;
import com.mividex.playpoly.mvp.view.ISubjectOrPartyDetailView;

public class PartyDetailPresenter extends Presenter
{
    private ISubjectOrPartyDetailView view;
    private PartyDetailModelImpl model;

    public PartyDetailPresenter(ISubjectOrPartyDetailView view)
    {
        this.view = view;
        model = new PartyDetailModelImpl();
    }

    /**
     * The token is not checked here; it goes to the model unchanged together with recordId.
     */
    public void getPartyDetailList(String token, long recordId)
    {
        model.getPartyDeatail(token, recordId, new RequestCallback<BaseResult>()
        {
            @Override
            public void onSuccess(BaseResult response)
            {
                if (response.isSuccess())
                {
                    ItemPartyDetail results = JsonUtils.fromJson(response.getDataObject(), ItemPartyDetail.class);
                    view.onPartyDetailSuccess(results);
                } else
                {
                    // Keeps business errors on the same route as request failures, so
                    // onPartyDetailFail is the single error callback the view must handle.
                    onFailed(onConvert(response));
                }
            }

            @Override
            public void onFailed(ResponseResult responseResult)
            {
                view.onPartyDetailFail(responseResult);
            }
        });
    }
}
