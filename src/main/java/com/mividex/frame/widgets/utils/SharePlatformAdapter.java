/*
 * Binds each SharePlatform in the list to a row of the share menu, filling the row's name text and
 * logo image from the item.
 */
package com.mividex.frame.widgets.utils;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.frame.R;
import com.mividex.frame.bean.SharePlatform;

import java.util.List;

public class SharePlatformAdapter extends BaseQuickAdapter<SharePlatform,BaseViewHolder> {

    public SharePlatformAdapter(int layoutResId, List<SharePlatform> data)
    {
        super(layoutResId, data);
    }

    /**
     * Called by BaseQuickAdapter for each row with the item at that position.
     */
    protected void convert(BaseViewHolder helper, SharePlatform item)
    {
        helper.setText(R.id.dialog_share_menu_item_name, item.getPlatfromName());
        helper.setImageResource(R.id.dialog_share_menu_item_logo, item.getPlatfromLogo());
    }

}
