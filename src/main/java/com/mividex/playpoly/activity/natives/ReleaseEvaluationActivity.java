/*
 * Puts layout_release_evaluation on screen and declares its rating bars, names, photos, images and
 * title bar as ButterKnife-bound fields. No data is loaded and no listener is set in this class.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReleaseEvaluationActivity extends CommonActivity {
    //按钮
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    //评分1 服务
    @BindView(R.id.ratingBar_service)
    RatingBar ratingBarService;
    //评分2 信息
    @BindView(R.id.ratingBar_info)
    RatingBar ratingBarInfo;
    //评分3 信息
    @BindView(R.id.ratingBar_info1)
    RatingBar ratingBarInfo1;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    //名字
    @BindView(R.id.tv_name)
    TextView tvName;
    //头像
    @BindView(R.id.riv_photo)
    RoundedImageView rivPhoto;
    @BindView(R.id.tv_name_shop)
    TextView tvNameShop;
    @BindView(R.id.riv_photo_shop)
    RoundedImageView rivPhotoShop;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView2)
    TextView textView2;


    /**
     * Sets nothing up, so every bound widget keeps the values given by the layout, and no rating
     * is read or submitted here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int putContentView() {
        return R.layout.layout_release_evaluation;
    }
}
