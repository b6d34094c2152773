/*
 * Shows a person's dynamic feed entries by binding each row through the inherited loadTitle and
 * then loadContent, so all row layout logic comes from DynamicAdapter.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.playpoly.bean.entities.ItemDynamic;

import java.util.List;

public class PersonHomeAdapter extends DynamicAdapter<ItemDynamic, BaseViewHolder> implements DynamicPraiseAdapter.PraiseListenter {


    public PersonHomeAdapter(int layoutResId, List<ItemDynamic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDynamic item) {
        // 初始化标题布局
        loadTitle(helper, item);
        // 初始化内容布局
        loadContent(helper, item);
    }

}
