/*
 * Base screen for posts with pictures. It keeps a four-column grid of picked images followed by an
 * add placeholder, fills it from the camera or an image picker, and uploads the images for a
 * subclass. A subclass calls initGridPicture during its own setup, then showLoading and
 * uploadImage. The upload presenter answers through onUploadImageSuccess or onUploadImageFailed,
 * and both forward to the abstract uploadImageComplete, failure with the UPLOAD_IMAGE_FAILED
 * marker. mPicturePaths is shared by the adapter, the click handlers and the result handling. The
 * placeholder is only ever appended at its end.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.adapter.decoration.GridItemDecoration;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.DensityUtils;
import com.mividex.base.tools.DeviceUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.adapter.SendPublishAdapter;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.mvp.presenter.UploadImagePresenter;
import com.mividex.playpoly.mvp.view.IUploadImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现照片选择并上传功能
 */
public abstract class SendPublishActivity extends CommonActivity implements IUploadImageView{

    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int PHOTO_REQUEST_CODE = 101;

    public static final String ADD_IMAGE = "ic_add_image";
    /**
     * Passed to uploadImageComplete in place of a URL when the upload fails; subclasses compare
     * against it to stop the send.
     */
    static final String UPLOAD_IMAGE_FAILED = "0";

    /**
     * Every camera shot appends a new file here; mCameraCount is the list size, so the newest file
     * sits at mCameraCount - 1.
     */
    private List<File> mTempImageFile;
    private int mCameraCount;

    private UploadImagePresenter mUploadImagePresenter;

    private BottomDialog mDialog;
    private BottomMenuAdapter mImageAdapter;
    /**
     * One shared placeholder instance; uploadImage skips it by identity, remove finds it by
     * equality, and its ADD_IMAGE path makes a grid click open the photo menu.
     */
    private ItemImage mAddImage = new ItemImage(ADD_IMAGE);

    public int mMaxCount = 9; // 最大图片数量
    /**
     * Count of real pictures without the placeholder; it is sent to the picker as has_count.
     */
    public int mHasCount = 0;

    public LoadingDialog mLoading;

    private RecyclerView rvPicture;

    private ArrayList<ItemImage> mPicturePaths;
    private SendPublishAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPermission(PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE);
        applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);
    }

    @Override
    public void onUploadImageSuccess(String imageUrl) {
        // The subclass gets the URL first; the temporary camera files are deleted only afterwards.
        uploadImageComplete(imageUrl);
        FileUtils.deleteTempFile();
    }

    @Override
    public void onUploadImageFailed(ResponseResult result) {
        ToastUtils.getInstance().showMsg("图片上传失败");
        uploadImageComplete(UPLOAD_IMAGE_FAILED);
    }

    /**
     * 图片上传完成
     * @param imageUrl 图片url
     */
    public abstract void uploadImageComplete(String imageUrl);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // The placeholder is taken out so new pictures land before it; below it is appended
            // again only if room remains.
            mPicturePaths.remove(mAddImage);
            ArrayList<String> temps;
            switch (requestCode){
                case CAMERA_REQUEST_CODE:
                    mPicturePaths.add(new ItemImage(mTempImageFile.get(mCameraCount -1).getAbsolutePath()));
                    break;

                case PHOTO_REQUEST_CODE:
                    // The picker returns the chosen paths under checked_count; each becomes a grid
                    // item.
                    temps = data.getStringArrayListExtra("checked_count");
                    for (String temp : temps) {
                        mPicturePaths.add(new ItemImage(temp));
                    }
                    break;
            }

            // Example: 3 pictures plus the placeholder, then 2 picked, gives mHasCount 5, below 9,
            // so the placeholder returns; at 9 pictures it is left out.
            mHasCount = mPicturePaths.size();
            if (mHasCount < mMaxCount){
                mPicturePaths.add(mAddImage);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    public void initGridPicture() {
        rvPicture = findViewById(R.id.activity_send_publish_picture);
        rvPicture.addItemDecoration(new GridItemDecoration(4, DensityUtils.dp2px(4),false));
        rvPicture.setLayoutManager(new GridLayoutManager(this,4));

        mPicturePaths = new ArrayList<>();
        mPicturePaths.add(mAddImage);
        mAdapter = new SendPublishAdapter(R.layout.item_activity_send_publish,mPicturePaths);
        rvPicture.setAdapter(mAdapter);

        mUploadImagePresenter = new UploadImagePresenter(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemImage>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemImage, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemImage itemImage = mPicturePaths.get(position);
                // Grid positions match mPicturePaths because the adapter was built on this same
                // list.
                if (itemImage.imagePath.equals(ADD_IMAGE)){
                    showDialog();
                }else {
                    previewImage(position);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemImage>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemImage, ? extends BaseViewHolder> adapter, View view, int position) {
                // The adapter removes from the shared list; with 9 pictures held the placeholder
                // was absent, so it is appended again before mHasCount drops by one.
                adapter.remove(position);
                if (mHasCount == 9){
                    mPicturePaths.add(mAddImage);
                    mAdapter.notifyDataSetChanged();
                }
                mHasCount --;
            }
        });
    }

    /**
     * 开始上传图片
     */
    public void uploadImage() {
        // The placeholder must not be uploaded, but stays in the grid for a send that fails. With
        // no pictures, completion runs at once with "" and no request is made.
        List<String> temps = new ArrayList<>();
        for (ItemImage itemImage : mPicturePaths) {
            if (itemImage != mAddImage) temps.add(itemImage.getImagePath());
        }
        if (EmptyUtils.isEmpty(temps)){
            uploadImageComplete("");
        }else {
            mUploadImagePresenter.onUploadImage(temps);
        }
    }

    private void previewImage(int position) {
        Map<String,Serializable> data = new HashMap<>();
        ArrayList<ItemImage> temps = new ArrayList<>();
        temps.addAll(mPicturePaths);
        // The placeholder is always last, so removing it keeps each picture at the same position
        // the grid reported.
        temps.remove(mAddImage);
        data.put("image_data",temps);
        data.put("start_position",position);
        openActivity(PreviewImageActivity.class,data);
    }

    private void showDialog() {
        // The dialog is built on demand and set to null after each choice, so every show starts
        // from a new menu.
        if(mDialog == null){
            Resources resources = getResources();
            List<ItemMenu> menus = addPictureItem(resources);
            mImageAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
            mDialog = new BottomDialog(this,mImageAdapter);
            mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
                @Override
                public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                    // Positions follow addPictureItem: 0 camera, 1 album; 2 is the cancel entry
                    // and only dismisses.
                    switch (position){
                        case 0:
                            onCamera(); // 打开照相机
                            break;

                        case 1:
                            chooseImage(); // 从相册中选取图片
                            break;
                    }
                    mDialog.dismiss();
                    mDialog = null;
                }
            });
        }
        mDialog.show();
    }

    private void chooseImage(){
        Map<String,Serializable> data = new HashMap<>();
        // The picker gets a fixed limit of 9 plus the number already held.
        data.put("max_count",9);
        data.put("has_count",mHasCount);
        openResultActivity(ImagePickerActivity.class,data,PHOTO_REQUEST_CODE);
    }

    private void onCamera(){
        if (mTempImageFile == null){
            mTempImageFile = new ArrayList<>();
        }
        File tempFile = FileUtils.imageFile();
        mTempImageFile.add(tempFile);
        mCameraCount = mTempImageFile.size();
        DeviceUtils.openCamera(this,tempFile,CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the newest temp path is kept, because the camera may return to a recreated
        // activity; nothing is saved before the first shot.
        if (mCameraCount > 0) {
            outState.putString("temp_image_file", mTempImageFile.get(mCameraCount - 1).getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("temp_image_file");
        if (path != null) {
            mTempImageFile = new ArrayList<>();
            mTempImageFile.add(new File(path));
            // With the single restored file, mCameraCount - 1 in onActivityResult points at it.
            mCameraCount = 1;
        }
    }

    private List<ItemMenu> addPictureItem(Resources resources) {
        List<ItemMenu> menus = new ArrayList<>();
        menus.add(new ItemMenu(0,"拍照", resources.getColor(R.color.colorFont_2), R.color.white));
        menus.add(new ItemMenu(1,"本地相册",resources.getColor(R.color.colorFont_2), R.color.white));
        menus.add(new ItemMenu(2,"取消",resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    /**
     * Changes only an open dialog; an empty tip selects the default publishing text.
     */
    public void setTips(String tips){
        if (mLoading != null){
            if (EmptyUtils.isEmpty(tips)){
                mLoading.setTips("正在发布…");
            }else {
                mLoading.setTips(tips);
            }
        }
    }

    /**
     * 展示LoadingDialog
     */
    public void showLoading() {
        // Each call makes a new dialog with the upload text; closeLoading dismisses it and sets it
        // to null, so a later setTips does nothing.
        mLoading = new LoadingDialog(this,"上传图片…");
        mLoading.show();
    }

    /**
     * 关闭LoadingDialog
     */
    public void closeLoading(){
        if (mLoading != null){
            mLoading.dismiss();
            mLoading = null;
        }
    }
}
