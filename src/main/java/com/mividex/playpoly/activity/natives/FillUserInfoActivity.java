/*
 * Collects a portrait, nickname, gender and birthday after login and sends them, with the token
 * read at startup, to be saved. On start the activity fills the views from UserInfoEntity, then
 * clears the cached login data and logs out of EMClient, so login data is only written back in
 * onUpdataUserInfoSuccess. A portrait goes from the camera or the image picker to the crop screen
 * and then to UploadImagePresenter, and the returned URL becomes mHeadImage. The confirm button
 * checks the fields in a fixed order before calling FillUserInfoPresenter. On success, the launch
 * type taken from the intent decides whether to open MainActivity, post an H5Param or post a
 * LoginParam, and the activity then finishes.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DeviceUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.PopDatePicker;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.bean.entities.UserInfoBean;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.mvp.presenter.FillUserInfoPresenter;
import com.mividex.playpoly.mvp.presenter.UploadImagePresenter;
import com.mividex.playpoly.mvp.view.IUpdataUserInfoView;
import com.mividex.playpoly.mvp.view.IUploadImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写用户信息
 */
public class FillUserInfoActivity extends CommonActivity implements IUploadImageView, IUpdataUserInfoView {

    /**
     * onActivityResult switches on these three codes, so they must stay distinct from one another.
     */
    private static final int CAMERA_REQUEST_CODE = 0X64;       // 请求码：摄像头
    private static final int PHOTO_REQUEST_CODE = 0X65;        // 请求码：相册
    private static final int CROP_IMAGE_REQUEST_CODE = 0XC8;   // 请求码：图片截取

    private ImageView ivPortrait;
    private EditText etNick;
    private TextView tvGender;
    private TextView tvBirthday;
    private Button btnConfirm;
    private BottomMenuAdapter mImageAdapter;
    /**
     * Created by onCamera and handed to the camera app as its output. It is later passed to
     * saveCropImage and is kept across activity recreation through the saved instance state.
     */
    private File mTempImageFile;            // 临时图片文件

    /**
     * Read from the "login_type" extra, defaulting to 0. onUpdataUserInfoSuccess uses it to choose
     * where to go after saving.
     */
    private int mType;                      // 启动类型
    private String mNick;                   // 名称
    private int mGender;                    // 性别
    private String mBirthday;               // 出生日期
    private String mHeadImage;              // 头像
    /**
     * Passed as the last argument to onFillUserInfo. It is captured before initViewStatus clears
     * the cached login data.
     */
    private String mToken;                  // 记录token，保存用户信息的时候需要使用

    /**
     * Label of the last gender picked in the dialog, starting at "男". Tapping the dialog's confirm
     * row writes this value to tvGender unchanged.
     */
    private String name = "男";
    private BottomDialog mDialog;

    @Override
    public int putContentView() {
        return R.layout.activity_fill_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        ivPortrait = findViewById(R.id.activity_fill_info_portrait);
        etNick = findViewById(R.id.activity_fill_info_nick);
        tvGender = findViewById(R.id.activity_fill_info_gender);
        tvBirthday = findViewById(R.id.activity_fill_info_birthday);
        btnConfirm = findViewById(R.id.activity_fill_info_confirm);

        initViewStatus();

        setListener();

        // With no bundle, mType stays 0. Which branch of onUpdataUserInfoSuccess that selects
        // depends on the values in IntentConfig.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mType = bundle.getInt("login_type", 0);
        }

    }

    @Override
    public void onClickLeftIcon() {
        // 通知取消登录
        EventBus.getDefault().post(new LoginParam(60003, "取消登录"));
        // The LoginParam with code 60003 is posted before the activity closes, so listeners learn
        // that login was abandoned.
        super.onClickLeftIcon();
    }

    private void initViewStatus() {
        // The token must be read here, before the clearLoginInfo call below, because the save
        // request still needs it.
        mToken = UserInfoEntity.getInstance().getToken();
        etNick.setText(UserInfoEntity.getInstance().getName());
        tvGender.setText(UserInfoEntity.getInstance().getGenderStr());
        tvBirthday.setText(UserInfoEntity.getInstance().getBirthday());
        mHeadImage = UserInfoEntity.getInstance().getHeadImage();
        ImageLoader.loadCircle(ivPortrait, mHeadImage, R.drawable.ic_default_head_image);
        // 清除登录数据缓存, 保存成功后再重新保存用户信息
        UserInfoEntity.getInstance().clearLoginInfo();
        // 退出聊天账号登录
        EMClient.getInstance().logout(true);
    }

    private void setListener() {
        final Resources resources = getResources();
        ivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu and adapter are rebuilt on every tap. The list positions must match the
                // switch cases below.
                final List<ItemMenu> menus = addPictureItem(resources);
                mImageAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
                final BottomDialog bottomDialog = new BottomDialog(FillUserInfoActivity.this, mImageAdapter);
                mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                        // Position 2 ("取消") matches no case, so it only dismisses the dialog.
                        switch (position) {
                            case 0:
                                onCamera();
                                break;
                            case 1:
                                // 本地相册选择图片
                                openResultActivity(ImagePickerActivity.class, "max_count", 1, PHOTO_REQUEST_CODE);
                                break;
                        }
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });


        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (portrait, nickname, gender, birthday), and only the
                // first failure is shown. For example, with a portrait uploaded and a blank
                // nickname, only "请填写名称" appears and nothing is sent.
                if (EmptyUtils.isEmpty(mHeadImage)) {
                    ToastUtils.getInstance().showMsg("请上传头像");
                } else {
                    // 获取数据
                    mNick = etNick.getText().toString().trim();
                    if (EmptyUtils.isEmpty(mNick)) {
                        ToastUtils.getInstance().showMsg("请填写名称");
                    } else {
                        // The text is mapped through getGender. Any text other than "男" or "女",
                        // such as a profile label that matches neither, gives 0 and the "请选择性别"
                        // toast.
                        mGender = getGender(tvGender.getText().toString().trim());
                        if (mGender == 0) {
                            ToastUtils.getInstance().showMsg("请选择性别");
                        } else {
                            mBirthday = tvBirthday.getText().toString().trim();
                            if (EmptyUtils.isEmpty(mBirthday)) {
                                ToastUtils.getInstance().showMsg("请选择生日");
                            } else {
                                // 保存用户信息
                                new FillUserInfoPresenter(FillUserInfoActivity.this).onFillUserInfo(mHeadImage, mNick, mGender, mBirthday, mToken);
                            }
                        }
                    }
                }
            }
        });


        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ItemMenu> menus = addGenderItem(resources);
                mImageAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
                final BottomDialog bottomDialog = new BottomDialog(FillUserInfoActivity.this, mImageAdapter);
                mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                        // Position 2 ("确定") matches no case, so the previous value of name is
                        // shown. Opening the dialog and tapping 确定 straight away therefore sets
                        // the text to "男".
                        switch (position) {
                            case 0:
                                name = "男";
                                break;
                            case 1:
                                name = "女";
                                break;
                        }
                        tvGender.setText(name);
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });


        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopDatePicker datePicker = new PopDatePicker(FillUserInfoActivity.this);
                datePicker.setClickOkListener(new PopDatePicker.OnClickOkListener() {
                    @Override
                    public void onClickOk(String birthday) {
                        // The picker's string goes straight into tvBirthday, and the confirm
                        // handler reads it back from there without parsing it.
                        tvBirthday.setText(birthday);
                    }
                });
                datePicker.show();
            }
        });
    }

    /**
     * Maps the displayed label to the number sent to the server: "男" gives 1, "女" gives 2, and
     * anything else gives 0. The confirm handler treats 0 as no choice.
     */
    private int getGender(String gender) {
        int sex;
        switch (gender) {
            case "男":
                sex = 1;
                break;
            case "女":
                sex = 2;
                break;
            default:
                sex = 0;
                break;
        }
        return sex;
    }

    /**
     * 选择图片的动态菜单
     */
    private List<ItemMenu> addPictureItem(Resources resources) {
        // Item order sets the positions that the portrait dialog's switch handles: 0 opens the
        // camera, 1 opens the picker, and 2 only closes the dialog.
        final List<ItemMenu> menus = new ArrayList<>();
        menus.add(new ItemMenu(0, "拍照", resources.getColor(R.color.colorFont_2), R.color.white));
        menus.add(new ItemMenu(1, "本地相册", resources.getColor(R.color.colorFont_2), R.color.white));
        menus.add(new ItemMenu(2, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    private List<ItemMenu> addGenderItem(Resources resources) {
        final List<ItemMenu> menus = new ArrayList<>();
        menus.add(new ItemMenu(0, "男", resources.getColor(R.color.colorFont_2), R.color.white));
        menus.add(new ItemMenu(1, "女", resources.getColor(R.color.colorFont_2), R.color.white));
        // The confirm row uses white text on the main color, unlike the two choice rows above it.
        menus.add(new ItemMenu(2, "确定", resources.getColor(R.color.white), R.color.colorMain));
        return menus;
    }

    /**
     * 打开相机
     */
    private void onCamera() {
        // A new target file is made on every camera launch and replaces any earlier one. The crop
        // step later reads the photo from this field.
        mTempImageFile = FileUtils.imageFile();
        DeviceUtils.openCamera(this, mTempImageFile, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTempImageFile != null) {
            // The camera app runs in front of this activity, which may be destroyed meanwhile.
            // Saving the path lets onRestoreInstanceState rebuild mTempImageFile so the crop step
            // does not get null.
            outState.putString("temp_image_file", mTempImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("temp_image_file");
        if (path != null) {
            mTempImageFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through without any action.
        if (resultCode == RESULT_OK) {
            Uri uri;
            File cropFile;
            switch (requestCode) {
                // 相机
                case CAMERA_REQUEST_CODE:
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.mividex.playpoly.fileprovider", mTempImageFile);
                    } else {
                        uri = Uri.fromFile(mTempImageFile);
                    }
                    // 裁剪图片
                    DeviceUtils.openImageCrop(this, uri, CROP_IMAGE_REQUEST_CODE);
                    break;
                // 相册
                case PHOTO_REQUEST_CODE:
                    // The picker was opened with max_count 1, so only the first path in the
                    // "checked_count" list is used.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("checked_count");
                    File checkedImage = new File(imagePaths.get(0));
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.mividex.playpoly.fileprovider", checkedImage);
                    } else {
                        uri = Uri.fromFile(checkedImage);
                    }
                    // 裁剪图片
                    DeviceUtils.openImageCrop(this, uri, CROP_IMAGE_REQUEST_CODE);
                    break;
                case CROP_IMAGE_REQUEST_CODE:
                    // The crop result is saved through mTempImageFile and the returned data. A
                    // null file skips the upload, which leaves mHeadImage unchanged.
                    cropFile = DeviceUtils.saveCropImage(mTempImageFile, data);
                    if (cropFile != null) {
                        // 上传图片
                        final List<String> files = new ArrayList<>();
                        files.add(cropFile.getAbsolutePath());
                        new UploadImagePresenter(this).onUploadImage(files);
                    }
                    break;
            }
        }
    }

    @Override
    public void onUploadImageSuccess(String imageUrl) {
        // 保存图片地址
        mHeadImage = imageUrl;
        // 清除缓存数据
        FileUtils.deleteTempFile();
        // 加载图片
        ImageLoader.loadCircle(ivPortrait, imageUrl);
    }

    @Override
    public void onUploadImageFailed(ResponseResult result) {

    }

    @Override
    public void onUpdataUserInfoSuccess(UserInfoBean userInfoBean) {
        // 修改本地数据
        UserInfoEntity.getInstance().setName(mNick);
        UserInfoEntity.getInstance().setBirthday(mBirthday);
        UserInfoEntity.getInstance().setGender(mGender);
        UserInfoEntity.getInstance().saveLoginInfo();
        // 启动
        switch (mType) {
            case IntentConfig.LOGIN_TYPE_MAIN:
                // 进入主页
                openActivity(MainActivity.class);
                break;
            case IntentConfig.LOGIN_TYPE_H5:
                // H5登录，通知H5获取数据
                com.mividex.js.h5frame.ResponseResult responseResult = new com.mividex.js.h5frame.ResponseResult();
                EventBus.getDefault().post(new H5Param(20003, responseResult.getJSONString()));
                break;
            default:
                // 通知登录成功
                EventBus.getDefault().post(new LoginParam(60001, "登录成功"));
                break;
        }
        // Every branch ends here, so the activity closes whatever the launch type.
        finish();
    }

    @Override
    public void onUpdataUserInfoFail(ResponseResult result) {

    }
}
