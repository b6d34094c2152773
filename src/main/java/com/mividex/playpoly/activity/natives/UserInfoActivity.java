/*
 * Lets the signed-in user edit their name, birthday, gender and avatar, starting from the values
 * held by UserInfoUtil. Text watchers and the upload callback compare the fields with the stored
 * values and turn the Publish view on or off. Publish sends the fields through
 * FillUserInfoPresenter. On success, the reply is saved back into UserInfoUtil and the page
 * closes. For the avatar, the camera icon asks for storage and camera permission, then a bottom
 * menu leads to the camera or ImagePickerActivity. The crop step follows, and UploadImagePresenter
 * uploads the cropped file. The back button asks whether to save when edits are pending.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DeviceUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.PopDatePicker;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.CheckPhoneActivity;
import com.mividex.playpoly.activity.h5.ModifyPhoneActivity;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.bean.entities.UserInfoBean;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.mvp.presenter.FillUserInfoPresenter;
import com.mividex.playpoly.mvp.presenter.UploadImagePresenter;
import com.mividex.playpoly.mvp.view.IUpdataUserInfoView;
import com.mividex.playpoly.mvp.view.IUploadImageView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends CommonActivity implements IUploadImageView, IUpdataUserInfoView {

    /**
     * CHOOSE_PICTURE, TAKE_PICTURE and CROP_SMALL_PICTURE are the request codes for the album,
     * camera and crop intents started by updataInfoPicture, takePicture and startPhotoZoom;
     * onActivityResult has no case for them.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    public static final int USERINFO = 4;
    /**
     * CAMERA_REQUEST_CODE, PHOTO_REQUEST_CODE and CROP_IMAGE_REQUEST_CODE drive the avatar flow
     * handled in onActivityResult: camera or picker first, then crop, then upload.
     */
    private static final int CAMERA_REQUEST_CODE = 100;

    private static final int PHOTO_REQUEST_CODE = 101;
    private static final int CROP_IMAGE_REQUEST_CODE = 200;

    public static final String USERINFOPOSITION = "position";

    private EditText etUserName;
    private RelativeLayout rlBirthday;
    private TextView etUserPhoto;
    private TextView tvPublic;
    private RelativeLayout rlPrassword;
    private RelativeLayout rlLayoutPhone;
    private EditText etSex;
    private ImageView ivHead;
    private EditText etUserData;
    private ImageView ivCarmer;
    private ImageButton ibBack;
    private ImageButton mDelete;

    protected Uri tempUri;
    protected Uri tempCropUri;
    /**
     * Last gender picked in the gender dialog. It starts as 男 whatever the stored gender is, and
     * it is what the confirm row writes back into etSex.
     */
    private String name = "男";

    // 最大长度，非 ASCII 字符按 2 计
    private final int maxLen = 24;

    // 按长度截断输入内容
    private InputFilter filter = new InputFilter() {
        // Weighs text with ASCII characters as 1 and all others as 2, and lets an insertion
        // through only up to a total of maxLen. For example, 22 ASCII characters plus source "ab"
        // gives 24, so "ab" is returned whole.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Weigh the existing text first. The loop stops as soon as the total passes maxLen, so
            // dindex ends one past the character that crossed it. It counts all of dest, including
            // any dstart..dend span the edit replaces.
            int dindex = 0;
            int count = 0;
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (c < 128) {
                    count++;
                } else {
                    count += 2;
                }
            }
            // The existing text alone is over the limit, so the returned text is a prefix of dest
            // that ends before the character that crossed it.
            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }
            // Add the inserted characters one at a time on top of the existing weight.
            int sindex = 0;
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count++;
                } else {
                    count += 2;
                }
            }
            // Only the last counted character can have pushed the total over, because the loop
            // exits right after it, so dropping one character is enough. Example: a dest of 23
            // ASCII characters gives 23. Source "中" adds 2 for 25, so sindex goes from 1 to 0 and
            // nothing is inserted. Source "a" gives 24 and is kept.
            if (count > maxLen) {
                sindex--;
            }
            return source.subSequence(0, sindex);
        }
    };

    /**
     * Camera output file made by onCamera. onActivityResult turns it into the crop URI and passes
     * it to saveCropImage, and onSaveInstanceState keeps it across activity recreation.
     */
    private File mTempImageFile;

    /**
     * Replaced each time the picture or gender menu is built, so it only ever refers to the latest
     * dialog's adapter.
     */
    private BottomMenuAdapter mImageAdapter;

    /**
     * New avatar location: the uploaded URL from onUploadImageSuccess, or a local path from
     * uploadPic. While it is null or empty, isInfoChanged and the back button treat the image as
     * unchanged.
     */
    private String mHeadImage;

    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.ib_back);
        tvPublic = findViewById(R.id.iv_public);
        ivCarmer = findViewById(R.id.iv_carmer);
        etUserName = findViewById(R.id.et_user_name);
        mDelete = findViewById(R.id.imb_delete);


        etUserData = findViewById(R.id.et_user_data);
        etSex = findViewById(R.id.et_sex);
        etUserPhoto = findViewById(R.id.et_user_photo);
        rlPrassword = findViewById(R.id.rl_prassword);
        ivHead = findViewById(R.id.tv_head_img);
        rlLayoutPhone = findViewById(R.id.rl_layout_phone);
        rlBirthday = findViewById(R.id.rl_birthday);

        // The fields are filled before setListener attaches the text watchers, so these first
        // setText calls do not run the Publish checks.
        initStateView();

        setListener();

        // This must come after setListener, because Android's setOnClickListener makes a view
        // clickable and Publish would otherwise start enabled.
        tvPublic.setClickable(false);
    }

    private void initStateView() {
        // Each field shows the value held by UserInfoUtil. The gender number is turned into its
        // label, and the avatar is loaded center-cropped from the stored head image.
        etUserName.setText(UserInfoUtil.getUserName());
        etUserData.setText(UserInfoUtil.getBirthday());
        etSex.setText(getGender(UserInfoUtil.getGender()));
        etUserPhoto.setText(UserInfoUtil.getMobileno());
        ImageLoader.loadCenterCrop(UserInfoUtil.getHeadImg(), ivHead);
    }

    /**
     * Returns at the first field that differs from UserInfoUtil. Gender is compared as a number,
     * so a label that maps to 0 differs from a stored 1 or 2. The image counts only when a new one
     * exists: with mHeadImage null, the image part is false whatever is stored.
     */
    private boolean isInfoChanged() {
        if (!etUserName.getText().toString().equals(UserInfoUtil.getUserName())) return true;
        if (!etUserData.getText().toString().equals(UserInfoUtil.getBirthday())) return true;
        if (getGender(etSex.getText().toString()) != UserInfoUtil.getGender()) return true;
        return !EmptyUtils.isEmpty(mHeadImage) && !mHeadImage.equals(UserInfoUtil.getHeadImg());
    }

    /**
     * Maps the stored gender code to its label: 1 gives 男, 2 gives 女, and any other value gives
     * the empty string, which getGender(String) maps back to 0.
     */
    private String getGender(int userGender) {
        String gender = "";
        switch (userGender) {
            case 1:
                gender = "男";
                break;
            case 2:
                gender = "女";
                break;
        }
        return gender;
    }

    @Override
    public int putContentView() {
        return R.layout.activity_personal_data;
    }

    // 当前已申请了多少权限
    private int count;

    /**
     * Builds a three-row bottom menu from addPictureItem. Row 0 starts the camera and row 1 opens
     * ImagePickerActivity limited to one image. Row 2 matches no case, so it only closes the
     * dialog, which every tap does.
     */
    private void showMenu(Resources resources) {
        List<ItemMenu> menus = addPictureItem(resources);
        // 填充
        mImageAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
        final BottomDialog bottomDialog = new BottomDialog(this, mImageAdapter);
        mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                switch (position) {
                    case 0:
                        onCamera();
                        break;
                    case 1:
                        openResultActivity(ImagePickerActivity.class, "max_count", 1, PHOTO_REQUEST_CODE);
                        break;
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_CAMERA:
                count++;
                break;
            case PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE:
                count++;
                break;
        }
        if (count == 2) {
            // 拥有相机权限和写权限，显示选择弹框
            Resources resources = getResources();
            showMenu(resources);
        }

    }

    /**
     * Inverse of getGender(int): 男 gives 1, 女 gives 2, and anything else, empty text included,
     * gives 0. Matching is exact, so surrounding spaces give 0 unless the caller trims.
     */
    private int getGender(String gender) {
        int selectNumber = 0;
        switch (gender) {
            case "男":
                selectNumber = 1;
                break;
            case "女":
                selectNumber = 2;
                break;
        }
        return selectNumber;
    }

    /**
     * The row order must match the position switch in showMenu: 0 camera, 1 album, 2 cancel.
     */
    private List<ItemMenu> addPictureItem(Resources resources) {
        List<ItemMenu> items = new ArrayList<>();
        items.add(new ItemMenu(0, "拍照", resources.getColor(R.color.colorFont_2), R.color.white));
        items.add(new ItemMenu(1, "本地相册", resources.getColor(R.color.colorFont_2), R.color.white));
        items.add(new ItemMenu(2, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return items;
    }

    /**
     * The row order must match the switch in the etSex dialog: 0 男, 1 女, 2 the confirm row, drawn
     * with the colors reversed.
     */
    private List<ItemMenu> addGenderItem(Resources resources) {
        List<ItemMenu> items = new ArrayList<>();
        items.add(new ItemMenu(0, "男", resources.getColor(R.color.colorFont_2), R.color.white));
        items.add(new ItemMenu(1, "女", resources.getColor(R.color.colorFont_2), R.color.white));
        items.add(new ItemMenu(2, "确定", resources.getColor(R.color.white), R.color.colorMain));
        return items;
    }

    /**
     * A new target file is made for each shot and kept in mTempImageFile, because onActivityResult
     * builds the crop URI from this field rather than from the returned intent.
     */
    private void onCamera() {
        mTempImageFile = FileUtils.imageFile();
        DeviceUtils.openCamera(this, mTempImageFile, CAMERA_REQUEST_CODE);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTempImageFile != null) {
            outState.putString("temp_image_file", mTempImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored only when a path was saved; otherwise mTempImageFile keeps its current value.
        String path = savedInstanceState.getString("temp_image_file");
        if (path != null) {
            mTempImageFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped without any action. Among OK results, only the
        // camera, picker and crop codes have a case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 照相机
                case CAMERA_REQUEST_CODE:
                    Uri imgUri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        imgUri = FileProvider.getUriForFile(getApplicationContext(),
                                "com.mividex.playpoly.fileprovider", mTempImageFile);
                    } else {
                        imgUri = Uri.fromFile(mTempImageFile);
                    }
                    DeviceUtils.openImageCrop(this, imgUri, CROP_IMAGE_REQUEST_CODE);
                    break;
                // 相册
                case PHOTO_REQUEST_CODE:
                    // ImagePickerActivity returns the chosen paths under checked_count. With
                    // max_count 1, only the first entry is used, and data and the list must be
                    // non-null here.
                    ArrayList<String> list = data.getStringArrayListExtra("checked_count");
                    File temp = new File(list.get(0));
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getApplicationContext(),
                                "com.mividex.playpoly.fileprovider", temp);
                    } else {
                        uri = Uri.fromFile(temp);
                    }
                    DeviceUtils.openImageCrop(this, uri, CROP_IMAGE_REQUEST_CODE);
                    break;
                // 裁剪完成，上传
                case CROP_IMAGE_REQUEST_CODE:
                    // The crop result is saved using mTempImageFile and the returned intent. A
                    // null file skips the upload; otherwise a one-entry list holding the cropped
                    // path is uploaded.
                    File cropped = DeviceUtils.saveCropImage(mTempImageFile, data);
                    if (cropped != null) {
                        List<String> files = new ArrayList<>();
                        files.add(cropped.getAbsolutePath());
                        new UploadImagePresenter(this).onUploadImage(files);
                    }
                    break;
            }
        }
    }

    private void setListener() {
        ivCarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is reset so that only the grants from this tap decide whether the menu
                // opens. Storage is requested together with camera.
                count = 0;
                requestPermission(PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE, PermissionUtils.PERMISSION_CODE_CAMERA);
            }
        });

        rlLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ModifyPhoneActivity.class);

            }
        });

        rlPrassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CheckPhoneActivity.class);
            }
        });

        tvPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeat taps cannot send a second update while one is
                // pending. onUpdataUserInfoFail turns it back on, and success closes the page.
                tvPublic.setClickable(false);
                String name = etUserName.getText().toString();
                String birthday = etUserData.getText().toString();
                int gender = getGender(etSex.getText().toString().trim());
                // mHeadImage is still null here when no new avatar was chosen, and it is passed as
                // is along with the stored token.
                new FillUserInfoPresenter(UserInfoActivity.this).onFillUserInfo(mHeadImage, name, gender, birthday, UserInfoUtil.getToken());
            }

        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for unsaved edits on back. An empty name skips every check and closes at
                // once. Otherwise name, birthday, gender and then a new head image are compared in
                // that order. For example, a stored gender of 1 with the field showing 女 (2) opens
                // the save dialog.
                String name = etUserName.getText().toString();
                String birthday = etUserData.getText().toString();
                int gender = getGender(etSex.getText().toString().trim());
                String headimg = UserInfoUtil.getHeadImg();

                if (!EmptyUtils.isEmpty(name)) {

                    if (!name.equals(UserInfoUtil.getUserName())) {
                        saveDialog();
                    } else if (!birthday.equals(UserInfoUtil.getBirthday())) {
                        saveDialog();
                    } else if (gender != UserInfoUtil.getGender()) {
                        saveDialog();
                    } else if (!EmptyUtils.isEmpty(mHeadImage)) {
                        if (!headimg.equals(mHeadImage)) {
                            saveDialog();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor at the end of the name before each edit.
                etUserName.setSelection(etUserName.getText().length());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etUserName.setFocusable(true);
                etUserName.setFocusableInTouchMode(true);
                etUserName.setSelection(etUserName.getText().length());
                String newName = etUserName.getText().toString();
                // Each watcher sets Publish from all fields together, so Publish stays enabled
                // while any field still differs from its stored value.
                if (isInfoChanged()) {
                    tvPublic.setTextColor(Color.parseColor("#FFD800"));
                    tvPublic.setClickable(true);
                } else {
                    tvPublic.setTextColor(Color.parseColor("#929292"));
                    tvPublic.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                etUserName.setFocusable(true);
                etUserName.setFocusableInTouchMode(true);
                String userName = etUserName.getText().toString().trim();
                if (!userName.equals(UserInfoUtil.getUserName())) {

                }
            }
        });
        // Runs when the date picker writes into etUserData, and refreshes Publish from every
        // field.
        etUserData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String birthday = etUserData.getText().toString();
                if (isInfoChanged()) {
                    tvPublic.setTextColor(Color.parseColor("#FFD800"));
                    tvPublic.setClickable(true);
                } else {
                    tvPublic.setTextColor(Color.parseColor("#929292"));
                    tvPublic.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs when the gender dialog writes etSex. Picking back the stored gender turns Publish
        // off again unless another field still differs.
        etSex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int gender = getGender(etSex.getText().toString());
                if (isInfoChanged()) {
                    tvPublic.setTextColor(Color.parseColor("#FFD800"));
                    tvPublic.setClickable(true);
                } else {
                    tvPublic.setTextColor(Color.parseColor("#929292"));
                    tvPublic.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final Resources resources = getResources();

        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ItemMenu> items = addGenderItem(resources);
                mImageAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, items);
                final BottomDialog bottomDialog = new BottomDialog(UserInfoActivity.this, mImageAdapter);
                mImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                        // Row 2, the confirm row, matches no case, so name keeps the last pick and
                        // is written again. Every row closes the dialog.
                        switch (position) {
                            case 0:
                                name = "男";

                                break;

                            case 1:
                                name = "女";
                                break;
                        }
                        // This setText runs the etSex watcher, which updates Publish.
                        etSex.setText(name);
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }
        });

        etUserData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is made for each tap. The chosen string goes straight into
                // etUserData, and that setText runs the birthday watcher.
                PopDatePicker datePicker = new PopDatePicker(UserInfoActivity.this);
                datePicker.setClickOkListener(new PopDatePicker.OnClickOkListener() {
                    @Override
                    public void onClickOk(String selectTime) {
                        etUserData.setText(selectTime);
                    }
                });
                datePicker.show();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the name runs the name watcher. With the name empty, the back button
                // then closes without asking.
                etUserName.setText("");
            }
        });
    }

    /**
     * Exit finishes the activity without sending anything, and the editing button only dismisses
     * the dialog so the user stays on the page. The window background is made transparent after
     * show.
     */
    private void saveDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_info_save_dialog, null);
        final Dialog builder = new Dialog(this);
        builder.setContentView(view);
        builder.show();
        Button exit = view.findViewById(R.id.btn_exit);
        Button editing = view.findViewById(R.id.btn_editing);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.this.finish();

            }
        });
        editing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Builds a picture chooser as a full-width dialog anchored to the bottom edge. Album and
     * camera start system intents with CHOOSE_PICTURE and TAKE_PICTURE, and the dialog stays open
     * after either is chosen; only cancel dismisses it.
     */
    private void updataInfoPicture() {
        //获取对话框布局
        View view = getLayoutInflater().inflate(R.layout.layout_info_pictrue, null);
        final Dialog dialog = new Dialog(this);
        TextView picture = view.findViewById(R.id.tv_picture);
        TextView choosePicture = view.findViewById(R.id.choose_picture);
        TextView cancel = view.findViewById(R.id.cancel);
        dialog.setContentView(view);
        // 选择
        choosePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openAlbumIntent.setType("image/*");
                startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
            }
        });
        //拍照
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // The window is read after setContentView. Its width is set to the screen width and its
        // offsets to zero, so the dialog spans the bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //用于保存调用相机拍照后所生成的文件
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        tempUri = Uri.fromFile(file);
        //跳转到调用系统相机
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 裁剪图片
     */
    protected void startPhotoZoom(Uri uri) {
        // A null uri is only logged; the crop intent is still built and started.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // Requests a 1:1 crop scaled to 200 by 200 pixels as JPEG into small.jpg, whose URI is
        // kept in tempCropUri for setImageToView.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        // 裁剪宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出尺寸
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        //设置输出文件和类型
        File f = new File(Environment.getExternalStorageDirectory(), "small.jpg");
        tempCropUri = Uri.fromFile(f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 读取裁剪后的图片并显示
     */
    protected void setImageToView() {
        try {
            // Nothing happens when no crop URI was set. Any exception from opening or decoding is
            // caught, and the avatar stays as it was.
            if (tempCropUri != null) {
                //读取裁剪过的图片
                Bitmap photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(tempCropUri));
                uploadPic(photo);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 保存裁剪好的图片并显示为头像
     */
    private void uploadPic(Bitmap bitmap) {
        //设置图片名称
        String imagePath = ImageUtil.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));

        // Here mHeadImage receives the local path of the bitmap saved under the external root,
        // named by the current time in milliseconds, not a server URL. No presenter is called.
        mHeadImage = imagePath;

        FileUtils.deleteTempFile();

        ImageLoader.loadCircle(ivHead, imagePath);
    }

    @Override
    public void onUploadImageSuccess(String imageUrl) {
        // The uploaded URL becomes the new avatar, and temp files are deleted. Publish here
        // depends only on the image: a URL different from the stored one enables it, and an equal
        // one disables it even if other fields differ. An empty URL leaves Publish as it was.
        mHeadImage = imageUrl;

        FileUtils.deleteTempFile();

        ImageLoader.loadCircle(ivHead, imageUrl);

        String headimg = UserInfoUtil.getHeadImg();

        if (!EmptyUtils.isEmpty(mHeadImage)) {
            if (!headimg.equals(mHeadImage)) {
                tvPublic.setTextColor(Color.parseColor("#FFD800"));
                tvPublic.setClickable(true);
            } else {
                tvPublic.setTextColor(Color.parseColor("#929292"));
                tvPublic.setClickable(false);
            }
        }


    }

    @Override
    public void onUploadImageFailed(ResponseResult result) {

    }

    @Override
    public void onUpdataUserInfoSuccess(UserInfoBean result) {
        ToastUtils.getInstance().showMsg("修改信息成功");

        // Rebuilds the stored login record from the server's reply. Token, UUID and seller state come
        // from the current store, not from the reply.
        LoginResult loginUser = new LoginResult();
        loginUser.setBirthday(result.getBirthday());
        loginUser.setGender(result.getGender());
        loginUser.setHeadImage(result.getHeadImage());
        loginUser.setId(result.getId());
        loginUser.setLevelIcon(result.getLevelIcon());
        loginUser.setMobileNo(result.getMobileNo());
        loginUser.setName(result.getName());
        loginUser.setOpenId(result.getOpenId());
        loginUser.setToken(UserInfoUtil.getToken());
        loginUser.setUuid(UserInfoUtil.getUUID());
        loginUser.setIsOutSeller(UserInfoUtil.getIsOutSeller());
        loginUser.setQRCodeUrl(result.getQRCodeUrl());


        // The rebuilt record is serialized to JSON and handed to UserInfoUtil.save before the page
        // closes.
        UserInfoUtil.save(JsonUtils.toJson(loginUser));
        finish();
    }

    @Override
    public void onUpdataUserInfoFail(ResponseResult result) {
        // Undoes the disabling done on the Publish tap so the user can try again; the text color
        // is not changed here.
        tvPublic.setClickable(true);
    }
}
