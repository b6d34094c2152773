/*
 * Callbacks for a paged member list, where refresh success and load-more success both carry a page
 * index along with the ItemMember list.
 */
package com.mividex.playpoly.mvp.view;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.playpoly.bean.entities.ItemMember;

import java.util.List;

public interface IScenePersonListView {

    void onRefreshSuccess(List<ItemMember> members,int pageIndex);

    void onRefreshFailed(ResponseResult result);

    void onLoadMoreSuccess(List<ItemMember> members,int pageIndex);

    void onLoadMoreFailed(ResponseResult result);

}
