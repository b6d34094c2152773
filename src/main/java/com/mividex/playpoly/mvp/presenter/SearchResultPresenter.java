/*
 * Looks up a member by phone number and hands one decoded ItemSearch to an ISearchResultView. The
 * phone parameter is final because the anonymous callback reads it later to stamp the query onto
 * the result.
 */
package com.mividex.playpoly.mvp.presenter;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.entities.ItemSearch;
import com.mividex.playpoly.mvp.model.impl.SearchResultModelImpl;
import com.mividex.playpoly.mvp.view.ISearchResultView;

public class SearchResultPresenter extends Presenter {

    private ISearchResultView view;
    private SearchResultModelImpl model;

    public SearchResultPresenter(ISearchResultView view) {
        this.view = view;
        model = new SearchResultModelImpl();
    }

    /**
     * 查询用户
     */
    public void onSearchMember(final String phone) {
        model.searchMember(phone, new RequestCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    ItemSearch members = JsonUtils.fromJson(result.getDataObject(), ItemSearch.class);
                    // The searched phone is set on the decoded result before the view receives it.
                    members.setPhone(phone);
                    view.onSearchSuccess(members);
                } else {
                    // A rejected reply is converted and reported through onFailed, which tells the
                    // view without a toast.
                    onFailed(onConvert(result));
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                view.onSearchFailed(result);
            }
        });
    }

}
