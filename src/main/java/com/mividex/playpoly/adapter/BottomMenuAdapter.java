/*
 * Binds bottom-menu entries, taking the text, text color and background resource from each item. A
 * divider line shows only for the entry named 取消.
 */
package com.mividex.playpoly.adapter;

import android.view.View;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMenu;

import java.util.List;

public class BottomMenuAdapter extends BaseQuickAdapter<ItemMenu, BaseViewHolder> {

    public BottomMenuAdapter(int layoutResId, List<ItemMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemMenu item) {
        TextView textView = holder.getView(R.id.item_bottom_menu_name);
        textView.setText(item.getName());
        // getFontColor is used as a color value, while getBgColor is used as a resource id.
        textView.setTextColor(item.getFontColor());
        textView.setBackgroundResource(item.getBgColor());

        View line = holder.getView(R.id.item_bottom_menu_line);
        if (item.getName().equals("取消")) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
