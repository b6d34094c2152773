/*
 * Shows the avatars of people who liked a dynamic post as circular images in square cells, eight
 * per row, sized from the screen width. Each bound avatar gets fixed padding and margins, is
 * loaded only when its path differs from the one tagged on the view, and on tap passes its item's
 * source id to the PraiseListenter set through setPraiseListener.
 */
package com.mividex.playpoly.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemDynamicPraise;

import java.util.List;

/**
 * 动态点赞人像 Adapter
 */
public class DynamicPraiseAdapter extends BaseQuickAdapter<ItemDynamicPraise, BaseViewHolder> {

    private FrameLayout.LayoutParams mParams;
    private PraiseListenter mPraiseListener;
    private ItemDynamic mDynamic;
    private int key = R.string.app_name;
    /**
     * Starts at 3, but the constructor replaces it with the result of dp2px(3).
     */
    private int mPadding = 3;

    public DynamicPraiseAdapter(Context context, ItemDynamic dynamic, List<ItemDynamicPraise> data) {
        super(R.layout.item_dynamic_content_praise, data);
        // Eight cells per row; every cell shares this one params object.
        mParams = getParams(context, 8);
        mDynamic = dynamic;
        mPadding = DensityUtils.dp2px(3);
    }

    public void setPraiseListener(PraiseListenter listenter) {
        mPraiseListener = listenter;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ItemDynamicPraise item) {
        ImageView portrait = holder.getView(R.id.item_dynamic_content_praise_portrait);
        //加载头像
        String imagePath = item.getHeadImage();
        portrait.setPadding(mPadding, mPadding, mPadding, mPadding);
        portrait.setLayoutParams(mParams);
        loadImage(portrait, imagePath);
        //头像点击
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPraiseListener != null)
                    mPraiseListener.onClickPortrait(item.getSourceId());
            }
        });
    }

    /**
     * 缓存加载图片
     */
    public void loadImage(ImageView portrait, String imagePath) {
        // A missing tag makes equals return false, so the first bind of a view always loads.
        // Unlike DynamicImageAdapter, the background is left unchanged.
        String tag = (String) portrait.getTag(key);
        if (!imagePath.equals(tag)) {
            ImageLoader.loadCircle(portrait, imagePath, R.drawable.ic_mine_default_head_image);
            //缓存标示
            portrait.setTag(key, imagePath);
        }
    }

    /**
     * 获取布局
     */
    private FrameLayout.LayoutParams getParams(Context context, int size) {
        int width = getWidth(context, size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        int margins = DensityUtils.dp2px(3);
        layoutParams.setMargins(margins, margins, margins, margins);
        return layoutParams;
    }

    /**
     * 获取图片宽高
     *
     * @param size 每行个数
     */
    private int getWidth(Context context, int size) {
        // Screen width less dp2px(56), divided by the cells per row. Example: 1080 pixels less 168
        // over 8 cells gives 114.
        float base = // 头像大小
                DensityUtils.dp2px(56);
        return (int) ((ScreenUtils.getScreenWidth(context) - base) / size);
    }

    /**
     * 点赞监听
     */
    public interface PraiseListenter {
        /**
         * 点击头像
         */
        void onClickPortrait(int id);
    }

}
