/*
 * Publishes a rating for an order. It loads the merchant's rating items and shows each as a label
 * with a star bar. When the title bar text or the publish button is pressed, it uploads the picked
 * pictures through the parent class, then sends the text, the image URL and the joined ratings.
 * The inherited uploadImage ends in uploadImageComplete, where the send request is built. The
 * loading dialog opened before the upload therefore stays up through both steps until a success or
 * failure callback closes it.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.MaterialRatingBar;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemAppraise;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.results.AppraiseResult;
import com.mividex.playpoly.mvp.presenter.AppraiseItemListPresenter;
import com.mividex.playpoly.mvp.presenter.SendAppraisePresenter;
import com.mividex.playpoly.mvp.view.IAppraiseItemView;
import com.mividex.playpoly.mvp.view.ISendAppraiseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendAppraiseActivity extends SendPublishActivity implements ISendAppraiseView,IAppraiseItemView{

    private LinearLayout llFailed, llItemRoot;
    private EditText etContent;
    private TextView btnReload;
    private Button btnSend;

    /**
     * One holder per rating row, rebuilt in onSuccess; it stays null until the item list first
     * arrives, which uploadImageComplete checks before reading it.
     */
    private List<AppraiseView> mItemAppraiseView;

    private List<ItemAppraise> mItemAppraise;

    private int mMerchantId;
    private int mOrderId;

    private SendAppraisePresenter mPresenter;
    /**
     * Created at field initialisation so it already exists when putContentView, which runs before
     * initView, sends the item request.
     */
    private AppraiseItemListPresenter mItemPresenter = new AppraiseItemListPresenter(this);

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null){
            // Both IDs fall back to 0 when the extra is absent; with no bundle at all they keep
            // their default 0 as well.
            mMerchantId = bundle.getInt("merchant_id",0);
            mOrderId = bundle.getInt("order_id",0);

        }
        // Sent with the merchant ID just read; the answer arrives in onSuccess or onFailed.
        mItemPresenter.getAppraiseItemList(mMerchantId);
        return R.layout.activity_send_appraise;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initGridPicture();

        tbTitlebar = findViewById(R.id.activity_send_appraise_titlebar);

        // The title bar's right text acts as a second publish control, handled by
        // onClickRightText.
        tbTitlebar.getRightText().setText("发布");
        tbTitlebar.getRightText().setTextColor(getResources().getColor(R.color.colorMain));
        tbTitlebar.getRightText().setTextSize(18);
        llFailed = findViewById(R.id.send_publish_load_failed);
        llItemRoot = findViewById(R.id.send_publish_item_root);
        etContent = findViewById(R.id.activity_send_appraise_content);
        btnReload = findViewById(R.id.send_publish_reload);
        btnSend = findViewById(R.id.activity_send_appraise_publish);

        setListener();
        mPresenter = new SendAppraisePresenter(this);

    }

    @Override
    public void onClickRightText() {
        showLoading();
        uploadImage();
    }

    @Override
    public void uploadImageComplete(String imageUrl) {
        // The parent passes this marker after a failed upload and has already shown a toast, so
        // only the dialog is closed and nothing is sent.
        if (UPLOAD_IMAGE_FAILED.equals(imageUrl)){
            closeLoading();
            return;
        }
        String content = etContent.getText().toString().trim();

        StringBuilder builder = new StringBuilder();

        // rating items may not be loaded yet
        if (mItemAppraiseView != null) {
            for (AppraiseView appraiseView : mItemAppraiseView) {
                builder.append(appraiseView.getName()).append("@").append(appraiseView.getRatStart().getRating()+"_");
            }
        }

        // drop the trailing separator
        String item = builder.length() > 0 ? builder.toString().substring(0, builder.length()-1) : "";
        // An empty tip switches the dialog text from the upload message to the parent's default
        // publishing message.
        setTips("");
        // imageUrl is empty when no picture was picked, because uploadImage then skips the upload
        // request.
        mPresenter.onSendAppraise(mOrderId,content,imageUrl,item);
    }

    private void setListener() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                uploadImage();
            }
        });

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemPresenter.getAppraiseItemList(mMerchantId);
            }
        });

    }

    @Override
    public void onSendAppraiseSuccess() {

        closeLoading();

        ResponseResult result=new ResponseResult();

        // Announces the sent rating on the event bus as type 20001 carrying the JSON of a fresh
        // ResponseResult, before the screen closes.
        EventBus.getDefault().post(new H5Param(20001,result.getJSONString()));

        ToastUtils.getInstance().showMsg("发布成功");
        finish();
    }

    @Override
    public void onSendAppraiseFailed(com.mividex.base.https.response.body.ResponseResult result) {
        closeLoading();
    }

    /**
     * Pairs a rating item's plain name, used as the key in the sent string, with its label view
     * and the star bar whose rating is read when sending.
     */
    class AppraiseView{

        String name;
        TextView tvName;
        RatingBar ratStart;

        public AppraiseView(String naem, TextView name, RatingBar start) {
            this.name = naem;
            this.tvName = name;
            this.ratStart = start;
        }

        public String getName() {
            return name;
        }


        public void setName(String name) {
            this.name = name;
        }


        public TextView getNameView() {
            return tvName;
        }


        public void setNameView(TextView name) {
            this.tvName = name;
        }


        public RatingBar getRatStart() {
            return ratStart;
        }


        public void setRatStart(RatingBar ratStart) {
            this.ratStart = ratStart;
        }
    }


    @Override
    public void onSuccess(AppraiseResult data) {
        mItemAppraise = data.getRatingItems();
        llFailed.setVisibility(View.GONE);

        // A new list replaces any earlier one, so sending reads only the holders made by the
        // latest call.
        mItemAppraiseView = new ArrayList<>();

        for (ItemAppraise itemAppraise : mItemAppraise) {
            View view = View.inflate(this, R.layout.item_appraise, null);

            TextView tvName = view.findViewById(R.id.activity_send_appraise_name);
            MaterialRatingBar ratStart= view.findViewById(R.id.activity_send_appraise_count);

            // The label shows the name followed by a colon, while the holder keeps the plain name
            // for the sent string.
            tvName.setText(itemAppraise.getCommentItemName()+": ");
            mItemAppraiseView.add(new AppraiseView(itemAppraise.getCommentItemName(),tvName,ratStart));

            llItemRoot.addView(view);
        }

    }

    @Override
    public void onFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // Shows the failure layout, whose reload control sends the item request again.
        llFailed.setVisibility(View.VISIBLE);

    }
}
