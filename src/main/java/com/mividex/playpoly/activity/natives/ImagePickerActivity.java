/*
 * Shows the device's scanned images in a four-column grid, lets the user tick up to a limit, and
 * returns the ticked file paths. putContentView reads the limits from the intent bundle, and
 * initView builds the grid and calls initData, which shows a loading dialog and binds the adapter
 * to mImages. When the scan reports through onComplete, the files are wrapped into ItemImage rows
 * and a handler message refreshes the grid. The list tick handler, the preview callback
 * onImageChecked and the confirm button all share mImages, mCheckedImage and mCurrentCount, which
 * have to change together.
 */
package com.mividex.playpoly.activity.natives;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.GridItemDecoration;
import com.mividex.base.image.ScanLocalImage;
import com.mividex.base.image.interfaces.ScanLocalImageListener;
import com.mividex.base.tools.DataContainerUtils;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.bean.ImageEntity;
import com.mividex.frame.widgets.interfaces.OnImageCheckCallback;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.ImagePickerAdapter;
import com.mividex.playpoly.bean.entities.ItemImage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类描述： 图片选择页
 */

public class ImagePickerActivity extends CommonActivity implements ScanLocalImageListener, OnImageCheckCallback {

    private RecyclerView rvImages;
    /**
     * Set from "max_count" when the bundle has it. A value of 1 switches the tick handler into
     * single-select mode.
     */
    private int mMaxCount = 9; //默认最多能选择9张
    /**
     * Starts at "has_count", so images chosen earlier count toward the limit. For example, with
     * max 9 and has 3, only six more ticks pass the check in the tick handler.
     */
    private int mCurrentCount = 0; //当前已经选择的个数
    private ScanLocalImage mLocalImages;
    private ImagePickerAdapter mAdapter;
    private Button btnConfirm;
    private LoadingDialog mLoading;

    private ArrayList<ItemImage> mImages;
    /**
     * Paths in the order they were ticked on this page, and what confirm returns. It never holds
     * the "has_count" images.
     */
    private ArrayList<String> mCheckedImage; //选中的图片集合
    /**
     * Used only when mMaxCount is 1. Its id doubles as its grid position when its row is redrawn.
     */
    private ItemImage mLastCheckedItem; //最后一张选中的图片(单选模式才有用)

    @Override
    public int putContentView() {
        // With no bundle, the defaults of 9 and 0 stay.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mMaxCount = bundle.getInt("max_count", 9);
            mCurrentCount = bundle.getInt("has_count", 0);
        }
        return R.layout.activity_image_picker;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_image_titlebar);
        rvImages = findViewById(R.id.activity_image_picker_list);
        btnConfirm = findViewById(R.id.activity_image_picker_confirm);
        // The decoration's span of 4 must match the GridLayoutManager span, or the spacing falls
        // out of line.
        rvImages.addItemDecoration(new GridItemDecoration(4, DensityUtils.dp2px(4.0F), false));
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        initData();
    }

    private void initData() {
        mImages = new ArrayList<>();
        mLocalImages = new ScanLocalImage(this);
        mLoading = new LoadingDialog(this, "加载图片…");
        // Dismissed either by handler message 0 or by the empty-scan branch of onComplete.
        mLoading.show();
        // The adapter wraps mImages itself, so the addAll in onComplete followed by a notify is
        // enough to show rows.
        mAdapter = new ImagePickerAdapter(R.layout.item_activity_image_picker, mImages);
        rvImages.setAdapter(mAdapter);
        mCheckedImage = new ArrayList<>();
        setListener();
    }

    @Override
    public void onComplete() {
        List<File> files = mLocalImages.getAllImagePath();
        // With no images found, the page closes without setting a result.
        if (EmptyUtils.isEmpty(files)) {
            ToastUtils.getInstance().showMsg("本地没有扫描到图片");
            mLoading.dismiss();
            finish();
        } else {
            // Each ItemImage id equals its index, and mImages starts empty, so ids equal adapter
            // positions. onImageChecked and single-select mode rely on this.
            mImages.addAll(constructionItemImage(files));
            // Message 0 is handled on the looper the handler was created on, which is the
            // activity's construction thread.
            mHandler.sendEmptyMessage(0);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mLoading.dismiss();
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemImage>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemImage, ? extends BaseViewHolder> adapter, View view, int position) {
                //查看大图
                Map<String, Serializable> data = new HashMap<>();
                // Above 512 images the list goes through DataContainerUtils under "image_data"
                // instead of in the extras map. The preview page has to look in both places.
                if (mImages.size() > 512) { //数据量太大，使用数据缓存类
                    DataContainerUtils.setData("image_data", mImages);
                } else {
                    data.put("image_data", mImages);
                }
                data.put("start_position", position);
                // 预览页勾选的图片回到这里
                DataContainerUtils.setData(PreviewImageActivity.IMAGE_CALLBACK, ImagePickerActivity.this);
                openActivity(PreviewImageActivity.class, data);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemImage>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemImage, ? extends BaseViewHolder> adapter, View view, int position) {
                //判断是否超过最大选择
                ItemImage item = mImages.get(position);
                // Tapping the item that is already ticked unticks and reticks it, so it stays
                // ticked. The count is forced to 1 whatever "has_count" was.
                if (mMaxCount == 1) { //单选模式
                    //将上一张改为未选
                    if (mLastCheckedItem != null) {
                        mLastCheckedItem.setChecked(false);
                        mCheckedImage.remove(mLastCheckedItem.getImagePath());
                        // This works only because ids equal positions, as set in
                        // constructionItemImage.
                        int lastPosition = (int) mLastCheckedItem.getId();
                        mAdapter.notifyItemChanged(lastPosition);
                    }
                    item.setChecked(true);
                    mCheckedImage.add(item.getImagePath());
                    mLastCheckedItem = item;
                    mCurrentCount = 1;
                } else { //多选模式
                    // The toggle follows the model flag, not the CheckBox view's state.
                    if (item.isChecked()) {
                        item.setChecked(false);
                        mCurrentCount -= 1;
                        //移除该Item
                        mCheckedImage.remove(item.getImagePath());
                    } else {
                        // At the limit, the view that the click already ticked is reset, and the
                        // model stays unticked. For example, with count 9 and max 9 a tenth tick
                        // is refused.
                        if (mCurrentCount >= mMaxCount) {
                            ((CheckBox) view).setChecked(false);
                            ToastUtils.getInstance().showMsg("最多选择" + mMaxCount + "张图片");
                        } else {
                            item.setChecked(true);
                            mCurrentCount += 1;
                            mCheckedImage.add(item.getImagePath());
                        }
                    }
                }
                // Shows progress such as "确定(3/9)". At 0 only the plain label is shown.
                if (mCurrentCount > 0 && mCurrentCount <= mMaxCount) {
                    btnConfirm.setText("确定" + "(" + mCurrentCount + "/" + mMaxCount + ")");
                } else {
                    btnConfirm.setText("确定");
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing was ticked on this page, the page finishes without calling
                // setResult.
                if (!mCheckedImage.isEmpty()) {
                    Intent intent = new Intent();
                    // The "checked_count" key holds the list of paths, not a number.
                    intent.putStringArrayListExtra("checked_count", mCheckedImage);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    /**
     * 预览页改变了勾选：与在列表中点击该图片的勾选框相同
     */
    @Override
    public void onImageChecked(ImageEntity image) {
        int position = (int) image.id;
        // The model is set to the opposite of the preview's state because the shared handler
        // toggles from the model. For example, if the preview ticked the image, the model is set
        // false and the handler then ticks it, counts it and adds its path. The new CheckBox
        // absorbs the limit branch's setChecked call, and notifyItemChanged redraws the real row.
        mImages.get(position).setChecked(!image.isChecked);
        mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, new CheckBox(this), position);
        mAdapter.notifyItemChanged(position);
    }

    //包装为带有勾选的图片对象
    private List<ItemImage> constructionItemImage(List<File> files) {
        List<ItemImage> tempList = new ArrayList<>();
        int count = files.size();
        for (int i = 0; i < count; i++) {
            // The id i is the index in files, which is also the grid position.
            String path = files.get(i).getAbsolutePath();
            tempList.add(
                    new ItemImage(i, path)
            );
        }
        return tempList;
    }

    /**
     * 获取已选中图片
     */
    public ArrayList<String> getCheckedImage() {
        // Rebuilt from the model flags, so the paths come in grid order rather than in the tick
        // order of mCheckedImage.
        ArrayList<String> temp = new ArrayList<>();
        for (ItemImage item : mImages) {
            if (item.isChecked()) {
                temp.add(item.getImagePath());
            }
        }
        return temp;
    }

}
