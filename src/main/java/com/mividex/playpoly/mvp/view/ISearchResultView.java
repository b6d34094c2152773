/*
 * Callbacks for a search: success delivers a single ItemSearch, failure a ResponseResult.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemSearch;

public interface ISearchResultView {

    void onSearchSuccess(ItemSearch itemSearch);

    void onSearchFailed(ResponseResult result);

}
