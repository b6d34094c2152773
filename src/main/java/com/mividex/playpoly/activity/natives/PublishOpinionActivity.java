/*
 * Lets a logged-in user write and submit a comment for the item whose id arrives in the
 * "comment_id" intent extra. initView resolves the views, reads that id, creates the presenter and
 * then wires the listeners, so the presenter exists before any tap can reach it. Typing recolours
 * the publish label and updates a live character count. Tapping publish either routes to login or
 * hands token, id and text to PublishOpinionPresenter, which answers through onDoCommentSuccess or
 * onDoCommentFail.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.bean.entities.ItemDoComment;
import com.mividex.playpoly.mvp.presenter.PublishOpinionPresenter;
import com.mividex.playpoly.mvp.view.IDoCommentView;
import com.mividex.playpoly.uilts.UserInfoUtil;

public class PublishOpinionActivity extends CommonActivity implements IDoCommentView{
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.et_input_publish)
    EditText etInputPublish;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    //用于存储评论编号
    private String machantId;
    /**
     * Holds the text last sent to the presenter and is overwritten on each publish tap.
     */
    private String comment;
    @BindView(R.id.number)
    TextView number;
    private PublishOpinionPresenter mPresenter;
    @Override
    public int putContentView() {
        return R.layout.layout_publish_opinion;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.ib_back);
        etInputPublish = findViewById(R.id.et_input_publish);
        tvPublish = findViewById(R.id.tv_publish);
        machantId = getIntent().getStringExtra("comment_id");
        initData();
        setListener();
    }

    private void initData() {
        mPresenter=  new PublishOpinionPresenter(this);
    }

    private void setListener() {
         //返回按钮的监听事件
         ibBack.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

         //对edittex 的监听事件
        etInputPublish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, so the colour reflects the
                // full text: yellow when non-empty, grey when empty.
                String content = etInputPublish.getText().toString();
                if (!EmptyUtils.isEmpty(content)){
                    tvPublish.setTextColor(Color.parseColor("#FFD800"));
                }else{
                    tvPublish.setTextColor(Color.parseColor("#929292"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //通过正则表达式匹配中文 英文  数字字符
                String re = "^[a-zA-Z0-9\u4E00-\u9FA5]{1}$";
                // Counts only ASCII letters, digits and CJK ideographs in U+4E00–U+9FA5, so
                // spaces, punctuation and emoji are skipped; for example "ab 中!" shows 3.
                int n = 0;
                for (int i = 0; i <s.length() ; i++) {
                    String word = Character.toString(s.charAt(i));
                    if (word.matches(re)) {
                        n += 1;
                    }
                }
                number.setText(n+"");
            }
        });

        //发表按钮的监听事件
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, nothing is submitted; they land on LoginActivity
                // and must tap publish again after coming back.
                if (!UserInfoUtil.isLogin()){
                    //跳转到登录页面
                    Intent intent = new Intent(PublishOpinionActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    //发表评论
                    comment = etInputPublish.getText().toString();
                    // machantId must be a decimal integer string; a null or non-numeric extra
                    // makes the Integer constructor throw NumberFormatException here.
                    int id = new Integer(machantId);
                    mPresenter.doCommentList(UserInfoUtil.getToken(),id,comment);
                }
            }
        });
        etInputPublish.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 屏蔽回车键
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                // A null event, as sent by an IME action button, returns false and leaves the
                // default handling in place.
                return false;
            }
        });
    }

    @Override
    public void onDoCommentSuccess(ItemDoComment body) {
        ToastUtils.getInstance().showMsg("点评成功");
        etInputPublish.setText(" ");
        // Closes the screen after success, so the user returns to the previous activity.
        finish();
    }

    @Override
    public void onDoCommentFail(ResponseResult body) {
        // On failure the screen stays open with the typed text intact, so the user can tap publish
        // again.
        ToastUtils.getInstance().showMsg("点评失败");
        
    }
}
