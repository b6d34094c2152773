/*
 * Collects a contact number, free-text feedback and optional photos, then sends them to the server
 * through FeedBackPresenter. Photos come from the camera or the gallery through onActivityResult
 * and are kept as file paths in the picture list, which the horizontal RecyclerView adapter shares
 * and edits. On submit with photos, each file is uploaded on its own through UploadImgPresenter.
 * Every upload success adds a URL to imageUrls, and once that count equals the number of pictures
 * the feedback is sent with the URLs joined by commas. A watcher on the feedback text writes a
 * character count into tv_number, and the submit button's enabled state follows that counter.
 */
package com.mividex.playpoly.activity.natives;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemFeedback;
import com.mividex.playpoly.bean.entities.ItemUploadImg;
import com.mividex.playpoly.mvp.presenter.FeedBackPresenter;
import com.mividex.playpoly.mvp.presenter.UploadImgPresenter;
import com.mividex.playpoly.mvp.view.IFeedBackView;
import com.mividex.playpoly.mvp.view.IUploadImgView;
import com.mividex.playpoly.uilts.OtherUtils;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.BottomAnimDialog;
import com.mividex.playpoly.widget.ImageUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves as the view for both presenters: FeedBackPresenter reports through onFeedBackSuccess and
 * onFeedBackFail, and UploadImgPresenter through onUploadImgSuccess and onUploadImgFail.
 */
public class FeedbackActivity extends CommonActivity implements IFeedBackView, IUploadImgView{

    private static final String TAG = "vivi";
    private EditText et_photeNumber;
    private EditText et_write;
    private Button btn_submission;
    private String photo;
    private String feedbak;
    private FeedBackPresenter feedBackPresenter;
    private List<ItemFeedback> listData;
    private TextView tv_number;
    private ImageView ivPicture;//添加图片的十字架
    private ImageButton ibBack;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell a
     * camera shot from a gallery pick.
     */
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_ALBUM_OK = 2;
    public static final String FEEDBACKPOSITION = "position";
    private ImageView imgPhoto;
    private RecyclerView recyclerView;
    private FeedbackPictureAdapter mAdapter;//照片列表适配器
    private ArrayList<String> picture;
    private Context mContext;
    /**
     * Set in showCamera before the camera starts and read back in onActivityResult, because the
     * captured image is written straight into this file.
     */
    private File mTmpFile; //存放拍摄的照
    private UploadImgPresenter uploadImgPresenter;
    private String imagePath;
    private String photoNumber;
    /**
     * Cleared at the start of each upload round and filled in the order upload successes arrive;
     * its size is compared with the picture count to decide when to submit.
     */
    private List<String> imageUrls = new ArrayList<>(); //已上传图片的地址

    public static final int FEEDBACK = 0X000A;

    @Override
    public int putContentView() {
        return R.layout.activity_feedback;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.ib_back);
        et_photeNumber = findViewById(R.id.ed_phote_number);
        tv_number = findViewById(R.id.number);
        et_write = findViewById(R.id.ed_write);
        btn_submission = findViewById(R.id.submission);
        ivPicture = findViewById(R.id.iv_picture);
        // Pictures scroll horizontally. SpacesItemDecoration(10) gives each item 10 px on the
        // left, right and bottom, so neighbours end up 20 px apart.
        recyclerView = findViewById(R.id.recyclerView_picture);
        //设置横向布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        //添加分割线

        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setNestedScrollingEnabled(false);
        et_photeNumber.setFocusable(true);
        // Pre-fills the number from the stored user info before initData runs, so the photo field
        // picks up this value.
        et_photeNumber.setText(UserInfoUtil.getMobileno());
        // initData must run before setListener, because setListener attaches handlers to imgPhoto
        // and mAdapter, and initData is where those are created.
        initData();
        setListener();

    }

    private void initData(){
        // These fields hold only the text present at start-up; the submit handler reads both
        // inputs again at click time.
        photo = et_photeNumber.getText().toString();
        feedbak = et_write.getText().toString();
        listData = new ArrayList<>();
        feedBackPresenter = new FeedBackPresenter(this);

        picture = new ArrayList<>();

        // The adapter receives the same picture list object, so additions in onActivityResult and
        // removals through deleteItem change one shared list.
        mAdapter = new FeedbackPictureAdapter(R.layout.layout_feedback_picture,this,picture);

        View headerView = LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.layout_feedback_photo, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as a footer, so the add-photo layout always sits after the last picture in the
        // horizontal list.
        mAdapter.addFooterView(headerView);
        // The add button is looked up inside the footer view and not in the activity layout, so
        // its clicks reach infoPicture.
        imgPhoto = headerView.findViewById(R.id.iv_picture);
        recyclerView.setAdapter(mAdapter);
        uploadImgPresenter=new UploadImgPresenter(this);
    }

    private void setListener(){

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //添加watcher 判断number的数值是否变化
        tv_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks apply the same rule: the submit button is enabled whenever the
                // counter text is non-empty, and this includes "0".
                String countText = tv_number.getText().toString();
                if (countText.equals("")) {
                    btn_submission.setEnabled(false);
                } else {
                    btn_submission.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                String countText = tv_number.getText().toString();
                if (!countText.equals("")) {
                    btn_submission.setEnabled(true);
                } else {
                    btn_submission.setEnabled(false);
                }

            }
        });

        et_write.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts only characters accepted by the one-character pattern: ASCII letters,
                // digits and CJK ideographs from U+4E00 to U+9FA5. For example, "ab 1，好" gives 4,
                // because the space and the full-width comma are skipped.
                int count = 0;
                String pattern = "^[a-zA-Z0-9\u4e00-\u9fa5]{1}$";
                for (int i = 0; i < editable.length(); i++)
                {
                    final String character = Character.toString(editable.charAt(i));
                    if (character.matches(pattern))
                    {
                        ++count;
                    }
                }
                tv_number.setText(count+""); //计数字母、数字和汉字的个数


            }
        });


        //反馈提交按钮
        btn_submission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对输入输入的结果进行判断;


                String photo = et_photeNumber.getText().toString();
                // These locals read the current text at click time and shadow the fields of the
                // same names.
                String feedbak = et_write.getText().toString();
                // Feedback is sent only when both fields have text. An empty number shows no
                // message. With pictures they are uploaded first and sent with the feedback.
                if (!photo.equals("") && !feedbak.equals("") && picture.isEmpty()){
                    //拼装请求参数
                    feedBackPresenter.onFeedBack(photo, feedbak, null, UserInfoUtil.getToken(), 1);
                }else if (!photo.equals("") && !feedbak.equals("")){
                    // No feedback request is made here; onUploadImgSuccess sends it once the last
                    // picture's URL has come back.
                    updataImg();
                }else if (!photo.equals("") && feedbak.equals("")) {
                    Toast.makeText(FeedbackActivity.this, "请输入反馈意见" , Toast.LENGTH_SHORT).show();
                }
                }

        });

        //添加图片
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoPicture();

            }
        });

        //删除图片
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<String>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<String, ? extends BaseViewHolder> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_1:
                        // deleteItem removes the entry from the shared picture list, so the next
                        // upload round leaves that file out and expects one fewer URL.
                        mAdapter.deleteItem(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }



    //调用相册和相机
    private void infoPicture(){
        // The three dialog items map in order to the three listener callbacks. The first two start
        // a picker and then dismiss; the third only dismisses.
        final BottomAnimDialog dialog=new BottomAnimDialog(this,"拍照","选择相片","取消");
        dialog.setClickListener(new BottomAnimDialog.BottonAnimDialogListener() {
            @Override
            public void onItem1Listener() {
                showCamera();
                dialog.dismiss();


            }

            @Override
            public void onItem2Listener() {
                onAlbumItemClick();
                dialog.dismiss();
            }

            @Override
            public void onItem3Listener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //确保有摄像头可以拍照
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            // The camera app writes the full image into mTmpFile through a FileProvider content
            // URI under the app's authority.
            mTmpFile = OtherUtils.createFile(getApplicationContext());
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.mividex.playpoly.fileprovider", mTmpFile));
            startActivityForResult(intentCamera, REQUEST_CAMERA);
        } else {
            // With no app able to take a picture, only a toast is shown and no activity is
            // started.
            Toast.makeText(getApplicationContext(), "没有找到相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择相册
     */
    private void onAlbumItemClick() {
        // Picks one image from the external image store. The result carries a content URI, which
        // onActivityResult resolves to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM_OK);
    }


    //拿到图片进行网络请求
    private void updataImg(){
        // Starting each round from an empty list makes the count in onUploadImgSuccess cover only
        // this round. Each file becomes its own multipart request under the form field
        // uploaded_file, and all of them are issued from this loop.
        imageUrls.clear();
        for (String path : picture) {
        //创建文件
        File file=new File(path);
        //创建请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //创建part  MultipartBody.Part  和后端约定好Key，这里的partName是用uploaded_file
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        uploadImgPresenter.getUploadImg(body);
        }
    }




    //拍照或选择相片返回后的回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //取消拍照或选择时不添加图片
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The result intent is not read for the camera, because the image is already in
                // mTmpFile.
                if (mTmpFile!=null){
                    Log.d(TAG, "onActivityResult: 请求相机： "+mTmpFile.getAbsolutePath());
                    picture.add(mTmpFile.getAbsolutePath());
                }
                break;
            case REQUEST_ALBUM_OK:
                //从相册返回的Uri中查出图片的文件路径
                String filePath = null;

                Log.d(TAG, "onActivityResult:相册 " + data.getData().toString());
                ContentResolver resolver = getContentResolver();
                // The cursor is walked to its end, and filePath keeps the DATA column of the last
                // row; for a single picked image that is its only row.
                Cursor c = resolver.query(data.getData(), null, null, null, null);
                while (c.moveToNext()) {
                    Log.d(TAG, "onActivityResult:数量 " + c.getCount());
                    filePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                    Log.d(TAG, "onActivityResult: 列名" + c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
                }
                c.close();
                picture.add(filePath);
                break;

        }
        // One refresh covers both request codes, so the new thumbnail appears before the add
        // button.
        mAdapter.notifyDataSetChanged();

    }



    /**
     * bitmap图片保存到sdcard
     */
    private void uploadPic(Bitmap bitmap) {
        // Writes the bitmap under the external storage root with a name taken from the current
        // time in milliseconds, and keeps the returned path in imagePath.
        imagePath = ImageUtil.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(), String
                .valueOf(System.currentTimeMillis()));

        if (imagePath != null) {
        }
    }



    @Override
    public void onFeedBackSuccess(String data) {

        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();

        // Clears both inputs and closes the screen once the server accepts the feedback.
        et_photeNumber.setText("");
        et_write.setText("");
        finish();

    }

    @Override
    public void onFeedBackFail(ResponseResult result) {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onUploadImgSuccess(ItemUploadImg uploadImg) {
        // 图片都上传后提交反馈
        imageUrls.add(uploadImg.getUrl());
        // Example with three pictures: the first two successes only add URLs. The third makes the
        // size 3, equal to getPhotoPath(), and the feedback goes out with the three URLs joined by
        // commas in arrival order.
        if (imageUrls.size() == mAdapter.getPhotoPath()) {
            feedBackPresenter.onFeedBack(et_photeNumber.getText().toString(), et_write.getText().toString(),
                    TextUtils.join(",", imageUrls), UserInfoUtil.getToken(), 1);
        }
    }

    @Override
    public void onUploadImgFail(ResponseResult result) {

    }

    /**
     * Renders each stored path as a circular thumbnail with a delete icon, and routes taps on that
     * icon to the activity's item-child listener.
     */
    static class FeedbackPictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        private Context mContext;
        private List<String> picList;

        public FeedbackPictureAdapter(int layoutResId, Context context, List<String> data) {
            super(layoutResId, data);
            mContext=context;
            picList=data;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView img= holder.getView(R.id.riv_photo_1);
            ImageLoader.loadCircle(img,item);
            // Registering the child click is what delivers taps on the delete icon to
            // onItemChildClick along with this row's position.
            holder.addOnClickListener(R.id.iv_delete_1);
        }


        /**
         * picList is the activity's picture list, so this removal also changes what updataImg will
         * upload.
         */
        public void deleteItem(int position){
            picList.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Returns the number of pictures, which onUploadImgSuccess uses as the target count of
         * uploaded URLs.
         */
        public int getPhotoPath(){
          return  picList.size();
        }

    }

    //添加recyclerView item的外部padding
    public  class SpacesItemDecoration  extends RecyclerView.ItemDecoration{
        /**
         * The default of 8 is always replaced by the constructor argument.
         */
        private int space = 8;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个格子都设左边、右边和底部的间距
            outRect.left = space;
            // Left and right both get the full space, so two adjacent items are separated by twice
            // the value.
            outRect.right = space;
            outRect.bottom = space;

            //第一个格子上部也要设置一个留白
            if (parent.getChildPosition(view) == 0) {
                // Only the item at adapter position 0 also gets top padding.
                outRect.top = space;
            }
        }
    }
}
