/*
 * Fills a seller's function-module rows, whose layouts are registered by item type. udpate sets
 * mData to the given list, keeps its first module in mFirstBean and the rest in mListBean, then
 * refreshes all rows. convert switches on the view type to one fill method per type, and each fill
 * method reads modules by position in mListBean or the rebuilt full list, never from the item
 * being bound. Type 1 shows full-list positions 0 to 2, types 2 to 6 show two positions each from
 * 3 to 12, and type 7 shows the last module.
 */
package com.mividex.playpoly.adapter;

import com.mividex.base.adapter.base.BaseMultiItemQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.image.ImageLoader;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemSellerInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台模块功能 Adapter
 */

public class FunctionAdapter extends BaseMultiItemQuickAdapter<ItemSellerInfo.FunctionModuleListBean, BaseViewHolder> {

    /**
     * Second list of modules that every slot reads by fixed index. udpate replaces its contents
     * with every module after the first, and setDeletePosition removes the entry at its position.
     */
    private List<ItemSellerInfo.FunctionModuleListBean> mListBean = new ArrayList<>();

    /**
     * First module of the last udpate, shown only by type 1.
     */
    private ItemSellerInfo.FunctionModuleListBean mFirstBean;

    /**
     * Positions to remove from mData. getDelPosition returns this list itself, so callers fill it
     * before calling selectDelPosition.
     */
    private List<Integer> delPosition = new ArrayList<>();

    public FunctionAdapter() {
        super(new ArrayList<ItemSellerInfo.FunctionModuleListBean>());
        // Types 2, 4 and 6 share one layout and types 3 and 5 share another, so convert must
        // switch on the type, not the layout, to choose the fill method.
        addItemType(1, R.layout.item_number_type_one);//单个
        addItemType(2, R.layout.item_number_type_two);//3个
        addItemType(3, R.layout.item_number_type_three);//4个
        addItemType(7, R.layout.item_number_type_fore);//4个
        addItemType(4, R.layout.item_number_type_two);//3个
        addItemType(5, R.layout.item_number_type_three);//4个
        addItemType(6, R.layout.item_number_type_two);//3个
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSellerInfo.FunctionModuleListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                //单个类型
                fileNumberTypeThree(helper, item);
                break;
            case 2:
                //三个类型
                fileNumberTypeTwo(helper, item);
                break;
            case 3:
                //四个类型
                fileNumberTypeFore(helper, item);
                break;
            case 4:
                //三个类型
                fileNumberTypeTwoOne(helper, item);
                break;
            case 5:
                //四个类型
                fileNumberTypeTwoFore(helper, item);
                break;
            case 6:
                //三个类型
                fileNumberTypeServer(helper, item);
                break;
            case 7:
                fileNumberTypeOne(helper, item);
                break;
        }
    }

    //只在第1个位置显示
    private void fileNumberTypeThree(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // Rebuilds the full module list for this bind, with mFirstBean at 0 followed by mListBean,
        // without changing either field.
        List<ItemSellerInfo.FunctionModuleListBean> modules = new ArrayList<>(this.mListBean);
        if (mFirstBean != null) {
            modules.add(0, mFirstBean);
        }
        // Because entry 0 is removed while the loop runs, later indexes count in the shortened
        // copy. With modules A, B, C, D, reservation shows A and photo shows B, while evaluation
        // writes B then C, leaving C. Photo needs at least 3 modules and evaluation at least 4,
        // since the loop bound shrinks with the copy.
        if (modules.size() >= 1) {
            for (int i = 0; i < modules.size(); i++) {
                if (i < 3) {
                    // Binds entry 0 and then removes it from this bind's copy, so the later
                    // branches read the remaining entries.
                    if (i == 0) {
                        //预订
                        for (int t = 0; t <= i; t++) {
                            holder.setText(R.id.tv_reservation, modules.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_seller_one);
                            RoundedImageView imageView = holder.getView(R.id.riv_reservation);
                            //加载图片
                            String imagePath = modules.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                        modules.remove(i);
                    }
                    if (i == 1) {
                        //相片编号
                        for (int t = 0; t <= i - 1; t++) {
                            holder.setText(R.id.tv_photo, modules.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_photo_number);
                            RoundedImageView image = holder.getView(R.id.riv_photo);
                            //加载图片
                            String Path = modules.get(t).getIcon();
                            ImageLoader.loadCenterCrop(Path, image, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 2) {
                        //用户评价
                        for (int t = 0; t <= i - 1; t++) {
                            holder.setText(R.id.tv_evaluation, modules.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_user_evaluation);
                            RoundedImageView view = holder.getView(R.id.riv_user_evaluation);
                            //加载图片
                            String path = modules.get(t).getIcon();
                            ImageLoader.loadCenterCrop(path, view, R.drawable.playpoly_default);
                        }

                    }
                }
            }


        }
    }

    //只在第mListBean.size()-1位置显示
    private void fileNumberTypeOne(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // Only the last index acts, so this binds the last entry of mListBean, which is the last
        // module overall. With one module or none, mListBean is empty and nothing is bound.
        for (int i = 0; i < mListBean.size(); i++) {
            if (i == mListBean.size() - 1) {
                //上方部分
                holder.setText(R.id.tv_number_name_one, mListBean.get(i).getName())
                        .addOnClickListener(R.id.rl_layout_number_type);
                RoundedImageView imageView = holder.getView(R.id.riv_number_type_one);
                //加载图片
                ImageLoader.loadCenterCrop(mListBean.get(i).getIcon(), imageView, R.drawable.playpoly_default);
            }
        }

    }

    //只在2位置显示
    private void fileNumberTypeTwo(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // The loop reaches i == 3 only with at least 4 entries and i == 4 only with 5. Each inner
        // loop writes entries 0 up to i - 1 into the same views in turn, so entries 2 and 3 stay
        // shown; these are full-list positions 3 and 4.
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 5) {
                    if (i == 3) {
                        //专属红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_exceptional_two, mListBean.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_access_package_two);
                            RoundedImageView imageView = holder.getView(R.id.riv_exceptional_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 4) {
                        //自助红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_access_package_two, mListBean.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_exceptional_two);
                            RoundedImageView imageView = holder.getView(R.id.riv_access_package_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                }
            }


        }
    }

    //只在3位置显示
    private void fileNumberTypeFore(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // Same pattern one pair later: it needs 6 and 7 entries and leaves entries 4 and 5,
        // full-list positions 5 and 6, on tv_drink_three and tv_send_three.
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 7) {
                    if (i == 5) {
                        //畅饮卡
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_drink_three, mListBean.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_drink);
                            RoundedImageView imageView = holder.getView(R.id.riv_drink_three);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 6) {
                        //礼物
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_send_three, mListBean.get(t).getName())
                                    .addOnClickListener(R.id.rl_layout_send_ta_three);
                            RoundedImageView image = holder.getView(R.id.riv_send_ta_three);
                            //加载图片
                            String path = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(path, image, R.drawable.playpoly_default);
                        }
                    }
                }
            }

        }
    }

    //只在4位置显示
    private void fileNumberTypeTwoOne(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // Fills the same view ids as fileNumberTypeTwo, because types 2 and 4 share a layout, but
        // with entries 6 and 7 (full-list positions 7 and 8). It needs 8 and 9 entries and
        // registers no clicks.
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 9) {
                    if (i == 7) {
                        //专属红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_exceptional_two, mListBean.get(t).getName());
                            RoundedImageView imageView = holder.getView(R.id.riv_exceptional_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 8) {
                        //自助红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_access_package_two, mListBean.get(t).getName());
                            RoundedImageView imageView = holder.getView(R.id.riv_access_package_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                }
            }


        }
    }

    //只在5位置显示
    private void fileNumberTypeTwoFore(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // Uses the type-three layout's ids like fileNumberTypeFore. It shows entries 8 and 9,
        // full-list positions 9 and 10, once mListBean has 9 and 10 entries, and registers no
        // clicks.
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 11) {
                    if (i == 9) {
                        //畅饮卡
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_drink_three, mListBean.get(t).getName());
                            RoundedImageView imageView = holder.getView(R.id.riv_drink_three);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 10) {
                        //礼物
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_send_three, mListBean.get(t).getName());
                            RoundedImageView image = holder.getView(R.id.riv_send_ta_three);
                            //加载图片
                            String path = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(path, image, R.drawable.playpoly_default);
                        }
                    }
                }
            }

        }
    }

    //只在3位置显示 平台提供
    private void fileNumberTypeServer(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        // A third user of the type-two layout: it shows entries 10 and 11, full-list positions 11
        // and 12, once mListBean has 11 and 12 entries, and registers no clicks.
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 13) {
                    if (i == 11) {
                        //专属红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_exceptional_two, mListBean.get(t).getName());
                            RoundedImageView imageView = holder.getView(R.id.riv_exceptional_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }
                    if (i == 12) {
                        //自助红包
                        for (int t = 0; t < i; t++) {
                            holder.setText(R.id.tv_access_package_two, mListBean.get(t).getName());
                            RoundedImageView imageView = holder.getView(R.id.riv_access_package_two);
                            //加载图片
                            String imagePath = mListBean.get(t).getIcon();
                            ImageLoader.loadCenterCrop(imagePath, imageView, R.drawable.playpoly_default);
                        }
                    }

                }
            }

        }
    }

    /**
     * Runs fileNumberTypeOne once and fileNumberTypeTwo at i == 0 and again at i == 1. With two or
     * more entries, the type-two fill therefore runs twice on the same holder; with an empty
     * mListBean nothing runs.
     */
    public void totalPositon(BaseViewHolder holder, ItemSellerInfo.FunctionModuleListBean item) {
        if (mListBean.size() >= 1) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (i < 1) {
                    if (i == 0) {
                        fileNumberTypeOne(holder, item);
                    }

                }
                if (i < 2) {
                    if (i == 0) {
                        fileNumberTypeTwo(holder, item);
                    }
                    if (i == 1) {
                        fileNumberTypeTwo(holder, item);
                    }
                }
            }

        }
    }

    /**
     * Only mListBean changes. mData, mFirstBean and the shown rows stay as they are and no notify
     * is sent, so the fill methods see the shifted indexes on their next bind. A position outside
     * mListBean makes ArrayList.remove throw IndexOutOfBoundsException.
     */
    public List<Integer> setDeletePosition(int position) {
        List<Integer> tempPosition = new ArrayList<>();
        // Removes the entry at position from mListBean. Each index added is removed in the same
        // pass, so the list returned is empty.
        tempPosition.add(position);
        while (tempPosition.size() > 0) {
            //最小的删除
            int indexTemp = tempPosition.get(0);
            // indexTemp is an int, so this is remove(int) by index, not removal of an equal
            // Integer value.
            mListBean.remove(indexTemp);
            tempPosition.remove(0);

            // Shifts queued indexes at or above the removed one down by one. The queue is already
            // empty here, so this loop does not run.
            int index = 0;
            while (index < tempPosition.size()) {
                int storedIndex = tempPosition.get(index);
                if (storedIndex >= indexTemp)
                    storedIndex--;
                tempPosition.set(index, storedIndex);

                index++;
            }
        }
        return tempPosition;
    }

    public void udpate(List<ItemSellerInfo.FunctionModuleListBean> moduleListBean) {
        // mData becomes the caller's list object itself, so later changes to that list show here.
        // The items after the first are also copied into mListBean.
        mData = moduleListBean;
        mListBean.clear();
        for (int i = 0; i < moduleListBean.size(); i++) {
            mListBean.add(moduleListBean.get(i));
        }
        // Example: for modules A, B, C, mListBean ends as B, C and mFirstBean as A; for an empty
        // list, mFirstBean becomes null.
        mFirstBean = mListBean.isEmpty() ? null : mListBean.remove(0);

        // Rebinds every row so the fill methods read the new mListBean and mFirstBean.
        notifyDataSetChanged();

    }

    public List<Integer> getDelPosition() {
        return delPosition;
    }

    public void selectDelPosition() {
        // Walks from the end, so when positions were added in ascending order, each removal leaves
        // the lower positions still to remove in place. It removes by int index from mData, which
        // after udpate is the caller's own list. delPosition is not cleared, and mListBean and
        // mFirstBean are not updated.
        for (int i = delPosition.size() - 1; i >= 0; i--) {
            int position = delPosition.get(i);
            mData.remove(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Reads mData by adapter position, so it reflects removals made by selectDelPosition but not
     * those made by setDeletePosition.
     */
    public String getFuncCode(int position) {
        return mData.get(position).getFuncCode();
    }

    public String getName(int position) {
        return mData.get(position).getName();
    }
}
