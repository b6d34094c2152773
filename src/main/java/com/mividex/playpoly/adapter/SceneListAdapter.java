/*
 * Binds live-scene cards on the discovery list: a picture from the poster or the logo, the
 * merchant name, a head-count label, and a horizontal row of member avatars. Each bind gives the
 * avatar row a new layout manager and a PortraitOffsetAdapter. One shared decoration instance is
 * removed and re-added so it is attached only once per recycled list.
 */
package com.mividex.playpoly.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMember;
import com.mividex.playpoly.bean.results.SceneResult;
import com.mividex.playpoly.common.PortraitOffsetHelper;

import java.util.List;

/**
 * Discovery          现场列表Adapter
 *
 */

public class SceneListAdapter extends BaseDiscoveryAdapter<SceneResult, BaseViewHolder> {

    /**
     * One instance serves every row's avatar list; removing it before adding it keeps a recycled
     * RecyclerView from holding it twice.
     */
    private PortraitOffsetHelper mOffsetHelper = new PortraitOffsetHelper();


    public SceneListAdapter(int layoutResId, List<SceneResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneResult item) {

        // 照片或者logo
        ImageView picture = helper.getView(R.id.item_discovery_scene_picture);
        setWidth(picture);

        String imagePath = item.getPoster();
        // An empty poster falls back to the logo.
        if (EmptyUtils.isEmpty(imagePath)) {
            imagePath = item.getLogo();
        }
        loadImage(picture, imagePath);

        // 名字
        helper.setText(R.id.item_discovery_scene_name, item.getMerchantName());

        // 现场人数
        String inCount;
        // A count of 0 leaves the label empty; any other count is followed by a fixed suffix, for
        // example 12 plus the suffix.
        if (item.getTotalCount() == 0) {
            inCount = "";
        } else {
            inCount = item.getTotalCount() + "\u4eba\u5728\u73b0\u573a";
        }
        helper.setText(R.id.item_discovery_scene_count, inCount);


        List<ItemMember> portraits = item.getMembers();
        RecyclerView portrait = helper.getView(R.id.item_discovery_scene_portrait);

        // An empty member list hides the avatar row, but the adapter below is still set with that
        // list.
        if (EmptyUtils.isEmpty(portraits)) {
            portrait.setVisibility(View.GONE);
        } else {
            portrait.setVisibility(View.VISIBLE);
        }

        // 复用的列表已添加过时先移除, 避免偏移量叠加
        portrait.removeItemDecoration(mOffsetHelper);
        portrait.addItemDecoration(mOffsetHelper);
        // A new layout manager and adapter are created on each bind, so recycled rows do not keep
        // a previous item's members.
        portrait.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        portrait.setAdapter(new PortraitOffsetAdapter(portraits));
        // Nested scrolling is disabled so the inner horizontal list does not take part in the
        // outer list's nested scrolling.
        portrait.setNestedScrollingEnabled(false);
    }

}
